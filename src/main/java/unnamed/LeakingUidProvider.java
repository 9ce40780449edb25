/*
 * Answers queries about leaking uids by reading the owner's receiver handle afresh on every call.
 * Each method returns a default (false, -1 or 0) when the handle is null or not ready, or when it
 * yields a null or empty array.
 */
package unnamed;

class LeakingUidProvider implements LeakingUidSource {
    final MainViewContainer owner;

    LeakingUidProvider(MainViewContainer _self) {
        this.owner = _self;
    }

    @Override
    public boolean hasLeakingUids() {
        boolean hasUids = false;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] uids = owner.receiverHandle.getLeakingUids();
            if (uids != null && uids.length > 0) {
                hasUids = true;
            }
        }
        return hasUids;
    }

    @Override
    public int getLastLeakingUid() {
        int lastUid = -1;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] uids = owner.receiverHandle.getLeakingUids();
            if (uids != null && uids.length > 0) {
                // The last array element is taken, so uids {1001, 1002} give 1002.
                lastUid = uids[uids.length - 1];
            }
        }
        return lastUid;
    }

    @Override
    public int getLeakingUidCount() {
        int count = 0;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] uids = owner.receiverHandle.getLeakingUids();
            if (uids != null && uids.length > 0) {
                count = uids.length;
            }
        }
        return count;
    }
}
