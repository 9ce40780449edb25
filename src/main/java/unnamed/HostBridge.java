/*
 * Static facade that forwards context lookup, activity and service attach and detach, and intent
 * handling to the HostCallbacks stored in delegate. delegate must be assigned before any method
 * runs, since every method uses it without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class HostBridge
{
  public static HostCallbacks delegate;

  public static final Context getContext(Activity activity)
  {
    return delegate.getContext(activity);
  }

  public static final void detachActivity(Activity activity) {
    delegate.detachActivity(activity);
  }

  public static final void attachActivity(Activity activity) {
    delegate.attachActivity(activity);
  }

  public static final void attachService(Service service) {
    delegate.attachService(service);
  }

  public static final void detachService(Service service) {
    delegate.detachService(service);
  }

  public static final boolean handleIntent(Activity activity, Intent intent) {
    return delegate.handleIntent(activity, intent);
  }
}
