/*
 * Watches call state and the call log to block, silence, show and report phone calls. The three
 * state handlers (handleCallRinging, handleCallOffHook, handleCallIdle) share the static
 * callState, the callQueue of ringing records and the blockResults map from number to block value.
 * Ringing decides whether to end, mute or show a call, off-hook stamps the answer time, and idle
 * reports durations and flags short rings from strangers. checkCallLog reads the newest call log
 * row and matches it against blockResults to remove, mark or re-record it, and it reports recently
 * finished outgoing calls. init must run before any of these, because it sets the context, the
 * outgoing-call receiver and the block checker that they read.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient;
import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient.PhoneState;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;
import com.qihoo360.mobilesafe.receiver.OutCallReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single shared instance, so every state handler and checkCallLog work on the same queue, map and
 * saved ringer mode.
 */
public final class CallGuardHelper {
    private final static String TAG = "CallGuardHelper";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CallGuardHelper instance;
    
    Context context;

    /**
     * Last call state seen by the handlers; each one compares the new event with it to tell which
     * transition happened, for example idle after off-hook means a connected call has ended.
     */
    private static int callState = TelephonyManager.CALL_STATE_IDLE;
    
    private ContentObserver mCallLogObserver;
    /**
     * Maps a number to the block value chosen while it rang or went idle; checkCallLog finds
     * entries by normalized number match and removes them, and clearResultsOnState empties it.
     */
    private final ConcurrentHashMap blockResults = new ConcurrentHashMap();
    private BaseDualTelephony dualTelephony;
    private DualPhoneStateListener dualPhoneStateListener;
    /**
     * Numbers of stranger calls that rang 3 seconds or longer before ending, newest first;
     * markNumberCall takes the head, and clears the list when the call was not a hang-up.
     */
    private final CopyOnWriteArrayList pendingMarkNumbers = new CopyOnWriteArrayList();
    /**
     * Ringing records for the current call; only the head is ever read, and handleCallIdle clears
     * the queue, so it holds only records gathered since the last idle.
     */
    private final ConcurrentLinkedQueue callQueue = new ConcurrentLinkedQueue();
    /**
     * Key of the last call log row handled, used by isSameCallLogEntry to skip a row seen twice in
     * a row.
     */
    private String lastCallKey;
    TelephonyManager telephonyManager;
    public static String localPhoneNumber;
    /**
     * handleCallIdle compares the time against it and skips flagging a short ring that ends within
     * 2 seconds of it.
     */
    private static long lastCallEndTime = 0L;
    /**
     * -1 means no ringer mode is saved; silenceRinger2 fills it and restoreRinger writes it back
     * and resets it.
     */
    private int savedRingerMode = -1;

    private final Handler handler = new CallGuardHandler(this);
    private final PhoneStateListener phoneStateListener = new CallGuardPhoneListener(this);
    private OutCallReceiver outCallReceiver;
    private static boolean lastBlockFlag = false;
    
    public static long lastEventTime = 0;
    
    /**
     * Null until the end of init, so handleCallRinging needs init to have run.
     */
    private CallBlockManager blockChecker;
    
    public static List pendingNumbersA = new ArrayList();
    public static List pendingNumbersB = new ArrayList();
    public static List pendingNumbersC = new ArrayList();
    
    private CallGuardHelper() {}
    
	public static CallGuardHelper getInstance(){
		if(instance == null)
			instance = new CallGuardHelper();
		return instance;
	}

