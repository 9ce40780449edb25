/*
 * Holds only a user's qid, starting as an empty string.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class UserInfo  implements Serializable {

	private static final long serialVersionUID = 7678416547833387893L;

	public String qid = "";
    
}
