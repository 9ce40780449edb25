/*
 * Screens WAP push intents. handleWapPush parses the intent's "data" bytes, joins sender and URL
 * into one text, and asks checkBlockWapPush for a block value. That method picks the rule: the
 * slot's detailed setting minus one in mode 2, or the default blockcall_rule in mode 1. It then
 * dispatches to the keyword or stranger filter or returns a fixed reason code. A value accepted by
 * BlockUtils.isPositive saves the push as a message and logs code 13. Otherwise the URL and sender
 * are added to the intent as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony.SysIdType;

class WapPushBlocker  implements WapPushHandler {
  
  @Override
  public String getPushContent(Context context, Intent intent) {
    String result = "";

    byte[] pushData = intent.getByteArrayExtra("data");

    result = result + BlockUtils.md5Hex(pushData);
    return result;
  }
  
  @Override
  public boolean handleWapPush(Context context, Intent intent, SmsInfo smsInfo) {
    Log.i("BlockMessageSolutionWAP", "handleBlockWappush");
    
    boolean result = false;

    byte[] pushData = intent.getByteArrayExtra("data");

    // The slot comes from the intent using the MMS id type. It selects the settings read in
    // checkBlockWapPush and is stored with a blocked record.
    int slotId = DualMainEntry.getDualTelephony().getSimIdFromIntent(SysIdType.MMS, intent);
    // A missing data extra, or a payload the parser rejects, returns false without touching the
    // intent.
    if (pushData != null) {
      WapPushParser parse = new WapPushParser(pushData);
      if(!parse.isValid()){
          Log.e("BlockMessageSolutionWAP", "Wap push message parse error");
        return result;
      }
      
      String sender = null;
      if (parse.hasTitle()) {
        sender = parse.getTitle();
      } else {
        sender = context.getString(StringRes.UNKNOWN_SENDER);
      } 

      String url = parse.getUrl();

      // The filters see a single string: the sender, one space, then the URL.
      String content = String.format("%s %s", sender, url);
      int blockValue = checkBlockWapPush(context, content, slotId);

      Log.i("BlockMessageSolutionWAP" , "wappush blockValue " + blockValue);
      
      if (BlockUtils.isPositive(blockValue)) {
        // blocked!
        String smsNumber = context.getString(StringRes.WAP_PUSH_NUMBER);
        long smsDate = System.currentTimeMillis();
        String phoneId = DualMainEntry.getDualTelephony().getExpandValueBySimId(SysIdType.MMS, slotId);
        // The saved record uses the WAP push number resource as its sender, msgType 3, and the
        // slot's expand value as phoneId.
        SmsInfo blockedSms = new SmsInfo();
        blockedSms.number = smsNumber;
        blockedSms.content = content;
        blockedSms.date = smsDate;
        blockedSms.subject = "";
        blockedSms.msgType = 3;
        blockedSms.simId = slotId;
        blockedSms.expand = phoneId;
        BlockClientManager.getPhoneStateStore().saveSms(context, blockedSms, false);

        FloatSettingsProvider observer = BlockClientManager.getSwitchStore();  // 拦截日志

        if (observer != null) {
            observer.saveLogWithTag(context, smsNumber, slotId,
                13, blockValue, content);
        }
        
        result = true;
      } else {
        // not blocked: pass the parsed push on with the intent
        intent.putExtra("wappush_url", url);
        intent.putExtra("wappush_content", sender);
      }
    }
    
    return result;
  }

  
  
  /**
   * Returns -101 when the slot's block_switch preference is off or the body is empty. blockSmsMode
   * becomes 2 only when the slot has a non-zero detailed value and isBlockEnabled holds. The rule
   * is then that value minus one, so a stored 2 means rule 1, keyword filtering. Otherwise
   * blockcall_rule (default 1) gives the rule. Rules other than 1, 3, 4, 7 and 9 keep -101.
   */
  private final int checkBlockWapPush(Context context,String body,int slotId) {
    int blockSmsMode = 1;
    // When the switch store's isEnabled reports true, slotId becomes 0, so every setting below is
    // read for slot 0.
    slotId = !BlockClientManager.getSwitchStore().isEnabled(context) ? slotId : 
      0;
    
    
    Log.i("BlockMessageSolutionWAP" , "isBlockWapPush body "+ body);
    int result = -101;
    if (!BlockClientManager.getNumberStore().queryBoolean(context, BlockClientManager.getSwitchStore().queryString("block_switch", slotId), true)) {
      return result;
    }
    if (TextUtils.isEmpty(body)) {
      return result;
    }

    int blockSmsValue = BlockClientManager.getSwitchStore().getIntValue(context,slotId);

    int blockSmsRule;
    if(blockSmsValue != 0 && isBlockEnabled(context,slotId)){  //不是默认，有详细的拦截规则
      blockSmsRule = blockSmsValue-1;
      blockSmsMode = 2;
    }else{
      //使用默认的拦截规则来执行拦截
      blockSmsRule = BlockClientManager.getNumberStore().queryInt(context, BlockClientManager.getSwitchStore().queryString("blockcall_rule", slotId), 1);
    }

    switch (blockSmsRule) {
      case 1:
        result = checkKeywordFilter(context, body, blockSmsMode,blockSmsRule,slotId);
        break;
      case 3:
        result = BlockResult.encodeValue(blockSmsMode,blockSmsRule,15);
        break;
      case 4:
        result = BlockResult.encodeValue(blockSmsMode,blockSmsRule,14);
        break;

      case 7:
        result = BlockResult.encodeValue(blockSmsMode,blockSmsRule,17);
        break;
      case 9:
        result = checkStrangerFilter(context, body, blockSmsMode,blockSmsRule,slotId);
        break;
      default:
        break;
    }

    return result;
  }

  // stranger filter
  private final int checkStrangerFilter(Context context ,String body,int blockSmsMode,int blockSmsValue,int slotId) {
    int result = -102;
    String format = BlockClientManager.getSwitchStore().queryString("filter_stranger_sms_%d", slotId);
    format = String.format(format,blockSmsMode);
    int defaultValue = BlockClientManager.getNumberStore().queryInt(context, format, 0); 
    switch (defaultValue) {
    case 0:
      result = checkKeywordFilter(context, body, blockSmsMode,blockSmsValue,slotId);
      break;
    case 2:
      result = BlockResult.encodeValue(blockSmsMode,blockSmsValue,24);
      break;
    default:
      break;
    }
    return result;
  }
 
  // keyword filter
  private final int checkKeywordFilter(Context context ,String body,int blockSmsMode,int blockSmsValue,int slotId) {
    int result = -103;

    
    if (KeywordMatcher.matchesKeyword(body, slotId)) {
      Log.d("BlockMessageSolutionWAP", "匹配用户自定义关键词，拦截。");
      //匹配用户自定义关键词。
      result = BlockResult.encodeValue(blockSmsMode,blockSmsValue,18);
    } else if (!KeywordMatcher.matchesWhitelist(body)) {
      Log.d("BlockMessageSolutionWAP", "不匹配WAP PUSH白字，拦截。");
      // 不匹配WAP PUSH白字。
      result = BlockResult.encodeValue(blockSmsMode,blockSmsValue,24);
    }
    return result;
  }
  
  private static boolean isBlockEnabled(Context context,int slotid) {
    return BlockClientManager.getSwitchStore().isFeatureEnabled(context,slotid);
  }

}
