/*
 * Mutable SMS record carrying the message fields and, after setResult, a flattened copy of a
 * BlockResult. init copies every field from another instance, including the protected needNotify
 * flag, and ignores null. setResult derives a cloud level, a URL level and a block-system code
 * from the result and marks the SMS for notification.
 */
package unnamed;

import java.util.ArrayList;

public class SmsInfo {
    public String number;
    public String realNumber;
    public String content;
    public int simId;
    public int msgType;
    public String service_center;
    public boolean is_real_time;
    public int ruleMode;
    public int ruleType;
    public long id;
    public long date;
    public String subject;
    public String expand;
    protected boolean needNotify = false;
    public String mCloudReason;
    public int mCloudLevel;
    public boolean mIsReport;
    public int mBlockSystem;
    public int mBlockValue;
    public String mBlockDes;
    public String mBlockRule;
    public int mSpamType;
    public int mSpamValue;
    public int mUrlLevel;

    public void init(SmsInfo info) {
        if (info != null) {
            number = info.number;
            realNumber = info.realNumber;
            content = info.content;
            simId = info.simId;
            msgType = info.msgType;
            service_center = info.service_center;
            is_real_time = info.is_real_time;
            ruleMode = info.ruleMode;
            ruleType = info.ruleType;
            id = info.id;
            date = info.date;
            subject = info.subject;
            expand = info.expand;
            needNotify = info.needNotify;
            mBlockValue = info.mBlockValue;
            mBlockDes = info.mBlockDes;
            mBlockRule = info.mBlockRule;
            mSpamValue = info.mSpamValue;
            mSpamType = info.mSpamType;
            mIsReport = info.mIsReport;
            mCloudReason = info.mCloudReason;
            mCloudLevel = info.mCloudLevel;
            mUrlLevel = info.mUrlLevel;
            mBlockSystem = info.mBlockSystem;
        }
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    /**
     * A null result changes nothing, needNotify included.
     */
    public void setResult(BlockResult blockResult) {
        if (blockResult != null) {
            mBlockValue = blockResult.getBlockValue();
            mBlockDes = blockResult.getBlockDesc();
            mBlockRule = blockResult.getBlockRule();
            mSpamValue = blockResult.getSpamValue();
            mSpamType = blockResult.getRuleCode();
            // mIsReport takes the skipped flag, and mSpamType above takes the rule code rather
            // than the result's spamType field.
            mIsReport = blockResult.isSkipped();
            SecurityResult cloudResult = blockResult.getCloudResult();
            // Without a cloud result the reason becomes the empty string.
            mCloudReason = cloudResult == null ? "" : cloudResult.getCloudReason();
            mCloudLevel = BlockUtils.getCloudResultLevel(cloudResult);
            ArrayList urlMatches = blockResult.getUrlMatches();
            mUrlLevel = ContactsHelper.getUrlLevel(urlMatches);

            // The abort and processed flags take priority over the levels: aborted only gives 1,
            // processed only gives 2, both give 3. With neither flag, a URL level of 40 or more
            // gives 6, then a cloud level of 50 or more gives 9, else 0; for example URL level 30
            // and cloud level 60 give 9.
            if (blockResult.isAborted() && !blockResult.isProcessed()) {
                mBlockSystem = 1;
            } else if (blockResult.isProcessed() && !blockResult.isAborted()) {
                mBlockSystem = 2;
            } else if (blockResult.isProcessed() && blockResult.isAborted()) {
                mBlockSystem = 3;
            } else if (mUrlLevel >= 40) {
                mBlockSystem = 6;
            } else if (mCloudLevel >= 50) {
                mBlockSystem = 9;
            } else {
                mBlockSystem = 0;
            }

            needNotify = true;
        }
    }

}
