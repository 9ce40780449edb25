/*
 * Registers the same three checkers as SmartRuleSet but ends with BlockNotifier instead of
 * NewSmsNotifier.
 */
package unnamed;

public class SmsRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockSmsSwitchChecker());
        addRule(new RuleSmsBlocker());
        addRule(new BlockSmsRuleChecker());
        addRule(new BlockNotifier());
    }
}
