/*
 * Runs one HTTP exchange on whatever thread calls run(). It POSTs the JSON body that a subclass
 * prepared, reads the reply into responseText and, when parseJson is set, into responseJson.
 * Success is signalled only through the success flag. Failures reach the listener as numeric
 * codes: 1xxx for HTTP and connection problems, 2001 for other I/O and 2002 for JSON. Subclasses
 * fill url, method and requestBody in their constructors, call signRequest() last, and override
 * run() to call super.run() and then read responseJson when success is true.
 */
package com.caltevan.bsbandlib.request.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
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

import com.caltevan.bsbandlib.support.Digest;
import com.caltevan.bsbandlib.support.Logger;

/*
 * 可直接通过执行发送请求。
 * 
 * 结果回调通过以下回调输出:
 * 请求成功 onRequestFinished()
 * 请求失败 onRequestOccurError()
 */
public class HttpJsonRequest implements Runnable {

	private final static String REQUEST_LOG_TAG = "MallBeaconFARequest";

    public enum HttpMethod {
        GET,
        POST
    }

    private final static String JSON_CONTENT_TYPE = "application/json";
    private final static String TEXT_JSON_CONTENT_TYPE = "text/json";


    /**
     * Both limits are 10 s: the connect timeout bounds opening the connection, the socket timeout
     * bounds each wait for data.
     */
    private final static int CONNECT_TIMEOUT_MS = 10000;
    private final static int SO_TIMEOUT_MS = 10000;

    protected static String sharedText;

    protected RequestListener listener;
    protected String url;
    protected HttpMethod method;
    protected JSONObject requestBody;
    protected String responseText;
    protected JSONObject responseJson;
    /**
     * Subclasses set this in their constructors; when it is false, responseJson stays null and
     * only responseText is filled.
     */
    protected boolean parseJson = false;
    /**
     * Set true only once the status, body read and any JSON parse have all completed without
     * exception; subclass run() methods check it before reading responseJson.
     */
    public boolean success = false;

