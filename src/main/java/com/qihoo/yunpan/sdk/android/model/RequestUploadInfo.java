/*
 * Describes a file as a list of block records plus a combined hash and a block count, and builds
 * the JSON for the upload request by hand. The block list holds BlockInfo objects filled by
 * BuildRequestUploadAction; toJson only reads them.
 */
package com.qihoo.yunpan.sdk.android.model;

import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求上传方式基本数据信息<BR>
 */
public class RequestUploadInfo implements Serializable {

	private static final long serialVersionUID = 7558839156068645322L;

	/**
	 * 文件分块的Hash结果字符串,所有块的Hash合在一起再进行Hash编码的值
	 */
	public String fileHash = "";

	/**
	 * 文件总块数
	 */
	public long totalblock = 0;

	/**
	 * 文件分块的参数列表信息<br>
	 * BlockInfo，参考BlockInfo的定义
	 */
	public List block_info = new ArrayList();

	/**
	 * 将RequestUploadInfo对象转换成Json字符串
	 * @return String 格式化后的Json字符串
	 */
	public String toJson() {
		StringBuffer bufferJson = new StringBuffer("");
		bufferJson.append("{");
		try {
			// A null or empty list drops the "block_info" key entirely, so the output then starts
			// directly with "fileHash".
			if (block_info != null && !block_info.isEmpty()) {
				boolean isFirst = false;
				int len = block_info.size();
				bufferJson.append("\"block_info\":[");
				for (int i = 0; i < len; i++) {
					BlockInfo myBlockInfo = (BlockInfo) block_info.get(i);
					if (myBlockInfo != null) {
						if (i > 0) {
							bufferJson.append(",");
						}
						// Reset for each block: isFirst records whether a field has already been
						// written in this object, so every later field knows to put a comma in
						// front of itself.
						isFirst = false;
						bufferJson.append("{");
						if (myBlockInfo.bhash != null) {
							bufferJson
									.append("\"bhash\":\"" + myBlockInfo.bhash
											+ "\"");
							isFirst = true;
						}
						if (myBlockInfo.bidx != null) {
							if (isFirst) {
								bufferJson.append(",");
							}
							bufferJson.append("\"bidx\":\"" + myBlockInfo.bidx
									+ "\"");
							isFirst = true;
						}
						if (myBlockInfo.dt != null) {
							if (isFirst) {
								bufferJson.append(",");
							}
							bufferJson.append("\"dt\":\"" + myBlockInfo.dt
									+ "\"");
							isFirst = true;
						}
						// Negative sizes and offsets are left out, as are null string fields; a
						// block with bhash "ab", bidx "1", bsize 10 and boffset 0 gives
						// {"bhash":"ab","bidx":"1","bsize":10,"boffset":0}.
						if (myBlockInfo.bsize >= 0) {
							if (isFirst) {
								bufferJson.append(",");
							}
							bufferJson.append("\"bsize\":" + myBlockInfo.bsize);
							isFirst = true;
						}
						if (myBlockInfo.boffset >= 0) {
							if (isFirst) {
								bufferJson.append(",");
							}
							bufferJson.append("\"boffset\":"
									+ myBlockInfo.boffset);
						}
						bufferJson.append("}");
					}
				}
				// The trailing comma is needed because fileHash is always written next.
				bufferJson.append("],");
			}

			bufferJson.append("\"fileHash\":\"" + fileHash + "\",");
			bufferJson.append("\"totalblock\":" + totalblock);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
		bufferJson.append("}");
		return bufferJson.toString();
	}
}
