/*
 * Reduces the five status callbacks to two: 2xx and 3xx go to cacheResponse, while 4xx, 5xx, any
 * other code and a missing response go to handleFailure. The routing methods are final, so
 * subclasses implement only those two.
 */
package com.elbelor.sdk.network;

public abstract class ResponseHandler extends ResponseDispatcher {

    @Override
    public final void onIncomplete(HttpRequest request) {
        // The response is null here, so handleFailure implementations must allow it.
        handleFailure(request, null);
    }

    @Override
    public final void onSuccess(HttpRequest request, HttpResponse2 response) {
        cacheResponse(request, response);
    }

    @Override
    public final void onRedirect(HttpRequest request, HttpResponse2 response) {
        cacheResponse(request, response);
    }

    @Override
    public final void onClientError(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    @Override
    public final void onServerError(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    @Override
    public final void onOtherStatus(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    public abstract void handleFailure(HttpRequest request, HttpResponse2 response);
    public abstract void cacheResponse(HttpRequest request, HttpResponse2 response);
}
