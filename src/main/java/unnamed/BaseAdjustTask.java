/*
 * Base for adjustment tasks that fetch a JSON reply in the background and turn it into per-item
 * results. doInBackground passes the first string param to the subclass's requestData, and
 * onPostExecute hands that string to handleResult. handleResult parses the traffic, leisure
 * traffic, balance, call and SMS sections and writes a traffic record with its detail rows through
 * the content resolver. It then asks the subclass's shouldAdjust whether anything changed, calls
 * the callback, and passes the results to AdjustResultProcessor. Several steps read the current
 * task of the shared AdjustTaskQueue, so a task must be current while this one runs.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qihoo.nettraffic.adjust.AdjustResult;
import com.qihoo.nettraffic.adjust.AdjustResult.AdjustResultType;
import com.qihoo.nettraffic.adjust.analysis.SafeAsyncTask;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;
import com.qihoo.vpnmaster.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseAdjustTask extends SafeAsyncTask {

	/** 调用此 Task 的 Context */
	protected Context context;

	/**
	 * Used as the key for TrafficApi and TrafficSettings lookups. Inside the record block of
	 * handleResult it is shadowed by a local holding the card-index record id.
	 */
	protected int simId;

	/**
	 * May be null; each call site checks it before calling onComplete.
	 */
	private final AdjustCallback2 callback;

	/**
	 * Set to the queue singleton by the subclasses inside requestData.
	 */
	protected AdjustTaskQueue manager;

	/**
	 * Passed to shouldAdjust. The results processor instead gets isAuto from the queue's current
	 * task.
	 */
	private final boolean auto;
	/**
	 * Used as the ICCID key in the card index database. When it is null no id is stored, but the
	 * later lookup still receives it.
	 */
	private String simSerial;

	private final static String TAG = BaseAdjustTask.class.getSimpleName();

	/**
	 * params must be a String[] at runtime, because the cast checks the array's actual type.
	 */
	@Override
	public Object doInBackground(Object[] params) {
		return request((String []) params);
	}
	
	/**
	 * The result is the value requestData returned through request, so it is a String or null.
	 */
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}
	
	public BaseAdjustTask(final Context context, 
			final AdjustCallback2 callback, 
			final int simId, 
			final String simSerial, 
			final boolean isAuto) {
		
		this.context = context;
		this.callback = callback;
		this.simId = simId;
		this.simSerial = simSerial;
		this.auto = isAuto;
	}

	/**
	 * Null params yield null, which handleResult treats like an empty reply. An empty array throws
	 * on params[0].
	 */
	protected String request(final String... params) {
		return (params == null) ? null : requestData(context, params[0], simId);
	}

	protected void handleResult(final String adjustData) {
		final boolean isAdjusting = AdjustProvider.isAnotherCardAdjusting(context, simId);
		final AdjustType type = AdjustTaskQueue.getInstance().currentType();
		// A reply that is empty or "NULL", or another card adjusting, takes this branch:
		// shouldAdjust sees all flags false, and nothing is stored or processed.
		if (TextUtils.isEmpty(adjustData) || "NULL".equals(adjustData) || isAdjusting) {
			final boolean hasChanged = shouldAdjust(type, false, false, false, false, auto, simId);
			
			if (this.callback != null) {
				this.callback.onComplete(context, hasChanged);
			}
			
		} else {
			// Collects results in the order traffic, leisure, balance, call, SMS for
			// AdjustResultProcessor.
			final List<AdjustResult> results = new ArrayList<AdjustResult>();
			
			boolean hasChanged = false;
			// An exception anywhere in here leaves hasChanged false but keeps the results already
			// added.
			try {
				
				boolean hasTrafficChanged = false;
				boolean hasBalanceChanged = false;
				boolean hasCallChanged = false;
				boolean hasSmsChanged = false;
				
				JSONObject jSONObject = new JSONObject(adjustData);
				
				// The key "liuliang" selects the main traffic section. The same parser is reused
				// below with slot task names as keys.
				AdjustResult tTrafficRresult = parseTrafficResult(jSONObject, "liuliang");
				
				AdjustResult tLeisureRresult = parseLeisureResult(jSONObject);
				
				AdjustResult balanceRresult = parseBalanceResult(jSONObject);
				
				AdjustResult callRresult = parseCallResult(jSONObject);
				
				AdjustResult smsRresult = parseSmsResult(jSONObject);
				
				if (null != tTrafficRresult) {
					results.add(tTrafficRresult);
					
					hasTrafficChanged = tTrafficRresult.isAdjusted();
				
					/** 按 simSerial 查询记录 id，不存在时先存储 */
					IImsiCardIndexDb cardIndexDb = (IImsiCardIndexDb) GlobalConfig.instance()
							.getModule(IImsiCardIndexDb.class);
					
					String iccid = simSerial;
					if (iccid != null) {
						int result = cardIndexDb.queryResult(context, iccid);
						// A result of -1 means there is no record id yet, so one is stored for
						// this card and the lookup below repeats.
						if (result == -1) {	/** 结果为 -1 时存储 */
							cardIndexDb.storeResult(context, simId, iccid);
						}
					}
					
					// This local shadows the simId field for the rest of the block: it holds the
					// card-index record id, and -1 skips all database writes.
					int simId = cardIndexDb.queryResult(context, iccid);
					ISimSlotManager slotManager = (ISimSlotManager) GlobalConfig.instance().getModule(ISimSlotManager.class);
					if (simId != -1) {
						
						// 插入基本调校记录
						ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
						ContentValues values = new ContentValues();
						/** 外层调校信息 */
						values.put(AdjustRecordColumns.SIM_ID, simId);
						values.put(AdjustRecordColumns.RESULT_CODE, tTrafficRresult.isAdjusted() ? 0 : -1);	/** 0 - success, -1 - fail */
						values.put(AdjustRecordColumns.ADJUST_TIME, System.currentTimeMillis());
						// ref is the record insert's index in the batch, 0 here. Each detail
						// insert uses it as a back reference to get the new record's id.
						final int ref = operations.size();
						operations.add(ContentProviderOperation.newInsert(AdjustRecordColumns.CONTENT_URI).withValues(values).build());

						/** 内层调校信息 */
						if (tTrafficRresult.isAdjusted()) {
							// 插入联机调校细节记录
							List<String> taskList = slotManager.getAll();
							
							// Each slot name is looked up as its own JSON key. A name with no
							// section, or with no adjusted data, adds no row.
							for (String taskName : taskList) {
								AdjustResult _tTrafficRresult = parseTrafficResult(jSONObject, taskName);
								if (_tTrafficRresult != null && _tTrafficRresult.isAdjusted()) {
									long typeId = slotManager.getIndexByName(taskName);
									
									// Missing values map to negative infinity: count -1, any
									// infinite score, and amount -1.0. For example, count 1024,
									// infinite score and amount -1.0 store 1024, -Infinity and
									// -Infinity.
									double count = _tTrafficRresult.getCount() != -1 ? 
											_tTrafficRresult.getCount() 
											: Double.NEGATIVE_INFINITY;
									
									double score = Float.isInfinite(_tTrafficRresult.getScore()) ?
											Float.NEGATIVE_INFINITY 
											: _tTrafficRresult.getScore();
									
									double amount = _tTrafficRresult.getAmount() == -1.0d 
											? Double.NEGATIVE_INFINITY
											: _tTrafficRresult.getAmount();
								
									ContentValues values2 = new ContentValues();
									values2.put(AdjustDetailColumns.TYPE, typeId);
									values2.put(AdjustDetailColumns.TOTAL, count);
									values2.put(AdjustDetailColumns.REMAIN, score);
									values2.put(AdjustDetailColumns.USED, amount);
									operations.add(ContentProviderOperation.newInsert(AdjustDetailColumns.CONTENT_URI).withValues(values2).withValueBackReference(AdjustDetailColumns.ADJUST_RECORD_ID, ref).build());
								}
							}
						}
						// Batch failures are swallowed, so the callback and result processing
						// still run even when nothing was stored.
						try {
							context.getContentResolver().applyBatch("com.qihoo360.nettraffic.nettrafficadjust", operations);
						} catch (OperationApplicationException e) {
						} catch (RemoteException e) {
						}
					}
				}
				
				if (null != tLeisureRresult) {
					results.add(tLeisureRresult);
				
					// Leisure traffic only ORs into the traffic flag, so a change in either
					// traffic source counts as a traffic change.
					hasTrafficChanged |= tLeisureRresult.isAdjusted();
				}
				
				if (null != balanceRresult) {
					results.add(balanceRresult);
				
					hasBalanceChanged = balanceRresult.isAdjusted();
				}
				
				if (null != callRresult) {
					results.add(callRresult);
				
					hasCallChanged = callRresult.isAdjusted();
				}
				
				if (null != smsRresult) {
					results.add(smsRresult);
				
					hasSmsChanged = smsRresult.isAdjusted();
				}
				
				// Reached only when every earlier step finished without an exception. Subclasses
				// may start further adjustments from inside shouldAdjust.
				hasChanged = shouldAdjust(type, hasTrafficChanged, hasBalanceChanged, hasCallChanged,
						hasSmsChanged, auto, simId);
				
			} catch (Exception e) {
			}

			// isAuto is read from the queue's current task after parsing. That task must not be
			// null here.
			final boolean isAuto = 
					AdjustTaskQueue.getInstance().currentTask().isAuto();
			
			/** 调校结束回调 */
			if (this.callback != null) {
				// The callback runs before the results are processed.
				this.callback.onComplete(context, hasChanged);
			}
			
			// Also receives a partial list when parsing stopped on an exception.
			AdjustResultProcessor.processAdjustResults(context, results, type, isAuto, simId);
		}
	}

	private AdjustResult parseTrafficResult(final JSONObject jsonObject,
			final String key) {
		
		// Always returns a TRAFFIC result. A missing section, or a failing isAuto lookup, gives
		// one with nothing set.
		final AdjustResult result = new AdjustResult(AdjustResultType.TRAFFIC);
		
		JSONObject trafficJsonObject;
		
		try {
			trafficJsonObject = jsonObject.getJSONObject(key);
			
			/** 模块开关（不影响校对结果） */
			result.setAuto(AdjustTaskQueue.getInstance().currentTask().isAuto());
	
		} catch (Exception e) {
			return result;
		}
		
		try {
			// Keys are read in the order total, used, balance. A missing key throws and stops the
			// rest, so without "total" neither used nor balance is read.
			String total = trafficJsonObject.getString("total");
			if (!TextUtils.isEmpty(total) && !"NULL".equals(total)) {
				result.setAdjusted(true);
				// Truncated to int: "1536.7" gives a count of 1536.
				final int count = (int) Double.parseDouble(total);
				
				result.setCount(count);
			}
			
			String used = trafficJsonObject.getString("used");
			if (!TextUtils.isEmpty(used) && !"NULL".equals(used)) {
				result.setAdjusted(true);
				
				result.setAmount(Double.parseDouble(used));
			} else {
				String balance = trafficJsonObject.getString("balance");
				if (!TextUtils.isEmpty(balance) && !"NULL".equals(balance)) {
					final float score = Float.parseFloat(balance);
					// Score is set in all cases, but adjusted only when quota minus balance is at
					// least zero. With quota 100, balance "30" gives 70 and is adjusted; balance
					// "120" gives -20 and is not.
					final double usedTraffic = 
							TrafficApi.getMonthlyQuota(simId) - Double.parseDouble(balance);
					if (usedTraffic >= 0) {
						result.setAdjusted(true);
					}
					
					result.setScore(score);
				}
			}
			
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 闲时流量解析
	 */
	private AdjustResult parseLeisureResult(final JSONObject jsonObject) {
		// Returns null unless liuliang.leisure exists and either the adjust match check fails or
		// parseCode sees a code other than -1.
		AdjustResult result = null;
		
		JSONObject liuliangJsonObject;
		try {
			liuliangJsonObject = jsonObject.getJSONObject("liuliang");
			
			JSONObject leisure = liuliangJsonObject.getJSONObject("leisure");
			if (leisure != null) {
				/** 匹配成功且 code 为 -1 时不继续解析 */
				if (!TrafficSettings.checkAdjustMatch(context, simId, TrafficSettings.getApiQueryType(simId))
						|| !parseCode(leisure, null)) {
					result = new AdjustResult(AdjustResultType.LEISURE_TRAFFIC);
					
					/** 模块开关（不影响校对结果） */
					result.setAuto(AdjustTaskQueue.getInstance().currentTask().isAuto());
					
					String total = leisure.getString("total");
					if (!TextUtils.isEmpty(total) && !"NULL".equals(total)) {
						result.setAdjusted(true);
						int count = (int) Double.parseDouble(total);
						result.setCount(count);
					}
					
					String used = leisure.getString("used");
					if (!TextUtils.isEmpty(used) && !"NULL".equals(used)) {
						result.setAdjusted(true);
						result.setAmount(Double.parseDouble(used));
					} else {
						String balance = leisure.getString("balance");
						if (!TextUtils.isEmpty(balance) && !"NULL".equals(balance)) {
							float score = Float.parseFloat(balance);
							// Unlike the main traffic parser, score is set only when the discount
							// quota minus balance is at least zero. With quota 50 and balance 60
							// the difference is -10, so no score is set.
							final double usedTraffic = 
									TrafficApi.getDiscountMonthQuota(simId) - score;
							if (usedTraffic >= 0) {
								result.setAdjusted(true);
								result.setScore(score);
							}
						}
					}
				}
				
			} else {
				result = null;
			}
		} catch (Exception e) {
		}

		return result;
	}

	private AdjustResult parseBalanceResult(final JSONObject jsonObject) {
		
		// When the match check passes, code -1 returns the result unchanged and code 0 marks it
		// adjusted before parsing continues.
		final AdjustResult result = new AdjustResult(AdjustResultType.BALANCE);
		
		JSONObject yuerJsonObject;
		try {
			yuerJsonObject = jsonObject.getJSONObject("yuer"); // 获取余额的JSONObject
		} catch (Exception e) {
			return result;
		}
		
		try {
			/** 匹配成功且 code 为 -1 时不继续解析 */
			if (TrafficSettings.checkAdjustMatch(context, simId, TrafficSettings.getApiQueryType(simId))) {
				if (parseCode(yuerJsonObject, result)) {
					return result;
				}
			}
			
			/** 模块开关（不影响校对结果） */
			result.setAuto(AdjustTaskQueue.getInstance().currentTask().isAuto());
			
			String balance = yuerJsonObject.getString("balance");
			if (!TextUtils.isEmpty(balance) && !"NULL".equals(balance)) { 	// 获取余额相关信息
				result.setAdjusted(true);
				result.setScore(Float.parseFloat(balance));	// 保存余额额度
			} else {
				String used = yuerJsonObject.getString("used"); // 获取已用余额
				String total = yuerJsonObject.getString("total");	// 获取余额总额
				// If balance is empty or "NULL", the score is total minus used, for example "50"
				// and "12.5" give 37.5. If either of those is empty or "NULL", the score is
				// negative infinity and the result stays unadjusted.
				if (!TextUtils.isEmpty(total) && !"NULL".equals(total)
						&& !TextUtils.isEmpty(used) && !"NULL".equals(used)) {
					result.setAdjusted(true);
					result.setScore(Float.parseFloat(total) - Float.parseFloat(used));	// 保存余额额度
				} else {
					result.setScore(Float.NEGATIVE_INFINITY);
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	private AdjustResult parseCallResult(final JSONObject jsonObject) {
		
		// Follows the same flow as the balance parser, but values parse as long, so "12.5" throws
		// and leaves the score unset. Total 300 and used 120 give 180.
		final AdjustResult result = new AdjustResult(AdjustResultType.CALL_UDR);
		
		JSONObject fenzhongJsonObject;
		try {
			fenzhongJsonObject = jsonObject.getJSONObject("fenzhong"); // 获取分钟数的JSONObject
		} catch (Exception e) {
			return result;
		}
		
		try {
			if (TrafficSettings.checkAdjustMatch(context, simId, TrafficSettings.getApiQueryType(simId))) {
				if (parseCode(fenzhongJsonObject, result)) {
					return result;
				}
			}
			
			/** 模块开关（不影响校对结果） */
			result.setAuto(AdjustTaskQueue.getInstance().currentTask().isAuto());
			
			String tString = fenzhongJsonObject.getString("balance");
			if (!TextUtils.isEmpty(tString) && !"NULL".equals(tString)) { 	// 获取通话分钟数相关信息
				result.setAdjusted(true);
				result.setScore(Long.parseLong(tString));	// 保存剩余通话分钟数
			} else {
				String used = fenzhongJsonObject.getString("used");
				String total = fenzhongJsonObject.getString("total");
				if (!TextUtils.isEmpty(used) && !"NULL".equals(used)
						&& !TextUtils.isEmpty(total) && !"NULL".equals(total)) {
					result.setAdjusted(true);
					final long usedMinutes = Long.parseLong(used);
					result.setScore(Long.parseLong(total) - usedMinutes);	// 保存剩余通话分钟数
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	private AdjustResult parseSmsResult(final JSONObject jsonObject) {
		
		// Mirrors the call parser for the "duanxin" section. Total 100 and used 30 give a score of
		// 70.
		final AdjustResult result = new AdjustResult(AdjustResultType.SMS_COUNT);
		
		JSONObject duanxinJsonObject;
		try {
			duanxinJsonObject = jsonObject.getJSONObject("duanxin"); // 获取短信条数的JSONObject
		} catch (Exception e) {
			return result;
		}

		try {
			if (TrafficSettings.checkAdjustMatch(context, simId, TrafficSettings.getApiQueryType(simId))) {
				if (parseCode(duanxinJsonObject, result)) {
					return result;
				}
			}
			
			/** 模块开关（不影响校对结果） */
			result.setAuto(AdjustTaskQueue.getInstance().currentTask().isAuto());
			
			String tString = duanxinJsonObject.getString("balance");
			if (!TextUtils.isEmpty(tString) && !"NULL".equals(tString)) { 	// 获取短信条数相关信息
				result.setAdjusted(true);
				result.setScore(Long.parseLong(tString));	// 保存剩余短信条数
			} else {
				String used = duanxinJsonObject.getString("used");
				String total = duanxinJsonObject.getString("total");
				if (!TextUtils.isEmpty(used) && !"NULL".equals(used)
						&& !TextUtils.isEmpty(total) && !"NULL".equals(total)) {
					result.setAdjusted(true);
					final long usedMinutes = Long.parseLong(used);
					result.setScore(Long.parseLong(total) - usedMinutes);	// 保存剩余短信条数
				}
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 检查返回的 code
	 * 
	 * @return code 为 -1 时为 true，不继续解析
	 */
	private boolean parseCode(final JSONObject jsonObject, final AdjustResult result) {
		try {
			// optInt reads a missing code as 0, so a section without a code is marked adjusted.
			final int code = jsonObject.optInt("code");
			if (code == -1) {
				/** 匹配失败，不继续解析 */
				
				return true;
			}
			
			if (code == 0) {
				result.setAdjusted(true);
			}
		} catch (Exception e) {
		}
		
		return false;
	}
	
	/**
	 * 请求调校数据
	 */
	protected abstract String requestData(final Context context, final String parameter, final int simId);

	/**
	 * 结果展示判断
	 */
	protected abstract boolean shouldAdjust(final AdjustType type,
			final boolean traffic, final boolean balance, final boolean call,
			final boolean sms, final boolean isAuto, final int simId);

}
