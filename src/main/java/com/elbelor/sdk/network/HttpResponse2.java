/*
 * Holds one HTTP response; the network classes in this package fill its package-private fields
 * directly, and callers read the status, the raw bytes or the decoded text.
 */
package com.elbelor.sdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class HttpResponse2 {
    /* package */ int statusCode;
    /* package */ String statusMessage;
    /* package */ Map<String, List<String>> headers;
    /* package */ int contentLength;
    /* package */ String contentType;
    /* package */ byte[] body;
    /* package */ String charset;

    public String decode(String charset) throws UnsupportedEncodingException {
        if (body == null) {
            return null;
        }

        return new String(body, charset);
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it; a null stream leaves body null, so
     * decode and getText then return null.
     */
    public void readBody(InputStream i) throws IOException {
        if (i == null) {
            return;
        }

        byte[] b = new byte[8192];
        int bytes;
        ByteArrayOutputStream bi = new ByteArrayOutputStream();

        while ((bytes = i.read(b)) != -1) {
            bi.write(b, 0, bytes);
        }

        body = bi.toByteArray();
        i.close();
    }

    public byte[] getBody() {
        return body;
    }

    public String getText() throws UnsupportedEncodingException {
        // Uses the charset parsed from Content-Type when there was one, and UTF-8 otherwise.
        return charset != null ? decode(charset) : decode("UTF-8");
    }

    public int getStatusCode() {
        return statusCode;
    }
}
