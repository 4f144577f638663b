/*
 * Builds an OkHttpClient whose TLS socket factory comes from an SSLContext set up with the
 * platform's default trust managers, and whose hostname verifier is the HttpsURLConnection
 * default. newOkHttpClient gets the factory from getDefaultSSLSocketFactory, which gets its trust
 * managers from getDefaultTrustManagers. Failures in either helper are printed and turned into
 * null instead of being thrown.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class UnSafeOkHttpsClient implements CustomOkHttpClientInterface {
    /**
     * 获取系统默认的证书信任管理器
     *
     * @return 证书管理器，获取失败时返回null（使用系统默认）
     */
    private TrustManager[] getDefaultTrustManagers() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取系统默认的服务端主机名验证器
     *
     * @return 主机名验证器
     */
    private HostnameVerifier getDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 获取使用证书管理器的SSLSocketFactory
     *
     * @return 校验证书的SSLSocketFactory，创建失败时返回null
     */
    private SSLSocketFactory getDefaultSSLSocketFactory() {
        // The context stays null if the "SSL" protocol is not available, and the method then
        // returns null.
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (context != null) {
            try {
                // No key managers are passed, so no client certificate is offered, and a new
                // SecureRandom seeds the context.
                context.init(null, getDefaultTrustManagers(), new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                return null;
            }
            return context.getSocketFactory();
        }
        return null;
    }

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The helper creates a new SSLContext on every call, so each client built here gets its
        // own context.
        builder.sslSocketFactory(getDefaultSSLSocketFactory());
        builder.hostnameVerifier(getDefaultHostnameVerifier());
        return builder.build();
    }
}
