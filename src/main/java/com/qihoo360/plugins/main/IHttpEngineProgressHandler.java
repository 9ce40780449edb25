/*
 * Receives HTTP engine callbacks: the outgoing request, the server response, byte progress and
 * errors with a code and text.
 */
package com.qihoo360.plugins.main;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;

public   interface IHttpEngineProgressHandler{
	
	/**
	 * Declared to throw InterruptedException, so an implementation may throw it out of a progress
	 * update.
	 */
	void onProgress(long totalSize,long totalReadSize) throws java.lang.InterruptedException;
	
	void onRequest(HttpEntityEnclosingRequest object);
	
	void onServerResponse(HttpResponse response);
	
	void onError(int code,String errorCodeText);
	
}
