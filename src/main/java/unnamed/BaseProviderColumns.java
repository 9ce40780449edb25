/*
 * Empty holder that only inherits the standard _ID and _COUNT column names.
 */
package unnamed;

import android.provider.BaseColumns;

public class BaseProviderColumns implements BaseColumns {
}
