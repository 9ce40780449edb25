package unnamed;

/**
 * Overrides registerRules with an empty body, so no rule is added.
 */
public class NoRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
    }
}
