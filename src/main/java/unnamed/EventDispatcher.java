/*
 * Single-method contract for delivering a named event, with its Intent and a Context, to wherever
 * the implementation routes it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract interface EventDispatcher
{
  public abstract void dispatch(Context context, String name, Intent intent);
}
