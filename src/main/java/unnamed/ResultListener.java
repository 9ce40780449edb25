/*
 * Callback that receives a success flag, an array of string values and the related Intent.
 */
package unnamed;

import android.content.Intent;

public abstract interface ResultListener
{
  public abstract void onResult(boolean result, String[] values, Intent intent);
}
