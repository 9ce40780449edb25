/*
 * Lazily created singleton controller whose init first ensures a strategy exists, then registers
 * the default SMS and phone strategies with StrategyManager.
 */
package unnamed;

import android.content.Context;

public class BlockControllerImpl implements BlockController {

    private static BlockControllerImpl instance = null;
    private BlockState state;

    public static BlockController getInstance() {
        if (instance == null) {
            instance = new BlockControllerImpl();
        }

        return instance;
    }

    @Override
    public void init(Context context) {
        // ensureStrategy runs before the two onStrategyChange calls, which register SMS first and
        // then phone.
        StrategyManager.getInstance(context).ensureStrategy();
        //add default strategy
        StrategyManager.getInstance(context).onStrategyChange(new SmsStrategy(context));
        StrategyManager.getInstance(context).onStrategyChange(new PhoneStrategy(context));
    }
    

    @Override
    public BlockState getState() {
        return state;
    }

}
