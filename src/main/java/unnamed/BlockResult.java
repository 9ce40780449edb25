/*
 * Mutable record of one SMS's block verdict that handlers pass along and copy: a packed block
 * value, a description, joined rule text, abort and processed flags, spam and rule codes, URL and
 * cloud check results, a level and extra data. Static builders pack a rule type, rule mode and
 * code into the block value and write it into an existing result, returning that same object. The
 * copy constructor clones the lists and rebuilds the cloud result, so adding to or removing from a
 * copy's lists does not show in the source.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public class BlockResult {
	
	public BlockResult() {
		
	}
	
	public BlockResult(BlockResult another) {
		this.blockValue = another.blockValue;
		this.blockDesc = another.blockDesc;
		this.blockRule = another.blockRule;
		this.aborted = another.aborted;
		this.processed = another.processed;
		this.spamValue = another.spamValue;
		this.ruleCode = another.ruleCode;
		this.urlChecked = another.urlChecked;
		// clone is shallow: the list object is new but its elements are shared with the source.
		this.urlList = (null != another.urlList ? (ArrayList) another.urlList.clone() : null);
		this.urlMatches = (null != another.urlMatches ? (ArrayList) another.urlMatches.clone() : null);
		// Rebuilt from its level, sub-level, reason and enabled flag rather than shared with the
		// source.
		this.cloudResult = (null != another.cloudResult ? new SecurityResult(another.cloudResult.getSecurityLevel(), another.cloudResult.getSubLevel(), another.cloudResult.getCloudReason(), another.cloudResult.isEnabled()) : null);
		this.cloudChecked = another.cloudChecked;
		this.verified = another.verified;
		this.reported = another.reported;
		this.spamType = another.spamType;
		this.level = another.level;
		this.handled = another.handled;
		this.blockLevel = another.blockLevel;
		this.levelSet = another.levelSet;
		this.skipped = another.skipped;
		this.extraFlags = another.extraFlags;
		if(another.extraList != null) {
		    this.extraList = (ArrayList) another.extraList.clone();
		}
	}
	
	public void setBlockValue(int value) {
		blockValue = value;
	}
	
	public void setBlockDesc(String desc) {
		blockDesc = desc;
	}
	
	/**
	 * Joins rules with an ampersand: appending "b" to "a" gives "a&b"; a null or empty current
	 * rule is replaced outright, so the first rule has no leading ampersand.
	 */
	public void appendBlockRule(String rule) {
		if (!TextUtils.isEmpty(blockRule)) {
			blockRule += "&" + rule;
		} else {
			blockRule = rule;
		}
	}
	
	public void setSpamValue(int value) {
		spamValue = value;
	}
	
	public void setRuleCode(int code) {
		ruleCode = code;
	}
	
	public int getRuleCode() {
		return ruleCode;
	}
	
	@Override
	public String toString() {
		// Prints only the block value and description.
		return "BlockResult [mBlockValue=" + blockValue + ", mBlockDesc=" + blockDesc
				+ "]";
	}
	
	// Getters
	public int getBlockValue() {
		return blockValue;
	}
	
	public String getBlockDesc() {
		return blockDesc;
	}
	
	public String getBlockRule() {
		return blockRule;
	}
	
	public void markAborted() {
		aborted = true;
	}
	public void setAborted(boolean result) {
	    aborted = result;
	}

	public void markProcessed() {
		processed = true;
	}
	
	public boolean isAborted() {
		return aborted;
	}
	
	public boolean isProcessed() {
		return processed;
	}
	
	public int getSpamValue() {
		return spamValue;
	}
	
	public void setUrlChecked(boolean result) {
		urlChecked = result;
	}
	
	public boolean isUrlChecked() {
		return urlChecked;
	}
	
	public ArrayList getUrlMatches() {
		return urlMatches;
	}
	
	public void setUrlMatches(ArrayList list) {
		urlMatches = list;
	}
	
	public void setUrlList(ArrayList list) {
		urlList = list;
	}
	
	public void setCloudChecked(boolean result) {
		cloudChecked = result;
	}
	
	public void setVerified(boolean result) {
		verified = result;
	}
	
	public void setReported(boolean result) {
		reported = result;
	}
	
	public boolean isReported() {
		return reported;
	}
	
	public SecurityResult getCloudResult() {
		return cloudResult;
	}
	
	public void setCloudResult(SecurityResult result) {
		cloudResult = result;
	}
	
	public int getBlockLevel() {
		return blockLevel;
	}

	public boolean isLevelSet() {
		return levelSet;
	}

	/**
	 * Also sets levelSet, so isLevelSet tells an explicitly set level 0 apart from the default 0.
	 */
	public void setBlockLevel(int level) {
		blockLevel = level;
		levelSet = true;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public boolean isSkipped() {
		return skipped;
	}

	/**
	 * Writes into previousResult and returns that same object; a null previousResult throws
	 * NullPointerException inside withBlockValue.
	 */
	public static final BlockResult buildResult(int ruleType, int ruleMode, int code, BlockResult previousResult) {
        return BlockResult.withBlockValue(encodeValue(ruleType, ruleMode, code), previousResult);
    }
    
    /**
     * Extra flags are always set, but the list replaces extraList only when it is non-empty, so an
     * empty or null list keeps whatever list was already there.
     */
    public static final BlockResult buildResultWithUrls(int ruleType, int ruleMode, int code, BlockResult previousResult, int extraFlag, ArrayList list) {
        BlockResult result = BlockResult.withBlockValue(encodeValue(ruleType, ruleMode, code), previousResult);
        result.setExtraFlags(extraFlag);

        if (list != null && list.size() > 0) {
            result.setExtraList(list);
        }

        return result;
    }

    public static final BlockResult withBlockValue(int blockValue, BlockResult blockResult) {
        blockResult.setBlockValue(blockValue);
        return blockResult;
    }

    /**
     * Packs the type into bits 16 and up, the mode into bits 8 to 15 and the code into bits 0 to
     * 7: type 1, mode 2, code 4 gives 65536 + 512 + 4 = 66052. Nothing masks the inputs, so a mode
     * or code above 255 spills into the next field.
     */
    public static final int encodeValue(int ruleType, int ruleMode, int code) { 
        return (ruleType << 16 | ruleMode << 8 | code);
    }
    
    /**
     * Positive values yield their low byte, so 66052 gives 4; zero and negative values pass
     * through whole, so -149 stays -149.
     */
    public static final int decodeLowByte(int value) { 
        return value > 0 ? value & 0xFF : value;
    }
    
    /**
     * True when the low byte is 18, as for encodeValue(1, 2, 18); a negative input is returned
     * whole by decodeLowByte and so never matches.
     */
    public static final boolean isSpecialType(int updateCode) {
        return decodeLowByte(updateCode) == 18;
    }

    /**
     * BlockSmsSwitchChecker writes -149 and -150 into the block value in its whitelist and
     * switch-off branches.
     */
    public boolean isNegativeValue() {
        return blockValue < 0;
    }

    public void setExtraFlags(int flags) {
        extraFlags = flags;
    }

    public void setExtraList(ArrayList list) {
        extraList = list;
    }
	
	private int blockValue = 0;
	private String blockDesc;
	private String blockRule;
	private boolean aborted = false;
	private boolean processed = false;
	private int spamValue = 0;
	/**
	 * SmsInfo.setResult copies this into mSpamType.
	 */
	private int ruleCode;
	private boolean urlChecked = false;
	private ArrayList urlList = null;
	private ArrayList urlMatches = null;
	private SecurityResult cloudResult = null;
	private boolean cloudChecked = false;
	private boolean verified = false;
	private boolean reported = false;
	/**
	 * spamType, level and handled are public with no accessors here; the copy constructor carries
	 * them over.
	 */
	public int spamType = 0;
	public int level = 0;
    public boolean handled = false;
    private int blockLevel;
    private boolean levelSet;
    /**
     * SmsInfo.setResult exports this flag as mIsReport.
     */
    private boolean skipped = false;
    private int extraFlags;
    private ArrayList extraList = null;
}
