package com.qihoo.yunpan.sdk.android.http.model;

/**
 * 用户配置: 区域 cid 与各服务的地址, jsonStr 为原始返回
 */
public class YunpanUserConfig extends GeneralInfo {
	private static final long serialVersionUID = 5405214925466730977L;
	public String jsonStr = "";
	public String cid = "";
	public ServiceUrlInfo api_url = new ServiceUrlInfo();
	public ServiceUrlInfo up_url = new ServiceUrlInfo();
	public ServiceUrlInfo dl_url = new ServiceUrlInfo();
	public ServiceUrlInfo q_url = new ServiceUrlInfo();
	public ServiceUrlInfo wapi_url = new ServiceUrlInfo();
}
