package com.qihoo360.plugins.main;

/**
 * Int fields default to 0, so any type left unassigned reads as 0, the number INetTrafficApi gives
 * TYPE_OTHER.
 */
public class TrafficAccountTypes {
	public int mTypeOther; // 其他
	public int mTypeBackUp; // 备份
	public int mTypeRuanJian;
	public int mTypeFangDao; // 防盗
	public int mTypeShaDu; // 杀毒
	public int mTypeLiuLiang; // 流量
	public int mTypePrivaceSpace; // 隐私空间
	public int mTypeYinsiJianKong; // 隐私监控
	public int mTypeADBlock; // 广告拦截
	public int mTypePhoneBlock; //拦截
	public int mTypeBarCode; // 二维码扫描
	public int mTypeBiBei;
	public int mTypeBatterySaver; // 省电
	public int mTypeTools; // 工具
	public int mTypeMarket;
	public int mTypeSafePay; // 安全支付
	public int mTypeNetUpdate; // 升级
	public int mTypeInternetSecurity; // 上网安全
	public int mTypeCallShow;
	public int mTypeSubtypeDefault; 
}
