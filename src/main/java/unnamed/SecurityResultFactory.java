/*
 * Declares one method that builds a SecurityResult from message fields and a BlockResult.
 */
package unnamed;

import android.content.Context;

public interface SecurityResultFactory {

    SecurityResult createSecurityResult(Context context, String number, String content, int simId,
    		String pendingNumbers, BlockResult blockResult);
}
