/*
 * Runs when the Graph profile request completes and logs the raw response. Each value is read with
 * getString, which throws JSONException when its key is missing. So a profile without, for
 * example, gender or age_range stops partway: the fields already set keep their new values, no
 * login request is sent and no loading dialog is shown.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.util.Logger2;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Facebook profile into the activity's Facebook fields, then requests a login with the
 * Facebook id.
 */
class FacebookLoginProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback handler;

    FacebookLoginProfileCallback(FacebookLoginCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        Logger2.debug("LoginActivity", response.toString());
        try {
            handler.activity.facebookGender = object.getString("gender");
            // Any gender value other than "male", including "female" or a custom one, is stored as
            // "F".
            handler.activity.facebookGender = handler.activity.facebookGender.equals("male") ? "M" : "F";
            handler.activity.facebookAgeRange = object.getString("age_range");
            handler.activity.facebookId = object.getString("id");
            handler.activity.facebookFirstName = object.getString("first_name");
            handler.activity.facebookLastName = object.getString("last_name");
            handler.activity.facebookName = object.getString("name");
            // A picture is optional, so facebookPicture keeps its previous value when there is none.
            if (object.has("picture")) {
                handler.activity.facebookPicture = object.getJSONObject("picture").getJSONObject("data").getString("url");
            }

            // The login request goes out only after every required field has been read. It uses
            // facebookId and an empty third argument, and the loading dialog covers the wait for
            // its reply.
            handler.activity.requestFeed.RequestLogin("2", handler.activity.facebookId, "");
            handler.activity.loadingDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
