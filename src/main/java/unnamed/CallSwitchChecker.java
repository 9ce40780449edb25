/*
 * Decides whether a call is blocked as anonymous or by a disabled per-slot switch, writing the
 * verdict into the passed decision or a new one. With "private_open" on (the default), private
 * type 0 sets -3 and type 1 sets 2, returning at once; otherwise the slot switch is checked.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class CallSwitchChecker extends BaseInfoHandler {

  @Override
  public BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision) {
    String tag = "BlockCallSwitchChecker";
    if (info == null) {
      return null;
    }
    
    decision = decision == null ? new BlockDecision() : decision;
    
    String summary = info.summary;
    
    int slot = info.code;
    
    Log.d(tag, String.format("检查号码: %s", info.title));
    
    //匿名拦截
    if (BlockClientManager.getNumberStore().getBoolPref(context, "private_open", true)) {
      int simpleResult = BlockNumberManager.getPrivateNumberType(context, summary); 
      if (simpleResult == 0) {
        decision.value = -3;
        return decision;
      }
      else if (1 == simpleResult) {
        decision.value = 2;
        return decision;
      }
    }
    // The key is built per slot, and a missing pref counts as on, so -114 is set only when the
    // switch is stored as false.
    if (!BlockClientManager.getNumberStore().getBoolPref(context, 
        BlockClientManager.getSwitchStore().queryString("block_switch", slot), true) ) {
      decision.value = -114;
    }
    return decision;
  }


}
