/*
 * Callback through which a strategy asks its owner to switch strategies or to record a new state.
 */
package unnamed;

/**
 * 策略变动监听器
 */
public interface StrategyListener {
	
	boolean onStrategyChange(StrategyState state);
}
