/*
 * Declares adding and updating mobile traffic lists and reading one package's used flow.
 */
package com.qihoo.vpnmaster.db;

import java.util.ArrayList;

public interface IMobileNetAppFlow {

	void addMobileNetFlow(ArrayList appFlowInfo);

	void updateMobilenetFlow(ArrayList traffics);

	long getUsedFlow(String pkg, int flowType);
}
