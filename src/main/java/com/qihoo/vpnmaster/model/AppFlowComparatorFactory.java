/*
 * Maps an integer sort code to a newly built comparator on each call.
 */
package com.qihoo.vpnmaster.model;

import java.util.Comparator;

import unnamed.AppFlowCompressComparator;
import unnamed.AppFlowNameComparator;
import unnamed.AppFlowPackageComparator;
import unnamed.AppFlowNetSavingComparator;
import unnamed.AppFlowTimeComparator;

public class AppFlowComparatorFactory {
	
	public static final int NAME = 1;

	public static final int COMPRESS_FLOW = 2;

	public static final int SAVE_FLOW = 3;

	public static final int PACKAGE = 4;
	
	public static final int TIME = 5;

	/**
	 * Codes 1 to 5 each select their own comparator class; any other value, such as 0 or -1, gets
	 * the same package comparator as PACKAGE (4). The result is a raw Comparator, so callers sort
	 * without generic type checks.
	 */
	public static Comparator get(int sortType) {
		Comparator comparator;
		switch (sortType) {
		case NAME:
			comparator = new AppFlowNameComparator(null);
			break;
		case COMPRESS_FLOW:
			comparator = new AppFlowCompressComparator(null);
			break;
		case SAVE_FLOW:
			comparator = new AppFlowNetSavingComparator(null);
			break;
		case PACKAGE:
			comparator = new AppFlowPackageComparator(null);
			break;
		case TIME:
			comparator = new AppFlowTimeComparator(null);
			break;
		default:
			comparator = new AppFlowPackageComparator(null);
			break;
		}
		return comparator;
	}

}
