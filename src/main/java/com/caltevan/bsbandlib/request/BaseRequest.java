/*
 * Sends one HTTP POST with a JSON body on whichever thread calls run, keeps the reply text, and,
 * when parseJson is set, also keeps the reply parsed as a JSON object. A subclass must set url,
 * params and method before run, and call signRequest once the keyed fields are in params.
 * buildHttpRequest turns these fields into the request. Each run creates its own client and shuts
 * it down. Each failure kind is passed to the callback as its own numeric code, while success is
 * only recorded in succeeded for the subclass to act on.
 */
package com.caltevan.bsbandlib.request;

import com.caltevan.bsbandlib.utils.FileUtil;
import com.caltevan.bsbandlib.support.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest implements Runnable{
    protected static String userAgent;
    private static final String LOG_TAG = "NetworkRequest";

    private static final String JSON_CONTENT_TYPE = "application/json";
    private static final String TEXT_CONTENT_TYPE = "text/json";


    /**
     * Both values are in milliseconds, so 10 seconds each: one limits setting up the connection,
     * the other limits waiting for data on an open socket.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int SO_TIMEOUT = 10000;

    protected String url;
    protected RequestCallback callback;
    protected String appId;
    protected String appKey;
    protected JSONObject params;
    protected HttpMethod method;
    protected String responseText;
    protected JSONObject responseJson;
    protected boolean parseJson = false;
    /**
     * Reset to false at the start of every run and set true only after the body has been read and,
     * if requested, parsed; subclasses test it after calling super.run().
     */
    public boolean succeeded = false;

    public enum HttpMethod{
        GET, POST;
    }

    public BaseRequest(RequestCallback callback, String pAppId, String pAppKey){
        this.callback = callback;
        this.appId = pAppId;
        this.appKey = pAppKey;
    }

    @Override
    public void run() {
        // Clearing the results first means a rerun that fails leaves nothing from an earlier call
        // behind.
        responseText = null;
        responseJson = null;
        succeeded = false;
        HttpClient client = null;
        BufferedReader br = null;
        HttpParams httpParams = null;

        try {
            httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);

            client = new DefaultHttpClient(httpParams);

            final org.apache.http.client.methods.HttpUriRequest request = buildHttpRequest(url, params, method);
            final HttpResponse response = client.execute(request);


            int mStatusCode = response.getStatusLine().getStatusCode();
            Logger.log(LOG_TAG, "statuscode=" + mStatusCode + " HttpStatus.SC_OK=" + HttpStatus.SC_OK);
            // Any status other than 200, including other 2xx codes, reports 1001 and returns
            // early; the finally block still shuts the client down.
            if (mStatusCode == HttpStatus.SC_OK)
                br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            else {
                if(callback != null) callback.onRequestOccurError(1001);
                return;
            }

            StringBuilder sb = new StringBuilder();
            String sline;
            // readLine drops line breaks, so a body sent over several lines is joined into one
            // string before parsing.
            while ((sline = br.readLine()) != null) {
                sb.append(sline);
            }

            responseText = sb.toString();

            if (parseJson) {
                // Fast path for a body that is exactly one object, starting with '{' and ending
                // with '}'.
                if(responseText != null && responseText.length() > 0 && responseText.charAt(0) == '{' && responseText.charAt(responseText.length() - 1) == '}')
                    responseJson = new JSONObject(responseText);
                else{
                    // Otherwise the object is cut out from the first {" to the last "}; for ok
                    // {"a":"b"} x, idx1 is 3 and idx2 is 10, so substring(3, 12) yields {"a":"b"}.
                    int idx1 = responseText.indexOf("{\"");
                    int idx2 = responseText.lastIndexOf("\"}");
                    // An object is only found this way when its last value is a string, because
                    // the search needs the closing pair "}; idx2 < idx1 covers a closing pair that
                    // appears only before the opening one.
                    if (idx1 < 0 || idx2 < idx1)
                        throw new JSONException("No JSON object in response");
                    responseText = responseText.substring(idx1, idx2 + 2);
                    responseJson = new JSONObject(responseText);
                }
                responseJson = new JSONObject(responseText);
            }
            succeeded = true;

        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            //请求超时
            Logger.log("ConnectTimeoutException", e.getMessage(), e);
            // A timeout while connecting reports 1003; all four specific catches here subclass
            // IOException, so they have to come before the IOException catch or Java rejects them
            // as unreachable.
            if(callback != null) callback.onRequestOccurError(1003);
        } catch (SocketTimeoutException e) {
            Logger.log("SocketTimeoutException", e.getMessage(), e);
            // A timeout while waiting for response data reports 1002.
            if(callback != null) callback.onRequestOccurError(1002);
        } catch (HttpHostConnectException e) {
            Logger.log("HttpHostConnectException", e.getMessage(), e);
            if(callback != null) callback.onRequestOccurError(1004);
        } catch (org.apache.http.client.ClientProtocolException e) {
            Logger.log("ClientProtocolException", e.getMessage(), e);
            if(callback != null) callback.onRequestOccurError(1005);
        } catch (IOException e) {
            Logger.log("IOException", e.getMessage(), e);
            // Any other I/O failure, including one while reading the body, reports 2001.
            if(callback != null) callback.onRequestOccurError(2001);
        } catch (JSONException e) {
            Logger.log("JSONException", e.getMessage(), e);
            // A body with no parsable object reports 2002.
            if(callback != null) callback.onRequestOccurError(2002);
        } finally {
            // The finally block also runs after the early return for a bad status, so the reader
            // is closed and the connection manager shut down on every path; a close failure also
            // reports 2001.
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                Logger.log("JSONException", e.getMessage(), e);

                if(callback != null) callback.onRequestOccurError(2001);
            }
            if (client != null)
                client.getConnectionManager().shutdown();
        }
    }

    /**
     * Only POST yields a request, with params serialized as a UTF-8 JSON string body; any other
     * method returns null.
     */
    protected static org.apache.http.client.methods.HttpUriRequest buildHttpRequest(String url, JSONObject params, HttpMethod mMethod) {
        if (mMethod.equals(HttpMethod.POST)) {
            try {
                String jsonString = params.toString();
                Logger.log(LOG_TAG, "Send =" + jsonString + " url=" + url);
                HttpPost postRequest = new HttpPost(url);
                postRequest.addHeader("Content-Type", JSON_CONTENT_TYPE);
                postRequest.addHeader("charset", "UTF-8");
                StringEntity entity = new StringEntity(jsonString, "UTF-8");
                entity.setContentType(TEXT_CONTENT_TYPE);
                entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, JSON_CONTENT_TYPE));
                postRequest.setEntity(entity);
                return postRequest;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so the checked exception is rethrown
                // unchecked rather than declared.
                throw new RuntimeException(e.getMessage(), e);
            }

        } else {
            return null;
        }
    }

    /**
     * Builds the signature from the string values of ct, op, appid and token in that order,
     * appends appKey, hashes the bytes with FileUtil.makeMD5 and stores the result under "sign".
     * If any of those keys is missing, the exception is swallowed and no sign is added, so callers
     * must put all four first.
     */
    protected void signRequest() {
        try {
            String key = "";
            key += params.getString("ct");
            key += params.getString("op");
            key += params.getString("appid");
            key += params.getString("token");

            // getBytes uses the platform default charset.
            key = FileUtil.makeMD5((key + appKey).getBytes());
            params.put("sign", key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
