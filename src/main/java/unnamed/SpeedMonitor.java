/*
 * Records traffic samples into two rings, chosen by TrafficTypeUtils.isFirstGroup, and decides
 * whether the current speed is above a limit. It also drives a NetStateMachine with connectivity
 * changes and events. Callers mark a tick time, record samples stamped with it, and then call
 * settleSpeed. settleSpeed sums the active ring's samples at that time, updates the peaks, feeds
 * the state machine and, when every check passes, sets speedReady and peakSpeed. On each day
 * change it reloads the limit and resets today's peak.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

public class SpeedMonitor implements DayChangeListener {

	private Context context = null;
	private PollTimer stats = null;
	private IntentHandler settings = null;
	private NetStateMachine netStateMachine = null;
	
	private long lastTickTime = 0;
	private SampleRing wifiSamples = null;
	private SampleRing mobileSamples = null;
	private SampleRing activeSamples = null; // 当前网络采样
	
	private boolean speedReady = false;
	private double peakSpeed = 0.0d;
	private double threshold = 0.0d;
	
	public SpeedMonitor(Context context, PollTimer stats,IntentHandler settings, Handler handler) {
        this.context = context;
        this.stats = stats;
        this.settings = settings;
        
        // 初始化获取网络状态类
        netStateMachine = new NetStateMachine(context, handler);
        
        // 两组采样各自缓存最多20条记录
		wifiSamples = new SampleRing();
		mobileSamples = new SampleRing();
		
        // The active ring is the first-group ring, and only it loads the stored peaks; the other
        // ring starts at zero.
        activeSamples = wifiSamples;
        activeSamples.loadStored();
        
        // 获取网速阈值，未设置时为1024
        threshold = getMaxSpeed(this.context);
	}
	
	public void registerWith(TrafficManager manager) {
		manager.addListener(this);
	}
	
	private double getMaxSpeed(Context context) {
		double maxspeed = ConfigFacade.getLimit(context);
		// Zero or negative configured limits fall back to 1024.
		if (maxspeed <= 0)
			maxspeed = 1024 * 1.0d;
		return maxspeed;
	}

	/**
	 * On a new day, the limit is reread and today's peak is cleared in the active ring only.
	 */
	@Override
	public void onTick(int lastDay) {
		threshold = getMaxSpeed(context);
		activeSamples.resetPeak();
	}
	
	public void onConnectivityChanged(Intent intent) {
		if (intent == null)
			return;
		
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra("networkInfo");
		// Intents without a networkInfo extra stop here because each state's classify reads that
		// extra without checking it.
		if(info == null)
			return;
		
		netStateMachine.onIntent(intent);
	}
	
	public void forwardEvent(int event) {
		netStateMachine.onEvent(event);
	}
	
	public void markStartTime() {
		lastTickTime = SystemClock.elapsedRealtime();
	}
	
	public void recordSample(int networkType, double[] samples) {
        TrafficSample ts = new TrafficSample();
        ts.networkType = networkType;
        ts.values = samples;
        // Samples take lastTickTime rather than the current time, so all samples from one tick
        // share a timestamp and sumAt can add them together.
        ts.timestamp = lastTickTime;
            
        if (TrafficTypeUtils.isFirstGroup(networkType))
            wifiSamples.push(ts);
        else
            mobileSamples.push(ts);
	}
	
	public void settleSpeed() {
        speedReady = false;
            
        // 当前采集有效速度（不是最高）
        double current = activeSamples.sumAt(lastTickTime);
        
        activeSamples.updateMax();
        
        int interval = stats.getInterval();
        // A result is possible only when the poll interval is none of 600000, 300000 or 60000 ms.
        boolean isstatic = !(interval==600000 || interval==300000 || interval==60000 );
        
        if (!netStateMachine.isMobileActive())
        	isstatic = false;
        
        if (!settings.getEnabled())
            isstatic = false;
		
        // A missing latest sample, or one that came more than 22 s after the previous sample, also
        // rules out a result.
        TrafficSample sample = activeSamples.latest();
        if (sample != null) {
            if (sample.duration > 22 * 1000)
                isstatic = false;
        } else {
			isstatic = false;
		}
        
        // TRAFFIC_IN is set before onSample, so a polling state moves to STATE_DEFAULT within this
        // same call.
        if(current>threshold){
        	netStateMachine.forward(NetStateMachine.TRAFFIC_IN);
        }
        
        long duration = sample != null ? sample.duration : 0;
        netStateMachine.onSample(duration);
		// If any check failed, speedReady stays false from the start of the method and peakSpeed
		// keeps its earlier value.
		if (isstatic) {
			if (current > threshold) {
				speedReady = true;
				peakSpeed = current;
			} else {
				speedReady = false;
			}
		}
	}
	
	public boolean isSpeedReady() {
		return speedReady;
	}
	
	public double getPeakSpeed() {
		return peakSpeed;
	}
	
	public void addSpeed(double values) {
		activeSamples.recordSpeed(values);
	}

}
