/*
 * Registers CloudSmsChecker alone, with none of the local switch or rule checkers.
 */
package unnamed;

public class IpRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new CloudSmsChecker());
    }
}
