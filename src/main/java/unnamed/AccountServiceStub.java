/*
 * Binder-side implementation of the account interface. A caller from another package first calls
 * authorize, which checks the package's bundled signature file and stores an AuthRecord for it in
 * clientRecords. Every data method then runs ensureEnabled and checkPermissions against that
 * record before touching the AccountRepository. After a client-flag check a handler message
 * triggers authorizePackage, whose remote query replaces the record through AuthResultCallback.
 * clientRecords is loaded from the blacklist file on construction and written back by
 * persistRecords and after each query result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qihoo360.accounts.QihooAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class AccountServiceStub extends AccountServiceBase {
    AccountRepository store;
    final Context context;
    /**
     * Maps package name to AuthRecord; binder calls, the handler and AuthResultCallback all read
     * and write it.
     */
    final Map clientRecords;
    private final File disabledMarker;
    private final PackageManager packageManager;
    /**
     * Handler binds to the looper of the thread that constructs this stub, so authorizePackage
     * runs on that thread.
     */
    private final Handler handler = new ClientMessageHandler(this);

    // Lets the authorization callback persist the records through the private writer.
    static void writeBlacklist(AccountServiceStub stub, Context context, Map map) {
        stub.saveBlacklist(context, map);
    }

    public final void persistRecords() {
        saveBlacklist(this.context, this.clientRecords);
    }

    @Override
    public void authorize(String pkg, IAccountCallback callback) throws RemoteException {
        int callingUid = Binder.getCallingUid();
        if (android.os.Process.myUid() == callingUid) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else if (!isCallingPackage(pkg)) {
            if (callback != null) {
                callback.onFailure(10002, 20008, null);
            }
        } else if (this.context.getPackageName().equals(pkg)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            SignatureVerifier verifier = new SignatureVerifier(pkg);
            if (!verifier.verify(this.context)) {
                this.clientRecords.put(pkg, AuthRecord.fromString(pkg));
                if (callback != null) {
                    callback.onFailure(10002, 20008, Integer.toString(20019));
                }
            } else if (verifier.getRecord().hasClientFlag()) {
                AuthRecord record = (AuthRecord) this.clientRecords.get(pkg);
                // An existing record without the client flag, such as a placeholder from an
                // earlier failure, blocks replacement, so this call fails until authorizePackage
                // stores a new record.
                if (record == null || record.hasClientFlag()) {
                    this.clientRecords.put(pkg, verifier.getRecord());
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else if (callback != null) {
                    callback.onFailure(10002, 20008, Integer.toString(20021));
                }
                // Sent after both outcomes of this branch, so the remote lookup can replace the
                // stored record even when this call was refused.
                this.handler.obtainMessage(1, pkg).sendToTarget();
            } else {
                this.clientRecords.put(pkg, AuthRecord.fromString(pkg));
                if (callback != null) {
                    callback.onFailure(10002, 20008, Integer.toString(20020));
                }
            }
        }
    }

    @Override
    public QihooAccount[] getAccounts(String pkg, IAccountCallback callback) {
        ensureEnabled();
        // Flag value 4 asks checkPermissions for the read bit.
        checkPermissions(pkg, Binder.getCallingUid(), 4, callback);
        return this.store.accountsFor(pkg);
    }

    @Override
    public void addAccount(Bundle data, String pkg, IAccountCallback callback) {
        throw new RuntimeException("The interface:addAccount without implementation, not available!");
    }

    @Override
    public void removeAccount(QihooAccount account, String pkg, IAccountCallback callback) {
        ensureEnabled();
        // Flag value 8 asks checkPermissions for the write bit.
        checkPermissions(pkg, Binder.getCallingUid(), 8, callback);
        this.store.remove(account);
    }

    @Override
    public boolean verifyAccount(QihooAccount account, String pkg, IAccountCallback callback) {
        ensureEnabled();
        checkPermissions(pkg, Binder.getCallingUid(), 8, callback);
        return this.store.verify(account, pkg);
    }

    @Override
    public boolean checkAccount(QihooAccount account, String pkg, IAccountCallback callback) {
        ensureEnabled();
        checkPermissions(pkg, Binder.getCallingUid(), 8, callback);
        return this.store.check(account, pkg);
    }

    @Override
    public String getUserData(QihooAccount account, String key, String pkg, IAccountCallback callback) {
        ensureEnabled();
        checkPermissions(pkg, Binder.getCallingUid(), 4, callback);
        // For an empty key, a call without a callback throws to the caller; with a callback the
        // error is reported and null is returned.
        if (TextUtils.isEmpty(key)) {
            if (callback == null) {
                throw new IllegalArgumentException("[getUserData] key is empty");
            }
            notifyError(callback, 10002, 20015, null);
            return null;
        }
        return this.store.readUserData(account, key);
    }

    @Override
    public void setUserData(QihooAccount account, String key, String value, String pkg, IAccountCallback callback) {
        ensureEnabled();
        checkPermissions(pkg, Binder.getCallingUid(), 8, callback);
        if (TextUtils.isEmpty(key)) {
            if (callback == null) {
                throw new IllegalArgumentException("key is null!");
            }
            notifyError(callback, 10002, 20015, null);
        } else if (value == null || value.length() <= 128) {
            this.store.writeUserData(account, key, value);
        } else if (callback != null) {
            notifyError(callback, 10002, 20018, null);
        }
    }

    AccountServiceStub(Context context, AccountRepository store) {
        this.context = context;
        this.store = store;
        this.packageManager = context.getPackageManager();
        this.clientRecords = Collections.synchronizedMap(loadBlacklist(this.context));
        this.disabledMarker = AccountFiles.getDisabledMarker(context);
    }

    /**
     * Checked on every data call, so creating the marker file while the service runs takes effect
     * at once.
     */
    private final void ensureEnabled() {
        if (this.disabledMarker != null && this.disabledMarker.exists()) {
            throw new IllegalStateException("disabled service do nothing");
        }
    }

    /**
     * Compares case-insensitively with every package sharing the calling uid; empty names and uids
     * with no packages fail.
     */
    private final boolean isCallingPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        String[] pkgNames = this.packageManager.getPackagesForUid(Binder.getCallingUid());
        if (pkgNames == null || pkgNames.length <= 0) {
            return false;
        }
        for (String candidate : pkgNames) {
            if (pkg.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same-process calls and calls naming this app skip every check. Otherwise bit 4 of flags
     * requires the record's read flag and bit 8 its write flag, after the record must exist, be
     * verified and have the client flag. Each rejection is reported through the callback, if any,
     * then throws SecurityException, so the data method never runs. For example, a record with
     * flags 6 (client and read) passes a read call but fails a write call at the write check.
     */
    private final void checkPermissions(String pkg, int uid, int flags, IAccountCallback callback) {
        if (android.os.Process.myUid() != uid) {
            if (!isCallingPackage(pkg)) {
                if (callback != null) {
                    notifyError(callback, 10002, 20008, null);
                }
                throw new SecurityException("Invalid package");
            } else if (!this.context.getPackageName().equals(pkg)) {
                AuthRecord callingRecord = (AuthRecord) this.clientRecords.get(pkg);
                if (callingRecord == null) {
                    if (callback != null) {
                        notifyError(callback, 10002, 20007, null);
                    }
                    throw new SecurityException("Need auth client");
                } else if (callingRecord.isUnverified()) {
                    if (callback != null) {
                        notifyError(callback, 10002, 20008, null);
                    }
                    throw new SecurityException("Permission Deny: Invalid client app");
                } else if (!callingRecord.hasClientFlag()) {
                    if (callback != null) {
                        notifyError(callback, 10002, 20009, null);
                    }
                    throw new SecurityException("Permission Deny: Need client permission");
                } else if ((flags & 4) != 0 && !callingRecord.hasReadFlag()) {
                    if (callback != null) {
                        notifyError(callback, 10002, 20010, null);
                    }
                    throw new SecurityException("Permission Deny: Need read permission");
                } else if ((flags & 8) != 0 && !callingRecord.hasWriteFlag()) {
                    if (callback != null) {
                        notifyError(callback, 10002, 20011, null);
                    }
                    throw new SecurityException("Permission Deny: Need write permission");
                }
            }
        }
    }

    /**
     * A RemoteException from the client is ignored, so the caller's SecurityException or return
     * still follows.
     */
    private final void notifyError(IAccountCallback callback, int errorCode, int statusCode, String errorMessage) {
        try {
            callback.onFailure(errorCode, statusCode, errorMessage);
        } catch (RemoteException e) {
        }
    }

    /**
     * Needs all three keys from AuthConfig.init, or it throws. A package with no signatures gets
     * an unverified placeholder and no query. The request carries the first signature hash, the
     * package name's hash as id, and the version code when it can be looked up (null otherwise);
     * AuthResultCallback matches the answer by that id.
     */
    final void authorizePackage(String pkg) {
        if (!StringUtils.isEmpty(pkg)) {
            String appId = AuthConfig.getAppId();
            String appKey = AuthConfig.getAppKey();
            String appSecret = AuthConfig.getAppSecret();
            if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appKey) || StringUtils.isEmpty(appSecret)) {
                throw new IllegalArgumentException("Empty auth keys");
            }
            AccountClient client = new AccountClient(appId, appKey, appSecret);
            List<AppSignature> jsonList = new ArrayList();
            AppSignature appSignature = new AppSignature();
            String[] sigs = SignatureUtils.getSignatureHashes(this.context, pkg);
            if (sigs == null || sigs.length <= 0) {
                this.clientRecords.put(pkg, AuthRecord.fromString(pkg));
                return;
            }
            appSignature.sig = sigs[0];
            appSignature.id = pkg.hashCode();
            appSignature.pkg = pkg;
            try {
                appSignature.ver = Integer.toString(PackageUtils.getPackageInfo(this.context.getPackageManager(), pkg, 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
            jsonList.add(appSignature);
            new AuthQuery(this.context, client, new AuthResultCallback(this, appSignature)).execute(AppSignature.toJsonArray(jsonList));
        }
    }

    /**
     * Reads the whole file as one JSON array; if the file is missing or reading or parsing fails,
     * it returns the records read before that point. Each entry becomes an AuthRecord keyed by
     * package, with flag, values and body mapped to flags, version and label.
     */
    private final HashMap loadBlacklist(Context context) {
        HashMap<String, AuthRecord> records = new HashMap();
        File datfile = new File(new StringBuilder(String.valueOf(AccountFiles.getDataDir(context))).append("/qihoo360_accounts_client_blacklist.dat").toString());
        if (datfile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(datfile);
                byte[] content = new byte[fis.available()];
                fis.read(content);
                JSONArray jsonArray = new JSONArray(new String(content));
                int i = 0;
                while (i < jsonArray.length()) {
                    BlacklistEntry be = BlacklistEntry.fromJson(jsonArray.getJSONObject(i));
                    records.put(be.packageName, new AuthRecord(be.id, be.flags, be.values, be.body));
                    i++;
                }
            } catch (IOException e) {
            } catch (JSONException e2) {
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }
        return records;
    }

    /**
     * Overwrites the same file with every record as a JSON array of BlacklistEntry objects,
     * mapping hash to id, version to values and label to body, the reverse of loadBlacklist; write
     * errors are ignored.
     */
    private final void saveBlacklist(Context context, Map recordsMap) {
        FileOutputStream fos = null;
        List<BlacklistEntry> recordsList = new ArrayList();
        synchronized (recordsMap) {
            Iterator it = recordsMap.keySet().iterator();
            while (it.hasNext()) {
                String pkg = (String) it.next();
                AuthRecord record = (AuthRecord) recordsMap.get(pkg);
                BlacklistEntry be = new BlacklistEntry();
                be.packageName = pkg;
                be.id = record.getHash();
                be.flags = record.getFlags();
                be.values = record.getVersion();
                be.body = record.getLabel();
                recordsList.add(be);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (BlacklistEntry be2 : recordsList) {
            jsonArray.put(be2.toJson());
        }
        File datfile = new File(new StringBuilder(String.valueOf(AccountFiles.getDataDir(context))).append("/qihoo360_accounts_client_blacklist.dat").toString());
        try {
            fos = new FileOutputStream(datfile);
            fos.write(jsonArray.toString().getBytes());
            fos.flush();
        } catch (IOException e) {
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }
}
