/*
 * Hooks that a host implements to supply a Context for an activity, to track activities and
 * services as they attach and detach, and to say whether it handled an intent. HostBridge forwards
 * to one instance of it.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

public abstract interface HostCallbacks
{
  public abstract Context getContext(Activity activity);

  public abstract void attachService(Service service);

  public abstract void detachService(Service service);

  public abstract void attachActivity(Activity activity);

  public abstract void detachActivity(Activity activity);

  public abstract boolean handleIntent(Activity activity, Intent intent);
}
