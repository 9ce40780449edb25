/*
 * Shared base for NumberCode implementations that holds a Context and a key name, keeps mutable
 * mode, counter, code, sequence and variant state for subclasses, and builds the code string;
 * getType is left to subclasses.
 */
package unnamed;

import android.content.Context;

public abstract class BaseNumberCode implements NumberCode
{
    private final Context context;
    private final String keyName;
    protected int mode = 0;
    protected final int[] counters = {0, 0, 0};
    protected final String[] codes = {null, null, null};
    protected int sequence = 0;
    protected int variant = 0;

    public BaseNumberCode(Context context, String keyName)
    {
        this.context = context;
        this.keyName = keyName;
    }

    public String getKeyName()
    {
        return this.keyName;
    }
    public Context getContext()
    {
        return this.context;
    }

    @Override
    public String getCode()
    {
        String result = "";
        // A negative sequence takes precedence: its magnitude is padded with X to six characters,
        // so -42 gives 42XXXX, while a longer number is kept whole.
        if (sequence < 0)
        {
            result += -sequence;
            while (result.length() < 6)
            {
                result += "X";
            }
        }
        else
        {
            // Otherwise each of the three counters is negated and zero-padded to two digits, so
            // {-1, -12, -3} gives 011203.
            for (int i = 0; i < counters.length; i++)
            {
                String counterString = String.format("%02d", -counters[i]);
                result += counterString;
            }
        }
        return result;
    }
}
