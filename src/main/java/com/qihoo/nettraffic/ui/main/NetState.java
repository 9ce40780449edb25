/*
 * Maps the kinds of network connection to the fixed integer codes 0 to 4, and maps those codes
 * back.
 */
package com.qihoo.nettraffic.ui.main;

public enum NetState {
	
	None(0),
	
	Wifi(1),
	
	G2(2),
	
	G3(3),
	
	G4(4);
	
	int value;
	NetState(int value){
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Any code outside 0 to 4 takes the default branch and keeps the initial None, so instance(7)
	 * or instance(-1) returns None rather than throwing.
	 */
	public static NetState instance(int value) {
		NetState ret = None;
		
		switch (value) {
        case 0:
        	ret = None;
        	break;
        case 1:
        	ret = Wifi;
        	break;
        case 2:
        	ret = G2;
        	break;
        case 3:
        	ret = G3;
        	break;
        case 4:
        	ret = G4;
        	break;
        default:
            break;
		}

	    return ret;
	}
	
}
