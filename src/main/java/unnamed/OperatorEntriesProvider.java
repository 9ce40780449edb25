/*
 * SimInfoProvider backed by string-array resources whose ids come from IntValueFacade.getArrayId.
 * getSimNames returns the list of names, and getSimInfo finds a name's position in that list and
 * returns the detail array tied to that position.
 */
package unnamed;

import android.content.Context;

public class OperatorEntriesProvider implements SimInfoProvider {
    @Override
    public String[] getSimNames(Context context) {
        return context.getResources().getStringArray(IntValueFacade.getArrayId(131074));
    }

    @Override
    public String[] getSimInfo(Context context, String simName) {
        String[] simNames = this.getSimNames(context);

        // Only the first three positions map to a detail array. For a list {A, B, C, D}, asking
        // for B returns the array for position 1, while asking for D, or for a name not in the
        // list, falls through to null.
        for (int i = 0; i < simNames.length; i++) {
            if (simNames[i].equals(simName)) {
                if (i == 0) {
                    return context.getResources().getStringArray(IntValueFacade.getArrayId(131076));

                } else if (i == 1) {
                    return context.getResources().getStringArray(IntValueFacade.getArrayId(131077));

                } else if (i == 2) {
                    return context.getResources().getStringArray(IntValueFacade.getArrayId(131078));
                }
            }
        }

        return null;
    }
}
