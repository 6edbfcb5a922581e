package com.elbelor.sdk;

import com.elbelor.sdk.event.AnalyticsEvent;
import com.elbelor.sdk.network.HttpClient2;
import com.elbelor.sdk.network.HttpRequest;
import com.elbelor.sdk.util.Logger2;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends events, one at a time in the order given, to the tracking service: a form POST to
 * SdkCore's server URL + "/events" with one field "event" holding the event's JSON.
 */
public class EventDispatcher {
    private static final String TAG = "EventDispatcher";
    private static final String EVENTS_PATH = "/events";

    private static EventDispatcher instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ElbeLorEvents");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(AnalyticsEvent event, final String description) {
        SdkCore core = SdkCore.getInstance();
        final String url = core.getServerUrl() + EVENTS_PATH;
        // Built now, so the event carries the settings of the moment it was sent.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("event", event.toJson(core.getUserInfo()).toString());

        executor.execute(new Runnable() {
            public void run() {
                try {
                    HttpRequest.Result result = HttpClient2.post(url, params, null);
                    int status = result.response == null ? -1 : result.response.getStatusCode();
                    Logger2.checkPoint(TAG, description + " sent: " + status);
                } catch (RuntimeException e) {
                    Logger2.checkPoint(TAG, description + " not sent");
                    ErrorReporter.report(e);
                }
            }
        });
    }
}
