package com.qihoo360.plugins.contacts;

/**UscActivity末tab id*/
 public enum ISwitherActivity$UscActivityID{
	    /**
	     * ordinal() follows declaration order, so any stored or compared ordinal shifts if entries
	     * are reordered or inserted.
	     */
	    DEFAULT,
	    UPSMSREGISTER,
	    DOWNSMSREGISTER,
	    LOGIN,
	    SAFECENTER,
	    USERMANAGER,
	    CHANGEPWD,
	    UPGRADE,
	    FINDPWD,
	    SMART_LOGIN,
	    ENTERCALLSHOW;
    }
