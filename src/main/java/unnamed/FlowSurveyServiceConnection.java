package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.fragment.FlowSurveyFragment;

import java.util.Calendar;

/**
 * FlowSurveyFragment's bind to the flow-control service: once connected, the fragment holds the
 * service and the days of this month from the 1st to today, each with its used and saved bytes,
 * and draws them as a chart.
 */
public class FlowSurveyServiceConnection implements ServiceConnection {
    final FlowSurveyFragment fragment;

    public FlowSurveyServiceConnection(FlowSurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.bgService = IFlowCtrlService.Stub.asInterface(service);
        Context context = NetTrafficApplication.getGlobalContext();
        TrafficQuery query = new TrafficQuery(context);
        fragment.oneDayDataList.clear();
        for (int day = 1; day <= Calendar.getInstance().get(Calendar.DATE); day++) {
            fragment.oneDayDataList.add(query.buildDay(day));
        }
        FlowSurveyFragment.refreshBarChart(fragment);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.bgService = null;
    }
}
