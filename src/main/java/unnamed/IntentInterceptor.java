/*
 * Two Context-and-Intent predicates that decide whether an intent is intercepted or allowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentInterceptor {
    boolean shouldInterceptIntent(Context context, Intent intent);
    
    boolean shouldAllowIntent(Context context, Intent intent);
}
