package unnamed;

import java.util.List;

/**
 * Stand-in for the root service client that runs a binary as root (here: iptables for the
 * firewall chains). Without root nothing is run, and each call answers -1, "could not run".
 */
public class RootClientManager {

    public int runResolved(String binary, List<String> args, String workDir, int timeoutMs) {
        return -1;
    }

    private RootClientStub delegate;

    public void setDelegate(RootClientStub delegate) {
        this.delegate = delegate;
    }

    /** Without root the service never runs: status -1. */
    public int getStatus() {
        return -1;
    }

    /** Without root the service is never ready. */
    public boolean isReady() {
        return false;
    }
}
