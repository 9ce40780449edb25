/*
 * Forwards both arguments unchanged to KeywordMatcher.transform and returns its result.
 */
package unnamed;

public class StringTransformer {
    public static String transform(String digits, int timeType) {  
        return KeywordMatcher.transform(digits,timeType);  
    }
}
