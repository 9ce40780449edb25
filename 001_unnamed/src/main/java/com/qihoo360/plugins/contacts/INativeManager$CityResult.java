package com.qihoo360.plugins.contacts;

public class INativeManager$CityResult
{
	/**
	 * These are public mutable fields with no initializers, so each one is null until assigned.
	 */
	public String province ;
	public String city ;
	public String provider ;
}
