/*
 * The largest set here, with nine rules. It starts with BlockCommandDispatcher, ends with
 * BlockResultHandlerChain then SmsAfterBlockNotifier, and includes CloudSmsChecker, which
 * elsewhere here only IpRuleSet registers.
 */
package unnamed;

public class FullRuleSet extends RuleSet {
    @Override
    public void registerRules(RuleRegistry reg) {
        addRule(new BlockCommandDispatcher());
        addRule(new BlockSmsSwitchChecker());
        addRule(new RuleSmsBlocker());
        addRule(new BlockSmsUrlChecker());
        addRule(new BlockSmsRuleChecker());
        addRule(new SmsSmartChecker());
        addRule(new CloudSmsChecker());
        addRule(new BlockResultHandlerChain());
        addRule(new SmsAfterBlockNotifier());
    }
}
