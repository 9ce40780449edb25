/*
 * Callbacks named after lifecycle steps (create, start, resume, pause, stop, destroy and new
 * intent), each given the Context and the Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract interface TelephonyEventListener
{
  public abstract void onStart(Context context, Intent intent);

  public abstract void onStop(Context context, Intent intent);

  public abstract void onPause(Context context, Intent intent);

  public abstract void onResume(Context context, Intent intent);

  public abstract void onCreate(Context context, Intent intent);

  public abstract void onDestroy(Context context, Intent intent);

  public abstract void onNewIntent(Context context, Intent intent);
}
