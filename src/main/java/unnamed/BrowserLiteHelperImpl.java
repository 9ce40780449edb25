/*
 * Opens a URL by firing a generic ACTION_VIEW intent from the given context, so whichever
 * installed app handles the URI receives it. Both methods behave the same way, and
 * startBrowserOrWebView ignores its scene argument.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.qihoo360.plugins.main.IBrowserLiteHelper;

public class BrowserLiteHelperImpl implements IBrowserLiteHelper {
    @Override
    public void startBrowserOrWebView(Context context, String scene, String url) {
        Uri uri = Uri.parse(url);
        Intent browserintent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // startActivity throws, for example when no app can handle the URI. The catch turns
            // that into a short toast telling the user that opening the browser failed, instead of
            // a crash.
            context.startActivity(browserintent);
        } catch (Exception e) {
            try {
                // The toast is wrapped in its own try, so a failure while showing it is swallowed
                // and the method still returns normally.
                Toast.makeText(context, "打开浏览器失败，请尝试安装新的浏览器", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void startBrowserLite(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent browserintent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(browserintent);
        } catch (Exception e) {
            try {
                Toast.makeText(context, "打开浏览器失败，请尝试安装新的浏览器", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }
}
