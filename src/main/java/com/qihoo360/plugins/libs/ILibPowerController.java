/*
 * Platform and SIM contract: an MTK platform check, availability per slot id, and a SIM slot info
 * list. The list is a raw ArrayList, so callers must cast each element.
 */
package com.qihoo360.plugins.libs;

import android.content.Context;

import java.util.ArrayList;

public interface ILibPowerController {
	public boolean             isMTKPlatform(Context context);
	public boolean             isAvailable(Context context, int slotId);
	public ArrayList           getSimSlotInfoList(Context context);
}
