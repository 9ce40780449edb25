/*
 * Tracks screen, fast-mode, power-save and idle flags and turns them into a polling interval
 * (updateInterval) and a sampling decision (shouldSample). shouldSample thins out samples by
 * counting calls. The interval is a static field shared by every instance, while the flags and
 * counters belong to each instance. updateInterval raises intervalChanged whenever the interval
 * moves, and the flag stays set until setIntervalChanged clears it.
 */
package unnamed;

public class PollTimer {
    private static final String TAG = PollTimer.class.getSimpleName();

    /**
     * Static, so setInterval or updateInterval on any instance changes it for all of them.
     */
    private static int interval = 20 * 1000;
    // Skip ratio used while the screen is off and power save is on
    private static final int screenOffSkip = (interval != 600 * 1000 ? 300 * 1000 : 600 * 1000) / (20 * 1000);
    /**
     * While the screen is on, fast mode samples once per 10 calls and normal mode once per 6.
     */
    private static final int fastModeSkip = 10;
    private static final int screenOnSkip = 6;

    private boolean idle = true;
    private boolean screenOn = false;
    private boolean fastMode = false;
    private boolean lowBattery = false;
    private boolean powerSave = false;

    private boolean screenWarnMode = false;
    private boolean intervalChanged = false;
    private int sampleCount = 0;
    private int skipCounter = 0;

    public void updateIdleState(int simType) {
        // A -1 from a quota lookup means no quota for this SIM. The timer counts as idle only when
        // both lookups return -1.
        boolean hasDiscountQuota = NetDiscountConfig.getMonthQuota(simType) != -1;
        boolean hasGprsQuota = GprsQuotaManager.getMonthlyQuota(simType) != -1;
        idle = !(hasDiscountQuota || hasGprsQuota);
    }

    public void setInterval(int i) {
        interval = i;
    }

    public int getInterval() {
        return interval;
    }

    public void setScreenOn(boolean on) {
        screenOn = on;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setFastMode(boolean fast) {
        fastMode = fast;
    }

    public boolean isFastMode() {
        return fastMode;
    }

    public void setLowBattery(boolean low) {
        lowBattery = low;
    }

    public boolean isLowBattery() {
        return lowBattery;
    }

    public void setPowerSave(boolean save) {
        powerSave = save;
    }

    public boolean isPowerSave() {
        return powerSave;
    }

    public void resetCounter() {
        skipCounter = 0;
    }

    public void updateInterval(int prevInterval, boolean screenActive) {
        int old = interval;
        // Power save overrides every other state. With the screen off: idle gives 10 min,
        // screenActive or a first run (prevInterval -1) gives 5 min, and otherwise 20 s. With the
        // screen on: screenActive gives 5 min, fast mode gives 2 s, and otherwise 3 s, or 5 min on
        // a first run.
        if (powerSave) {
            interval = 1 * 60 * 1000;
        } else if (!screenOn) {
            if (idle) {
                interval = 10 * 60 * 1000;
            } else if (screenActive || prevInterval == -1) {
                interval = 5 * 60 * 1000;
            } else {
                interval = 20 * 1000;
            }
        } else if (screenActive) {
            interval = 5 * 60 * 1000;
        } else if (fastMode) {
            interval = 2 * 1000;
        } else {
            if (prevInterval != -1) {
                interval = 3 * 1000;
            } else {
                interval = 5 * 60 * 1000;
            }
        }
        // intervalChanged is only ever set here; this method never clears it.
        if (interval != old) {
            intervalChanged = true;
        }
    }

    /** Whether the poll interval changed since the last traffic sample measured a speed. */
    public boolean isIntervalChanged() {
        return intervalChanged;
    }

    public void setIntervalChanged(boolean changed) {
        intervalChanged = changed;
    }

    /** Whether mobile traffic is watched while the screen is locked (the lock-screen report). */
    public boolean isScreenWarnMode() {
        return screenWarnMode;
    }

    public void setScreenWarnMode(boolean on) {
        screenWarnMode = on;
    }

    public boolean shouldSample(int prevInterval, boolean screenActive, boolean resetCounter) {
        // A first run, or the screen being off without power save, samples on every call.
        if (prevInterval == -1 || (!screenOn && !powerSave)) {
            return true;
        }

        if (screenOn) {
            // Clearing the counter makes the very next call sample.
            if (resetCounter) {
                skipCounter = 0;
            }

            if (!screenActive) {
                if (fastMode) {
                    // The counter restarts at 1 after each sample. In fast mode, calls that see 1
                    // to 9 return false and increment it, and the call that sees 10 samples and
                    // resets the counter to 1.
                    if (skipCounter % fastModeSkip == 0) {
                        skipCounter = 1;
                        return true;
                    }

                    skipCounter += 1;
                    return false;
                }

                if (skipCounter % screenOnSkip != 0) {
                    skipCounter += 1;
                    return false;
                } else {
                    skipCounter = 1;
                    return true;
                }
            }
        } else {
            // With the screen off and power save on, one call per screenOffSkip samples. This uses
            // sampleCount, which resetCounter does not touch.
            if (sampleCount % screenOffSkip == 0) {
                sampleCount = 1;
                return true;
            }
            sampleCount += 1;
            return false;
        }

        // Reached when the screen is on and screenActive is true, which always samples.
        return true;
    }

}
