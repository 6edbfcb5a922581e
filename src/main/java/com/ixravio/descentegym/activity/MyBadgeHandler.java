/*
 * Handles badge list replies for MyBadgeActivity, which is kept in the field named fragment. The
 * loader is dismissed for every message, and codes 99 and 100 show error dialogs. For 137, the
 * JSON in msg.obj is parsed into a MyBadgeListVo; on success the badge list and its adapter are
 * replaced and the new adapter is set on the grid.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.adapter.MyBadgeAdapter;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.MyBadgeListVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

class MyBadgeHandler extends Handler {
    final MyBadgeActivity fragment;

    MyBadgeHandler(MyBadgeActivity f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory jsonFactory = new JsonFactory();
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        if (fragment.loader != null) {
            fragment.loader.dismiss();
        }

        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(fragment);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(fragment, (String) msg.obj);
                break;
            case 137:

                try {
                    JsonParser jp = jsonFactory.createParser((String) msg.obj);
                    MyBadgeListVo rsp = om.readValue(jp, MyBadgeListVo.class);

                    if (rsp.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        // Each successful reply builds a new adapter instead of updating the old
                        // one, so the grid always shows exactly the latest list.
                        fragment.badgeItems = rsp.getBody().getList_badge();
                        fragment.badgeAdapter = new MyBadgeAdapter(fragment, fragment.badgeItems);
                        fragment.badgeGrid.setAdapter(fragment.badgeAdapter);
                    }
                } catch (JsonParseException e) {
                    // On a parse failure, whatever the grid showed before stays on screen.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

        }
    }
}
