package com.qihoo.vpnmaster.http;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The HTTPS sockets of HttpApi's client: TLS that trusts only the bundled certificate, through
 * CustomTrustManager.
 */
public class CustomSSLSocketFactoryForHttp extends SSLSocketFactory {

    public CustomSSLSocketFactoryForHttp(KeyStore truststore, Context context) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException {
        super(createContext(context).getSocketFactory());
    }

    private static SSLContext createContext(Context context) throws KeyManagementException, NoSuchAlgorithmException,
            KeyStoreException, CertificateException, IOException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] {new CustomTrustManager(context)}, null);
        return sslContext;
    }
}
