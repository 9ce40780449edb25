/*
 * Receives the remote flags query for one package. A matching answer replaces the package's record
 * with the returned flags, version and label. An empty answer, or one whose id differs from the
 * request's, stores an unverified placeholder instead. Either way the whole clientRecords map is
 * written to the blacklist file at once; onError changes nothing, so the record from authorize
 * stays.
 */
package unnamed;

import java.util.List;

class AuthResultCallback implements AuthQueryListener {
    final AccountServiceStub owner;
    private AppSignature request;

    public AuthResultCallback(AccountServiceStub owner, AppSignature request) {
        this.owner = owner;
        this.request = null;
        this.request = request;
    }

    @Override
    public void onResult(List results) {
        if (results == null || results.size() <= 0) {
            storeFallbackRecord();
            return;
        }
        // Only the first result is used; its id must equal the request's id, which is the package
        // name's hash set in authorizePackage.
        FlagsItem item = (FlagsItem) results.get(0);
        if (this.request.id != item.id) {
            storeFallbackRecord();
            return;
        }
        AuthRecord record = new AuthRecord(item.id, item.flags, item.version, item.label);
        this.owner.clientRecords.put(this.request.pkg, record);
        AccountServiceStub.writeBlacklist(this.owner, this.owner.context, this.owner.clientRecords);
    }

    @Override
    public void onError(int errorType, int statusCode, String errorMessage) {
    }

    private void storeFallbackRecord() {
        this.owner.clientRecords.put(this.request.pkg, AuthRecord.fromString(this.request.pkg));
        AccountServiceStub.writeBlacklist(this.owner, this.owner.context, this.owner.clientRecords);
    }
}
