/*
 * Adds six rules in order, ending with BlockResultHandlerChain and NewSmsNotifier. Unlike
 * BasicRuleSet, it leaves out BlockSmsUrlChecker.
 */
package unnamed;

public class ExtendedRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockSmsSwitchChecker());
        addRule(new RuleSmsBlocker());
        addRule(new BlockSmsRuleChecker());
        addRule(new SmsSmartChecker());
        addRule(new BlockResultHandlerChain());
        addRule(new NewSmsNotifier());
    }
}
