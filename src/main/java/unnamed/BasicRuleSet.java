/*
 * Registers five checkers in a fixed order. Compared with FullRuleSet, it leaves out the command
 * dispatcher, the cloud checker and both post-block steps.
 */
package unnamed;

public class BasicRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockSmsSwitchChecker());
        addRule(new RuleSmsBlocker());
        addRule(new BlockSmsUrlChecker());
        addRule(new BlockSmsRuleChecker());
        addRule(new SmsSmartChecker());
    }
}
