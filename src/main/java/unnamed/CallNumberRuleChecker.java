/*
 * A rule checker for short numbers, meaning numbers whose digits are absent or form a value below
 * 10. For such numbers it maps the rule kind to an encoded block value. Numbers that are not short
 * get the decision back with its value unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class CallNumberRuleChecker extends BaseInfoHandler  {

  /**
   * Only characters accepted by BlockUtils.isDigitChar are kept. Empty input, or input with no
   * kept digits, counts as short. If only '7' is kept, key is 7 and the number is short. A digit
   * run that fails Long.parseLong leaves key at Long.MAX_VALUE, so it is not short.
   */
  static final boolean isShortNumber(String formatAddress) {
    if (!TextUtils.isEmpty(formatAddress)) {
      StringBuffer buffer = new StringBuffer();
      final int size = formatAddress.length();
      char index;
      for (int i=0; i<size; i++) {
        index = formatAddress.charAt(i);
        if (BlockUtils.isDigitChar(index)) {
          buffer.append(index);
        }
      }
      String formatBuffer = buffer.toString();
      if (formatBuffer != null && formatBuffer.length() != 0) {
        long key = Long.MAX_VALUE;
        try {
          key = Long.parseLong(formatBuffer);
        } catch (Exception nfe) {
        }
        if (key < 10) {
          return true;
        }
      } else {
        return true;
      }
    } else {
      return true;
    }
    return false;
  }

  @Override
  public BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision) {
    if (info == null) {
      return null;
    }
    
    decision = decision == null ? new BlockDecision() : decision;
    
    String number = info.title;
    int slot = info.code;
    int mode = info.level;
    int rule = info.kind;
    
    boolean shortNumber = isShortNumber(number);

    // Rules 3, 4, 5 and 7/8 each return a fixed reason code (15, 14, 16, 17). Rule 9 blocks with
    // reason 5 only when the slot's hidden-call preference for this mode is set. Every other
    // short-number case ends with -105.
    if (shortNumber) {
      switch (rule) {
        
        case 3:
          decision.value = BlockResult.encodeValue(mode,rule,15);
          return decision;
        case 4:
          decision.value = BlockResult.encodeValue(mode,rule,14);
          return decision;
        case 5:
          decision.value = BlockResult.encodeValue(mode,rule,16);
          return decision;
        case 7:
        case 8:
          decision.value = BlockResult.encodeValue(mode,rule,17);
          return decision;
        case 9:
          // The switch store supplies the slot's key pattern, and the mode fills its %d to give
          // the preference key.
          String format = BlockClientManager.getSwitchStore().queryString("block_call_from_hidden_%d", slot);
          format = String.format(format, mode);
          boolean defaultValue = BlockClientManager.getNumberStore().getBoolPref(context, format, false);
          if (defaultValue) {
            decision.value = BlockResult.encodeValue(mode,rule,5);
            return decision;
          }
          break;
        default:
          break;
      }
      decision.value = -105;
    }
    return decision;
  }

}
