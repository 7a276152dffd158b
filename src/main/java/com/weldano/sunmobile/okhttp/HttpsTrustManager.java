/*
 * Provides an X509TrustManager whose client and server checks return without throwing and which
 * lists no accepted issuers. It also provides allowSSL, which replaces the process-wide default
 * socket factory of HttpsURLConnection with one from a new TLS SSLContext.
 */
package com.weldano.sunmobile.okhttp;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 让 HttpsURLConnection (图片等) 接受服务器证书
 */
public class HttpsTrustManager implements X509TrustManager {

    private static final X509Certificate[] ACCEPTED_ISSUERS = new X509Certificate[]{};

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return ACCEPTED_ISSUERS;
    }

    public static void allowSSL() {
        HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Passing null trust managers makes init use the platform's default ones, not this
            // class.
            context.init(null, (TrustManager[]) null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
