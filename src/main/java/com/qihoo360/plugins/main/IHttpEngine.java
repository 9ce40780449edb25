/*
 * HTTP helpers built on Apache HttpClient. A caller builds a client, optionally through a proxy
 * taken from getCurrentProxy, or with a TLS socket factory made from trusted certificate bytes. It
 * then posts form data or downloads a URL into an OutputStream while an IHttpEngineProgressHandler
 * receives callbacks. PostForm and UrlDownloadToStream return an int result.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

import java.io.OutputStream;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.LayeredSocketFactory;

public interface IHttpEngine extends IPluginModule {
	
	/**
	 * Creates an HttpClient
	 */
     HttpClient createHttpClient(HttpHost proxy);
	
	/**
	 * Create a httpclient which support self-defined trust certificate
	 */
	 HttpClient createHttpsClient(HttpHost proxy,
			LayeredSocketFactory custom);
	
	/**
	 * Generate our own SSL socket factory
	 */
	 LayeredSocketFactory createLayeredSocketFactory (byte[][] myTrusted);
	 /**
		 * Http Post method to commit form data
		 */
	    int PostForm(HttpClient httpClient, String url, byte[] formData,
				  OutputStream os,IHttpEngineProgressHandler handler);
	    /**
		 * Http Post method to commit form data
		 */
	    int PostForm(HttpClient httpClient, String url, byte[] formData,
				  OutputStream response,IHttpEngineProgressHandler handler,int connectTimeout,int socketTimeout);
	
		
		/**
		 * Its HttpHost result has the type that the client factories above accept as proxy.
		 */
		public HttpHost getCurrentProxy(Context context);
	
	 int UrlDownloadToStream(HttpClient httpClient, String url,
			OutputStream response, IHttpEngineProgressHandler handler);
	
}
