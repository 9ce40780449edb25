/*
 * Holds a single raw-resource id constant and nothing else.
 */
package com.qihoo.vpnmaster;

public final class R$raw {

	public static final int itv5 = 2131034112;
}
