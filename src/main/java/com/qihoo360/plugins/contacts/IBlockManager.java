/*
 * Contract to a blocking engine that classifies messages, numbers and URLs and reports int result
 * codes. Codes, levels, rules and action types come from getter methods instead of constants, so
 * their values are set by the implementation. Callers pass a result from a check such as
 * isBlockSms to isBlock, getBlockReason or the custom-rule tests. BannerInfo carries banner image
 * data returned by getBannerInfo.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;
import android.util.SparseArray;

public interface IBlockManager {

	boolean BLOCK_DEBUG();

	/**
	 * Decodes an int result; compare against the values the RESULT_* getters return, never against
	 * literals.
	 */
	int getBlockReason(int result);

	boolean isBlock(int result);

	boolean isBlockByCustomRule(int result);

	boolean isBlockByCustomKeyword(int result);

	int getBlockSystemValue(String ruleSystem);

	boolean isValidBlockSystemType(int type);

	/**
	 * The raw SparseArray is keyed by int; its value types are set by the implementation.
	 */
	SparseArray isBlockSms(Context context, String receiverNumber, String sms, int simID);

	IBlockManager.BannerInfo getBannerInfo(Context ctx);
	
	String getYellowNameTrade(Context context, String nmb);

	int getCallGuardHelperCallTypeUser();

	boolean shouldUpdatePicture(Context ctx);

	boolean download(Context ctx, String url, final long put_sdcard);

	/**
	 * Compare its return value against urlCheckLevelSafe, urlCheckLevelDangerous and
	 * urlCheckLevelRisky, since these levels are only known at runtime.
	 */
	int getUrlCheckLevel(Context context, String url);

	int urlCheckLevelSafe();

	int urlCheckLevelDangerous();

	int urlCheckLevelRisky();

	int UNDISTURB_CLOSED(); // 免打扰关闭
	
	boolean isHideNumber(String nmb);

	
	/**
	 * Each RESULT_* getter returns one result code; all of them are methods, so they cannot be
	 * used as switch case labels.
	 */
	int RESULT_ACCEPT() ;
	
	int RESULT_BLOCK_ALL() ;
	
	int RESULT_BLOCK_FRAUD_MSG() ;
	
	
	int RESULT_BLOCK_HIDENUMBER();
	
	
	int RESULT_BLOCK_NONE_CONTACT();
	
	
	int RESULT_BLOCK_CONTACT() ;
	
	int RESULT_BLOCK_PRIVATE() ;
	
	int RESULT_BLOCK_BLACK_EXACT() ;
	
	int RESULT_BLOCK_DISCARD();
	
	int RESULT_BLOCK_BLACK_AREA() ;
	
	
	int RESULT_BLOCK_BLACK_LOCAL_MARKER();
	
	int RESULT_BLOCK_BLACK_CLOUD_MARKER();
	
	
	int RESULT_BLOCK_NONE_WHITE_OR_CONTACT();
	
	int RESULT_BLOCK_NONE_WHITE() ;
	
	int RESULT_BLOCK_BLACK_WILD_LIST() ;
	
	int RESULT_BLOCK_PRESET_LIST() ;
	
	
	int RESULT_BLOCK_CUSTOM_KEYWORD();
	
	int RESULT_BLOCK_COMMON_KEYWORD() ;
	
	
	int RESULT_BLOCK_SERVICE_KEYWORD() ;
	
	int RESULT_BLOCK_STARNGER_SMS() ;
	
	int RESULT_BLOCK_STARNGER_CALL() ;
	
	int RESULT_BLOCK_WAP_PUSH() ;
	
	int RESULT_BLOCK_UNKNOW() ;
	
	int RESULT_BLOCK_REPORTED_MSG() ;
	
	int RESULT_BLOCK_BY_NB_SYSTEM() ;
	
	
	int RESULT_BLOCK_HIGHLY_SUSPECTED_FRAUD() ;
	
	int RESULT_BLOCK_PUBLIC_BLACK_NUMBER() ;
	
	int RESULT_BLOCK_REALITY_CAPTCHA();
	
	int RESULT_BLOCK_STRANGER_MMS() ;
	
	int RESULT_BLOCK_BY_URL_CLOUD_CHECK_RISKY() ;
	
	int RESULT_BLOCK_BY_URL_CLOUD_CHECK_DANGEROUS() ;
	
	int RESULT_BLOCK_BY_SMS_CLOUD_CHECK() ;
	
	
	int RESULT_BLOCK_FAKE_BASE_STATION();
	
	int RESULT_BLOCK_CLOUD_RINGONCE_CALL() ;
	
	int RESULT_BLOCK_REALTIME_RING_ONCE() ;
	
	int RESULT_BLOCK_NORMAL_RINGONCE_CALL() ;
	
	int RESULT_BLOCK_PROTECTION_COMMAND() ;
	
	int RESULT_BLOCK_PROTECTION_COMMAND_V2();
	
	int SMS_CLOUD_SECURITY_LEVEL_invalid() ;
	
	/**
	 * Rule codes, returned by methods like the result codes, so comparisons must go through these
	 * calls.
	 */
	int BLOCK_RULE_BLOCK_BLACK();
	
	int BLOCK_RULE_ALLOW_WHITE();
	
    int BLOCK_RULE_B_ALL() ;
    
    int BLOCK_RULE_ALLOW_CONTACTS();
    
    int BLOCK_RULE_SMART() ;
	
	int BLOCK_RULE_CUSTOM();

	/////////////////////////////
	int ACTION_TYPE_BLOCKED();

	int ACTION_TYPE_REPORTED();

	int ACTION_TYPE_REMOVED();

    //宣传图片对象
    public class BannerInfo {
    	/**
    	 * Mutable banner holder: strings start empty and timestamps start at 0, so getters return
    	 * "" or 0 for unset fields unless a setter stores null.
    	 */
    	private String photoUrl = "";

    	public void setPhotoUrl(String photoUrl) {
    		this.photoUrl = photoUrl;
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
    	 * Only stored and returned; nothing in this class compares start and end or checks their
    	 * order.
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
    	 * Stored as given; nothing here checks it against the downloaded image.
    	 */
    	private String photoMd5 = "";

    	public String getPhotoMd5() {
    		return photoMd5;
    	}

    	public void setPhotoMd5(String photoMd5) {
    		this.photoMd5 = photoMd5;
    	}

    }
}
