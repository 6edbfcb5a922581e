/*
 * Receives the product screen's network results on the main thread. Every message first closes the
 * loading dialog; then an error code opens a dialog through GymUtils, or a product-list JSON reply
 * fills the pager. The list is stored on the activity, grouped into pages of two products, and
 * handed to a new ProductPagerAdapter set on the activity's viewPager.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.adapter.ProductPagerAdapter;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.ProductItemForList;
import com.ixravio.descentegym.vo.ProductVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

class ProductMessageHandler extends Handler {

    final ProductActivity activity;

    ProductMessageHandler(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        JsonFactory f = new JsonFactory();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Done before the switch so that the spinner closes for errors and data alike. The null
        // check covers a dialog that was never created.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        switch (msg.what) {
            // network error with message
            case 100:
                GymUtils.showNetworkErrorDialog(ProductMessageHandler.this.activity, (String) msg.obj);
                break;

            // network unreachable
            case 99:
                GymUtils.showNetworkUnreachableDialog(ProductMessageHandler.this.activity);
                break;

            // product list result
            case 136:
                try {

                    ProductVo dataSet = mapper.readValue(f.createParser((String) msg.obj), ProductVo.class);
                    if (dataSet.getIs_success().equals(NetworkConst.X_RESULT_CODE_OK)) {

                        int i=0;
                        // Stored on the activity before the emptiness check below, so a null or
                        // empty list is stored too.
                        activity.products = (ArrayList) dataSet.getBody().getList();

                        // A null or empty list leaves nothing to show: the user gets a toast and
                        // the screen closes, and the adapter setup is skipped.
                        if(activity.products == null || activity.products.size() == 0) {
                            Toast.makeText(ProductMessageHandler.this.activity.getBaseActivity(), R.string.no_goods, Toast.LENGTH_LONG).show();
                            activity.finish();
                            return;
                        }
                        activity.productListItems = new ArrayList<>();

                        // two products per list item
                        for(i=0; i<activity.products.size(); i++) {
                            ProductItemForList productItemForList = new ProductItemForList();
                            productItemForList.getmVpList().add(activity.products.get(i));
                            i++;
                            if(i<activity.products.size()) {
                                productItemForList.getmVpList().add(activity.products.get(i));
                            }
                            activity.productListItems.add(productItemForList);
                        }

                        activity.adapter = new ProductPagerAdapter(ProductMessageHandler.this.activity, activity.productListItems);
                        activity.viewPager.setAdapter(activity.adapter);
                    }

                } catch (JsonParseException e) {
                    // Parse failures are only printed. The dialog is already closed and the pager
                    // stays as it was.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
