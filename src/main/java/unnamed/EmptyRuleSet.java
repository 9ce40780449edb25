/*
 * Overrides nothing, so it behaves exactly as the base RuleSet does.
 */
package unnamed;

public class EmptyRuleSet extends RuleSet {
}
