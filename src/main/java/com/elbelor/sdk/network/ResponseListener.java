/*
 * Callback pair for a finished request: onComplete with any response, onIncomplete when none
 * arrived.
 */
package com.elbelor.sdk.network;

public interface ResponseListener {
    public void onComplete(HttpRequest request, com.elbelor.sdk.network.HttpResponse2 response);
    public void onIncomplete(HttpRequest request);
}
