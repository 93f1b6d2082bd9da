/*
 * Builds a TLS socket factory and a host name verifier for callers to hand to an HTTP client. Both
 * rest on one shared trust manager whose checks return without throwing.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for private meeting servers, whose certificates are their own: every certificate and host
 * name is accepted.
 */
public class SSLSocketClient {

    /**
     * One instance serves every factory. The check methods return normally, so no certificate
     * chain is refused, and the empty issuer array names no accepted authority.
     */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Each call builds a new context seeded by a new SecureRandom, so no context is cached
            // between calls.
            sslContext.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // The checked exceptions from getInstance and init are wrapped in an unchecked one, so
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return (hostname, session) -> true;
    }
}
