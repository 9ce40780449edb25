/*
 * Pairs each int array of attribute ids with index constants that point into it. For example,
 * vpn_WaveView_vpn_progress = 2 picks 0x7f010009, the third entry of vpn_WaveView. The indices
 * must stay in step with the array order, because a styled-attribute lookup made with an array
 * returns its values in that same order.
 */
package com.qihoo.vpnmaster;

public final class R$styleable {

	/**
	 * Indices 0 to 6 cover all seven entries of the drawer array, each index used once.
	 */
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_allowSingleTap = 5;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_animateOnClick = 6;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_bottomOffset = 3;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_content = 2;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_direction = 0;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_handle = 1;
	public static final int vpn_MultiDirectionSlidingDrawer_vpn_topOffset = 4;
	public static final int vpn_Themes_vpn_waveViewStyle = 0;
	public static final int vpn_WaveView_vpn_above_wave_color = 0;
	public static final int vpn_WaveView_vpn_blow_wave_color = 1;
	public static final int vpn_WaveView_vpn_progress = 2;
	public static final int[] vpn_MultiDirectionSlidingDrawer = { 0x7f010000,
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006 };
	/**
	 * This array has one entry, so its only valid index is vpn_Themes_vpn_waveViewStyle, which is
	 * 0.
	 */
	public static final int[] vpn_Themes = { 0x7f01000a };
	public static final int[] vpn_WaveView = { 0x7f010007, 0x7f010008,
			0x7f010009 };
}
