/*
 * Runs one network request on a background thread and reports the outcome to a Handler as a
 * Message. A caller constructs it with a context and handler, picks GET or POST with one
 * RequestSetting overload, may add headers, then calls start; a Thread can only be started once,
 * so each request needs a new instance. run first checks connectivity, then calls JsonClient and
 * sends either the body string under the request code or one of the failure codes from
 * NetworkConst.
 */
package com.ixravio.descentegym.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.ixravio.descentegym.util.Logger2;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

public class RequestThread extends Thread {
    String LOG_TAG = "RequestThred";
    Context m_context;
    JsonClient m_JsonClient;
    Handler m_Handler;
    String m_url = null;
    /**
     * Unboxed into msg.what, so it must be set by a RequestSetting call before start.
     */
    Integer m_state = null;
    /**
     * Stays null for GET requests.
     */
    Map m_object = null;
    String m_Response = null;
    /**
     * Sent with both GET and POST requests.
     */
    Map<String, String> mAddHeaderValue = new HashMap<>();
    boolean mIsPost;
    /**
     * Defaults to false; the two-argument and three-argument overloads never reset it, so an
     * earlier multipart setting on the same instance carries over.
     */
    boolean mIsMultiParty;

    public RequestThread(Context context, Handler handler) {
        m_context = context;
        m_Handler = handler;
        // Building a JsonClient rebuilds the shared static client that every request thread uses.
        m_JsonClient = new JsonClient();
    }

    /**
     * Treats the device as online when either the mobile or the Wi-Fi network reports connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) m_context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netmobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo netwifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (netmobile != null) {
            if (netmobile.isConnected() || netwifi.isConnected()) {
                return true;
            }
        } else {
            if (netwifi.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public void RequestSetting(Integer state, String url) {
        m_url = url;
        m_state = state;
        mIsPost = false;
    }

    /**
     * Leaves mIsMultiParty as it was, so the body is form-encoded unless multipart was already
     * chosen.
     */
    public void RequestSetting(Integer state, String url, Map obj) {
        m_url = url;
        m_object = obj;
        m_state = state;
        mIsPost = true;
    }

    public void RequestSetting(Integer state, String url, Map obj, boolean isMultiParty) {
        m_url = url;
        m_object = obj;
        m_state = state;
        mIsPost = true;
        mIsMultiParty = isMultiParty;
    }

    public void addHeader(String key, String value) {
        mAddHeaderValue.put(key, value);
    }

    /**
     * Returns false for anything Integer.parseInt rejects: "503" gives true, "503 Service" gives
     * false, and null gives false because parseInt(null) throws NumberFormatException.
     */
    public boolean isStringInt(String s)
    {
        try
        {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException ex)
        {
            return false;
        }
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();

            // The offline message is sent without the isRestricted check used on the other paths.
            if (!isOnline()) {
                msg.what = NetworkConst.nNETWORK_ENETUNREACH;
                m_Handler.sendMessage(msg);
                return;
            }

            if (mIsPost) {
                m_Response = m_JsonClient.post(m_url, m_object, mIsMultiParty, mAddHeaderValue);
            } else {
                m_Response = m_JsonClient.get(m_url, mAddHeaderValue);
            }

            // Only a 200 response with an empty entity, or a body read that failed, reaches this
            // point; it is reported with code 0.
            if(m_Response == null) {
                msg.what = 0;
                msg.obj = "unknown connecting error";
                m_Handler.sendMessage(msg);
                return;
            }

            msg.what = m_state;
            msg.obj = m_Response;

            if (!m_context.isRestricted()) {
                m_Handler.sendMessage(msg);
            }

            Logger2.verbose(LOG_TAG, "RequestThread end");
        } catch (ConnectException e) {
            Logger2.verbose(LOG_TAG, "RequestThread ConnectException:" + e.toString());

            Message msg = new Message();
            msg.what = NetworkConst.nNETWORK_ERROR;
            Throwable cause = e.getCause();
            if(cause != null && cause.getMessage() != null && cause.getMessage().contains("ENETUNREACH"))
                msg.what = NetworkConst.nNETWORK_ENETUNREACH;

            if (!m_context.isRestricted()) {
                m_Handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Logger2.verbose(LOG_TAG, "RequestThread Exception:" + e.toString());

            Message msg = new Message();
            msg.what = NetworkConst.nNETWORK_ERROR;
            // an HTTP status code above 500 means the server itself has a problem
            if(isStringInt(e.getMessage()) && Integer.parseInt(e.getMessage()) > 500)
                msg.what = NetworkConst.nNETWORK_CHECK_SERVER;

            if (!m_context.isRestricted()) {
                m_Handler.sendMessage(msg);
            }
        }
    }
}
