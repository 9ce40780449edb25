/*
 * Answers chip-platform and SIM queries by delegating each one to TelephonyHelper. The slot query
 * turns the SimInfo records it gets back into a list of their slot numbers.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.libs.ILibPowerController;

import java.util.ArrayList;

public class LibPowerControllerImpl implements ILibPowerController {
    @Override
    public boolean isMTKPlatform(Context context) {
        return TelephonyHelper.isMediaTekChip(context);
    }

    @Override
    public ArrayList getSimSlotInfoList(Context context) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // The list is treated as SimInfo items through an unchecked conversion.
        @SuppressWarnings("unchecked")
        ArrayList<SimInfo> cards = TelephonyHelper.getSimInfoList(context);
        // A null or empty card list yields an empty result rather than null. For example, cards in
        // slots 0 and 1 give [0, 1].
        if(cards!=null && cards.size()!=0) {
            for (SimInfo si : cards) {
                list.add(si.slot);
            }
        }
        return list;
    }

    @Override
    public boolean isAvailable(Context context, int simSlotId) {
        return TelephonyHelper.isSimReady(context, simSlotId);
    }
}
