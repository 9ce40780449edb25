/*
 * Collects three lists and four counts through separate setters. The class has no getters, so its
 * contents come back out only through toString.
 */
package com.qihoo360.mobilesafe.updatev3.model;

import java.util.ArrayList;

public class UpiniParsedResult {
	/**
	 * Raw ArrayList, so element types are not checked. The caller's list is stored by reference,
	 * and later changes to that list show up in toString.
	 */
	private ArrayList downloadPackages;
	private ArrayList downloadFiles;
	private ArrayList deleteFiles;
	/**
	 * The counts are set independently; nothing keeps them in step with the list sizes.
	 */
	private int pkgcnt;
	private int downloadcnt;
	private int uploadcnt;
	private int delcnt;

	public void setDownloadPackages(ArrayList downloadPackages) {
		this.downloadPackages = downloadPackages;
	}

	public void setDownloadFiles(ArrayList downloadFiles) {
		this.downloadFiles = downloadFiles;
	}

	public void setDeleteFiles(ArrayList deleteFiles) {
		this.deleteFiles = deleteFiles;
	}

	public void setPkgcnt(int pkgcnt) {
		this.pkgcnt = pkgcnt;
	}

	public void setDownloadcnt(int downloadcnt) {
		this.downloadcnt = downloadcnt;
	}

	public void setUploadcnt(int uploadcnt) {
		this.uploadcnt = uploadcnt;
	}

	public void setDelcnt(int delcnt) {
		this.delcnt = delcnt;
	}

	@Override
	public String toString() {
		return "UpiniParsedResult [downloadPackages=" + downloadPackages + ", downloadFiles=" + downloadFiles
				+ ", deleteFiles=" + deleteFiles + ", pkgcnt=" + pkgcnt + ", downloadcnt=" + downloadcnt + ", uploadcnt="
				+ uploadcnt + ", delcnt=" + delcnt + "]";
	}
	

}
