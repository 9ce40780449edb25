/*
 * Turns an incoming call into a block decision and then records what was blocked. handleBlock
 * builds a HandlerInfo for the number and slot, copies it into the caller's HandlerInfo, and runs
 * it through the all-processors call chain from BlockFactory. processBlockResult then takes that
 * decision and, for block types 9 and 10, looks up a mark text. It hands the result to blockCall,
 * which switches on the low byte of the block value. That switch picks which stores get a call
 * log, a blocked-number entry, a detail record or a switch-store log entry. Every store is reached
 * through static BlockClientManager getters.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;
import com.qihoo360.mobilesafe.block.i.BlockFactory.CallProcessorName;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony.SysIdType;

import java.util.Calendar;

public class CallBlockManager {

  /**
   * Returns null when BlockUtils.createBlockInfo gives no info. Otherwise it returns the chain's
   * decision, whose value processBlockResult and blockCall later decode. handlerInfo is filled
   * from the created info so the caller can pass it straight to processBlockResult.
   */
  public BlockDecision handleBlock(Context context, HandlerInfo handlerInfo, String number,int slotIndex) {
    Log.d("BlockCallSolutionManager", "handleBlock");
    BlockDecision decision = null;
    HandlerInfo blockCall = BlockUtils.createBlockInfo(context, number, slotIndex);
    
    Log.d("BlockCallSolutionManager", "handleBlock blockCall = " + blockCall);
    
    handlerInfo.copyFrom(blockCall);
    
    if (blockCall != null) {
      // The checkers in this package create a fresh BlockDecision when passed null, so the null
      // here starts the chain without a prior decision.
      decision = BlockFactory.getCallProcessor(CallProcessorName.AllProcessorName).handleInfo(context, blockCall, null);
      Log.d("BlockCallSolutionManager", "handleBlock isBlock blockValue = " + decision.getValue());
    }
    return decision;
  }

  /**
   * Only block types 9 and 10 look for a mark. A cloud mark for the summary wins, and the settings
   * store is asked, by title, only when no cloud mark exists. The flag argument to blockCall is
   * always 0; strFlag is the mark's first entry when there is one, otherwise an empty string.
   */
  public void processBlockResult(final Context context, HandlerInfo handlerInfo, BlockDecision decision) {
    boolean isBlackMarker = false;
    // decodeLowByte extracts the same block-type field that blockCall switches on.
    int blockType = BlockResult.decodeLowByte(decision.value);
    String[] mark = null;
    if (blockType == 10
        || blockType == 9) {
      Log.d("BlockCallSolutionManager", "按标记拦截");
      if (CloudMarkClient.hasMark(context, handlerInfo.summary)) {
        mark = CloudMarkClient.getMark(context, handlerInfo.summary);
      } else {
        if (BlockClientManager.getSettingsStore() != null) {
          mark = BlockClientManager.getSettingsStore().resolveMarks(context, handlerInfo.title);
        }
      }

      // A null array, a null first entry or an empty first entry all count as no usable mark.
      if (mark == null || mark[0] == null || mark[0].length() <= 0)
        isBlackMarker = false;
      else {
        Log.i("BlockCallSolutionManager", "isBlackMarker=true, 标记信息：" + mark[0]);
        isBlackMarker = true;
      }
    }
    
    if(isBlackMarker){
      blockCall(context, handlerInfo.title,  handlerInfo.code, decision.value, 0, mark[0]);
    }
    else{
    blockCall(context, handlerInfo.title,  handlerInfo.code, decision.value, 0, "");
    }
  }

  /**
   * Records one blocked call. blockDate is System.currentTimeMillis, while detail records use
   * getUtcTimeMillis. phoneId is the SIM expand value for the call slot, and it is stored with
   * every call log written here.
   */
  public void blockCall(Context context, String number, int slotIndex,
      int blockValue, int flag, String strFlag) {
    Log.i("BlockCallSolutionManager", "blockCall::mNumber=" + number +" blockValue="+blockValue);
    long blockDate = Long.valueOf(System.currentTimeMillis());
    String phoneId = DualMainEntry.getDualTelephony().getExpandValueBySimId(SysIdType.CALL,slotIndex);
    // Types -3 and 2 go only to the event store. Every other type writes a call log through the
    // phone state store. All of them except 12 also log code 21 to the switch store through
    // notifyObserver.
    switch (BlockResult.decodeLowByte(blockValue)) {
      case -3:
      case 2:
        recordBlockCall(context, number, slotIndex, blockDate, phoneId, blockValue);
        break;
      // The ring-once type writes its blocked-number entry, call log and detail record with the
      // fixed label. It logs code 23 to the switch store instead of the 21 that notifyObserver
      // uses.
      case 12:// 响一声拦截类型
        logBlockedCall(context, number, flag,"响一声");
        BlockClientManager.getPhoneStateStore().saveCallLog(context, number, blockDate, 0,
            2, slotIndex, phoneId, blockValue,
            "");
        FloatSettingsProvider observer = BlockClientManager.getSwitchStore(); // 拦截日志
        if (observer != null) {
          observer.saveLog(context, number, slotIndex, 23, blockValue);
        }
        BlockClientManager.getPhoneStateStore().saveCallLogDetail(context, number, "", "响一声",
            1008, 0, getUtcTimeMillis(), 0, "响一声","");
        break;
      // Marked types build the shown text from tag and area. The tag is shown only when it is
      // non-empty and there is no area; otherwise the area is shown. So a number with both tag and
      // area shows the area, and one with neither shows an empty string.
      case 9:
      case 10:
      case 35:
        String markerName=null;
        String markerIcon =null;
        if (BlockClientManager.getSettingsStore() != null) {
          markerName = BlockClientManager.getSettingsStore().getTag(context, number);
          markerIcon = BlockClientManager.getSettingsStore().getArea(context, number);
        }
        
        String markerPlace = "";
        if (markerIcon != null && markerIcon.length() > 0) {
          markerPlace = markerIcon;
        } 
        
        String markShow = markerName;
        if (markerName != null && markerName.length() > 0 && markerPlace.length() == 0) {
          markShow = markerName;
        } else {
          markShow = markerPlace;
        }
        
        BlockClientManager.getPhoneStateStore().saveCallLogDetail(context, number, "", markShow,
            1010, 0, getUtcTimeMillis(), 0,markerName,markerIcon);
        logBlockedCall(context, number, flag, strFlag);
        BlockClientManager.getPhoneStateStore().saveCallLog(context, number, blockDate, 0, 0,
            slotIndex, phoneId, blockValue,strFlag);
        notifyObserver(context, number, slotIndex, blockValue);
        break;
      case 33:
        logBlockedCall(context, number, flag, "伪装号码");
      BlockClientManager.getPhoneStateStore().saveCallLog(context, number, blockDate, 0, 0,
            slotIndex, phoneId, blockValue,"");
        notifyObserver(context, number, slotIndex, blockValue);
        break;
      // Type 34 uses the first listed name for the number to label both the blocked-number entry
      // and the call log. With no names, the blocked entry gets the fixed fallback label and the
      // call log gets an empty string.
      case 34:
        String blackMarker[] = BlockClientManager.getSwitchStore().listNames(number);
        if (blackMarker != null && blackMarker.length > 0) {
          logBlockedCall(context, number, flag, blackMarker[0]);
        } else{
          logBlockedCall(context, number, flag, "黑号码");
        }
        BlockClientManager.getPhoneStateStore().saveCallLog(context, number, blockDate, 0, 0,
            slotIndex, phoneId, blockValue,
            (blackMarker != null && blackMarker.length > 0) ? blackMarker[0] : "");
        notifyObserver(context, number, slotIndex, blockValue);
        break;
      default:
        BlockClientManager.getPhoneStateStore().saveCallLog(context, number, blockDate, 0, 0,
            slotIndex, phoneId, blockValue,"");
        notifyObserver(context, number, slotIndex, blockValue);
        break;
    }
  }

  /**
   * Writes log code 21. Nothing is written when the switch store is absent.
   */
  private void notifyObserver(Context ctx, String mNumber, int slotId, int value) {
    FloatSettingsProvider observer = BlockClientManager.getSwitchStore();
    if (observer != null) {
      observer.saveLog(ctx, mNumber,  slotId, 21, value);
    }
  }

  private void logBlockedCall(Context context, String number,  int flag, String strFlag) {
    BlockClientManager.getPhoneStateStore().saveBlockedNumber(context, number, flag, strFlag);
  }

  /**
   * Shifts the current time back by the zone and daylight offsets, so the millisecond value reads
   * as the UTC wall clock. For example, at UTC+8 with no DST the result is 28,800,000 ms earlier
   * than System.currentTimeMillis.
   */
  private long getUtcTimeMillis() {
    Calendar cal = Calendar.getInstance();
    // 轉到格林威治的時間
    cal.add(Calendar.MILLISECOND,
        -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
    return cal.getTimeInMillis();
  }

  /**
   * Compares the full encoded value, so only a value exactly equal to 2 counts.
   */
  private boolean isPrivateCallType(int blockValue) {
    return blockValue == 2;
  }

  /**
   * An event is inserted only when the event store exists. The private-call step runs only for
   * value 2, and only while the private_notify preference (default true) is on.
   */
  private void recordBlockCall(final Context context, String number, int slotIndex,
      long blockDate, String phoneId, int blockValue) {
    if (BlockClientManager.getSmsStore() != null) {
      BlockClientManager.getSmsStore().insertEvent(context, number, slotIndex, blockDate, phoneId, blockValue);
    }

    if (isPrivateCallType(blockValue)) {
      if (BlockClientManager.getNumberStore().queryBoolean(context,
          "private_notify", true)) {
        notifyPrivateCall(context, number);
      }
    }
  }

  /**
   * Removes this number's events from the same event store that recordBlockCall inserts into.
   */
  private void notifyPrivateCall(final Context context, final String mNumber) {
    // 通知有拦截未显号码来电
    EventRecordStore store = BlockClientManager.getSmsStore();
    if (store != null) {
      store.removeAllEvents(context, mNumber);
    }
  }

}
