/*
 * Debounces taps on a row's kill icon through the adapter's shared lastClickTime, then animates
 * that row's icon and notifies a module.
 */
package unnamed;

import android.view.View;

class AppKillClickListener
  implements View.OnClickListener
{
  final RunAppAdapter adapter;
  final int position;
  
  AppKillClickListener(RunAppAdapter paramRunAppAdapter, int paramInt)
  {
    adapter = paramRunAppAdapter;
    position = paramInt;
  }
  
  public void onClick(View paramView)
  {
    long now = System.currentTimeMillis();
    // ignore clicks closer than 200 ms to the previous one
    if (Math.abs(now - adapter.lastClickTime) < 200L) {
      return;
    }
    // getView stores the row's icon view as the kill image's tag, so this is the icon, not the
    // clicked view.
    View localView = (View)paramView.getTag();
    localView.startAnimation(new AppKillAnimation(adapter, localView, position));
    adapter.lastClickTime = now;
    ModuleMessenger.sendToModule(adapter.context, "10007");
  }
}
