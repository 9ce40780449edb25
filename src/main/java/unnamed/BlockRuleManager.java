/*
 * Process-wide rule set holding only BlockCommandDispatcher, created on the first getInstance
 * call.
 */
package unnamed;

public class BlockRuleManager extends RuleSet {
    private static final String TAG = BlockRuleManager.class.getSimpleName();

    private static BlockRuleManager instance = null;

    /**
     * Synchronized on the class, so concurrent first calls create the instance and register its
     * rules once, before any caller gets it.
     */
    public static synchronized BlockRuleManager getInstance() {
        if (instance == null) {
            instance = new BlockRuleManager();
            instance.registerRules(new RuleRegistry());
        }
        return instance;
    }

    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockCommandDispatcher());
    }
}
