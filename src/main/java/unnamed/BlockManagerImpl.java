/*
 * Loads message-filtering data into static collections and checks message headers and bodies
 * against it. init runs once, filling keyword sets from app-private files and filling rule lists
 * and plain lists from the keyword store, then building a character substitution map.
 * toSearchForms normalizes text into three forms for matching, and the keyword, pattern and rule
 * methods test text against the loaded data. Each rule entry is decrypted and parsed into a string
 * list: the simple layout holds a header then body keywords, and the complex layout holds a
 * header, two extra fields, then keywords. All collections are static, so every instance shares
 * them, and each reload clears and refills a list in place.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Manages the complete block/block checking functionality, including
 * keyword filtering and rule list processing.
 */
@SuppressWarnings("unchecked")
public class BlockManagerImpl implements BlockManager {

    private static final String TAG = "BlockManagerImpl";
    private static final String KEYWORD_TAG = "KeywordManagerImpl";

    /**
     * Both separators go to String.split, which takes a regex, so the pipe is escaped to be
     * matched literally; the comma needs no escape.
     */
    private static final String RULE_ELEMENT_SEPARATOR = "\\|";
    private static final String RULE_ELEMENT_LIST_SEPARATOR = ",";

    /**
     * Set by init and read by the keyword lookups to query the switch store; null until init runs.
     */
    private static Context appContext = null;
    private static boolean initialized = false;

    /**
     * Cached DES key text, derived by desDecrypt on first use and reused for every later rule
     * entry.
     */
    private static String desKey = null;

    /**
     * Filled line by line by loadPseudoRules; both lists are cleared at the start of each load.
     */
    private static CopyOnWriteArrayList dataLines = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList pseudoLines = new CopyOnWriteArrayList();

    /**
     * Keyword sets read by loadStoredLists; the keyword lookups pick keywordSetAlt only for limit
     * 1 with the switch off, keywordSet otherwise. CopyOnWriteArraySet iterates in insertion order
     * and ignores duplicates.
     */
    private static CopyOnWriteArraySet keywordSet = new CopyOnWriteArraySet();
    private static CopyOnWriteArraySet keywordSetAlt = new CopyOnWriteArraySet();
    private static CopyOnWriteArrayList smsWebList = new CopyOnWriteArrayList();
    /**
     * Maps single characters to replacement characters for toSearchForms; built by buildCharMap
     * and empty before init.
     */
    private static HashMap charMap = new HashMap();

    /**
     * Each element is an ArrayList of strings produced by parseSimpleRule or parseComplexRule. A
     * reader running during a reload may see a partly filled list, though each iteration works on
     * a stable snapshot.
     */
    private static CopyOnWriteArrayList rulesFirst = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesBlack = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesSecond = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesMessage = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesFourth = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesFifth = new CopyOnWriteArrayList();
    private static CopyOnWriteArrayList rulesSixth = new CopyOnWriteArrayList();

    /**
     * Runs the loads only on the first call, guarded by the static flag. Every loader gets false,
     * so refreshStoredList is not invoked during start-up.
     */
    @Override
    public synchronized void init(Context context) {
        if (!initialized) {
            // Stored before the loads because containsBlockedKeyword and findBlockedKeyword read
            // it to query the switch store.
            appContext = context.getApplicationContext();

            loadStoredLists(context);

            loadBodyRules(context, false);
            loadHeadRules(context, false);
            loadSecondRules(context, false);
            loadMessageRules(context, false);
            loadFourthRules(context, false);
            loadFifthRules(context, false);
            loadSixthRules(context, false);
            loadSmsWebList(context, false);
            loadPseudoRules(context, false);

            // Until this runs charMap is empty, so toSearchForms applies no character
            // substitution.
            buildCharMap(context);

            // Set last, so if buildCharMap throws, the flag stays false and a later call runs
            // every load again.
            initialized = true;
        }
    }

