/*
 * Adds four rule checkers in a fixed order: call switch, call number, call type, then SMS.
 */
package unnamed;

public class PluginRegistry extends RuleSet {
    @Override
    public void registerPlugins(RuleRegistry registry) {
        addRule(new CallSwitchChecker());
        addRule(new CallNumberRuleChecker());
        addRule(new CallTypeRuleChecker());
        addRule(new SmsRuleChecker());
    }
}
