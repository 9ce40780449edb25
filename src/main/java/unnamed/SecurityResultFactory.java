package unnamed;

import android.content.Context;

public interface SecurityResultFactory {

    /**
     * Parameter names don't match their types, so go by the types: Context first, BlockResult
     * last.
     */
    SecurityResult createSecurityResult(Context type, String time, String pkgname, int permissionPgk,
    		String permissionChecked, BlockResult permisionId);
}
