/*
 * Decides whether an incoming SMS should be blocked, acting as one ranked handler. handleSms fills
 * a BlockResult, which is the shared one when given and a new one otherwise, and returns at the
 * first rule that settles the case. The checks run in a fixed order: the spam level against its
 * thresholds, verification-code wording, user keywords, and the general built-in rules followed by
 * the special-number or normal-number rules. After those come the privacy and call-history
 * whitelists, type-2 messages without text, contacts or the sender inside the text, black keywords
 * via filterByKeywords, white words, and date and flight checks. Whatever is left is blocked. On
 * each pass-through branch after the rule matching, the handler returns 30 instead of the pass
 * value when the new system is enabled and the level marked the message as spam.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsSmartChecker extends RankedMessageHandler {
	
	/**
	 * Finds phone-like digit runs not touching other digits. One form is a 1, one character from
	 * the bracket class, then nine digits. The other is an optional 0-led area code with an
	 * optional dash or space, then a 7–8 digit number starting 2–8, for example "0571-88886666".
	 */
	private static String PHONE_PATTERN = "(?<!\\d)((1[3|5|8|4]\\d{9})|(0[1-9]\\d{1,2}[- ]?)?[2-8]\\d{6,7})(?!\\d)";
	
	@Override
	public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult sharedResult) {
		// A null SmsInfo yields null rather than a result.
		if(smsInfo == null) return null;
		BlockResult blockResult = null;
		// Reusing sharedResult carries in state set by earlier handlers, such as the level, and
		// makes every change here visible to the caller.
		if(sharedResult==null){
			blockResult = new BlockResult();
		}else{
			blockResult = sharedResult;
		}
		
		final String number = smsInfo.number;
		final String sms = smsInfo.content;
		final String me = smsInfo.service_center;
		final int msgType = smsInfo.msgType;
		int simId = smsInfo.simId;
		final int ruleType = smsInfo.ruleType;
		final int ruleMode = smsInfo.ruleMode;
		// Forcing simId to 0 changes which user keywords the check further down consults.
		if(BlockClientManager.getSwitchStore().isEnabled(context)){
			simId = 0;
		}
		blockResult.setUrlChecked(true);
		int level = blockResult.getBlockLevel();
		// A level already set by an earlier handler is reused; otherwise it is computed from the
		// message text.
		if(blockResult.isLevelSet()){
			//set level to spam value
			blockResult.setSpamValue(level);
			blockResult.setRuleCode(blockResult.getRuleCode());
		}else{
			level = BlockConfig2.computeLevel(blockResult, sms, context);
		}
		// Lower levels mean more suspicious text. With a spam threshold of 50, a level of 30 sets
		// isSpamInternal and aborts the result.
		blockResult.setSkipped(level < BlockConfig2.getLevelThreshold(context));
		boolean isSpamInternal = level < getSpamThreshold(context);
		boolean newSystemLabel = isNewSystemEnabled(context);
		if(isSpamInternal){
			Log.d("BlockSmsSmartChecker", "新系判定为垃圾短信，但有可能在白名单中，不一定拦截。");
			blockResult.markAborted();
		}else{
			Log.d("BlockSmsSmartChecker", "新系统未判定为垃圾短信。");
		}
		applyResult(blockResult,isSpamInternal,level);
		
		String normalizedNumber = NumberNormalizer.normalize(number);
		
		String[] filters = KeywordMatcher.extractFilters(sms);
		// Both flags stay false when filtering returns null. filters[0], [1] and [2] hold the
		// number, URL and keyword views of the text.
		boolean containsUrl = false, containsNumberSequence = false;
		if (filters != null) {
			containsNumberSequence = KeywordMatcher.hasConsecutiveDigits(filters[0],7);
			containsUrl = KeywordMatcher.hasUrl(filters[1]);
			if(containsUrl || containsNumberSequence){
				blockResult.appendBlockRule("matchNumOrUrl");
			}
			// number must be non-null on this path, because its length is read.
			if(number.length()>6 && containsNumberSequence){
				if(sms.contains(normalizedNumber)){
					blockResult.appendBlockRule("matchWithNum");
				}else if(BlockNumberManager.containsLongCallNumber(sms)){
					blockResult.appendBlockRule("matchWithSmart");
				}
				
			}
		}
		
		// Verification-code wording with a URL is tagged as fake. Without a URL, the spam verdict
		// is cleared, so the later bothTrue checks can no longer return 30.
		if(sms!=null && (sms.contains("验证码")||sms.contains("校验码"))){
			if(containsUrl){
				blockResult.appendBlockRule("假验证码");
			}else{
				isSpamInternal = false;
				blockResult.setAborted(false);
			}
		}
		if(isSpamInternal){
			// Records the service center and the milliseconds since CallGuardHelper.lastEventTime
			// in the rule string.
			long elapsed = System.currentTimeMillis() - CallGuardHelper.lastEventTime;
			String eventString = "ServiceCenter:"+me;
			blockResult.appendBlockRule(eventString+"Elapse:"+elapsed);
		}
		
		if (KeywordMatcher.matchUserKeyword(sms, simId)) {
			Log.d("BlockSmsSmartChecker", "匹配用户自定义关键词，拦截。");
			return BlockResult.buildResult(ruleType, ruleMode,
					18, blockResult);
		}
		// The same list collects matched entries for this call and for the number-specific call
		// below.
		ArrayList<String> list = new ArrayList<String>();
		// Outcomes 0 and 1 return value 3, outcomes 2 and 3 block with the matched list, and
		// outcome 4 passes. Any other outcome falls through to the next stage.
		switch (RuleMatcher.match(6,sms,list)) {
		case 0:
		case 1:
			return BlockResult.withBlockValue(3,blockResult);
		case 2:
		case 3:
			blockResult.markProcessed();
			blockResult.appendBlockRule("MatchInnerBlack:"+list);
			return BlockResult.buildResultWithUrls(ruleType,
					ruleMode, 4,blockResult,7,list);
		case 4:
			blockResult.appendBlockRule("MatchInnerWhite:"+list);
			return BlockResult.withBlockValue(-131, blockResult);
		}
		// The answer picks both the rule set used next and the branches taken later.
		boolean isSpecialNumber = BlockUtils.isBlockableNumber(number);
		Log.d("BlockSmsSmartChecker", "是否为特服号码 " + isSpecialNumber);
		if (isSpecialNumber) {
			//特服规则匹配逻辑
			switch (RuleMatcher.match(8, sms, list)) {
			case 0:
			case 1:
				return BlockResult.withBlockValue(3, blockResult);
			case 2:
			case 3:
				blockResult.markProcessed();
				blockResult.appendBlockRule("MatchInnerBlack:"+list);
				return BlockResult.buildResultWithUrls(ruleType,
						ruleMode, 4,blockResult,8,list);
			case 4:
				blockResult.appendBlockRule("MatchInnerWhite:"+list);
				return BlockResult.withBlockValue(-132, blockResult);
			}
		} else {
			//普通号码规则匹配
			switch (RuleMatcher.match(7, sms, list)) {
			case 0:
			case 1:
				return BlockResult.withBlockValue(3, blockResult);
			case 2:
			case 3:
				blockResult.markProcessed();
				blockResult.appendBlockRule("MatchInnerBlack:"+list);
				return BlockResult.buildResultWithUrls(ruleType,
						ruleMode, 4,blockResult,9,list);
			case 4:
				blockResult.appendBlockRule("MatchInnerWhite:"+list);
				return BlockResult.withBlockValue(-133, blockResult);
			}
		}
		//隐私白名单匹配
		if(BlockNumberManager.isWhiteNumber(context, normalizedNumber))
		{
			Log.d("BlockSmsSmartChecker", "隐藏白名单，放过。");
			blockResult.appendBlockRule("MatchPrivacyNumber");
			return BlockResult.withBlockValue(-134,blockResult);
		}
		if(BlockNumberManager.isInCallTimes(number)){
			Log.d("BlockSmsSmartChecker", "智能白名单，放过。");
			blockResult.appendBlockRule("MatchSmartNumber");
			return BlockResult.withBlockValue(-135,blockResult);
		}
		// A type-2 message without text passes for special numbers and is blocked with code 23 for
		// others.
		if(msgType == 2 && sms == null){
			Log.d("BlockSmsSmartChecker", "陌生号码彩信，服务号码放行，其它号码拦截。");
			blockResult.setUrlChecked(false);
			return isSpecialNumber?BlockResult.withBlockValue(-136, blockResult) : BlockResult.buildResult(ruleType, ruleMode, 23,
					blockResult);
		}
		blockResult.setUrlChecked(true);
		// Every later step indexes into filters, so a null value must return here.
		if(filters == null){
			Log.d("BlockSmsSmartChecker", "短信内容过滤后为null，放行");
			if(bothTrue(newSystemLabel, isSpamInternal)){
				Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
				return BlockResult.withBlockValue(30,blockResult);
			}
			return BlockResult.withBlockValue(-137,blockResult);
		}
		// Any phone-like substring that belongs to a contact lets the message through.
		if(containsUnwantedNumber(context, sms)){
			Log.d("BlockSmsSmartChecker", "短信内容包含通讯录号码，放行");
			blockResult.appendBlockRule("matchWithContact");
			return BlockResult.withBlockValue(-138,blockResult);
		}
		final String filteredNumber = filters[0];
		final String filteredUrl = filters[1];
		final String filteredKeyword = filters[2];
		Log.d("BlockSmsSmartChecker", "Original sms content: " + sms);
		Log.d("BlockSmsSmartChecker", "Filter for number: " + filteredNumber);
		Log.d("BlockSmsSmartChecker", "Filter for url: " + filteredUrl);
		Log.d("BlockSmsSmartChecker", "Filter for keyword: " + filteredKeyword);
		// A sender number appearing in the text, or a long-call number, lets the message through.
		if(number.length()>6 && KeywordMatcher.hasConsecutiveDigits(filteredNumber, 7)){
			if(sms.contains(normalizedNumber)){
				Log.d("BlockSmsSmartChecker", "短信内容包含发送号码，放行");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-139,blockResult);
			}
			if(BlockNumberManager.containsLongCallNumber(sms)){
				Log.d("BlockSmsSmartChecker", "短信内容包含智能白号码，放行");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-140,blockResult);
			}
		}
		// filterByKeywords returns a fresh result, and only its rule name, description and value
		// are copied into blockResult. The spam value and the abort flag stay as they are.
		final BlockResult blackMatchResult = filterByKeywords(context,number, sms, filters, isSpecialNumber);
		
		String blackRuleName = blackMatchResult.getBlockRule();
		if(!TextUtils.isEmpty(blackRuleName)){
			blockResult.appendBlockRule(blackRuleName);
		}
		blockResult.setBlockDesc(blackMatchResult.getBlockDesc());
		blockResult.setBlockValue(blackMatchResult.getBlockValue());
		
		// A negative value means no black keyword matched, including the default -148 when the
		// text has neither a number run nor a URL.
		if (blockResult.isNegativeValue()){
			
			Log.d("BlockSmsSmartChecker", "不匹配黑字拦截规则，放行");
			if(bothTrue(newSystemLabel, isSpamInternal)){
				Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
				return BlockResult.withBlockValue(30,blockResult);
			}
			return BlockResult.withBlockValue(-154,blockResult);
			
		}
		
		// Special numbers test only the filtered keywords. Normal numbers test the filtered
		// keywords first and then the raw text.
		if(isSpecialNumber){
			if (KeywordMatcher.matchSpecialWhite(number, filteredKeyword)) {
				Log.d("BlockSmsSmartChecker", "匹配特服号码白字，放行");
				blockResult.appendBlockRule("MatchWhite");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-141,blockResult);
			}
		}else{
			if (KeywordMatcher.matchNormalWhite(number, filteredKeyword)) {
				Log.d("BlockSmsSmartChecker", "标准化内容匹配普通号码白字，放行");
				blockResult.appendBlockRule("MatchWhite");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-142,blockResult);
			}else if (KeywordMatcher.matchNormalWhite(number, sms)) {
				Log.d("BlockSmsSmartChecker", "原始内容匹配普通号码白字，放行");
				blockResult.appendBlockRule("MatchWhite");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-143,blockResult);
			}
		}
		
		// replaceAll treats the resource string as a regex, so any text it matches is removed
		// before dates are detected.
		String normalFilter = filteredKeyword.replaceAll(context.getString(StringRes.DATE_REMOVE_RES), "");
		
		boolean containsDate = KeywordMatcher.hasDate(normalFilter);
		boolean containsFlight = KeywordMatcher.hasFlightNumber(sms);
		Log.d("BlockSmsSmartChecker", "Filter for date " + normalFilter);
		Log.d("BlockSmsSmartChecker", "是否包含日期 " + containsDate);
		Log.d("BlockSmsSmartChecker", "是否包含航班号 " + containsFlight);
		if (containsDate && containsFlight) {
			Log.d("BlockSmsSmartChecker", "同时包含日期和航班号，放行");
			if(bothTrue(newSystemLabel, isSpamInternal)){
				Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
				return BlockResult.withBlockValue(30,blockResult);
			}
			return BlockResult.withBlockValue(-144,blockResult);
		}
		
		if(containsDate){
			// The URL-filter text is checked with a digit-run threshold of 15.
			if(KeywordMatcher.hasConsecutiveDigits(filteredUrl, 15)){
				Log.d("BlockSmsSmartChecker", "包含日期和14位以上连续数字，放行");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-145,blockResult);
			}
			if(KeywordMatcher.matchConsumerWhite(number, filteredKeyword)){
				Log.d("BlockSmsSmartChecker", "包含日期和消费类白字，放行");
				if(bothTrue(newSystemLabel, isSpamInternal)){
					Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
					return BlockResult.withBlockValue(30,blockResult);
				}
				return BlockResult.withBlockValue(-146,blockResult);
			}
		}
		
		if(containsFlight && KeywordMatcher.matchFlightWhite(number, filteredKeyword)){
			Log.d("BlockSmsSmartChecker", "包含航班号和航班类白字，放行");
			if(bothTrue(newSystemLabel, isSpamInternal)){
				Log.d("BlockSmsSmartChecker", "新系统开启，被新系统拦截");
				return BlockResult.withBlockValue(30,blockResult);
			}
			return BlockResult.withBlockValue(-147,blockResult);
		}	
		

		// 如果是特服号码
		if (isSpecialNumber) {
			Log.d("BlockSmsSmartChecker", "匹配特服号码黑字，拦截");
			applyResult(blockResult,isSpamInternal,level);
			blockResult.markProcessed();
			return BlockResult.buildResult(ruleType, ruleMode,
					20, blockResult);
					
		} else { // 不是特服号码
		
			// 未在白名单中，并且在黑名单中验证通过
			Log.d("BlockSmsSmartChecker", "匹配普通号码黑字，拦截");
			applyResult(blockResult,isSpamInternal,level);
			blockResult.markProcessed();
			return BlockResult.buildResult(ruleType, ruleMode,
					19, blockResult);
		}
	}
	
	/**
	 * Starts from -148, a pass value. The keyword filters run only when the text has a 7-digit run
	 * or a URL, trying the filtered keywords first and the raw text if that result is negative.
	 */
	private BlockResult filterByKeywords(Context context,String number,String sms,
			String[] filters, boolean isSpecialNumber) {
		BlockResult result = new BlockResult();
		result.setBlockValue(-148);
		if (filters != null) {
			// 是否包含连续7位数字或网址
			final boolean containsNumberSequence = KeywordMatcher
					.hasConsecutiveDigits(filters[0], 7);

			final boolean containsUrl = KeywordMatcher.hasUrl(filters[1]);

			if (containsNumberSequence || containsUrl) {

				Log.d("BlockSmsSmartChecker", "包含网址或者连续7位数字，符合拦截特征");

				BlockResult tmpResult;
				if (isSpecialNumber) {
					tmpResult = KeywordMatcher.matchSpecialFilter(number,
							filters[2]);
					if(tmpResult.isNegativeValue()){
						tmpResult = KeywordMatcher.matchSpecialFilter(number,sms);
					}
				} else {
					tmpResult = KeywordMatcher.matchNormalFilter(number,
							filters[2]);
					if(tmpResult.isNegativeValue()){
						tmpResult = KeywordMatcher.matchNormalFilter(number,sms);
					}
				}
				result = tmpResult;
			} else{
				Log.d("BlockSmsSmartChecker", "不包含网址或者连续7位数字，不符合拦截特征");
			}
		}

		return result;
	}
	
	/**
	 * Compiles the pattern on each call and stops at the first match found in the contacts. Null
	 * text returns false.
	 */
	private boolean containsUnwantedNumber(Context context,String sms){
		if(sms!=null){
			Pattern pattern = Pattern.compile(PHONE_PATTERN);
			Matcher matcher = pattern.matcher(sms);
			while(matcher.find()){
				if(isInContacts(context, matcher.group())){
					return true;
				}
			}
		}
		return false;
	}
	
	static final boolean isInContacts(Context context,String number)
	{
		return ContactsHelper.isContact(context, number);
	}
	
	private boolean isNewSystemEnabled(Context context) {
		return BlockConfig2.isEnabled(context);
	}
	
	private int getSpamThreshold(Context context){
		return BlockConfig2.getThreshold(context);
	}
	
	static boolean bothTrue(boolean a,boolean b){
		return a&&b;
	}

	/**
	 * Stores the level as the spam value and aborts only when spam, without ever clearing an abort
	 * set earlier.
	 */
	static void applyResult(BlockResult blockResult,
			boolean isSpamInternal, int level) {
		blockResult.setSpamValue(level);
		if(isSpamInternal){
			blockResult.markAborted();
		}
	}
}
