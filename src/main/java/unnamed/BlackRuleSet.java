/*
 * Registers only SmsSmartChecker, none of the switch, rule or URL checkers.
 */
package unnamed;

public class BlackRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new SmsSmartChecker());
    }
}
