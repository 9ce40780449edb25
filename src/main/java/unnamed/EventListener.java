/*
 * Callback that receives a named event together with the Intent that carried it.
 */
package unnamed;

import android.content.Intent;

public abstract interface EventListener
{
  public abstract void onEvent(String name, Intent intent);
}