    public HttpJsonRequest(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Clearing both outputs first keeps a reused request from showing an earlier response
        // after a failed run.
        this.responseText = null;
        this.responseJson = null;
        BufferedReader reader = null;
        HttpClient httpclient = null;

        try {
            HttpParams httpParameters = new BasicHttpParams();

            HttpConnectionParams.setConnectionTimeout(httpParameters,
                    CONNECT_TIMEOUT_MS);

            HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT_MS);

            httpclient = new DefaultHttpClient(httpParameters);
            // buildHttpRequest builds a request only for POST, which every subclass here sets.
            HttpResponse response = httpclient.execute(this.buildHttpRequest(
                    this.url, this.requestBody, this.method));
            int statuscode = response.getStatusLine().getStatusCode();

            Logger.log(REQUEST_LOG_TAG, "statuscode=" + statuscode
                    + " HttpStatus.SC_OK=" + HttpStatus.SC_OK);
            // Any status other than 200 becomes error 1001 and the body is never read.
            if (statuscode != HttpStatus.SC_OK) {
                if (this.listener != null) {
                    this.listener.onRequestOccurError(1001);
                }
                return;
            }
            reader = new BufferedReader(new InputStreamReader(response
                    .getEntity().getContent()));
            StringBuilder stringBuilder = new StringBuilder();
            String tmp = null;
            // readLine drops line breaks, so a multi-line body is joined into one line before
            // parsing.
            while ((tmp = reader.readLine()) != null) {
                stringBuilder.append(tmp);
            }
            this.responseText = stringBuilder.toString();
            if (this.parseJson) {
            	//处理接口返回的数据不是以"{"开始，"}"结尾
                if (this.responseText != null
						&& this.responseText.length() > 0 
						&& (this.responseText.charAt(0) != '{' || this.responseText
								.charAt(this.responseText.length() - 1) != '}')) {

					// Example: for x{"k":"v"}y, startIndex is 1 and endIndex is 8, so substring(1,
					// 10) yields {"k":"v"}. If either marker is missing, the text is parsed as is
					// and a JSONException turns into error 2002.
					int startIndex = this.responseText.indexOf("{\"");
					int endIndex = this.responseText.lastIndexOf("\"}");

					if (startIndex >= 0 && endIndex >= startIndex) {
						this.responseText = this.responseText.substring(startIndex,
								endIndex + 2);
					}
					this.responseJson = new JSONObject(this.responseText);
				}
            	this.responseJson = new JSONObject(this.responseText);
            }
            this.success = true;
        } catch (SocketTimeoutException e) {
            Logger.logError("SocketTimeoutException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener.onRequestOccurError(1002);
            }
        } catch (ConnectTimeoutException e) {
            Logger.logError("ConnectTimeoutException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener.onRequestOccurError(1003);
            }
        } catch (HttpHostConnectException e) {
            Logger.logError("HttpHostConnectException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener.onRequestOccurError(1004);
            }
        } catch (ClientProtocolException e) {
            Logger.logError("ClientProtocolException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener.onRequestOccurError(1005);
            }
        } catch (IOException e) {
            Logger.logError("IOException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener
                        .onRequestOccurError(2001);
            }
        } catch (JSONException e) {
            Logger.logError("JSONException", e.getMessage(), e);
            if (this.listener != null) {
                this.listener
                        .onRequestOccurError(2002);
            }
        } finally {
            // Closing the reader and shutting down the connection manager happen on every exit,
            // including the early return for a non-200 status.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logError("JSONException", e.getMessage(), e);
                    if (this.listener != null) {
                        this.listener
                                .onRequestOccurError(2001);
                    }
                }
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Serializes the JSON body into a UTF-8 POST with JSON content headers; any method other than
     * POST returns null. The logged copy masks the appkey value, while the body that is sent keeps
     * it.
     */
    protected static HttpUriRequest buildHttpRequest(String url,
                                                     JSONObject requestJson, HttpMethod httpMethod) {
        if (httpMethod.equals(HttpMethod.POST)) {
            try {
                String paramsStr = requestJson.toString();

                // the app key is masked in the logged copy of the request
                String logStr = paramsStr;
                String appKey = requestJson.optString("appkey", "");
                // An empty appkey is skipped, because replacing an empty string would insert ***
                // between every character of the log line.
                if (appKey.length() > 0) {
                    logStr = logStr.replace(appKey, "***");
                }
                Logger.log(REQUEST_LOG_TAG, "Send =" + logStr + " url=" + url);

                HttpPost httpPost = new HttpPost(url);
                httpPost.addHeader("Content-Type", JSON_CONTENT_TYPE);
                httpPost.addHeader("charset", HTTP.UTF_8);
                StringEntity entity = new StringEntity(paramsStr, HTTP.UTF_8);
                entity.setContentType(TEXT_JSON_CONTENT_TYPE);

                entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
                        JSON_CONTENT_TYPE));

                httpPost.setEntity(entity);
                return httpPost;
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this wrap exists only to satisfy the checked
                // exception.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Concatenates ct, op, appid, token and appkey in that fixed order with no separators, digests
     * the bytes with Digest, and stores the uppercase hex as sign. For example, the values 100,
     * w10101, a, t and k give the source 100w10101atk. A missing key throws, is caught, and leaves
     * the body without a sign.
     */
    protected void signRequest() {
        try {
            String sourceStr = "";
            sourceStr = sourceStr + this.requestBody.getString("ct");
            sourceStr = sourceStr + this.requestBody.getString("op");
            sourceStr = sourceStr + this.requestBody.getString("appid");
            sourceStr = sourceStr + this.requestBody.getString("token");
            sourceStr = sourceStr + this.requestBody.getString("appkey");
            // getBytes() uses the platform default charset, so non-ASCII ids or keys are digested
            // in that charset's encoding.
            String encodeMD5Value = Digest.toHex(
                    new Digest(sourceStr.getBytes()).digest()).toUpperCase(
                    Locale.US);
            this.requestBody.put("sign", encodeMD5Value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
