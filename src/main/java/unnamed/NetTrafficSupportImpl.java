/*
 * Implements INetTrafficSupport. Some queries return fixed values, and uploads go to
 * CustomDataUploader with the default UploadConfigs. Root work starts by binding a
 * RootServiceConnection, which may call back into startRootService.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import com.qihoo360.plugins.main.INetTrafficSupport;

import java.util.Map;

public class NetTrafficSupportImpl implements INetTrafficSupport {
    @SuppressWarnings("unused")
    private static final String TAG = NetTrafficSupportImpl.class.getSimpleName();

    @Override
    public String getUserQid() {
        return null;
    }

    @Override
    public String getCityCode(Context context) {
        return "";
    }

    @Override
    public void uploadCustomData(Context context, String apiName, String tag, String data) {
        // Uses the given context and false for the uploader's flag, unlike the Map variant below.
        new CustomDataUploader(context, UploadConfigs.getDefault(), false).upload(apiName, tag, data);
    }

    @Override
    public boolean uploadCustomData(Context context, String apiName, Map data, String str,
                                    boolean bool) {
        // Builds the uploader on the application context, passes bool to both its constructor and
        // uploadData, and returns uploadData's result.
        return new CustomDataUploader(context.getApplicationContext(), UploadConfigs.getDefault(), bool)
                .uploadData(apiName, data, str, bool);
    }

    @Override
    public String COMBO_NETTRAFFIC() {
        return "report";
    }

    @Override
    public boolean isFlyme3Security() {
        return MeizuCompat.isMeizuSecurity();
    }

    @Override
    public IBinder newRootServiceImpl(Context context) {
        return new LocalRootClient(context);
    }

    @Override
    public void startRTService(Context context) {
        RootServiceConnection conn = new RootServiceConnection(this, context);
        // Binds on the application context, the same context RootServiceConnection uses to unbind.
        PluginServiceHelper.bind(context.getApplicationContext(), conn);
    }

    final void startRootService(Context context) {
        // Called from RootServiceConnection when PluginServiceHelper is not ready; the
        // RootCallBack it passes has empty callbacks.
        LocalRootClient.requestRoot(context, new RootCallBack(this), true);
    }

    @Override
    public boolean getQvsProxyEvalMode() {
        return false;
    }
}
