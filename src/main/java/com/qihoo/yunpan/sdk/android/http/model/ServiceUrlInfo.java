/*
 * Holds a service's http and https address strings, both starting empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class ServiceUrlInfo implements Serializable {

	private static final long serialVersionUID = 8828543146303104675L;

	public String http = "";
	public String https = "";

}
