/*
 * Serializable value object describing one downloadable package entry: index, check, url, md5,
 * version, versionCode, description, size, force and check_ok. Both constructors fill every field
 * at once and differ only in whether versionCode is supplied. Setters allow any field to be
 * changed afterwards, with no validation. toString prints all ten fields.
 */
package com.qihoo360.mobilesafe.updatev3.model;

import java.io.Serializable;

public class DownloadPackageInfo implements Serializable {
	private int index;
    private String check;
    private String url;
    private String md5;
    private String version;
    private String description;
    private int size;
    private int force;
    private int check_ok;
    /**
     * Set only by the second constructor or its setter; otherwise it stays null.
     */
    private String versionCode;
    
	/**
     * 构造函数
     * @param index
     * @param check
     * @param url
     * @param md5
     * @param version
     * @param description
     * @param size
     * @param force
     * @param check_ok
     */
    public DownloadPackageInfo(int index, String check, String url, String md5, String version,
            String description, int size, int force, int check_ok) {
        super();
        this.index = index;
        this.check = check;
        this.url = url;
        this.md5 = md5;
        this.version = version;
        this.description = description;
        this.size = size;
        this.force = force;
        this.check_ok = check_ok;
    }
    /**
     * 构造函数
     * @param index
     * @param check
     * @param url
     * @param md5
     * @param version
     * @param versionCode
     * @param description
     * @param size
     * @param force
     * @param check_ok
     */
    public DownloadPackageInfo(int index, String check, String url, String md5, String version, String versionCode,
                               String description, int size, int force, int check_ok) {
        super();
        this.index = index;
        this.check = check;
        this.url = url;
        this.md5 = md5;
        this.version = version;
        this.versionCode = versionCode;
        this.description = description;
        this.size = size;
        this.force = force;
        this.check_ok = check_ok;
    }
    
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public String getCheck() {
        return check;
    }
    public void setCheck(String check) {
        this.check = check;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getMd5() {
        return md5;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }

	public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }
    public int getForce() {
        return force;
    }
    public void setForce(int force) {
        this.force = force;
    }
    public int getCheck_ok() {
        return check_ok;
    }
    public void setCheck_ok(int check_ok) {
        this.check_ok = check_ok;
    }
    
	/**
	 * Returns null when the first constructor was used and setVersionCode was never called.
	 */
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	@Override
    public String toString() {
        // A null field is printed as "null"; for example, versionCode shows "versionCode=null"
        // after the first constructor.
        return "DownloadPackageInfo [index=" + index + ", check=" + check + ", url=" + url + ", md5=" + md5
                + ", version=" + version + ", versionCode=" + versionCode + ", description=" + description + ", size=" + size
                + ", force=" + force + ", check_ok=" + check_ok + "]";
    }
}
