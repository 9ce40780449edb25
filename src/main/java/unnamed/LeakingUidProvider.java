package unnamed;

/**
 * Each method queries the leaking uid list afresh; an unbound or not-ready handle gives false, -1
 * and 0.
 */
class LeakingUidProvider implements LeakingUidSource {
    final MainViewContainer owner;

    LeakingUidProvider(MainViewContainer _self) {
        this.owner = _self;
    }

    @Override
    public boolean hasLeakingUids() {
        boolean _hasStats = false;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] _uids = owner.receiverHandle.getLeakingUids();
            if (_uids != null && _uids.length > 0) {
                _hasStats = true;
            }
        }
        return _hasStats;
    }

    @Override
    public int getLastLeakingUid() {
        int _lastStat = -1;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] _stats = owner.receiverHandle.getLeakingUids();
            if (_stats != null && _stats.length > 0) {
                // Last element of the list; for example, {5, 9, 12} gives 12.
                _lastStat = _stats[_stats.length - 1];
            }
        }
        return _lastStat;
    }

    @Override
    public int getLeakingUidCount() {
        int _count = 0;
        if (owner.receiverHandle != null && owner.receiverHandle.isReady()) {
            int[] _stats = owner.receiverHandle.getLeakingUids();
            if (_stats != null && _stats.length > 0) {
                _count = _stats.length;
            }
        }
        return _count;
    }
}
