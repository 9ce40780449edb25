/*
 * Static holder that sends every format request through one installed INumberFormatter, or returns
 * numbers unchanged when none is set.
 */
package com.qihoo360.plugins.block.util;

public class NumberFormatter {

	private static INumberFormatter formatter = null;

	public static void init(INumberFormatter formatter) {
		NumberFormatter.formatter = formatter;
	}

	public static String getFormattedNumber(String number) {
		// With no formatter, getFormattedNumber("123") returns "123" unchanged.
		return null != formatter ? formatter.getFormattedNumber(number) : number;
	}

}
