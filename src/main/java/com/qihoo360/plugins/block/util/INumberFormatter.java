/*
 * Pluggable rule for turning a phone number into its display form; NumberFormatter holds the one
 * in use.
 */
package com.qihoo360.plugins.block.util;

public interface INumberFormatter {

	public String getFormattedNumber(String number);

}
