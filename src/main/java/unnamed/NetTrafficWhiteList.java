/*
 * Resolves a package's whitelist record from three sources in turn: the database, then a package
 * list read from the trafficwl.app asset, and finally a built default, so getRecordByPkg never
 * returns null. The asset list is parsed lazily on the first database miss and cached in
 * whitePackages for later calls.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo360.plugins.nettraffic.IWhiteListController;
import com.qihoo.nettraffic.ui.bean.WhiteListRecord;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NetTrafficWhiteList implements IWhiteListController {
    private static final String TAG = NetTrafficWhiteList.class.getSimpleName();

    private List whitePackages;
    private Context context;
    private TrafficDbHelper2 dbInstance;

    public NetTrafficWhiteList(Context context) {
        this.context = context;
        this.dbInstance = NetTrafficDbInstance.getDbInstance(this.context);
    }

    @Override
    public WhiteListRecord getRecordByPkg(String pkgName) {
        // Columns are read by position (0 id, 1 package, 2 status) from the first row only. A
        // query that throws is printed and treated like a miss.
        Cursor cursor = null;
        WhiteListRecord whiteObj = null;
        try {
            cursor = dbInstance.queryWhiteList(pkgName);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                whiteObj = new WhiteListRecord();
                whiteObj.setId(cursor.getInt(0));
                whiteObj.setPkg(cursor.getString(1));
                whiteObj.setStatus(cursor.getInt(2));
            } else {
                whiteObj = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppListParser.closeQuietly(cursor);
        }

        // Asset entries get status 1 and unknown packages get status 0, both with id -1, which
        // sets them apart from database rows.
        if (whiteObj == null){
            ensureLoaded();
            if (whitePackages.contains(pkgName)) {
                whiteObj = listedRecord(pkgName);
            }
        }
        if (whiteObj == null) {
            whiteObj = unlistedRecord(pkgName);
        }
        return whiteObj;
    }

    private WhiteListRecord unlistedRecord(String pkgName) {
        WhiteListRecord whiteObj;
        whiteObj = new WhiteListRecord();
        whiteObj.setId(-1);
        whiteObj.setPkg(pkgName);

        whiteObj.setStatus(0);
        return whiteObj;
    }

    private WhiteListRecord listedRecord(String pkgName) {
        WhiteListRecord whiteObj;
        whiteObj = new WhiteListRecord();
        whiteObj.setId(-1);
        whiteObj.setPkg(pkgName);

        whiteObj.setStatus(1);
        return whiteObj;
    }

    /**
     * Reads the asset only while whitePackages is null; once the field is set, even to an empty
     * list, it is never reread.
     */
    private void ensureLoaded() {
        if (whitePackages == null) {
            loadWhiteList(context);
        }
    }

    private void loadWhiteList(Context context) {
        if (whitePackages != null) {
            whitePackages.clear();
        }
        List<String> whiteList = null;
        InputStream is = AssetLoader.openAsset(context, "trafficwl.app");
        if (is != null) {
            InputStreamReader isr = new InputStreamReader(is);
            whiteList = AppListParser.parse(isr);
        }
        // An asset that cannot be opened, or a null parse result, leaves an empty list, so every
        // later asset lookup misses instead of retrying.
        if (whiteList == null) {
            whiteList = new ArrayList<>();
        }

        // 跳过 key=value 形式的行，只保留包名
        List<String> data = new ArrayList<>(whiteList.size());
        // Rows that split into exactly two parts are dropped. All other rows are kept as package
        // names, including rows whose split gives null or another length.
        for (int idx = 0; idx < whiteList.size(); idx++) {
            String row = whiteList.get(idx);
            String[] pair = TrafficUtils.parseEqualsPair(row);
            if (pair != null && pair.length == 2) {
            } else {
                data.add(row);
            }
        }
        whitePackages = data;
    }
}
