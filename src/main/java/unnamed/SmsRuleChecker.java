/*
 * Gives an incoming item its block value by running a fixed order of checks and returning at the
 * first that applies. The order is: isBlacklisted list, block type, wildcard list, contacts,
 * strangers, checkBlock, ring-once names, then listed names and local marks. For rule kind 9, most
 * steps are gated by per-slot preferences, whose keys come from a switch-store pattern with the
 * mode formatted in. For other kinds those gates always pass. Each step returns either its own
 * negative constant or an encoded value of mode, rule and a reason code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class SmsRuleChecker  extends BaseInfoHandler  {

  
  static final boolean isContact(Context context, String title) {
    return ContactsHelper.isContact(context, title);
  }
  

  @Override
  public BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision) {
    String tag = "BlockSmsRuleChecker";
    if (info == null) {
      return null;
    }
    
    decision = decision == null ? new BlockDecision() : decision;
    
    String number = info.title;
    String summary = info.summary;
    int slot = info.code;
    int mode = info.level;
    int rule = info.kind;

    // For kind 9 this step needs the allow_whitelist preference (default true) to be on. A summary
    // in the isBlacklisted list returns -108 before any block check, so it outranks the block
    // types below.
    if (!(rule == 9 && !BlockClientManager.getNumberStore().queryBoolean(context, 
          String.format(BlockClientManager.getSwitchStore().queryString("allow_whitelist_%d", slot), mode), true)) 
              && BlockNumberManager.isBlacklisted(context, summary, slot)) {
      Log.d(tag, String.format("%s 在白名单中，放行。", summary));
      decision.value = -108;
      return decision;
    }
    // The block_blacklist preference (default true) gates this lookup and the later checkBlock
    // step. Types 0 and 1 block with reason 6, and type 2 returns -109. Any other type falls
    // through.
    if (rule != 9 || BlockClientManager.getNumberStore().queryBoolean(context, 
        String.format(BlockClientManager.getSwitchStore().queryString("block_blacklist_%d", slot), mode), true)) {
      int blockType = BlockNumberManager.getBlockType(context, summary, slot);
      if (blockType == 0
        || 1 == blockType) {
      Log.d(tag, String.format("%s 在黑名单中，拦截。", summary));
      decision.value = BlockResult.encodeValue(mode,rule,6);
      return decision;
      } else if (2 == blockType) {

      Log.d(tag, String.format("%s 在黑名单中设置为只拦截短信，电话放行。", summary));
      decision.value = -109;  
      return decision;
      }
    
    }
    // Uses the same allow_whitelist gate as the first step, with the wildcard list, and returns
    // -110 on a match.
    if (!(rule == 9 && !BlockClientManager.getNumberStore().queryBoolean(context, 
        String.format(BlockClientManager.getSwitchStore().queryString("allow_whitelist_%d", slot), mode), true)) 
          && BlockNumberManager.isBlacklistedWildcard(context, summary, slot)) {
      Log.d(tag, String.format("%s 匹配模糊白名单，放过。", summary));
      decision.value = -110;
      return decision;
    }
    // A contact always returns here. Kind 9 with allow_contacts_call off blocks with reason 13;
    // anything else gets -111. So no later step ever sees a contact.
    if(isContact(context, number)){
      if(rule == 9 && !BlockClientManager.getNumberStore().queryBoolean(context, 
          String.format(BlockClientManager.getSwitchStore().queryString("allow_contacts_call_%d", slot), mode), true) ){
        Log.d(tag, String.format("%s 匹配联系人，当前设置为拦截。", summary));
        decision.value = BlockResult.encodeValue(mode,rule,13);
        return decision;
      }else{
        Log.d(tag, String.format("%s 匹配联系人，放过。", summary));
        decision.value = -111;
        return decision;
      }
    } 
    
    
    // Only kind 9 with filter_stranger_call on (default false) blocks here, with reason 21. That
    // covers every non-contact that reached this point.
    if (rule == 9 && BlockClientManager.getNumberStore().queryBoolean(context, 
        String.format(BlockClientManager.getSwitchStore().queryString("filter_stranger_call_%d", slot), mode), false) ) {
      Log.d(tag, String.format("%s 是陌生号码，拦截。", summary));
      decision.value = BlockResult.encodeValue(mode,rule,21);
      return decision;
    }
    
    // summaryFlag is set only after the contact and stranger steps have passed. Decisions returned
    // earlier leave it unchanged.
    decision.summaryFlag = true;

    if (rule != 9 || BlockClientManager.getNumberStore().queryBoolean(context,
        String.format(BlockClientManager.getSwitchStore().queryString("block_blacklist_%d", slot), mode), true)) {

    // checkBlock returns a pair. A first entry of 0 or 1 blocks, with the second entry as the
    // reason code. A first entry of 2 returns -112.
    int value[] = BlockNumberManager.checkBlock(context, number, summary, slot);
    if (value[0] == 0
        || 1 == value[0]) {
      Log.d(tag, String.format("%s 匹配模糊黑名单，拦截。", summary));
      decision.value = BlockResult.encodeValue(mode,rule,value[1]);
      return decision;
    }else if (2 == value[0]) {
      Log.d(tag, String.format("%s 匹配模糊黑名单，只拦截短信，放过电话。", summary));
      decision.value = -112; 
      return decision;
    }

    }
    
    // Gated by block_ringonce_call (default true). Only a first listed name equal to the ring-once
    // label blocks, with reason 12. Lookup failures are swallowed and treated as no names.
    if (rule != 9 || BlockClientManager.getNumberStore().queryBoolean(context, 
        String.format(BlockClientManager.getSwitchStore().queryString("block_ringonce_call_%d", slot), mode), true)) {
    //判断是否为响一声号码
    String result[] = null;
    
    try {
      if (BlockClientManager.getSwitchStore() != null) {
        result = BlockClientManager.getSwitchStore().listNames(summary);
      }
    } catch (Throwable e) {
      // ignored
    }
      
    if (result != null && !TextUtils.isEmpty(result[0]) && TextUtils.equals(result[0], "响一声")) {
      Log.d(tag, String.format("%s 为响一声号码，拦截。", summary));
      decision.value = BlockResult.encodeValue(mode,rule,12);
      return decision;
      }
    
    }

    // Repeats the name lookup. A non-empty first name with a fourth entry of "0" blocks with
    // reason 34. Otherwise a local-number hit blocks with 33, and everything else gets -113.
    String resultBlack[] = null;
    try {
      if (BlockClientManager.getSwitchStore() != null) {
        resultBlack = BlockClientManager.getSwitchStore().listNames(summary);
      }
    } catch (Throwable e) {
      // ignored
    }
    
    if (resultBlack != null && !TextUtils.isEmpty(resultBlack[0]) && TextUtils.equals(resultBlack[3], "0")) {
      Log.d(tag, String.format("%s 为黑号码（商务部等公布的），拦截。", summary));
      decision.value = BlockResult.encodeValue(mode,rule,34);
    } else if (isLocalNumber(context,number)) {
      decision.value = BlockResult.encodeValue(mode,rule, 33);
    } else {
      decision.value = -113;
    }
    return decision;
  }


  /**
   * True only when three things hold: a city code is found, the part of the number after that code
   * has a non-empty first listed value, and the phone state store reports no local marker for the
   * full or shortened number. shortNumber drops as many leading characters as the code has. For
   * example, code "010" on "01012345678" gives "12345678".
   */
  private boolean isLocalNumber(Context context, String mNumber) {
    String cityCode = BlockClientManager.getPhoneStateStore().getCityCode(context, mNumber);
    if (cityCode != null) {
      Log.d("BlockSmsRuleChecker", "cityCode=" + cityCode);
      String shortNumber = mNumber.substring(cityCode.length());
      String [] result = null;
      try {
        if (BlockClientManager.getSwitchStore() != null) {
          result = BlockClientManager.getSwitchStore().listValues(shortNumber);
        }
      } catch (Throwable e) {
        // ignored
      }

      if (result == null || TextUtils.isEmpty(result[0])) {
        return false;
      }

      Log.d("BlockSmsRuleChecker", "命中本地来电标记");
      String num[] = {
          mNumber, shortNumber
      };
      if (!BlockClientManager.getPhoneStateStore().isLocalMarker(context, num)) {
       return true;
     }
    } else {
      Log.d("BlockSmsRuleChecker", "没有区号！");
    }

    return false;
  }
}
