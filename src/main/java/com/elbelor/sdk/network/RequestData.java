/*
 * Holds one request's method, URL, parameters and headers, and turns the parameters into a
 * form-encoded string that serves as a GET query or as a POST body.
 */
package com.elbelor.sdk.network;

import com.elbelor.sdk.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class RequestData {
    /* package */ String method;
    /* package */ String url;
    /* package */ Map<String, String> params;
    /* package */ Map<String, String> headers;

    public RequestData(String method, String url, Map<String, String> params, Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.headers = headers;
    }

    /**
     * Values are URL-encoded as UTF-8 while keys are appended unchanged, following the map's
     * iteration order, and pairs with a null value are skipped. With that order, {"q": "a b", "n":
     * "1"} gives "q=a+b&n=1". A null map gives an empty string.
     */
    public String toQueryString() {
        final StringBuilder sb = new StringBuilder();

        if (params == null) {
            return sb.toString();
        }

        Iterator<String> i = params.keySet().iterator();
        String key;

        while (i.hasNext()) {
            key = i.next();
            String value = params.get(key);

            if (value == null) {
                continue;
            }

            Logger2.d("VPHttpClient", key + "\t" + value);
            String encoded;
            try {
                encoded = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java platforms are required to support UTF-8, so this branch is not expected to
                // run.
                throw new RuntimeException(e);
            }

            sb.append(key).append("=").append(encoded);

            if (i.hasNext()) {
                sb.append("&");
            }
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        // A multi-line dump for debug logging; values are printed raw, not URL-encoded.
        final StringBuilder sb = new StringBuilder();

        sb.append("| Request -----------------\n");
        sb.append("| " + method + " " + url + "\n");

        sb.append("| -- Headers\n");
        if (headers != null) for (String s : headers.keySet()) {
            sb.append("| ---- " + s + " : " + headers.get(s) + "\n");
        }

        sb.append("| -- Params\n");
        if (params != null) for (String param : params.keySet()) {
            sb.append("| ---- " + param + " : " + params.get(param) + "\n");
        }

        sb.append("| Request End -------------\n");
        return sb.toString();
    }
}
