/*
 * Performs one synchronous resolver query: it posts a serialized DnsParseRequest as JSON to the
 * given URL and wraps a successful response body in a DnsParseResult. A missing client or host, a
 * non-2xx status, an I/O error or malformed JSON all return null, which DnsManager takes as the
 * signal to try the next host.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.oss.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class DnsParseTask {
    private final OkHttpClient mOkHttpClient;
    /**
     * Passed straight to Request.Builder.url, so it must include an http or https scheme;
     * otherwise url throws an IllegalArgumentException, which is not caught here.
     */
    private String mHost;


    public DnsParseTask(OkHttpClient okHttpClient, String host) {
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse() {

        if (mOkHttpClient != null && mHost != null) {
            LogUtil.d("dnsParse", "into parse， host = " + mHost);
            Response response = null;
            Call call = null;
            DnsParseResult result = null;
            try {
                Gson gson = new Gson();
                // Sends sequence number 0, with the body listing the fixed domain names from
                // DnsParseRequest.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new DnsParseRequest(0)));
                Request.Builder builder = new Request.Builder();
                builder.url(mHost);
                builder.post(body);
                Request request = builder.build();
                call = mOkHttpClient.newCall(request);
                // Blocks the calling thread until the exchange finishes; DnsManager calls this
                // from its background Rx thread.
                response = call.execute();
                LogUtil.d("dnsParse", "res code  = " + response.code());
                // isSuccessful covers codes 200 to 299; any other code is logged and leaves result
                // null.
                if (response.isSuccessful()) {
                    String resultStr = response.body().string();
                    LogUtil.d("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + resultStr);
                    DnsParseResponse dnsParseResponse = gson.fromJson(resultStr, DnsParseResponse.class);
                    result = new DnsParseResult(dnsParseResponse);
                } else {
                    LogUtil.d("dnsParse", "dns parse failed, host = " + mHost);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.d("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            } catch (JsonParseException e) {
                e.printStackTrace();
                LogUtil.d("dnsParse", "dns parse failed JsonParseException, host = " + mHost + "; e : " + e.getMessage());
            } finally {
                // Closing the response releases its connection whether or not the body was read.
                if (response != null) {
                    response.close();
                }
            }
            return result;
        } else {
            LogUtil.d("dnsParse", "mOkHttpClient || host is null");
            return null;

        }
    }
}
