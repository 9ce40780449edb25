/*
 * Two menu ids, consecutive and in the alphabetical order of their names.
 */
package com.qihoo.vpnmaster;

public final class R$menu {

	public static final int diagnosis_main_menu = 2131492864;
	public static final int main = 2131492865;
}
