/*
 * Sends HTTP GET and form or multipart POST requests through one shared Apache HttpClient and
 * returns the response body as a string. The constructor builds that client and stores it in the
 * static field, so it must run before the static get or post methods are called; until then the
 * field is null and connect fails with a NullPointerException. get and both post overloads build a
 * request, add headers and a body, then hand it to connect. connect returns the decoded body for
 * status 200, or throws an Exception whose message is just the status code.
 */
package com.ixravio.descentegym.network;

import com.ixravio.descentegym.util.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class JsonClient {
    private final static String LOG_TAG = "GymApp JsonClient";
    /**
     * Static and shared by every instance; each constructor call replaces it with a fresh client,
     * so the latest construction wins for all callers.
     */
    public static HttpClient httpclient;

    HostnameVerifier hostnameVerifier = new X509HostnameVerifier() {
        @Override
        public void verify(String s, SSLSocket sslSocket) {

        }

        @Override
        public void verify(String s, X509Certificate x509Certificate) {

        }

        @Override
        public void verify(String s, String[] strings, String[] strings1) {

        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return false;
        }
    };

    /**
     * Builds the shared client with 60000 ms (60 s) connect and read timeouts; any failure is only
     * printed, and the static field keeps its earlier value, which is null the first time.
     */
    public JsonClient() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // default trust managers, so server certificates are verified
            sc.init(null, null, new SecureRandom());
            // Changes the process-wide default socket factory for HttpsURLConnection only; the
            // Apache client built below does not use it.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());

            // This first client is created only to borrow its default params and scheme registry
            // for the client that is actually kept.
            AbstractHttpClient client = new DefaultHttpClient();
            ClientConnectionManager mgr = client.getConnectionManager();
            HttpParams params = client.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 60000);
            HttpConnectionParams.setSoTimeout(params, 60000);
            SchemeRegistry schemeRegistry = mgr.getSchemeRegistry();
            // A thread-safe connection manager lets several request threads share this one client
            // at the same time.
            httpclient = new DefaultHttpClient(new ThreadSafeClientConnManager(
                    params, schemeRegistry), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes the request and reads the whole body into memory; only status 200 counts as
     * success, so another 2xx code such as 204 is thrown like an error.
     */
    private static String connect(HttpClient httpclient,
                                 HttpRequestBase request) throws Exception {
        String sJson = null;
        Logger2.verbose(LOG_TAG, "Start connect");
        HttpResponse response = httpclient.execute(request);
        Logger2.verbose(LOG_TAG, response.getStatusLine().toString());
        Logger2.verbose(LOG_TAG,
                "RES CODE="
                        + response.getStatusLine().getStatusCode());
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity entity = response.getEntity();
            // A 200 response with no entity returns null, which RequestThread reports as an
            // unknown connecting error.
            if (entity == null)
                return null;
            Logger2.verbose(LOG_TAG, "length:" + entity.getContentLength());
            InputStream inputStream = entity.getContent();
            sJson = convertStreamToString(inputStream);
            Logger2.warn(LOG_TAG, "Response chars:" + (sJson == null ? 0 : sJson.length()));
            inputStream.close();
            return sJson;
        } else {
            HttpEntity entity = response.getEntity();
            // Reading out the error body releases the connection back to the connection manager
            // before the exception is thrown.
            if (entity != null)
                entity.consumeContent();
            // The message holds only the code digits, for example "503", which RequestThread
            // parses to pick its error code.
            throw new Exception("" + response.getStatusLine().getStatusCode());
        }
    }

    /**
     * Turns each map entry into a form pair using the value's toString, in the map's own iteration
     * order. Keys must be Strings or the cast throws ClassCastException, and a null value throws
     * NullPointerException.
     */
    private static List<NameValuePair> convertParam(Map object) {
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        Set set = object.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            param.add(new BasicNameValuePair(key, object.get(key).toString()));
        }
        return param;
    }
    /**
     * Decodes as UTF-8 whatever charset the response declares, and reads line by line, appending
     * "\n" after every line. So "\r\n" endings become "\n" and a trailing newline is always added:
     * a body of "{}" comes back as "{}\n". Returns null on an IOException, and always closes the
     * stream.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The header map must not be null; an empty map adds no headers.
     */
    public static String get(String url, Map<String, String> header) throws Exception {
        HttpGet httpget = new HttpGet(url);
        if(header.size()>0) {
            for (String key : header.keySet()) {
                httpget.addHeader(key, header.get(key));
            }
        }
        return connect(httpclient, httpget);
    }
    /**
     * Always sends a URL-encoded form with an explicit Content-type header and no caller headers.
     */
    public static String post(String url, Map object) throws Exception {
        Logger2.verbose(LOG_TAG, "jsonobject post start!!");
        Logger2.verbose(LOG_TAG, url);
        // Only key names are logged, never the values.
        Logger2.warn(LOG_TAG, "Send Json:" + object.keySet());
        HttpPost httppost = new HttpPost(url);
        httppost.addHeader(NetworkConst.CONTENT_TYPE, NetworkConst.CONTENT_TYPE_VALUE);
        List<NameValuePair> param = convertParam(object);
        httppost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
        return connect(httpclient, httppost);
    }

    /**
     * Sends a multipart body when mIsMultiParty is true, otherwise a URL-encoded form; caller
     * headers are added after the fixed Accept header.
     */
    public static String post(String url, Map object, boolean mIsMultiParty, Map<String, String> header) throws Exception {
        Logger2.warn(LOG_TAG, "jsonobject post start!!");
        Logger2.warn(LOG_TAG, url);
        Logger2.warn(LOG_TAG, "Send Json:" + object.keySet());
        HttpPost httppost = new HttpPost(url);
        // addHeader appends rather than replaces, so a caller header named Accept makes the
        // request carry two Accept headers.
        httppost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;");
        if(header.size()>0) {
            for (String key : header.keySet()) {
                httppost.addHeader(key, header.get(key));
            }
        }
        HttpEntity resEntity = null;

        // Three keys are treated as local file paths and uploaded as file parts; the "img" value
        // goes out under the part name "file", and every other key becomes a UTF-8 text part.
        if(mIsMultiParty) {
            MultipartEntity reqEntity = new MultipartEntity();
            resEntity = reqEntity;
            Set set = object.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if(key.equals("img")) {
                    // The value's toString is used as a file path; FileBody reads the file only
                    // when the request is sent.
                    File file1 = new File(object.get(key).toString());
                    FileBody bin1 = new FileBody(file1);
                    reqEntity.addPart("file", bin1);
                } else if(key.equals("m_file")) {
                    File file1 = new File(object.get(key).toString());
                    FileBody bin1 = new FileBody(file1);
                    reqEntity.addPart("m_file", bin1);
                } else if(key.equals("m_thumb_file")) {
                    File file1 = new File(object.get(key).toString());
                    FileBody bin1 = new FileBody(file1);
                    reqEntity.addPart("m_thumb_file", bin1);
                } else {
                    reqEntity.addPart(key, new StringBody(object.get(key).toString(), Charset.forName("UTF-8")));
                }
            }
        }
        else {
            // No Content-type header is added here; the form entity supplies its own content type.
            List<NameValuePair> param = convertParam(object);
            resEntity = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        }
        httppost.setEntity(resEntity);
        return connect(httpclient, httppost);
    }
}
