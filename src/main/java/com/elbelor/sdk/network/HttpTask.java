/*
 * Runs the same GET or POST exchange as HttpClient2, but on an AsyncTask background thread, and
 * delivers the result to a ResponseListener on the main thread. The static factories create a
 * task, store the listener and start it, and doInBackground then calls doRequest. doRequest builds
 * the URL or form body, sends the headers, reads the body from the success or error stream and
 * parses Content-Type. Any exception there is reported through ErrorReporter and becomes a null
 * result; onPostExecute maps null to onIncomplete and anything else to onComplete. As AsyncTask
 * requires, each task instance can be started only once.
 */
package com.elbelor.sdk.network;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.elbelor.sdk.ErrorReporter;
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

public class HttpTask extends AsyncTask<RequestData, Integer, HttpResponse2> implements HttpRequest {

    /**
     * Set by doRequest from the first request element.
     */
    private RequestData request;
    /**
     * Set by requestAsync before the task starts and read back in onPostExecute; when null, no
     * callback is made.
     */
    private ResponseListener listener;
    private String charset = "UTF-8";

    /**
     * Creates a task and executes the given request asynchronously.
     * @param request the request data for async request.
     * @param listener the listener for the result.
     */
    public static HttpTask executeAsync(RequestData request, ResponseListener listener) {
        HttpTask task = new HttpTask();
        task.requestAsync(request, listener);
        return task;
    }

    public static HttpTask createAsync(String method, String uri, Map<String, String> param, Map<String, String> headers, ResponseListener listener) {
        HttpTask task = new HttpTask();
        task.requestAsyncFor(method, uri, param, headers, listener);
        return task;
    }

    public static HttpTask getAsync(String uri, Map<String, String> param, Map<String, String> headers, ResponseListener listener) {
        HttpTask task = createAsync("GET", uri, param, headers, listener);
        return task;
    }

    @Override
    protected HttpResponse2 doInBackground(RequestData... requests) {
        try {
            // Catches everything, including the RuntimeException that doRequest wraps around I/O
            // and URL errors, so a network failure ends as a null result instead of propagating
            // out of the background thread.
            return doRequest(requests);
        } catch(Exception e) {
            ErrorReporter.report(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(HttpResponse2 response) {

        // Runs on the main thread; a null response covers both a refused request and any exception
        // caught in doInBackground.
        if(response == null) {
            Logger2.d("VPHttpClient", "| onPostExecute response == null ");
            if (listener != null) {
                Logger2.d("VPHttpClient", "| onPostExecute responseListener.onIncomplete");
                listener.onIncomplete(this);
            }
        } else {
            Logger2.d("VPHttpClient", "| onPostExecute response != null ");
            if (listener != null) {
                Logger2.d("VPHttpClient", "| onPostExecute responseListener.onComplete");
                listener.onComplete(this, response);
            }
        }

        super.onPostExecute(response);
    }

    public HttpResponse2 doRequest(RequestData... requests) {
        // Only the first request is used; an empty array gives null, which reaches the listener as
        // onIncomplete.
        if (requests.length <= 0) {
            return null;
        }

        this.request = requests[0];

        // Any method other than exactly "GET" or "POST" is refused with null, so the listener gets
        // onIncomplete.
        if (request.method == null || (!"GET".equals(request.method) && !"POST".equals(request.method))) {
            return null;
        }

        String queryString = request.toQueryString();
        String uri;
        URL url;
        HttpURLConnection urlConnection;

        try {
            uri = request.url;

            // GET parameters are appended with '?' or '&' depending on whether the URL already has
            // a query; for example "/ads?" plus "a=b" becomes "/ads?a=b".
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
            // 5000 ms each for connecting and for every read; a timeout becomes an IOException and
            // so a null result.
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

            // Caller headers come after User-Agent and can replace it. Unlike HttpClient2, no
            // Accept-Encoding is set here, but the gzip check below still decodes a body the
            // server marks as gzip.
            if (request.headers != null) for (String key : request.headers.keySet()) {
                urlConnection.setRequestProperty(key, request.headers.get(key));
            }

            // Content-Type is forced to form encoding after the caller's headers, and output must
            // be enabled before getOutputStream is called.
            if ("POST".equals(request.method)) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }

            if ("POST".equals(request.method)) {
                OutputStream out = urlConnection.getOutputStream();
                out.write(queryString.getBytes(charset));
                out.flush();
                out.close();
            }

            HttpResponse2 response = new HttpResponse2();
            // Sends the request, so all request properties have to be in place before this call.
            response.statusCode = urlConnection.getResponseCode();
            response.statusMessage = urlConnection.getResponseMessage();
            response.headers = urlConnection.getHeaderFields();

            Logger2.d("VPHttpClient", "response " + response.statusCode);

            // Reading what we've got via proper stream.

            int statusCode = response.statusCode;
            boolean isGzipEncoded = StringUtils.isEqual(urlConnection.getContentEncoding(), "gzip");

            InputStream inputStream;

            // Non-2xx bodies come from the error stream, which may be null and then leaves the
            // response body null.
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
                // Splits on ';' plus optional spaces, keeps the first field as the type and takes
                // the first lowercased "charset=" value as the charset; for example
                // "application/json; charset=UTF-8" gives "application/json" and "utf-8".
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

    /**
     * Executes the request, asynchronously.
     *
     * @param request the request data to perform.
     * @param listener the listener which checks for the result.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void requestAsync(RequestData request, ResponseListener listener) {
        Logger2.d("VPHttpClient", "requestAsync");
        // request must be non-null, since its toString is logged before anything else.
        Logger2.d("VPHttpClient", request.toString());
        // Stored before starting because onPostExecute reads it when the task completes.
        this.listener = listener;

        Logger2.d("VPHttpClient", "SDK_INT : " + android.os.Build.VERSION.SDK_INT);
        // From API 11 on, plain execute runs tasks one at a time on a serial executor, so the
        // thread pool executor is used to let requests overlap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Logger2.d("VPHttpClient", "SDK_INT : " + android.os.Build.VERSION.SDK_INT);
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        } else {
            execute(request);
        }
    }

    public void requestAsyncFor(String method, String uri, Map<String, String> param, Map<String, String> headers, ResponseListener listener) {
        // Wraps the arguments and starts the task at once.
        RequestData requestData = new RequestData(method, uri, param, headers);
        requestAsync(requestData, listener);
    }

}
