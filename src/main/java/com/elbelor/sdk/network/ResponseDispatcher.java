/*
 * Sorts a completed response by status class into five abstract callbacks and leaves onIncomplete
 * to subclasses.
 */
package com.elbelor.sdk.network;

public abstract class ResponseDispatcher extends ResponseListenerBase {
    @Override
    public void onComplete(HttpRequest request, HttpResponse2 response) {
        // Matches on the first two digits of the status code's decimal text: 204 starts with "20"
        // and goes to onSuccess, 404 goes to onClientError, and -1 goes to onOtherStatus. response
        // must be non-null.
        String statusCode = String.valueOf(response.getStatusCode());

        if (statusCode.startsWith("20")) {
            onSuccess(request, response);
            return;
        }

        if (statusCode.startsWith("30")) {
            onRedirect(request, response);
            return;
        }

        if (statusCode.startsWith("40")) {
            onClientError(request, response);
            return;
        }

        if (statusCode.startsWith("50")) {
            onServerError(request, response);
            return;
        }

        onOtherStatus(request, response);
    }

    public abstract void onSuccess(HttpRequest request, HttpResponse2 response);
    public abstract void onRedirect(HttpRequest request, HttpResponse2 response);
    public abstract void onClientError(HttpRequest request, HttpResponse2 response);
    public abstract void onServerError(HttpRequest request, HttpResponse2 response);
    public abstract void onOtherStatus(HttpRequest request, HttpResponse2 response);
}
