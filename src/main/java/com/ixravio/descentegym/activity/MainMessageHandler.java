/*
 * Main-thread handler that turns network reply codes into UI changes on the main activity. Codes
 * 99 and 100 show network dialogs. For codes 194, 102 and 190, msg.obj holds a JSON string that
 * Jackson parses into a value object, and the UI changes only when the result code is OK. The
 * loader is dismissed before the code is checked. Parse and IO errors are only printed, so the
 * screen stays as it was.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.EventBannerPagerAdapter;
import com.ixravio.descentegym.adapter.TrainingPagerAdapter;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.EventBannerListVo;
import com.ixravio.descentegym.vo.NotiItem;
import com.ixravio.descentegym.vo.NotiVo;
import com.ixravio.descentegym.vo.TrainingItem;
import com.ixravio.descentegym.vo.TrainingItemVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

class MainMessageHandler extends Handler {
    final MainActivity mainActivity;

    MainMessageHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void handleMessage(Message msg) {
        JsonFactory jf = new JsonFactory();
        ObjectMapper objectMapper = new ObjectMapper();
        // Ignoring unknown properties keeps readValue from throwing when a reply has fields the
        // value classes do not declare.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // This runs before the switch, so any message, even one with an unhandled code, closes the
        // loading dialog.
        if (mainActivity.loader != null) mainActivity.loader.dismiss();
        switch (msg.what) {
            case 99:
                GymUtils.showNetworkUnreachableDialog(mainActivity);
                break;
            case 100:
                GymUtils.showNetworkErrorDialog(mainActivity, (String) msg.obj);
                break;
            case 194:
                try {
                    JsonParser jp = jf.createParser((String) msg.obj);
                    // The parsed banners are stored on the activity rather than in a local
                    // variable, and the rest of this case reads the list from there.
                    mainActivity.eventBanners = objectMapper.readValue(jp, EventBannerListVo.class);

                    if (mainActivity.eventBanners.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

                        // A null or empty banner list hides the news layer, and no pager adapter
                        // is set.
                        if (mainActivity.eventBanners.getBody().getList() == null || mainActivity.eventBanners.getBody().getList().isEmpty()) {
                            mainActivity.newsLayer.setVisibility(View.GONE);
                        } else {
                            mainActivity.newsLayer.setVisibility(View.VISIBLE);
                            // bind pager
                            mainActivity.bannerPager.setAdapter(new EventBannerPagerAdapter(mainActivity.getBaseActivity(), mainActivity.eventBanners.getBody().getList()));
                            // Old navigation items are removed before one is inflated per banner,
                            // so a repeated reply does not add extra items; with three banners the
                            // layer ends up holding three page_navigation_item views.
                            mainActivity.navigationLayer.removeAllViews();
                            for (int i = 0; i < mainActivity.eventBanners.getBody().getList().size(); i++) {
                                View view = View.inflate(mainActivity.getBaseActivity(), R.layout.page_navigation_item, null);
                                mainActivity.navigationLayer.addView(view);
                            }

                            // Highlights the first navigation item after the item set has been
                            // rebuilt.
                            mainActivity.highlightNavigation(0);
                        }



                    } else {
                        // On a non-OK result the server's error message is shown and the banner
                        // views are left as they were.
                        mainActivity.showMessage(mainActivity.eventBanners.getError_msg());
                    }


                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 102:
                try {
                    JsonParser jp = jf.createParser((String) msg.obj);
                    NotiVo notiVo = objectMapper.readValue(jp, NotiVo.class);
                    if (notiVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        /**
                         * 1개만 처리
                         */
                        if (notiVo.getBody().getList().size() > 0) {
                            NotiItem notiItem = notiVo.getBody().getList().get(0);
                            // The return leaves handleMessage at once; a null first item, or a
                            // notice id for which GymUtils.isNaverShowEvent returns true, opens no
                            // screen.
                            if (notiItem == null || GymUtils.isNaverShowEvent(mainActivity.getBaseActivity(), notiItem.getNotice_id()))
                                return;

                            mainActivity.getBaseActivity().overridePendingTransition(0, 0);
                            // The item is passed as the NOTI_ITEM extra, so putExtra accepts it
                            // only because NotiItem is Serializable or Parcelable.
                            mainActivity.startActivity(new Intent(mainActivity.getBaseActivity(), NotiActivity.class).putExtra("NOTI_ITEM", notiItem));
                        }
                    }


                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // Training list reply: on an OK result a new TrainingPagerAdapter replaces the item
            // pager's adapter; any other result changes nothing.
            case 190:
                try {
                    JsonParser jp = jf.createParser((String) msg.obj);
                    TrainingItemVo trainingItemVo = objectMapper.readValue(jp, TrainingItemVo.class);


                    if (trainingItemVo.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {
                        List<TrainingItem> trainingItem = trainingItemVo.getBody().getList();
                        mainActivity.itemPager.setAdapter(new TrainingPagerAdapter(mainActivity.getBaseActivity(), trainingItem));
                    }


                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }


    }
}
