package com.qihoo360.plugins.contacts;

//宣传图片对象
public class IBlockManager$BannerInfo {
	/**
	 * The default is an empty string, not null, but a setter given null makes its getter return
	 * null.
	 */
	private String photoUrl = "";

	public void setPhotoUrl(String str) {
		photoUrl = str;
	}

	public String getPhotoUrl() {
		return this.photoUrl;
	}

	private String clickUrl = "";

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	/**
	 * Both timestamps stay zero until set, and nothing checks that start comes before end.
	 */
	private long timestampStart = 0;

	private long timestampEnd = 0;

	public long getTimestampStart() {
		return timestampStart;
	}

	public void setTimestampStart(long timestampStart) {
		this.timestampStart = timestampStart;
	}

	public long getTimestampEnd() {
		return timestampEnd;
	}

	public void setTimestampEnd(long timestampEnd) {
		this.timestampEnd = timestampEnd;
	}

	/**
	 * The hash is stored as given, and nothing here checks it against the photo.
	 */
	private String photoMd5 = "";

	public String getPhotoMd5() {
		return photoMd5;
	}

	public void setPhotoMd5(String photoMd5) {
		this.photoMd5 = photoMd5;
	}

}
