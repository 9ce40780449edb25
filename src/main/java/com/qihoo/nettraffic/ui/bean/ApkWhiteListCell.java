/*
 * Represents one package row in the whitelist screen, holding its membership flag and a database
 * id next to an icon and label loaded on first use. The constructor resolves PackageInfo once, and
 * the synchronized getIcon and getLabel fill their cached fields from it.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.IntValueFacade;

/**
 * 白名单列表的格子
 * 
 */
public class ApkWhiteListCell implements Serializable {
	private PackageInfo packageInfo;
	private final PackageManager packageManager;
	private CharSequence label;
	private Drawable icon;
	private boolean inWhiteList;
	private final Context context;
	private final String packageName;
	/**
	 * Set only through setDBId; it stays 0 until then and is not derived from the package.
	 */
	private int dbId;

	public ApkWhiteListCell(Context context, String packageName,
			boolean isWhitelisted) {
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		this.packageName = packageName;
		try {
			this.packageInfo = this.packageManager.getPackageInfo(
					this.packageName, 0);
		} catch (Exception e) {
			this.packageInfo = null;
		}

		if ("com.qihoo360.apptraffic.syspkg".equals(packageName)) {
			this.label = this.context.getString(IntValueFacade.getResId(327711));
		}
		this.inWhiteList = isWhitelisted;
	}

	public synchronized Drawable getIcon() {
		if ((this.icon == null) && (this.packageInfo != null)) {
			try {
				this.icon = this.packageInfo.applicationInfo
						.loadIcon(this.packageManager);
			} catch (Exception e) {
			}
		}
		if (this.icon == null) {
			this.icon = this.context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
		}
		return this.icon;
	}

	public synchronized CharSequence getLabel() {
		if ((this.label == null) && (this.packageInfo != null)) {
			try {
				this.label = this.packageInfo.applicationInfo
						.loadLabel(this.packageManager);
			} catch (Exception e) {
			}
			try {
				if (this.label == null) {
					// Falls back to the package name from PackageInfo. The label stays null when
					// the package was not found and no special label was set.
					this.label = this.packageInfo.packageName;
				}
			} catch (Exception e) {
			}
		}
		// Runs on every call, but the result is 7 chars plus an ellipsis, 8 in all, so a second
		// call leaves it unchanged; a 12-char name becomes its first 7 chars and "…".
		if (this.label != null && this.label.length() > 8) {
			this.label = (this.label.subSequence(0, 7) + "…");
		}
		return this.label;
	}

	public boolean isInWhiteList() {
		return this.inWhiteList;
	}

	public void setIsInWhiteList(boolean isInWhiteList) {
		this.inWhiteList = isInWhiteList;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setDBId(int dbId) {
		this.dbId = dbId;
	}

	public int getDBId() {
		return this.dbId;
	}
}
