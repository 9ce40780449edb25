/*
 * WebViewClient for FeedbackActivity that toggles its loading view and error flag as pages load
 * and keeps all navigation inside the same WebView. When a page starts, the loading view is shown
 * only if the activity asks for it. When it finishes, the loading view is hidden, the web view is
 * revealed and the error flag is cleared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qihoo360.mobilesafe.my.ui.about.FeedbackActivity;

public class FeedbackWebViewClient extends WebViewClient
{
    final FeedbackActivity activity;
    
    public FeedbackWebViewClient(FeedbackActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (FeedbackActivity.getView(activity) != null)
        {
            // Without a loading view nothing is changed, not even the error flag.
            if(FeedbackActivity.getLoading(activity) == null)
            {
                return;
            }
            FeedbackActivity.getLoading(activity).setVisibility(View.GONE);
            FeedbackActivity.getView(activity).setVisibility(View.VISIBLE);
            FeedbackActivity.setError(activity, false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (FeedbackActivity.getView(activity) != null)
        {
            if(FeedbackActivity.getLoading(activity)  == null)
            {
                return;
            }
            if (FeedbackActivity.shouldShowLoading(activity))
            {                                
                FeedbackActivity.getLoading(activity).setVisibility(View.VISIBLE);
            }
            FeedbackActivity.setError(activity, false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Every link is loaded into this same view and reported as handled, so no outside browser
        // is opened.
        view.loadUrl(url);
        return true;
    }
}
