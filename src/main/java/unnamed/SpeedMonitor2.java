/*
 * Runs a network speed test as the NetSpeedMeasure service. start reads the network type, starts a
 * handler thread, runs one SpeedTestTask on a separate MonitorTask thread and posts message 1; the
 * handler then calls sample about once per second, which sums bytes read, records a Sample,
 * reports a traffic-counter speed through the callback and reschedules itself until every task is
 * finished. state is 0 before the first start, 1 while running and 2 after shutdown, which runs
 * when all tasks finish, when MonitorTask completes, or on stop.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

public class SpeedMonitor2 extends NetSpeedMeasureStub {
    private int state;
    Context context;
    private ServiceComponent trafficStats;
    private HandlerThread thread;
    private MonitorHandler2 handler;
    private ArrayList samples;
    private int networkType;
    ArrayList tasks;
    /**
     * callback is read by SpeedTestTask on the download thread as well as by sample on the handler
     * thread; null means nothing is reported.
     */
    NetSpeedCallback callback;

    public SpeedMonitor2(Context context1, ServiceComponent trafficStats1) {
        state = 0;
        context = null;
        trafficStats = null;
        thread = null;
        handler = null;
        samples = null;
        networkType = -1;
        tasks = null;
        callback = null;
        context = context1;
        trafficStats = trafficStats1;
    }

    @Override
    public void start() {
        // A second start while running is ignored; after state 2, each start builds fresh threads
        // and tasks.
        if (state == 1) {
            return;
        } else {
            networkType = NetworkUtils.getCurrentNetworkType(context);
            samples = new ArrayList();
            thread = new HandlerThread("NetSpeedMonitorThread");
            thread.start();
            handler = new MonitorHandler2(this, thread.getLooper());
            tasks = new ArrayList();
            // The download URL comes from the speedtest_url property, with a built-in default
            // address.
            tasks.add(new SpeedTestTask(this, ConfigProperties.getProperty(context, "speedtest_url",
                    "http://203.0.113.10/speedTest.zip")));
            (new Thread(new MonitorTask(this))).start();
            // The first message samples at once with no predecessor, so it only stores a baseline.
            handler.sendEmptyMessage(1);
            state = 1;
            return;
        }

    }

    public void stop() {
        if (tasks == null)
            return;
        SpeedTestTask speedtesttask;
        // Cancelling only sets each task's flag; the download loop notices it after its next read.
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); speedtesttask.cancel())
            speedtesttask = (SpeedTestTask) iterator.next();

        shutdown();
        state = 2;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void registerCallback(NetSpeedCallback netspeedcallback) {
        callback = netspeedcallback;
    }

    @Override
    public void unregisterCallback() {
        callback = null;
    }

    final void sample() {
        int i = samples.size();
        Sample sample = new Sample(this);
        sample.time = System.currentTimeMillis();

        double traffic[] = trafficStats.getMobileTraffic(networkType);
        if (null != traffic)
            sample.traffic = traffic[0] + traffic[1];

        SpeedTestTask speedtesttask;
        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); sample.bytes += speedtesttask
                .getBytesRead())
            speedtesttask = (SpeedTestTask) iterator.next();

        if (i > 0) {
            Sample sample1 = (Sample) samples.get(i - 1);
            long l = sample.bytes - sample1.bytes; // Byte
            float f = (sample.time - sample1.time) / 1000F; // Ms转化为S
            // Example: bytes rising from 100000 to 202400 over 1000 ms gives 102400 / 1.0 / 1024 =
            // 100.0 KB/s.
            sample.speed = (float) l / f / 1024F; // KB/S
            // The value passed to onSpeed is this traffic-counter delta per second, not
            // sample.speed; a rise of 512000 over 2 s gives 256000.
            float trafficSpeed = (float) ((sample.traffic - sample1.traffic) / (double) f);
            if (callback != null) {
                boolean flag = false;
                SpeedTestTask speedtesttask2;
                for (Iterator iterator2 = tasks.iterator(); iterator2.hasNext(); flag = speedtesttask2.status == 0 ? flag
                        : true)
                    speedtesttask2 = (SpeedTestTask) iterator2.next();

                // flag is true once any task has left status 0, meaning its request got a response
                // or failed.
                if (flag)
                    try {
                        callback.onSpeed(trafficSpeed);
                    } catch (RemoteException remoteexception1) {
                    }
            }

        }
        samples.add(sample);
        boolean flag1 = true;
        SpeedTestTask speedtesttask1;
        for (Iterator iterator1 = tasks.iterator(); iterator1.hasNext(); flag1 = speedtesttask1.isFinished() ? flag1
                : false)
            speedtesttask1 = (SpeedTestTask) iterator1.next();

        // The next sample is scheduled 1000 ms later unless every task is finished (status 2 or
        // -1).
        if (!flag1) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            shutdown();
            state = 2;
        }
    }

    final void shutdown() {

        if (handler.hasMessages(1))
            handler.removeMessages(1);

        handler.getLooper().quit();
        state = 2;
    }

}
