package unnamed;

import android.content.Context;

/**
 * The SMS keyword and rule engine: loads its lists once, then answers keyword and rule matches.
 */
public interface BlockManager {
    void init(Context context);

    String[] toSearchForms(String input);

    boolean hasDigitRun(String input, int threshold);

    boolean containsSmsWebKeyword(String input);

    boolean hasPatternMatch(String input);

    boolean hasAnyPatternMatch(String input);

    boolean containsBlockedKeyword(String input, int limit);

    String findBlockedKeyword(String input, int limit);

    BlockResult findBlackRule(String header, String body);

    boolean matchesFirstRule(String header, String body);

    boolean matchesSecondRule(String header, String body);

    BlockResult findMessageRule(String header, String body);

    boolean matchesFourthRule(String header, String body);

    boolean matchesFifthRule(String header, String body);

    boolean matchesSixthRule(String body);
}
