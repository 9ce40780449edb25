package com.qihoo360.plugins.main.vurl;

/**
 * 网址校验接口返回数据解析结果
 */
public class VUrlResponseInfo {
    /**
     * Unset fields read as 0, so a reader cannot tell an unfilled field from a parsed 0.
     */
    public int urlState; // 网址状态
    public int urlType; // 网页类型
    public int retCode; // 网络请求情况
}
