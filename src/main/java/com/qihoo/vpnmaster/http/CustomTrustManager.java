/*
 * Checks TLS certificate chains against a trust store that holds exactly one certificate, read
 * from a raw app resource instead of the system store. The constructor builds that store through
 * getLocalManager and fails with IOException if no manager comes back. It then caches the issuers
 * that manager accepts. Both check methods delegate to the cached manager, and on rejection they
 * log and rethrow, so a chain passes only if it leads to the bundled certificate.
 */
package com.qihoo.vpnmaster.http;

import android.content.Context;
import android.util.Log;

import com.qihoo.vpnmaster.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomTrustManager implements X509TrustManager {
    private final String TAG = "CustomTrustManager";
    private X509TrustManager customTrustManager;
    private X509Certificate [] acceptedIssuers;
    public CustomTrustManager(final Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        customTrustManager = getLocalManager(context);
        // getLocalManager returns null for a null context, and getX509TrustManager returns null
        // when the factory yields no X509TrustManager; construction ends here in either case.
        if(customTrustManager == null) {
            throw new IOException("Couldn't load X509TrustManager");
        }

        ArrayList<X509Certificate> acceptedList = new ArrayList<X509Certificate>();
        addToAccepted(acceptedList, customTrustManager);
        // Computed once, so getAcceptedIssuers returns the same array on every call without asking
        // the delegate again.
        acceptedIssuers = acceptedList.toArray(new X509Certificate[acceptedList.size()]);
    }

    private void addToAccepted(ArrayList<X509Certificate> acceptedList, X509TrustManager trustManager) {
        X509Certificate [] accepted = trustManager.getAcceptedIssuers();
        for(X509Certificate X : accepted) {
            acceptedList.add(X);
        }
    }

    /**
     * Returns the first X509TrustManager the factory offers, or null if it offers none.
     */
    private X509TrustManager getX509TrustManager(TrustManagerFactory trustManagerFactory) {
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager){
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }
        }
        return x509TrustManager;
    }

    private X509TrustManager getDefaultManager() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore)null);
        return getX509TrustManager(trustManagerFactory);
    }

    private X509TrustManager getLocalManager(final Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException{
        if(context == null){
            return null;
        }
        InputStream inStream = context.getResources().openRawResource(R.raw.verisign);
        X509Certificate cert;
        // The stream is closed in finally, so a malformed certificate, which makes
        // generateCertificate throw, does not leave the resource stream open.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate)certificateFactory.generateCertificate(inStream);
        } finally {
            inStream.close();
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

        trustKeyStore.load(null); // 传入null表示创建一个空的密钥库
        // The store holds only this one entry under this alias, so trust managers from this
        // factory accept only chains anchored at this certificate.
        trustKeyStore.setCertificateEntry("ca", cert);
        trustManagerFactory.init(trustKeyStore);
        return getX509TrustManager(trustManagerFactory);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            customTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            e.printStackTrace();
            Log.d(TAG, "checkClientTrusted failed with customTrustManager");
            // Rethrowing after logging keeps the rejection visible to the TLS layer, so the check
            // still fails instead of being swallowed.
            throw e;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
       // Same pattern as checkClientTrusted: the exception is logged, printed and rethrown.
       try {
           customTrustManager.checkServerTrusted(chain, authType);
       } catch (CertificateException e) {
           e.printStackTrace();
           Log.d(TAG, "checkServerTrusted failed with customTrustManager");
           throw e;
       }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
