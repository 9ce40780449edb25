package com.qihoo360.plugins.contacts.model;

/**
 * Cached information about a specific application package.
 */
public class SmsApplicationData {

    /** Name of the SMS application */
    public String mApplicationName;

    /** Package name for the application. */
    public String mPackageName;

    /** UID of the SMS application. */
    public int mUid;

    /** Class name for SMS receiver. */
    public String mSmsReceiverClass;

    /** Class name for MMS receiver. */
    public String mMmsReceiverClass;

    /** Class name for send to activity. */
    public String mSendToClass;

    /** Class name for sending via message activity. */
    public String mRespondViaMessageClass;

    /**
     * @return true if application is complete (has all components for this application)
     */
    public boolean isComplete() {
        // True only when all four component class names are set.
        return mSmsReceiverClass != null && mMmsReceiverClass != null &&
                mRespondViaMessageClass != null && mSendToClass != null;
    }

    /**
     * Sets only name, package and uid; the four class names start null, so a new instance is
     * incomplete until they are assigned.
     */
    public SmsApplicationData(String applicationName, String packageName, final int uid) {
        mApplicationName = applicationName;
        mPackageName = packageName;
        mUid = uid;
    }

}
