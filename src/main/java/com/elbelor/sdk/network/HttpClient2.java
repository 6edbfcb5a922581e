/*
 * Performs a blocking HTTP GET or POST on the calling thread and returns the parsed response
 * inside a Result. The static helpers build a fresh client for each call, and buildResult wraps
 * the arguments in RequestData and runs execute. execute builds the URL or form body from the
 * parameters, sets timeouts and headers, and reads the body through the matching success or error
 * stream. It then takes the content type and charset from the Content-Type header. get also hands
 * the outcome to a ResponseListener before returning, while network and URL failures are rethrown
 * as RuntimeException rather than reported through the listener.
 */
package com.elbelor.sdk.network;

import com.elbelor.sdk.util.Logger2;
import com.elbelor.sdk.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpClient2 implements HttpRequest {

    private RequestData request;
    private ResponseListener listener;
    private String charset = "UTF-8";

    /**
     * A new instance per call, so the request field set in execute is never shared between
     * requests.
     */
    public static Result createRequest(String method, String url, Map<String, String> params, Map<String, String> headers) {
        return new HttpClient2().buildResult(method, url, params, headers);
    }

    public static Result post(String url, Map<String, String> params, Map<String, String> headers) {
        return createRequest("POST", url, params, headers);
    }

    /**
     * Performs a GET request synchronously and notifies the listener.
     * Shorthand of <tt>createRequest("GET", ...).</tt>
     *
     * @param uri the request URI.
     * @param param the request parameter.
     * @param headers the request headers.
     * @param listener the listener for the result.
     * @return the result object (its response is null, if no response was received)
     */
    public static Result get(String uri, Map<String, String> param, Map<String, String> headers, ResponseListener listener) {
        // The request finishes before the listener is touched, so the callback runs on the
        // caller's thread after the whole body has been read.
        Result result = createRequest("GET", uri, param, headers);

        if (listener != null) {
            // A null response comes only from execute refusing the request (no data, or a method
            // other than GET or POST); I/O errors throw out of createRequest instead and never
            // reach the listener.
            if (result.response == null) {
                listener.onIncomplete(result.request);
            } else {
                listener.onComplete(result.request, result.response);
            }
        }

        return result;
    }

    /**
     * Executes the request.
     *
     * @param requests the request data, with only first element be used
     * @return Result output from executing <code>requests</code>
     */
    public HttpResponse2 execute(RequestData... requests) {
        // Only the first element is used; an empty array yields null.
        if (requests.length <= 0) {
            return null;
        }

        this.request = requests[0];

        // Method names are compared case-sensitively, so "get" is refused and null is returned.
        if (request.method == null || (!"GET".equals(request.method) && !"POST".equals(request.method))) {
            return null;
        }

        String queryString = request.toQueryString();
        String uri;
        URL url;
        HttpURLConnection urlConnection;

        try {
            uri = request.url;

            // Parameters go into the URL only for GET, and an empty query string leaves the URL
            // unchanged. Example: "/ads?x=1" with query "a=b" becomes "/ads?x=1&a=b", "/ads?"
            // becomes "/ads?a=b", and "/ads" becomes "/ads?a=b".
            if ("GET".equals(request.method) && queryString.length() > 0) {
                if (uri.endsWith("?")) {
                    uri += queryString;
                    Logger2.d("VPHttpClient", "Adding Body with ''");
                } else if (uri.contains("?")) {
                    uri += "&" + queryString;
                    Logger2.d("VPHttpClient", "Adding Body with '&'");
                } else {
                    uri += "?" + queryString;
                    Logger2.d("VPHttpClient", "Adding Body with '?'");
                }
            }

            Logger2.d("VPHttpClient", request.method + " " + uri);

            url = new URL(uri);

            urlConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 5000 milliseconds; hitting either throws an IOException, which is
            // rethrown below as a RuntimeException.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod(request.method);
            urlConnection.setDoInput(true);

            /**
             * consider follow redirect
             */
            urlConnection.setInstanceFollowRedirects(true);


            if(com.elbelor.sdk.system.SystemInfo.getUserAgent() != null) {
                urlConnection.setRequestProperty("User-Agent", com.elbelor.sdk.system.SystemInfo.getUserAgent());
                Logger2.d("VPHttpClient", "set User-Agent : " + urlConnection.getRequestProperty("User-Agent"));
            }

            // Caller headers are applied after User-Agent, so a "User-Agent" key in the map
            // replaces the system value.
            if (request.headers != null) for (String key : request.headers.keySet()) {
                urlConnection.setRequestProperty(key, request.headers.get(key));
            }

            // Set after the caller's headers, so it overrides any Accept-Encoding given there; the
            // body is decompressed below when the response's Content-Encoding is gzip.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");

            // setDoOutput must come before getOutputStream; Content-Type is set after the caller's
            // headers and so replaces one given there.
            if ("POST".equals(request.method)) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }

            if ("POST".equals(request.method)) {
                OutputStream out = urlConnection.getOutputStream();
                // The form body is the same string a GET would put in the URL, encoded with the
                // charset field, which is always UTF-8 here.
                out.write(queryString.getBytes(charset));
                out.flush();
                out.close();
            }

            HttpResponse2 response = new HttpResponse2();
            // getResponseCode sends the request and reads the status line, so every request
            // property has to be set before this point.
            response.statusCode = urlConnection.getResponseCode();
            response.statusMessage = urlConnection.getResponseMessage();
            response.headers = urlConnection.getHeaderFields();

            Logger2.d("VPHttpClient", "response " + response.statusCode);

            // Reading what we've got via proper stream.

            int statusCode = response.statusCode;
            boolean isGzipEncoded = StringUtils.isEqual(urlConnection.getContentEncoding(), "gzip");

            InputStream inputStream;

            // Only 2xx bodies are read from getInputStream; other codes use the error stream,
            // which can be null when the server sent no body, and readBody then leaves the body
            // null.
            if (statusCode >= 200 && statusCode < 300) {
                inputStream = (isGzipEncoded ? new GZIPInputStream(urlConnection.getInputStream()) : urlConnection.getInputStream());
            } else {
                InputStream errorStream = urlConnection.getErrorStream();
                inputStream = (isGzipEncoded && errorStream != null ? new GZIPInputStream(errorStream) : errorStream);
            }

            response.readBody(inputStream);

            // Parsing headers (NOTE: getContentType() may return proper values)

            response.contentLength = urlConnection.getContentLength();

            if (urlConnection.getContentType() == null) {
                response.contentType = urlConnection.getContentType();
            } else {
                // Example: "text/html; charset=UTF-8" splits into "text/html" and "charset=UTF-8";
                // the type becomes "text/html", and the second field, lowercased and split on
                // "charset=", gives the charset "utf-8". A header without ';' is stored whole and
                // leaves charset null, so getText falls back to UTF-8.
                String[] fields = urlConnection.getContentType().split("; *");

                if (fields.length > 1) {
                    response.contentType = fields[0];

                    for (String x : fields) {
                        String[] b = x.toLowerCase().split("charset *=");

                        if (b.length == 2) {
                            response.charset = b[1].trim();
                            break;
                        }
                    }
                } else {
                    response.contentType = urlConnection.getContentType();
                }
            }

            Logger2.d("VPHttpClient", response.statusCode + " " + response.statusMessage);

            return response;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Result buildResult(String method, String url, Map<String, String> params, Map<String, String> headers) {
        RequestData requestData = new RequestData(method, url, params, headers);
        // The listener field is cleared; notifying a listener is left to get.
        listener = null;

        Result result = new Result();
        result.request = this;
        // Runs synchronously; the Result carries this client as the request, so callbacks can
        // receive it.
        result.response = execute(requestData);

        return result;
    }
}
