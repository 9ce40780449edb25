/*
 * Wraps one installed package and a preformatted mobile-usage string for display in a list row.
 * The constructor looks up the PackageInfo once. The synchronized getters then load the icon,
 * label and uid from it on first use, cache them in fields, and fall back to defaults when the
 * lookup failed. One fixed special package name gets its label from a string resource at
 * construction, which also keeps getLabel from loading or truncating it.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.IntValueFacade;

public class ApkMobileUsageCell implements Serializable {
	private PackageInfo packageInfo;
	private final PackageManager packageManager;
	private CharSequence label;
	private Drawable icon;
	/**
	 * -1 means not yet resolved; getUid keeps the first non-negative value it reads.
	 */
	private int uid = -1;
	private final String mobileUsage;
	private boolean gprsForbid;
	private final Context context;
	private final String packageName;

	public ApkMobileUsageCell(Context ctx, String packageName,
			String mobileUsage) {
		this.context = ctx;
		this.packageManager = this.context.getPackageManager();
		this.packageName = packageName;
		this.mobileUsage = mobileUsage;
		try {
			packageInfo = this.packageManager.getPackageInfo(this.packageName,
					0);
		} catch (Exception e) {
			// A missing package leaves packageInfo null, and the getters then fall back to
			// defaults.
			packageInfo = null;
		}

		if ("com.qihoo360.apptraffic.syspkg".equals(packageName)) {
			this.label = this.context.getString(IntValueFacade.getResId(327711));
		}
	}

	public synchronized int getUid() {
		if (this.uid < 0) {
			try {
				// With packageInfo null the exception is swallowed and uid stays -1, so a later
				// call tries again.
				this.uid = this.packageInfo.applicationInfo.uid;
			} catch (Exception e) {
			}
		}
		return this.uid;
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
				// Truncation needs both a display width over 10 and more than 8 chars. Nine CJK
				// characters (width 18, length 9) become the first 8 plus an ellipsis, while six
				// CJK characters (width 12, length 6) are kept.
				this.label = (this.label.subSequence(0, 8) + "…");
			}
		}
		// Reached when the package was not found and no special label was set in the constructor.
		if (this.label == null) {
			this.label = this.context.getString(IntValueFacade.getResId(327702));
		}

		return this.label;
	}

	private int measureDisplayWidth(String appName) {
		// Each char outside 0x00-0xFF counts as two columns, so "ab" followed by two CJK
		// characters measures 6.
		return appName.replaceAll("[^\\x00-\\xff]", "**").length();
	}

	public synchronized String getMobileUsage() {
		return this.mobileUsage;
	}

	public boolean isGPRSForbid() {
		return this.gprsForbid;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setGPRSForbid(boolean gprsForbid) {
		this.gprsForbid = gprsForbid;
	}
}
