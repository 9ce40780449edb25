/*
 * Carries an Android Bitmap and a preview flag with the error fields; bt starts null and preview
 * false.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BitmapInfo extends GeneralInfo implements Serializable {

	private static final long serialVersionUID = -8223525574664721518L;

	public Bitmap bt = null;
	public boolean preview = false;

}