    /**
     * Each set is read only while empty, so later calls keep the data already loaded. Entries are
     * length-prefixed modified-UTF-8 strings, the format DataOutputStream.writeUTF produces, read
     * until readUTF throws; at the end of the file that is an EOFException. A file that can't be
     * opened leaves the set empty.
     */
    public void loadStoredLists(Context context) {
        DataInputStream dis = null;
        FileInputStream fis = null;

        if (keywordSet.size() == 0) {
            try {
                fis = context.openFileInput("");
                dis = new DataInputStream(fis);

                while (true) {
                    String keyword = dis.readUTF();
                    keywordSet.add(keyword);
                }
            } catch (Exception e) {
                // reading stops at the end of the file
            } finally {
                try {
                    if (dis != null) {
                        dis.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Same procedure for the alternate set, which the keyword lookups use for limit 1.
        if (keywordSetAlt.size() == 0) {
            try {
                fis = context.openFileInput("");
                dis = new DataInputStream(fis);

                while (true) {
                    String keyword = dis.readUTF();
                    keywordSetAlt.add(keyword);
                }
            } catch (Exception e) {
                // reading stops at the end of the file
            } finally {
                try {
                    if (dis != null) {
                        dis.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Pairs characters by position: for sources "ab" and targets "xy", 'a' maps to 'x' and 'b' to
     * 'y'. The target string must be at least as long as the source or charAt throws, and a
     * repeated source character keeps its last pairing.
     */
    private static void buildCharMap(Context context) {
        String src = context.getString(StringRes.charMapSource);
        String dst = context.getString(StringRes.charMapTarget);

        int len = src.length();
        for (int i = 0; i < len; i++) {
            charMap.put(src.charAt(i), dst.charAt(i));
        }
    }

    /**
     * Converts the input text into three different search forms for
     * pattern matching. Handles character normalization, case conversion,
     * character substitutions and various obfuscation techniques.
     * 转小写，简单半角，加入字符map转换（可扩充特殊字符）
     * @param input the input text to process
     * @return array of three search forms, or null if input is empty
     */
    @Override
    public String[] toSearchForms(String input) {
        // A null or empty result from email removal ends the call with null, and that includes the
        // case where that step throws.
        input = removeEmailAddresses(input);

        if (TextUtils.isEmpty(input)) {
            return null;
        }

        // sbNumerics keeps letters, digits and CJK unchanged; sbChars keeps the same set but
        // writes o, i, l and z as digits; sbText keeps every non-whitespace character.
        StringBuffer sbNumerics = new StringBuffer();
        StringBuffer sbChars = new StringBuffer();
        StringBuffer sbText = new StringBuffer();

        int i;
        int len = input.length();
        char ch;

        for (i = 0; i < len; i++) {
            // ASCII capitals are lowered by adding 32 and skip the half-width and charMap steps.
            // Other characters are converted to half-width, lowered if that yields a capital, and
            // only otherwise looked up in charMap.
            int c = input.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c += 32;
                ch = (char) c;
            } else {
                ch = BlockUtils.toHalfWidthChar((char) c);
                if (ch >= 'A' && ch <= 'Z') {
                    c = ch + 32;
                    ch = (char) c;
                } else {
                    Character mappedChar = (Character) charMap.get(ch);
                    if (mappedChar != null) {
                        ch = mappedChar.charValue();
                    }
                }
            }

            // Whitespace is dropped from all three forms. The lookalike letters go to the first
            // form as digits and stay letters in the others: for input reaching this loop as "IO
            // Z", the forms are "102", "ioz" and "ioz".
            switch (ch) {
                case ' ':
                case '\n':
                case '\r':
                case '\t':
                    continue;

                case 'o':
                    sbChars.append('0');
                    sbText.append(ch);
                    sbNumerics.append(ch);
                    continue;

                case 'i':
                case 'l':
                    sbChars.append('1');
                    sbText.append(ch);
                    sbNumerics.append(ch);
                    continue;

                case 'z':
                    sbChars.append('2');
                    sbText.append(ch);
                    sbNumerics.append(ch);
                    continue;
            }

            // Every other character reaches the text form; characters that none of the three
            // BlockUtils checks accept are left out of the other two.
            sbText.append(ch);
            if (BlockUtils.isCjkChar(ch) || BlockUtils.isAsciiLetter(ch)
                    || BlockUtils.isDigitChar(ch)) {
                sbChars.append(ch);
                sbNumerics.append(ch);
            }
        }

        // Index 0 is the digit-substituted form, 1 the full text form and 2 the unsubstituted
        // letters-and-digits form.
        return new String[]{sbChars.toString(), sbText.toString(), sbNumerics.toString()};
    }

    /**
     * Counts consecutive digits, resets the count on any other character and returns as soon as
     * the run reaches threshold. For "a123b45" with threshold 3 the run hits 3 at '3' and the
     * method returns true; with threshold 4 it returns false. Character.isDigit also accepts
     * non-ASCII digits, and a threshold of 0 or less is met by the first digit.
     */
    @Override
    public boolean hasDigitRun(String input, int threshold) {
        int streak = 0;
        int len = input.length();

        for (int i = 0; i < len; i++) {
            if (Character.isDigit(input.charAt(i))) {
                streak++;
                if (streak >= threshold) {
                    return true;
                }
            } else {
                streak = 0;
            }
        }

        return false;
    }

    /**
     * Plain substring test against each entry loaded by loadSmsWebList, stopping at the first hit;
     * false when the list is empty.
     */
    @Override
    public boolean containsSmsWebKeyword(String input) {
        Iterator itr = smsWebList.iterator();
        while (itr.hasNext()) {
            String pattern = (String) itr.next();
            if (input.contains(pattern)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 模式匹配相关实现
     */
    private static String removeEmailAddresses(String text) {
        // Logs every match of the compiled pattern, then returns the text with all matches
        // removed. Empty input, or any exception from compiling or matching, returns null, which
        // toSearchForms treats as no input.
        String result = null;

        if (!TextUtils.isEmpty(text)) {
            try {
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    Log.i(TAG, "过滤邮箱地址：" + matcher.group());
                }

                // replaceAll resets the matcher first, so the find loop above does not change
                // which matches are removed.
                result = matcher.replaceAll("");
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Compiles the pattern on each call and reports whether any part of the input matches, logging
     * the matched text. Any exception is swallowed and yields false, and that includes the one
     * Pattern.matcher throws for null input.
     */
    @Override
    public boolean hasPatternMatch(String input) {
        boolean found = false;

        try {
            String pattern = "";
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(input);

            found = matcher.find();
            if (found) {
                Log.i(TAG, "" + matcher.group());
            }
        } catch (Exception e) {
        }

        return found;
    }

    /**
     * Tries the second pattern only when the first finds nothing, so the logged group comes from
     * whichever pattern matched. Exceptions are swallowed and leave found as last set.
     */
    @Override
    public boolean hasAnyPatternMatch(String input) {
        boolean found = false;

        try {
            String pattern = "";
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(input);

            found = matcher.find();
            if (!found) {
                pattern = "";
                p = Pattern.compile(pattern);
                matcher = p.matcher(input);
                found = matcher.find();
            }

            if (found) {
                Log.i(TAG, "" + matcher.group());
            }
        } catch (Exception e) {
        }

        return found;
    }

    /**
     * Returns true on the first keyword that appears as a substring. With the switch store enabled
     * the alternate set is never used; otherwise limit 1 selects keywordSetAlt and any other value
     * selects keywordSet. Empty input returns false before the switch store is consulted.
     */
    @Override
    public boolean containsBlockedKeyword(String input, int limit) {
        if (!TextUtils.isEmpty(input)) {
            if (BlockClientManager.getSwitchStore().isEnabled(appContext)) {
                limit = 0;
            }

            Set blockSet = limit == 1 ? keywordSetAlt : keywordSet;
            Iterator itr = blockSet.iterator();
            while (itr.hasNext()) {
                String keyword = (String) itr.next();
                if (input.contains(keyword)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same set selection as containsBlockedKeyword but returns the matching keyword, or
     * null. Sets iterate in insertion order, so the earliest loaded keyword found in the input
     * wins: with "loan" loaded before "free", input "free loan" returns "loan". The switch store
     * is consulted even for empty input.
     */
    @Override
    public String findBlockedKeyword(String input, int limit) {
        if (BlockClientManager.getSwitchStore().isEnabled(appContext)) {
            limit = 0;
        }

        Set blockSet = limit == 1 ? keywordSetAlt : keywordSet;
        if (!TextUtils.isEmpty(input)) {
            Iterator itr = blockSet.iterator();
            while (itr.hasNext()) {
                String keyword = (String) itr.next();
                if (input.contains(keyword)) {
                    return keyword;
                }
            }
        }

        return null;
    }

    /**
     * Clears both line lists, then fills each from a keyword-store stream read line by line,
     * skipping empty lines. Each read loop ends on the first exception, which the empty catch
     * absorbs, keeping the lines added so far. Returns true in every case.
     */
    static boolean loadPseudoRules(Context context, boolean triggerStore) {
        dataLines.clear();
        pseudoLines.clear();

        InputStream is = null;
        DataInputStream dis = null;

        try {
            is = BlockClientManager.getKeywordStore().openStream(context, "");
            if (is != null) {
                dis = new DataInputStream(is);

                String line;
                do {
                    line = dis.readLine();
                    line.trim();

                    if (line != null && !TextUtils.isEmpty(line)) {
                        dataLines.add(line);
                    }
                } while (line != null);
            }
        } catch (Exception e) {
        }

        try {
            is = BlockClientManager.getKeywordStore().openStream(context, "pseudo1.dat");
            if (is != null) {
                dis = new DataInputStream(is);

                String line;
                do {
                    line = dis.readLine();
                    line.trim();

                    if (line != null && !TextUtils.isEmpty(line)) {
                        pseudoLines.add(line);
                    }
                } while (line != null);
            }
        } catch (Exception e) {
        }

        // Runs after both lists are loaded, and only for reloads that ask for it.
        if (triggerStore) {
            refreshStoredList(context, "");
        }

        return true;
    }

    /**
     * Expects a big-endian int count, then count entries, each an int length followed by that many
     * UTF-8 bytes. A length outside 1..1023 stops reading, keeps the earlier entries and still
     * counts as success. Returns false when the store gives no stream or any exception occurs,
     * leaving smsWebList empty or partly filled.
     */
    public boolean loadSmsWebList(Context context, boolean triggerStore) {
        InputStream is = null;
        DataInputStream dis = null;
        boolean success = true;

        // Cleared before the stream is opened, so a failed load leaves no stale entries.
        smsWebList.clear();

        try {
            is = BlockClientManager.getKeywordStore().openStream(context, "sms_web_list.dat");

            if (is != null) {
                dis = new DataInputStream(is);

                int count = dis.readInt();
                for (int i = 0; i < count; i++) {
                    int len = dis.readInt();
                    if (len <= 0 || len >= 1024) {
                        Log.e(KEYWORD_TAG, String.format("Error reading %s",
                                "sms_web_list.dat"));
                        break;
                    }

                    byte[] buf = new byte[len];
                    dis.read(buf);

                    String pattern = new String(buf, "utf-8");
                    if (!TextUtils.isEmpty(pattern)) {
                        smsWebList.add(pattern);
                    }
                }

                if (triggerStore) {
                    refreshStoredList(context, "sms_web_list.dat");
                }
            } else {
                success = false;
            }
        } catch (Exception e) {
            Log.i(KEYWORD_TAG, "reloadUrlPattern", e);
            success = false;
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    /**
     * Head rules go to rulesBlack in the complex layout, which lets findBlackRule return a
     * description from them.
     */
    public boolean loadHeadRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesBlack, true, triggerStore);
    }

    /**
     * Body rules fill rulesFirst in the simple layout read by matchesFirstRule.
     */
    public boolean loadBodyRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesFirst, false, triggerStore);
    }

    /**
     * The second, fourth, fifth and sixth loaders also use the simple layout, each feeding the
     * matchesRule method of the same rank.
     */
    public boolean loadSecondRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesSecond, false, triggerStore);
    }

    /**
     * Message rules use the complex layout and back findMessageRule.
     */
    public boolean loadMessageRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesMessage, true, triggerStore);
    }

    public boolean loadFourthRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesFourth, false, triggerStore);
    }

    public boolean loadFifthRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesFifth, false, triggerStore);
    }

    public boolean loadSixthRules(Context context, boolean triggerStore) {
        return loadRuleFile(context, "",
                rulesSixth, false, triggerStore);
    }

    /**
     * Reads a big-endian int size that is only logged and an int rule count. Each rule is then an
     * int length in 1..1023 followed by that many DES-encrypted bytes, which are decrypted,
     * decoded as UTF-8 and parsed. A bad length stops reading, and any exception ends the load
     * with the rules parsed so far; that includes a failed decryption, whose null buffer makes the
     * String constructor throw. The method returns false on every path.
     */
    private static boolean loadRuleFile(Context context, String filename,
                                        CopyOnWriteArrayList targetList, boolean isComplexRule, boolean triggerStore) {
        InputStream is = null;
        DataInputStream dis = null;

        // Cleared first, so readers see an empty list while the file is read and a partial one if
        // reading stops early.
        targetList.clear();

        try {
            is = BlockClientManager.getKeywordStore().openStream(context, filename);
            if (is != null) {
                dis = new DataInputStream(is);

                int fileSize = dis.readInt();
                Log.i(KEYWORD_TAG, String.format("%s size = %d", filename, fileSize));

                int ruleCount = dis.readInt();
                Log.i(KEYWORD_TAG, String.format("%s: %d rules.", filename, ruleCount));

                for (int i = 0; i < ruleCount; i++) {
                    int len = dis.readInt();
                    if (len <= 0 || len >= 1024) {
                        Log.e(KEYWORD_TAG, String.format("Error reading %s, strLen is %d",
                                filename, len));
                        break;
                    }

                    byte[] ruleBuffer = new byte[len];
                    dis.read(ruleBuffer);

                    ruleBuffer = desDecrypt(ruleBuffer);

                    String ruleData = new String(ruleBuffer, "utf-8");

                    if (!TextUtils.isEmpty(ruleData)) {
                        ArrayList parsedRule = new ArrayList();

                        if (isComplexRule) {
                            parsedRule = parseComplexRule(ruleData);
                        } else {
                            parsedRule = parseSimpleRule(ruleData);
                        }

                        // Rules the parser rejects are dropped without stopping the load.
                        if (parsedRule != null) {
                            targetList.add(parsedRule);
                        }
                    }
                }

                if (triggerStore) {
                    refreshStoredList(context, filename);
                }
            }
        } catch (Exception e) {
            Log.e(KEYWORD_TAG, e.getMessage(), e);
        } finally {
            try {
                if (dis != null) {
                    is.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                Log.e(KEYWORD_TAG, e2.getMessage(), e2);
            }
        }

        return false;
    }

    /**
     * Splits "header|k1,k2" at the first pipe into [header, k1, k2], and later pipes stay inside
     * the keyword text. A rule is rejected when it has no pipe, when its header is empty (pipe at
     * index 0), or when it has no non-empty keyword, as with "bank|" or "bank|,,".
     */
    private static ArrayList parseSimpleRule(String ruleString) {
        // 查找分隔号
        int pipeIndex = ruleString.indexOf('|');
        if (pipeIndex <= 0) {
            Log.e(KEYWORD_TAG, "Invalid rule format.");
            return null;
        }
        // 按照实体分割所有匹配规则
        String[] keywords = ruleString.substring(pipeIndex + 1).split(RULE_ELEMENT_LIST_SEPARATOR);
        if (keywords == null) {
            Log.e(KEYWORD_TAG, "Invalid rule format.");
            return null;
        }
        // 创建一个ilst，并将分隔后的规则作为每个实体添加
        ArrayList targetList = new ArrayList();
        targetList.add(ruleString.substring(0, pipeIndex));
        // 将分隔后的规则作为每个实体添加
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword)) {
                targetList.add(keyword);
            }
        }
        // 只返回含有规则实体的list
        if (targetList.size() > 1) {
            return targetList;
        }

        return null;
    }

    // Result: header, third field, fourth field, then the keywords of the second field
    private static ArrayList parseComplexRule(String ruleString) {
        // For "bank|code,verify|fraud|x" the result is [bank, fraud, x, code, verify]. With two or
        // three fields the middle slots get empty strings, and fewer than two fields rejects the
        // rule. String.split drops trailing empty fields, so "bank|code||" counts as two fields.
        ArrayList targetList = new ArrayList();
        String[] fields = ruleString.split(RULE_ELEMENT_SEPARATOR);
        if (fields == null || fields.length < 2) {
            return null;
        }

        targetList.add(fields[0]);
        if (fields.length >= 4) {
            targetList.add(fields[2]);
            targetList.add(fields[3]);
        } else {
            targetList.add("");
            targetList.add("");
        }

        // If this field holds no non-empty keyword, the list keeps only three entries, and
        // findRuleMatch skips it.
        String[] keywords = fields[1].split(RULE_ELEMENT_LIST_SEPARATOR);
        if (keywords != null) {
            for (String keyword : keywords) {
                if (!TextUtils.isEmpty(keyword)) {
                    targetList.add(keyword);
                }
            }
        }

        if (targetList.size() > 1) {
            return targetList;
        }

        return null;
    }

    /**
     * @param header  SMS header
     * @param body    SMS body
     * @return BlockResult object
     */
    @Override
    public BlockResult findBlackRule(String header, String body) {
        return findRuleMatch(header, body, rulesBlack);
    }

    @Override
    public boolean matchesFirstRule(String header, String body) {
        return matchesRuleList(header, body, rulesFirst);
    }

    @Override
    public boolean matchesSecondRule(String header, String body) {
        return matchesRuleList(header, body, rulesSecond);
    }

    @Override
    public BlockResult findMessageRule(String header, String body) {
        return findRuleMatch(header, body, rulesMessage);
    }

    @Override
    public boolean matchesFourthRule(String header, String body) {
        return matchesRuleList(header, body, rulesFourth);
    }

    @Override
    public boolean matchesFifthRule(String header, String body) {
        return matchesRuleList(header, body, rulesFifth);
    }

    @Override
    public boolean matchesSixthRule(String body) {
        return matchesRuleList(null, body, rulesSixth);
    }

    /**
     * Reads the simple layout: index 0 is the header and every later entry is a body keyword. A
     * header of "*" matches any header, null included; otherwise the header must contain it. A
     * first keyword of "*" matches any body; otherwise the body must contain every keyword. Rule
     * [bank, code, verify] matches header "mybank" with body "verify code", and the method returns
     * true at the first matching rule.
     */
    private static boolean matchesRuleList(String header, String body,
                                           CopyOnWriteArrayList rules) {
        for (Object obj : rules) {
            ArrayList rule = (ArrayList) obj;
            if (rule.size() < 2) {
                continue;
            }

            boolean headerMatch = ((String) rule.get(0)).equals("*") ||
                    (header != null && header.contains((String) rule.get(0)));

            if (!headerMatch) {
                continue;
            }

            boolean bodyMatch = false;
            if (((String) rule.get(1)).equals("*")) {
                bodyMatch = true;
            } else {
                // Break out of inner loop as soon as we find a miss
                int ruleLen = rule.size();
                // bodyMatch is set only when the loop reaches the last keyword without a miss.
                for (int i = 1; i < ruleLen; i++) {
                    if (!body.contains((String) rule.get(i))) {
                        break;
                    } else if (i == ruleLen - 1) {
                        bodyMatch = true;
                    }
                }
            }

            if (headerMatch && bodyMatch) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the complex layout: header at index 0, description at 1, an extra field at 2 and
     * keywords from 3, matched as in matchesRuleList. The result starts with block value -152. At
     * the first matching rule it becomes 0, the index-1 field becomes the description and the rule
     * text is appended. Rules with no keyword are skipped.
     */
    private static BlockResult findRuleMatch(String header, String body,
                                             CopyOnWriteArrayList rules) {
        BlockResult blockResult = new BlockResult();
        blockResult.setBlockValue(-152);

        for (Object obj : rules) {
            ArrayList rule = (ArrayList) obj;
            if (rule.size() < 4) {
                continue;
            }

            boolean headerMatch = ((String) rule.get(0)).equals("*") ||
                    (header != null && header.contains((String) rule.get(0)));

            if (!headerMatch) {
                continue;
            }

            boolean bodyMatch = false;
            if (((String) rule.get(3)).equals("*")) {
                bodyMatch = true;
            } else {
                // Break out of inner loop as soon as we find a miss
                int ruleLen = rule.size();
                for (int i = 3; i < ruleLen; i++) {
                    if (!body.contains((String) rule.get(i))) {
                        break;
                    } else if (i == ruleLen - 1) {
                        bodyMatch = true;
                    }
                }
            }

            if (headerMatch && bodyMatch) {
                blockResult.setBlockValue(0);
                blockResult.setBlockDesc((String) rule.get(1));
                blockResult.appendBlockRule("MatchBlack:" + rule.toString());
                break;
            }
        }

        return blockResult;
    }

    /**
     * Derives the key text once, caches it in desKey, then decrypts the whole buffer with the
     * provider's default DES transformation. DESKeySpec uses the first eight bytes of the key's
     * platform-default encoding and throws if there are fewer. Any failure returns null, which
     * ends loadRuleFile at that rule.
     */
    private static byte[] desDecrypt(byte[] input) {
        if (TextUtils.isEmpty(desKey)) {
            String part1 = new String(new char[]{});
            String part2 = "";
            desKey = xorDecode(part1, part2);
        }

        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, sr);

            return cipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * XORs each data character with a key character. Key positions 0 up to the second-to-last are
     * used in turn; after that, each remaining character uses the first key character plus its own
     * index. With key "abc" and five data characters, positions 0 and 1 use 'a' and 'b', and
     * positions 2, 3 and 4 use 'a'+2, 'a'+3 and 'a'+4. A null argument gives an empty string.
     */
    private static String xorDecode(String data, String key) {
        if ((data == null) || (key == null)) {
            return "";
        }

        char[] dataArray = data.toCharArray();
        char[] keyArray = key.toCharArray();
        StringBuilder sb = new StringBuilder();
        int di = 0;
        int ki = 0;

        for (di = 0; di < dataArray.length; di++) {
            char ch;
            if (ki < keyArray.length - 1) {
                ch = keyArray[ki];
                ki++;
            } else {
                ch = (char) (keyArray[0] + (char) di);
            }

            sb.append((char) (dataArray[di] ^ ch));
        }

        return sb.toString();
    }

    private static void refreshStoredList(Context context, String filename) {
    }
}
