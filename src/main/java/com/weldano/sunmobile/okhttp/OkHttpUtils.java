/*
 * Holds one lazily built OkHttpClient and a main-thread Handler, which the request, callback and
 * download code share for network calls and for delivering results. init stores the Application
 * and drops any existing instance, so the next getInstance creates a builder that includes
 * TokenInterceptor. Calling getInstance before init gives a client without that interceptor. The
 * builder is kept so setCertificates can change TLS settings and discard the built client, which
 * getOkHttpClient rebuilds on its next call. post and get only create request objects, and those
 * fetch the client through getInstance when they run.
 */
package com.weldano.sunmobile.okhttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weldano.sunmobile.core.TokenInterceptor;
import com.weldano.sunmobile.okhttp.request.GetRequest;
import com.weldano.sunmobile.okhttp.request.PostRequest;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口: 持有唯一的 OkHttpClient (带 token 拦截器), 回调切回主线程
 */
public class OkHttpUtils {

    /**
     * Null until init runs. The constructor, FileCallback and DownloadManager all read it, and the
     * last two dereference it without a check.
     */
    private static Application context;
    private static OkHttpUtils instance;

    /**
     * Bound to the main looper, so every runnable posted through getDelivery runs on the UI
     * thread, whichever thread posted it.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    /**
     * Kept after the first build so setCertificates can still change it. Changes reach callers
     * only after mClient is rebuilt.
     */
    private OkHttpClient.Builder mBuilder;
    private OkHttpClient mClient;

    private OkHttpUtils() {
        // The connect wait is capped at 30 seconds and each read at 60 seconds. Neither caps the
        // total time of a long body transfer.
        mBuilder = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
        // Depends on init having run first. Otherwise the singleton is built without token refresh
        // and keeps it until init is called again.
        if (context != null) {
            // token过期时自动刷新
            mBuilder.addInterceptor(new TokenInterceptor(context));
        }
    }

    public static void init(Application app) {
        context = app;
        // Forces the next getInstance to rebuild with the new context. Code that already holds the
        // old instance keeps using the old client.
        instance = null;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * Builds on first use. Later changes to mBuilder take effect only after mClient is set back to
     * null, as setCertificates does.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }

    /**
     * 双向认证: 客户端 BKS 证书及其密码, 服务器证书 (可为空)
     */
    public OkHttpUtils setCertificates(InputStream bksFile, String password, InputStream... certificates) {
        try {
            // The client key store must be in BKS format and is unlocked with the given password.
            // A null password throws a NullPointerException, which is wrapped below.
            KeyStore clientStore = KeyStore.getInstance("BKS");
            clientStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, password.toCharArray());

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store, which the loop fills with server certificates
            // under the aliases "0", "1" and so on. Null streams are skipped without using up an
            // index.
            trustStore.load(null);
            if (certificates != null) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        trustStore.setCertificateEntry(String.valueOf(index++), factory.generateCertificate(certificate));
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // When there are no certificates, or the first one is null, the factory gets a null
            // store and falls back to the platform's default trusted roots. Otherwise only the
            // loaded certificates are trusted.
            tmf.init(certificates == null || certificates.length == 0 || certificates[0] == null ? null : trustStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), trustManagers, null);
            // Assumes the first trust manager from the factory is an X509TrustManager. If it is
            // not, the cast fails and is wrapped in the IllegalStateException.
            mBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            // Drops the cached client so the next getOkHttpClient builds one with the new socket
            // factory.
            mClient = null;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to configure client certificates", e);
        }
        return this;
    }
}