	/**
	 * Registers the dual-SIM listener, the call log observer, the outgoing-call receiver and the
	 * telephony listener, then creates the block checker; the handlers depend on all of these.
	 */
	public void init(final Context context){
		Log.i(TAG, "CallGuardHelper init");
		this.context = context;
		this.dualTelephony = DualMainEntry.getDualTelephony();
		dualPhoneStateListener = new CallGuardCallListener(this);
		dualTelephony.listen(dualPhoneStateListener, 33);
		mCallLogObserver = new CallGuardSettingsObserver(this);
		
		ContentResolver cResolver = context.getContentResolver();
		
		// Passing true also delivers changes to URIs below the call log URI.
		cResolver.registerContentObserver(android.provider.CallLog.Calls.CONTENT_URI, true, mCallLogObserver);
		//listen out call
		
		outCallReceiver = new OutCallReceiver();
		
		IntentFilter localIntentFilter = new IntentFilter("android.intent.action.NEW_OUTGOING_CALL");
		localIntentFilter.addAction("android.intent.action.DUAL_PHONE_STATE");
		localIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// Highest possible broadcast priority, so this receiver gets these broadcasts ahead of
		// receivers with lower priority.
		localIntentFilter.setPriority(2147483647);
		context.registerReceiver(this.outCallReceiver, localIntentFilter);
		// A failure while getting the line number or listening is only printed; the block checker
		// below is still created.
		try
		{
			this.telephonyManager = (TelephonyManager)context.getSystemService("phone");
			if (this.telephonyManager != null)
			{
				localPhoneNumber = this.telephonyManager.getLine1Number();
				// An unknown line number becomes an empty string, so readers of localPhoneNumber
				// need no null check.
				if (localPhoneNumber == null) {
					localPhoneNumber = "";
				}
				this.telephonyManager.listen(this.phoneStateListener, 81);
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();	
		}
		this.blockChecker = new CallBlockManager();
	}
	
	/**
	 * Turns off the call-show feature through the contact store if one exists; used once a ringing
	 * call is answered.
	 */
	private void stopCallShowService(Context paramContext)
	{
	    Log.d(TAG, "stopCallShowService");
		FeatureStateListener callShow = BlockClientManager.getContactStore();
		if (callShow != null) {
			callShow.setFeatureState(paramContext, 0, false);
		}
	}
	
	
	/**
	 * Runs when a line goes idle. It reports how the last call ended and flags stranger calls that
	 * rang less than 3 seconds.
	 */
	public void handleCallIdle(Context context, String number, int simId)
	{
		Log.i(TAG, "handleCallIdel number " + number);
	    // Idle after idle does nothing, so a repeated idle event reports nothing twice.
	    if (callState == TelephonyManager.CALL_STATE_IDLE)
	    {
	      Log.d(TAG, "上次的状态是CALL_STATE_IDLE");
	    }
	    else
	    {
	      if (callState == TelephonyManager.CALL_STATE_OFFHOOK) 
	      {
	        Log.d(TAG, "上次的状态是CALL_STATE_OFFHOOK，现在已经变为idle，当前时间是：" + String.valueOf(System.currentTimeMillis()));
	      }
	      long now = System.currentTimeMillis();
	      int lastCallState = callState;
	      // State becomes idle before any reporting, so a handler entered later sees idle as the
	      // previous state.
	      callState = TelephonyManager.CALL_STATE_IDLE;
	      // Undoes any muting that silenceRinger2 did while the call rang.
	      restoreRinger(this.context);
	  
	      handler.sendEmptyMessage(8);
          
	      PhoneState phoneStateInfo = new PhoneState();
	      
	      BlockManagerPhoneStateClient client;
	      
	      CallRecord2 localCallRecord = null;
	      
		  // Only the head record is used, and the queue is cleared right after, so the next call
		  // starts with an empty queue.
		  Iterator localIterator = callQueue.iterator();
		  if (localIterator.hasNext())
		     localCallRecord = ((CallRecord2)localIterator.next());
	      callQueue.clear();
	      client = BlockClientManager.getPhoneStateClient();
	      if (client != null)
	      {
	        phoneStateInfo.simId = simId;
	        // A queued record means an incoming call (callType 0); without one the call is treated
	        // as outgoing (callType 1) and only an off-hook end is reported, since there is no
	        // ring time.
	        if (localCallRecord != null)
	        {
	        	phoneStateInfo.callType = 0;
	        	phoneStateInfo.phoneNumber = localCallRecord.number;
	        	phoneStateInfo.phoneNumberType = convertPhoneType(localCallRecord.numberType);
	        	phoneStateInfo.initContactInfo(context);
		        if (lastCallState == TelephonyManager.CALL_STATE_OFFHOOK)//通话
		        {
		        	// For a ring at t=0, an answer at t=5000 and idle at t=65000, the connection
		        	// duration is 60000 ms.
		        	phoneStateInfo.durationOfConnection = (now - localCallRecord.offHookTime);//通话时长
		        	client.notifyCallEnded(context, phoneStateInfo);
		        }
		        else if (lastCallState == TelephonyManager.CALL_STATE_RINGING)
		        {
		        	phoneStateInfo.durationOfRing = (now - localCallRecord.ringTime);
		        	client.notifyRingEnded(context, phoneStateInfo);
		        }
	        }
	        else
	        {
	        	phoneStateInfo.callType = 1;
	        	phoneStateInfo.phoneNumber = number;
	        	phoneStateInfo.initContactInfo(context);
	        	if (lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
	        		client.notifyCallEnded(context, phoneStateInfo);
	        	}
	        }
	      }
	  
	      // Only a stranger (numberType 0) that rang and was never answered gets flagged.
	      if ((localCallRecord != null) && 
	          (localCallRecord.numberType == 0) && 
	          (lastCallState == TelephonyManager.CALL_STATE_RINGING))
	      {
	        Log.i(TAG, "陌生人电话挂断了");
	        if (System.currentTimeMillis() - lastCallEndTime < 2000L)
	          blockResults.clear();
	        else
	        {
	          Log.i(TAG, "NotifyEndCall, number=" + localCallRecord.number);
	          long time = now - localCallRecord.ringTime; 
	          // A ring of 4000 ms goes to pendingMarkNumbers for markNumberCall, while a ring of
	          // 2500 ms is handled below as a ring-once call if its switch is on.
	          if(time >= 3000L)
	        	  pendingMarkNumbers.add(0, localCallRecord.number);
	          
	          if(time < 3000L) {
	        	// The switch key is looked up per SIM through queryString, and the setting
	        	// defaults to true.
	        	boolean flag = BlockClientManager.getNumberStore().getBooleanSetting(context, BlockClientManager.getSwitchStore().queryString("block_switch", simId), true);
	
	            if (flag ) {
	              Log.i(TAG, "振铃不足3秒，响一声");
	              String expandValue = DualMainEntry.getDualTelephony().getExpandValueBySimId(BaseDualTelephony.SysIdType.CALL, simId);
	              
	              BlockClientManager.getPhoneStateStore().insertCallRecord(context, localCallRecord.number,
	            		  now, 0, 1, simId, expandValue, 11, "");
	              
	              FloatSettingsProvider switchStore = BlockClientManager.getSwitchStore();
	              
	              if (switchStore != null)
	                switchStore.saveLog(context, localCallRecord.number, simId, 22, 11);
	              // Storing -2 lets checkCallLog see isEndCallResult for this number later and
	              // remove the matching call log row.
	              blockResults.put(localCallRecord.number, Integer.valueOf(-2));
	              notifyRingingBlocked(context, localCallRecord.number);
	              
	              try {
	                // A failure to cancel the missed-call notification is only logged.
	                DualMainEntry.getDualTelephony().getDefaultTelephonyService().cancelMissedCallsNotification();
	              } catch (Throwable localThrowable2) {
	                Log.e(TAG, localThrowable2.getMessage(), localThrowable2);
	              }
	            }
	          }
	        }
	      }
	    }
	}
	
	/**
	 * Mutes the ringer, then ends the call on the given SIM.
	 */
	private void silenceAndEndCall(Context context, int simId)
	{
	    try
	    {
	      silenceRinger2(this.context);
	      // A failure of the per-card silenceRinger is logged and does not stop endCall.
	      try
	      {
	        DualMainEntry.getPhoneCard(context, simId).silenceRinger();
	      }
	      catch (Throwable throwable)
	      {
	        Log.e(TAG, throwable.getMessage(), throwable);
	      }
	      DualMainEntry.getPhoneCard(context, simId).endCall();
	      this.handler.sendEmptyMessageDelayed(6, 1000);
	    }
	    catch (Exception localRemoteException)
	    {
	      // Any other failure is swallowed; a ringer that was already muted stays muted until
	      // restoreRinger runs on idle.
	      localRemoteException.printStackTrace();
	    }
	}


	/**
	 * Runs when a line goes off-hook, either when a ringing call is answered or when a call is
	 * dialled.
	 */
	public void handleCallOffHook(Context context, String number, int simId)
	{
		Log.i(TAG, "handleCallOffHook number " + number);
		int lastCallState = callState;
		callState = TelephonyManager.CALL_STATE_OFFHOOK;
		// Ringing followed by off-hook is an answer: the call show is stopped and the head record
		// gets its answer time.
		if (lastCallState == TelephonyManager.CALL_STATE_RINGING)
		{
			Log.i(TAG, "电话接通，关闭秀");
		    stopCallShowService(context);
		    CallRecord2 record = null;
		    Iterator it = callQueue.iterator();
		    if(it.hasNext()) {
		    	record = (CallRecord2)it.next();
		    	long now = System.currentTimeMillis();
		    	// Only the first off-hook time is kept, so handleCallIdle measures the connection
		    	// from the first answer.
		    	if(record.offHookTime == 0)
		    		record.offHookTime = now;
		    }
		} else {
			// Off-hook that did not follow ringing clears the receiver's outgoing number.
			this.outCallReceiver.outgoingNumber = null;
		}
		
		long now = System.currentTimeMillis();
		PhoneState localPhoneState = new PhoneState();
		
		CallRecord2 localCallRecord = null;
		
		Iterator localIterator = callQueue.iterator();
		if (localIterator.hasNext())
			localCallRecord = ((CallRecord2)localIterator.next());
		BlockManagerPhoneStateClient client = BlockClientManager.getPhoneStateClient();
		if (client != null)
		{
			localPhoneState.simId = simId;
			if (localCallRecord != null)
			{
				localPhoneState.callType = 0;
				localPhoneState.phoneNumber = localCallRecord.number;
				localPhoneState.phoneNumberType = convertPhoneType(localCallRecord.numberType);
				localPhoneState.initContactInfo(context);
				// A call answered 4000 ms after it started ringing reports a ring duration of
				// 4000.
				localPhoneState.durationOfRing = (now - localCallRecord.ringTime);
				client.notifyOffHook(context, localPhoneState);
			}
			else
			{
				// With no ringing record the call is reported as outgoing (callType 1), using the
				// number passed in.
				localPhoneState.callType = 1;
				localPhoneState.phoneNumber = number;
				localPhoneState.initContactInfo(context);
				client.notifyOffHook(context, localPhoneState);
			}
		}
		
	}


  /**
   * Acts only on a transition from idle, so a second call ringing during a call leaves callState
   * at off-hook and does nothing else.
   */
  public void handleCallRinging(final Context context, final String number, final int simId)
  {
	  Log.i(TAG, "handleCallRinging number " + number);
	  // The time is taken before the block checks, so ringTime marks the start of ringing rather
	  // than the end of that work.
	  final long now = System.currentTimeMillis();
	  int lastCallState = callState;
	  if (lastCallState != TelephonyManager.CALL_STATE_OFFHOOK)
		  callState = TelephonyManager.CALL_STATE_RINGING;
	  if (lastCallState == TelephonyManager.CALL_STATE_IDLE)
	  {
		  HandlerInfo handlerInfo = new HandlerInfo();
	      String rightNumber = number;
	      // Used when handleBlock returns null; rightNumber then stays the raw incoming number.
	      int blockValue = -153;
	      
	      BlockDecision decision = blockChecker.handleBlock(context, handlerInfo, number, simId);
	      if (decision != null) {
	        blockValue = decision.value;
	        lastBlockFlag = decision.isEnabled();
	        // From here on the number from handlerInfo.title is used for the SMS reply, the
	        // contact lookup, the queued record and the blockResults key.
	        rightNumber = handlerInfo.title;
	        Log.i(TAG, "号码 " + rightNumber);
	      }
	      
	      if (BlockUtils.isPositive(blockValue))
	      {
	        // A blocked call is ended and no CallRecord2 is queued, so notifyRinging below and
	        // handleCallIdle find no record for it.
	        silenceAndEndCall(context, simId);
	        
	        // The auto-reply goes out only for result 2 with the private_auto_sms setting on and
	        // non-empty text, and it is sent on the same SIM that rang.
	        if((isAutoSmsResult(blockValue)) && (BlockClientManager.getNumberStore().getBooleanSetting(context, "private_auto_sms", false)))
	        {
	          String smsContent = BlockClientManager.getNumberStore().getStringSetting(context, "private_auto_sms_content", "");
	          if (!TextUtils.isEmpty(smsContent))
	          {
	            ArrayList smsParts = new ArrayList(1);
	            smsParts.add(smsContent.toString());
	            DualMainEntry.getPhoneCard(context, simId).sendMultipartTextMessage(rightNumber, null, smsParts, null, null);
	          }
	        }
	      }
	      else
	      {
	        // The number type decides the call-show data and becomes the record's numberType;
	        // handleCallIdle treats 0 as a stranger.
	        int type = ContactsHelper.getNumberType(context, rightNumber);
	        Log.d(TAG, "handleCallRing:numberType=" + type);
	
	        if (lastCallState == TelephonyManager.CALL_STATE_IDLE)
	        {
	          Log.i(TAG, "显示来电秀");
	          Message msg = this.handler.obtainMessage(1);
	          msg.arg1 = simId;
	          
	          int infoSource = 0;
	          long callTime1 = -1L;
	          String contactName = null;
	          
	          // For type 3 the call time from the keyword store is tried first (infoSource 1); if
	          // it is not positive, the contact info is used (infoSource 2), and a missing contact
	          // throws, which stops this handling before any record is queued.
	          if (3 == type)
	          {
	            callTime1 = BlockClientManager.getKeywordStore().getCallTime(context, rightNumber);
	            if (callTime1 > 0L)
	            {
	              contactName = BlockClientManager.getKeywordStore().getDisplayName(context, rightNumber);
	              infoSource = 1;
	            }
	            else
	            {
	              
	              infoSource = 2;
	
	              NameTimestamp nameTimestamp = BlockClientManager.getKeywordStore().getContactInfo(context, rightNumber);
	              if (nameTimestamp == null)
	                throw new RuntimeException("CallGuardHelper　numberType is contact, but is neither tel contact nor sim contact");
	              callTime1 = nameTimestamp.timestamp;
	              contactName = nameTimestamp.name;
	            }
	          }
	          NumberInfo numbInfo = new NumberInfo(rightNumber, type, infoSource, callTime1, contactName);
	          // simId goes in arg1 and the number info in the bundle; showCallShow unpacks them in
	          // the same way.
	          msg.setData(numbInfo.toBundle());
	          handler.sendMessage(msg);
	        }
	        
	        CallRecord2 record = new CallRecord2();
	        record.number = rightNumber;
	        record.ringTime = now;
	        record.offHookTime = 0L;
	        record.numberType = type;
	        callQueue.add(record);
	        // For result -3 the call keeps ringing, but it can be muted right away or get handler
	        // message 4 after 900 ms, depending on which flags exist in the event store.
	        if (blockValue == -3)
	        {
	          boolean blockBySilence = false;
	          boolean blockByHangup = false;
	        
	          EventRecordStore eventStore = BlockClientManager.getSmsStore();
	          if (eventStore != null)
	          {
	            blockBySilence = eventStore.exists(this.context, "private_call_mute");
	            blockByHangup = eventStore.exists(this.context, "private_call_screen_off");
	          }
	          
	          if (blockBySilence)
	            silenceRinger2(this.context);
	          if (blockByHangup)
	            handler.sendMessageDelayed(handler.obtainMessage(4), 900L);
	        }
	      }
	   
	      // Only these results are kept for checkCallLog; for any other result findMatchingKey
	      // later returns null and checkCallLog stops early.
	      if((BlockUtils.isPositive(blockValue)) || (blockValue == -3))
	          blockResults.put(rightNumber, blockValue);
	      if((BlockUtils.isPositive(blockValue)) || (blockValue == -3))
	          blockChecker.processBlockResult(context, handlerInfo, decision);
	      
	      Log.i(TAG, "number " + rightNumber + " blockValue " + blockValue);
	      
	      PhoneState phoneState = new PhoneState();
	      
	      CallRecord2 localCallRecord = null;
	      
		  // The queue was cleared on the last idle, so the head is normally the record just added
		  // above.
		  Iterator localIterator = callQueue.iterator();
		  if (localIterator.hasNext())
		         localCallRecord = ((CallRecord2)localIterator.next());
		  
	      BlockManagerPhoneStateClient client = BlockClientManager.getPhoneStateClient();
	      // Notifying needs a queued record, so a call ended as blocked is never reported as
	      // ringing.
	      if ((client != null) && 
		     (localCallRecord != null) && 
		     (lastCallState == TelephonyManager.CALL_STATE_IDLE))
		  {
	    	phoneState.simId = simId;
	        phoneState.callType = 0;
	        phoneState.phoneNumber = localCallRecord.number;
	        phoneState.phoneNumberType = convertPhoneType(localCallRecord.numberType);
	        phoneState.initContactInfo(context);
	        client.notifyRinging(context, phoneState);
		  }
	  }
  }
  
	/**
	 * States 1, 2 and 3 empty blockResults; any other state leaves it as it is.
	 */
	public void clearResultsOnState(int phoneState, int simId)
	{
		switch (phoneState)
		{
		case 1:
		case 2:
		case 3:
			blockResults.clear();
		default:
		}
	}
	
	/**
	 * Deletes every stored event for the number, if an event store exists.
	 */
	private void removeCallNotification(Context context, String number)
	{
	    EventRecordStore eventStore = BlockClientManager.getSmsStore();
	    if (eventStore != null) 
	    	eventStore.removeAllEvents(context, number);
	}
  
	
	/**
	 * Handles the newest call log row: it drops repeats, settles block results for incoming-type
	 * rows, reports recent outgoing rows and adds a fake-number copy for private numbers.
	 */
	final void checkCallLog()
	{
		// Calls below run with this process's identity; the identity is restored in the outer
		// finally, including after the early returns.
		long token = Binder.clearCallingIdentity();
		try
		{
			// Nothing is queried until the rule store exists and reports ready.
			if (!isCallLogEnabled())
				return;
			// If the query returns no row, these defaults remain: id -1, type -1 and a null
			// number.
			long date = 0L;
			int type = -1;
			long id = -1L;
			String number = null;
			long duration = 0L;
			int simId = 0;
			String name = null;
			int isNew = 0;
			String extra = null;
		  
			String[] projection = { "_id", "number", "name", "type",
					"duration", "date", "new" };
			// The dual-SIM layer adds its SIM column so getSimId and getExpandValues can read the
			// row.
			projection = DualMainEntry.getDualTelephony().addSimIdColumnToProjection(
					BaseDualTelephony.SysIdType.CALL, projection);
			Cursor cursor = null;
			try {
				String selection = BlockClientManager.getWhiteListStore() != null ? BlockClientManager.getWhiteListStore().buildSelection(null) : null;
				// Sorting by _id descending with LIMIT 1 returns only the newest row.
				cursor = context.getContentResolver().query(
				        android.provider.CallLog.Calls.CONTENT_URI, projection, selection, null, "_id DESC LIMIT 1");
				
				if ((cursor != null) && (cursor.moveToFirst())){
				    id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				    number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
				    name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
				    type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
				    duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
				    date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
				    isNew =  cursor.getInt(cursor.getColumnIndexOrThrow("new"));
				    
				    // Numbers judged empty are stored as an empty string.
				    if (ContactsHelper.isEmptyNumber(number))
				      number = "";
				    simId = DualMainEntry.getDualTelephony().getSimId(BaseDualTelephony.SysIdType.CALL, cursor);
				    extra = DualMainEntry.getDualTelephony().getExpandValues(BaseDualTelephony.SysIdType.CALL, null, cursor);
				    Log.i(TAG, "通话记录表发生改变->number=" + number + " type=" + type + " id=" + id + " duration=" + duration + " date=" + date + " simId=" + simId + " isNew=" + isNew);
				}
			}
			catch (Exception localException1)
			{
			    localException1.printStackTrace();
			    Log.e(TAG, localException1.getMessage());
			    // A query failure ends the whole method; the finally block still closes the
			    // cursor.
			    return;
			}
			finally {
				BlockUtils.closeCursor(cursor);
			}
			
			// A row seen right before, or isBlockEnabled returning true, ends the method before
			// any handling.
			if ((isSameCallLogEntry(id, type, date)) || (isCallBlockSwitchOn()))
				return;
			
			// The runnable is posted for 800 ms later before any of the returns below, so it runs
			// for every row that gets this far.
			this.handler.postDelayed(new CallGuardEventRunnable(this, type, number), 800L);
			if (isNotifiableType(type)) {
				String key = findMatchingKey(number);
				// A row without a block result ends here, which also skips the fake-number step at
				// the end.
				if (TextUtils.isEmpty(key)) {
					return;
				}
				// For a ring-once call stored as -2 under a number that matches this row, the
				// entry is removed and the row is deleted below.
				int blockResult = ((Integer) blockResults.get(key)).intValue();
				this.blockResults.remove(key);
				if (isEndCallResult(blockResult)) {
					BlockClientManager.getPhoneStateStore().removeRecord(
							context, id);
					return;
				}
				if (BlockUtils.isPositive(blockResult)
						|| isPolicyBlocked(blockResult)) {
					BlockClientManager.getPhoneStateStore().markHandled(
							context, id);
				}
				// For a policy block (-3), the row type picks one of three paths: record the
				// duration, clear notifications, or record unconditionally.
				if (isPolicyBlocked(blockResult)) {
					if (isMissedCallType(type)) {
						// Rows for which isMissedCallType is true are recorded only when their
						// duration is above 0.
						if (duration > 0L)
							BlockClientManager.getPhoneStateStore()
									.recordMissedCall(context, number,
											duration);
					} else if (type == android.provider.CallLog.Calls.MISSED_TYPE) {
						// The stored events are deleted only when private_notify is on (default
						// true); the notification is cancelled either way.
						boolean removeNotification = BlockClientManager
								.getNumberStore().getBooleanSetting(context,
										"private_notify", true);
						if(removeNotification)
							removeCallNotification(context, number);
						BlockClientManager.getPhoneStateStore()
							.cancelNotification(context, number);
						try {
							DualMainEntry.getDualTelephony()
									.getDefaultTelephonyService()
									.cancelMissedCallsNotification();
						} catch (Throwable localThrowable3) {
							Log.e(TAG, localThrowable3.getMessage(),
									localThrowable3);
						}
		            } else {
		            	BlockClientManager.getPhoneStateStore().recordMissedCall(context, number, duration);
		            }
				}
			}
			else {
				boolean flag2 = BlockClientManager.getNumberStore().getBooleanSetting(context, "private_open", true);

				// Numbers on the private list are copied to private storage on a separate thread
				// when private_open is on.
				if ((flag2) && (BlockNumberManager.isPrivateNumber(context, number))){
					Log.i(TAG, "导入隐私通话记录");
					startSaveThread(number, name);
				}

				// Only rows dated within 50 seconds of now are reported as ended calls.
				if(System.currentTimeMillis() - date <= 50000L){
					boolean yes = true;

					if(this.outCallReceiver.pendingOutgoingId != -1) {
						String ruleNumber = "";
						if(BlockClientManager.getRuleStore() != null) {
							ruleNumber = BlockClientManager.getRuleStore().getRuleName(context, this.outCallReceiver.pendingOutgoingId);
						}

						// A row whose number equals the rule name for the pending outgoing id is
						// not reported.
						if((ruleNumber != null) && (ruleNumber.equals(number)))
							yes = false;
					}

					if(yes) {
						Log.d(TAG, "number=" + number);

						PhoneState phoneState = new PhoneState();
						phoneState.phoneNumberType = convertPhoneType(ContactsHelper.getNumberType(context, number));
						phoneState.phoneNumber = number;
						phoneState.simId = simId;
						phoneState.contactInfo = 0;
						phoneState.contactId = -1L;
						phoneState.contactName = null;
						// Call log duration is in seconds, so 30 becomes 30000 ms.
						phoneState.durationOfConnection = 1000L * duration;

						if (phoneState.phoneNumberType == 3) {
							phoneState.initContactInfo(context);
						}

						notifyEndCall(phoneState);
					}

					// The pending outgoing id is reset after a recent row, whether or not the row
					// was reported.
					this.outCallReceiver.pendingOutgoingId = -1;
				}
			}
	        
	        EventRecordStore smsStore = BlockClientManager.getSmsStore();

		    boolean isPrivacy1 = false;

            if (smsStore != null){
                isPrivacy1 = smsStore.exists(context, "private_Call_num_replace");
            }

			// The fake-number copy needs the replace flag in the event store, private_open on and
			// a private number.
			if(isPrivacy1){
				boolean isPrivacy2 = BlockClientManager.getNumberStore().getBooleanSetting(context, "private_open", true);

				if ((isPrivacy2) && (BlockNumberManager.isPrivateNumber(context, number))) {
					String callNum = smsStore.getText(context, "private_call_fake_number");

					Log.d(TAG, "onCallLogChanged() repalce privacy number with fake number "
							+ callNum);

					// Inserts another call log row under the fake number, keeping the date,
					// duration, type, new flag, SIM and extra values of the real row.
					BlockUtils.insertCallLog(context, callNum, date, duration, type, isNew, simId,
							extra);
				}
			}
		} finally {
			Binder.restoreCallingIdentity(token);
		}
	}
	
	  /**
	   * Records a marking event for the head of pendingMarkNumbers when it matches the number of
	   * the finished call.
	   */
	  private void markNumberCall(int callType, String number)
	  {
	    String source = null;
	    boolean markSwitch = BlockClientManager.getNumberStore().getBooleanSetting(this.context, "mark_number_switch", true);
	    if (!this.pendingMarkNumbers.isEmpty())
	      if (markSwitch)
	      {
	        // The head is removed before the match test, so a head that does not match is dropped
	        // without a record.
	        String log = (String)this.pendingMarkNumbers.remove(0);
	        String spamLabel = null;
	        if (BlockClientManager.getSettingsStore() != null)
	        {
	          spamLabel = BlockClientManager.getSettingsStore().getSpamLabel(this.context, number);
	          source = BlockClientManager.getSettingsStore().getSpamSource(this.context, number);
	        }
	        String detailInfo = "";
	        // Spam source takes priority over the spam label as the detail text; the label is used
	        // only when the source is empty.
	        if ((source != null) && (source.length() > 0))
	          detailInfo = source;
	        if ((spamLabel != null) && (spamLabel.length() > 0) && (detailInfo.length() == 0))
	          detailInfo = spamLabel;
	        if (NumberNormalizer.matchesNumber(log, number))
	          if (isMissedCallType(callType))
	            BlockClientManager.getPhoneStateStore().recordBlockedEvent(this.context, number, "", detailInfo, 1002, 0, getAdjustedTime(), 0, spamLabel, source);
	          else
	          {
	            if (isNotifiableType(callType))
	              BlockClientManager.getPhoneStateStore().recordBlockedEvent(this.context, number, "", detailInfo, 1001, 0, getAdjustedTime(), 0, spamLabel, source);
	            Log.i(TAG, "非挂断电话，清空挂断电话队列");
	            // Only the path that is not a missed-call type clears the list, so older pending
	            // numbers are dropped there.
	            this.pendingMarkNumbers.clear();
	          }
	      }
	      else
		        Log.i("CallGuardHelper", "标记开关被关闭");
	    else
	      Log.i(TAG, "挂断电话队列为空 ");
	  }
	
	/**
	 * True for incoming, missed, and types 4 and 5 on any manufacturer.
	 */
	private boolean isNotifiableType(int callType)
	{
		return (callType == android.provider.CallLog.Calls.INCOMING_TYPE)
				|| (callType == android.provider.CallLog.Calls.MISSED_TYPE)
				|| ((((callType == 4) || (callType == 5))) && ("samsung"
						.equalsIgnoreCase(Build.MANUFACTURER)))
				|| (callType == 4) || (callType == 5);
	}

	/**
	 * Incoming is always true, and so are types 4 and 5; missed counts only on HTC devices other
	 * than 809d and on the listed models, and type 8 only on K-Touch U86. checkCallLog tests this
	 * before its missed-type branch, so on those models a missed row takes the duration path.
	 */
	private boolean isMissedCallType(int callType)
	{
		return (callType == android.provider.CallLog.Calls.INCOMING_TYPE)
				|| ((callType == android.provider.CallLog.Calls.MISSED_TYPE) && ((("HTC"
						.equalsIgnoreCase(Build.MANUFACTURER)) && (!BlockDeviceModelUtils
						.isCurrentModel("HTC 809d")))
						|| ("GT-I9003".equalsIgnoreCase(Build.MODEL))
						|| ("GT-S5660".equalsIgnoreCase(Build.MODEL))
						|| (BlockDeviceModelUtils.isCurrentModel("EPHONE W8",
								"HUAWEI Y210-0010", "GT-S6352", "SCH-i909",
								"HUAWEI U8825D", "Coship F1",
								"HUAWEI G510-0010", "ZTE V955", "ZTE V956",
								"ZTE N790", "K-Touch E619", "GT-S6102E",
								"HS-U9", "HUAWEI Y300-0000", "ZTE N880G",
								"K-Touch U86", "HS-EG950", "HUAWEI G525-U00",
								"ZTE U950")))) || ((BlockDeviceModelUtils
						.isCurrentModel("K-Touch U86")) &&
						(callType == 8)) || ((((callType == 4) || (callType == 5))) && ("samsung"
						.equalsIgnoreCase(Build.MANUFACTURER))) ||
						(callType == 4) || (callType == 5);
	}

	/**
	 * -2 is the value that handleCallIdle stores for a ring-once stranger.
	 */
	private boolean isEndCallResult(int result)
	{
		return result == -2;
	}

	/**
	 * 2 is the result that allows the auto-reply SMS in handleCallRinging.
	 */
	private boolean isAutoSmsResult(int result)
	{
		return result == 2;
	}

	/**
	 * -3 is the result that lets a call ring but may mute it or send a delayed message.
	 */
	private boolean isPolicyBlocked(int result)
	{
		return result == -3;
	}

	/**
	 * Scans the keys in the map's iteration order, which is not defined, and returns the first one
	 * that NumberNormalizer matches; returns null when none match.
	 */
	private String findMatchingKey(String number)
	{
		String tempNumber = null;
		Iterator it = this.blockResults.keySet().iterator();
		for (; it.hasNext();) {
			tempNumber = (String) it.next();
			if (NumberNormalizer.matchesNumber(tempNumber, number))
				return tempNumber;
		}
		return null;
	}
	
	/**
	 * Runs the copy to private storage on a new thread, so the call log handling does not wait for
	 * it.
	 */
	private void startSaveThread(String number, String name) {
	    new CallGuardWhiteCellThread(this, number, name).start();
	  }
	
	/**
	 * Sets the number's notified flag, then records a ring-once blocked event with code 1008 and
	 * any spam label and source.
	 */
	private void notifyRingingBlocked(Context context, String number)
	{
	    String spamLabel = null;
	    String spamSource = null;
	    BlockClientManager.getPhoneStateStore().setNotified(context, number, 1);    
	    if (BlockClientManager.getSettingsStore() != null)
	    {
	      spamLabel = BlockClientManager.getSettingsStore().getSpamLabel(this.context, number);
	      spamSource = BlockClientManager.getSettingsStore().getSpamSource(this.context, number);
	    }
	    BlockClientManager.getPhoneStateStore().recordBlockedEvent(context, number, 
	    		"响一声", "", 1008, 0, 
	    		getAdjustedTime(), 0, spamLabel, spamSource);
	}

	/**
	 * The key joins id, type and date as text, for example id 12, type 3 and date 500 give
	 * "123500"; the key is stored on every call, so only back-to-back repeats match.
	 */
	private boolean isSameCallLogEntry(long id, int type, long date)
	{
		String newKey = "" + id + type + date;
		boolean equal;
		if ((newKey == null) || (!newKey.equals(this.lastCallKey))) {
			equal = false;
		} else {
			equal = true;
		}
		this.lastCallKey = newKey;
		return equal;
	}

	private boolean isCallBlockSwitchOn()
	{
		// Returns whatever isBlockEnabled reports for 0 and false; a true result makes
		// checkCallLog skip the row.
		return BlockClientManager.getNumberStore().isBlockEnabled(0L, false);
	}

	/**
	 * Rebuilds the SIM id and number info packed by handleCallRinging and turns the call show on
	 * for that item.
	 */
	private void showCallShow(Message message) {
		Log.i(TAG, "doCallShow");
		int simId = message.arg1;
		NumberInfo numberInfo = NumberInfo.fromBundle(message.getData());
		FeatureStateListener callShow = BlockClientManager.getContactStore();
		if (callShow != null)
			callShow.setFeatureStateForItem(context, numberInfo, simId, true);
	}

	// Current time shifted back by the zone and DST offsets.
	private long getAdjustedTime()
	{
		Calendar localCalendar = Calendar.getInstance();
		// In a zone 8 hours ahead with no DST, the result is the current time minus 28,800,000 ms.
		localCalendar.add(14, -(
				localCalendar.get(15) + localCalendar.get(16)));
		return localCalendar.getTimeInMillis();
	}

	/**
	 * Both the rule store and its readiness are required; checkCallLog does nothing without them.
	 */
	final boolean isCallLogEnabled()
	{
		return (BlockClientManager.getRuleStore() != null)
				&& (BlockClientManager.getRuleStore().isReady());
	}

	/**
	 * Passes an ended outgoing call to the log store callback when one exists; without one the
	 * call is not reported.
	 */
	private void notifyEndCall(PhoneState phoneState) {
		PhoneStateCallback callback = BlockClientManager.getLogStore();
		if (callback != null) {
			Log.i("CallGuardHelper", "NotifyEndCall");
			callback.onPhoneStateChanged(context, phoneState);
		}
    }
	
	/**
	 * Values 0 to 8 are returned unchanged and anything else becomes -1, so a type of 9 gives -1.
	 */
	private int convertPhoneType(int number) {
		int sType = -1;
		switch(number) {
		  case 0:
		    sType = 0;
		    break;
		  case 1:
		    sType = 1;
		    break;
		  case 2:
		    sType = 2;
		    break;
		  case 3:
		    sType = 3;
		    break;
		  case 4:
		    sType = 4;
		    break;
		  case 5:
		    sType = 5;
		    break;
		  case 6:
		    sType = 6;
		    break;
		  case 7:
		    sType = 7;
		    break;
		  case 8:
		    sType = 8;
		    break;
		  default:
			sType = -1;
		}
		return sType;
	}
	
	private void silenceRinger2(Context paramContext)
	{
		Log.i(TAG, "静音来电");
		AudioManager paramAudioManager = (AudioManager)paramContext.getSystemService("audio");
		Log.i(TAG, "静音来电前 ："  + paramAudioManager.getStreamVolume(2) + " getStreamMaxVolume" + paramAudioManager.getStreamMaxVolume(2) + " 当前来电模式：" + paramAudioManager.getRingerMode());
		int i = paramAudioManager.getRingerMode();
		// The mode is saved and set to 0 only when nothing is saved yet and the current mode is
		// not 1; a second mute before restore changes nothing, so restoreRinger brings back the
		// mode from before the first mute.
		if ((this.savedRingerMode == -1) && (i != 1))
		{
			this.savedRingerMode = i;
			paramAudioManager.setRingerMode(0);
		}
		Log.i(TAG, "静音来电后：" + paramAudioManager.getStreamVolume(2) + " getStreamMaxVolume" + paramAudioManager.getStreamMaxVolume(2) + " 当前来电模式：" + paramAudioManager.getRingerMode());
	}

	
	private void restoreRinger(Context paramContext)
	{
		AudioManager paramAudioManager = (AudioManager)paramContext.getSystemService("audio");
		Log.i(TAG, "取消静音前 ："  + paramAudioManager.getStreamVolume(2) + " getStreamMaxVolume" + paramAudioManager.getStreamMaxVolume(2) + " 当前来电模式：" + paramAudioManager.getRingerMode());
		// Nothing happens unless a mode was saved; the mode is written only if it has changed
		// since muting, and the saved value is always reset to -1 afterwards.
		if (this.savedRingerMode != -1)
		{
			if (paramAudioManager.getRingerMode() != this.savedRingerMode)
			{
				Log.i(TAG, "恢复静音时，出现来电声音模式的变化，我们将其从  " + paramAudioManager.getRingerMode() + "  恢复到" + this.savedRingerMode);
				paramAudioManager.setRingerMode(this.savedRingerMode);
			}
			this.savedRingerMode = -1;
		}
	    Log.i(TAG, "取消静音后：" + paramAudioManager.getStreamVolume(2) + " getStreamMaxVolume" + paramAudioManager.getStreamMaxVolume(2) + " 当前来电模式：" + paramAudioManager.getRingerMode());
	}
}
