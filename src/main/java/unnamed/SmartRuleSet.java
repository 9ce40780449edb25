/*
 * Registers the switch, RuleSmsBlocker and rule checkers followed by NewSmsNotifier, without the
 * smart or URL checkers.
 */
package unnamed;

public class SmartRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockSmsSwitchChecker());
        addRule(new RuleSmsBlocker());
        addRule(new BlockSmsRuleChecker());
        addRule(new NewSmsNotifier());
    }
}
