/*
 * Holds one SMS record as public mutable fields with defaults, along with fixed column index
 * constants and a debug string form. The String fields start as "", so toString never prints null
 * for an untouched record.
 */
package com.qihoo360.plugins.backup;

public class SmsInfo {

    
    public static final String COLUMN_ERROR_CODE = "error_code";
    
    public static final String COLUMN_SEEN = "seen";
    
    
    /**
     * Columns indexes
     */
    public static final int ID = 3;
    /**
     * The indexes are out of declaration order and skip values between 2 and 30, so check a new
     * index against all of them before adding it; DATA_FIELDS_COUNT is fixed at 13 and is not
     * computed from them.
     */
    public static final int TYPE = 2;    
    public static final int ADDRESS  = 4;
    public static final int BODY = 7;
    public static final int PERSON = 12;
    public static final int THREAD_ID = 11;
    public static final int DATE = 5;
    public static final int SIM_INDEX = 21;
    public static final int GID = 30;
    public static final int EXPAND = 22;
    public static final int LOCKED = 18;
    public static final int ERROR_CODE = 19;
    public static final int SEEN = 20;
    
    public static final int PROTOCAL = 13;
    public static final int STATUS = 14;
    public static final int REPLY_PATH_PRESENT = 15;
    public static final int SUBJECT = 16;
    public static final int SERVICE_CENTER = 17;
    public static final int READ = 6;
    
    public static final int DATA_FIELDS_COUNT = 13;
    
    /**
     * 全局序列号
     */
    public long mGid;

    public String mExpand = "";
    /**
     * sim 卡索引
     */
    public int mSimIndex = 0;
    
    public int mNewInsert;
    
    public int mHidden;
    
    /**
     * Columns values
     */
    public int mId = 0;
    public int mThreadId = 0;
    public String mAddress = "";
    public int mPerson = 0;
    public long mDate = 0;
    public int mProtocol = 0;
    
    // 默认已读
    public int mRead = 1;
    /**
     * mStatus starts at -1, while mRead and mSeen start at 1, so a new record counts as read and
     * seen.
     */
    public int mStatus = -1;
    public int mType = 0;
    public int reply_path_present = 0;
    public String mSubject = "";
    public String mBody = "";
    public String mServiceCenter = "";
    public int mLocked = 0;
    public int mErrorCode = 0;
    public int mSeen = 1;   
    

    
    @Override
    public String toString()
    {
        // Builds the text by repeated concatenation. Every part, including the last, ends with ",
        // ", and mGid, mExpand, mSimIndex, mNewInsert and mHidden are left out. mServiceCenter is
        // labelled "server_center".
        String info = "";
        
        info += "id = " + mId + ", ";
        info += "thread_id = " + mThreadId + ", ";
        info += "address = " + mAddress + ", ";
        info += "person = " + mPerson + ", ";
        info += "date = " + mDate + ", ";
        info += "protocol = " + mProtocol + ", ";
        info += "read = " + mRead + ", ";
        info += "status = " + mStatus + ", ";
        info += "type = " + mType + ", ";
        info += "reply_path_present = " + reply_path_present + ", ";
        info += "subject = " + mSubject + ", ";    
        info += "body = " + mBody + ", ";
        info += "server_center = " + mServiceCenter + ", ";
        info += "locked = " + mLocked + ", ";
        info += "error_code = " + mErrorCode + ", ";
        info += "seen = " + mSeen + ", ";
         
        return info;
    }
    
}
