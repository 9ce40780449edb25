/*
 * Contract mapping Context-bound keys and strings to name arrays, labels and summaries.
 */
package unnamed;

import android.content.Context;

public interface NameLabelProvider {
    String[] getNames(Context key, String paramString);
    String getLabel(Context context, String summary);
    String getSummary(Context context, String key);
}
