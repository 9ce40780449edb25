/*
 * Pairs one installed package with a preformatted mobile-usage string for a traffic list row.
 * PackageInfo is resolved once in the constructor, and the synchronized getters load and cache the
 * icon and label from it, using a default icon or a string resource when the lookup failed.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.IntValueFacade;

public class TrafficAppBean implements Serializable {
	private PackageInfo packageInfo;
	private final PackageManager packageManager;
	private CharSequence label;
	private Drawable icon;
	private final String mobileUsage;
	private final Context context;
	private final String packageName;

	public TrafficAppBean(Context context, String packageName,
			String mobileUsage) {
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		this.packageName = packageName;
		this.mobileUsage = mobileUsage;
		try {
			this.packageInfo = this.packageManager.getPackageInfo(
					this.packageName, 0);
		} catch (Exception e) {
			// A null packageInfo makes both getters skip loading and use their fallbacks.
			this.packageInfo = null;
		}

		if ("com.qihoo360.apptraffic.syspkg".equals(packageName)) {
			this.label = this.context.getString(IntValueFacade.getResId(327711));
		}
	}

	public synchronized Drawable getIcon() {
		if ((this.icon == null) && (this.packageInfo != null)) {
			try {
				this.icon = this.packageInfo.applicationInfo
						.loadIcon(this.packageManager);
			} catch (Exception e) {
			}
		}
		if (this.icon == null)
			this.icon = this.context.getResources().getDrawable(
					android.R.drawable.sym_def_app_icon);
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
					this.label = this.packageName;
				}
			} catch (Exception e) {
			}
			// 截断过长的应用名称
			if ((this.label != null)
					&& (this.measureDisplayWidth(this.label.toString()) > 10)
					&& (this.label.length() > 8)) {
				// An 11-char ASCII name has width 11 and length 11, so it becomes its first 8
				// chars plus "…"; a 10-char ASCII name fails the width test and is kept whole.
				this.label = (this.label.subSequence(0, 8) + "…");
			}
		}
		if (this.label == null) {
			// Reached when the package was not found and no special label was set in the
			// constructor.
			this.label = this.context.getString(IntValueFacade.getResId(327702));
		}

		return this.label;
	}

	private int measureDisplayWidth(String appName) {
		// Replaces every char above 0xFF with two asterisks so wide characters count double in the
		// width test.
		return appName.replaceAll("[^\\x00-\\xff]", "**").length();
	}

	public synchronized String getMobileUsage() {
		return this.mobileUsage;
	}

	public String getPackageName() {
		return this.packageName;
	}
}
