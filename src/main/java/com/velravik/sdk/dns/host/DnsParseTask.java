package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.f_2;

import f.a0;
import f.b0;
import f.e_2;
import f.u;
import f.w;
import f.z;

import java.io.IOException;

public class DnsParseTask {
    private final w mOkHttpClient;
    private String mHost;


    public DnsParseTask(w okHttpClient, String host) {
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse() {

        if (mOkHttpClient != null && mHost != null) {
            LogUtil.d("dnsParse", "into parse， host = " + mHost);
            b0 response = null;
            e_2 call = null;
            DnsParseResult result = null;
            try {
                f_2 gson = new f_2();
                a0 body = a0.create(u.a("application/json"), gson.a(new DnsParseRequest(0)));
                z.b_2 builder = new z.b_2();
                builder.b(mHost);
                builder.b(body);
                z request = builder.a();
                call = mOkHttpClient.a(request);
                response = call.execute();
                LogUtil.d("dnsParse", "res code  = " + response.p());
                if (response.s()) {
                    String resultStr = response.n().string();
                    LogUtil.d("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + resultStr);
                    DnsParseResponse dnsParseResponse = gson.a(resultStr, DnsParseResponse.class);
                    result = new DnsParseResult(dnsParseResponse);
                } else {
                    LogUtil.d("dnsParse", "dns parse failed, host = " + mHost);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.d("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            } finally {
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
