package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.util.Logger2;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Facebook profile into the activity's extra fields, then requests a login with the
 * Facebook id.
 */
class FacebookProfileCallback2 implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback handler;

    FacebookProfileCallback2(FacebookLoginCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        Logger2.debug("LoginActivity", response.toString());
        try {
            handler.activity.extraString1 = object.getString("gender");
            // Any gender other than "male" becomes "F", including a missing or custom value.
            handler.activity.extraString1 = handler.activity.extraString1.equals("male") ? "M" : "F";
            // getString throws JSONException when a key is absent. The rest of the fields and the
            // login request are then skipped.
            handler.activity.extraString2 = object.getString("age_range");
            handler.activity.extraString3 = object.getString("id");
            handler.activity.extraString4 = object.getString("first_name");
            handler.activity.extraString5 = object.getString("last_name");
            handler.activity.extraString6 = object.getString("name");
            // A picture is optional, so extraString7 keeps its previous value when there is none.
            if (object.has("picture")) {
                handler.activity.extraString7 = object.getJSONObject("picture").getJSONObject("data").getString("url");
            }

            handler.activity.requestFeed.RequestLogin("2", handler.activity.extraString3, "");
            handler.activity.loadingDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
