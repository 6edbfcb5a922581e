/*
 * Shared type for the sync and async clients, with a Result pairing request and response.
 */
package com.elbelor.sdk.network;

public interface HttpRequest {
    public static class Result {
        public HttpRequest request;
        public com.elbelor.sdk.network.HttpResponse2 response;
    }
}
