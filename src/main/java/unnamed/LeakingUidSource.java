package unnamed;

/**
 * Apps that use mobile data in the background (the leaking uids of the traffic service): whether
 * there are any, the last one and how many.
 */
public interface LeakingUidSource {

    boolean hasLeakingUids();

    int getLastLeakingUid();

    int getLeakingUidCount();
}
