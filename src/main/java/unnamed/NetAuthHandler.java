/*
 * Drives the network-auth dialog activity's verification flow from message codes 1 to 10: starting
 * a request, timeout, query results, countdown, code-sent outcomes, success and failure. The
 * activity is held only weakly, and messages are dropped once it is gone or finishing. Each case
 * calls static helpers on the activity to change its state and views.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qihoo360.mobilesafe.nettraffic.ui.newapi.NetAuthDialogActivityS2;

import java.lang.ref.WeakReference;

public class NetAuthHandler
  extends Handler
{
  /**
   * Weak, so queued or delayed messages don't keep a closed activity alive.
   */
  private final WeakReference activityRef;
  
  public NetAuthHandler(NetAuthDialogActivityS2 paramNetAuthDialogActivityS2)
  {
    activityRef = new WeakReference(paramNetAuthDialogActivityS2);
  }
  
  public void handleMessage(Message paramMessage)
  {
    NetAuthDialogActivityS2 localNetAuthDialogActivityS2 = (NetAuthDialogActivityS2)activityRef.get();
    // A message arriving after the activity is collected or finishing is discarded, so no helper
    // touches a dead UI.
    if ((localNetAuthDialogActivityS2 == null) || (localNetAuthDialogActivityS2.isFinishing())) {
      return;
    }
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default: 
      return;
    case 1: 
      // Request state is initialized before the request starts.
      NetAuthDialogActivityS2.initRequest(localNetAuthDialogActivityS2);
      NetAuthDialogActivityS2.startRequest(localNetAuthDialogActivityS2);
      return;
    case 2: 
      NetAuthDialogActivityS2.handleRequestTimeout(localNetAuthDialogActivityS2);
      return;
    case 3: 
      // only the latest pending result is handled
      if (hasMessages(3)) {
        return;
      }
      // A later queued result supersedes this one, so this message's result is applied only when none is queued.
      NetAuthDialogActivityS2.handleQueryResult(localNetAuthDialogActivityS2, paramMessage.obj);
      return;
    case 4: 
      // arg1 carries the countdown value.
      NetAuthDialogActivityS2.updateCountdown(localNetAuthDialogActivityS2, paramMessage.arg1);
      return;
    case 5: 
      NetAuthDialogActivityS2.handleCodeSent(localNetAuthDialogActivityS2);
      return;
    case 6: 
      NetAuthDialogActivityS2.handleCodeSendFailed(localNetAuthDialogActivityS2);
      return;
    case 7: 
      ToastHelper.show(localNetAuthDialogActivityS2, StringIds.net_api_validate_code_request, Toast.LENGTH_SHORT);
      return;
    case 8: 
      // The toast depends on the card's query type: 2 and -1 get different success texts, any
      // other type shows none, yet the rest of the success path still runs.
      int queryType = TrafficSettings.getApiQueryType(NetAuthDialogActivityS2.getCardIndex(localNetAuthDialogActivityS2));
      if (queryType == 2) {
        ToastHelper.show(localNetAuthDialogActivityS2, StringIds.net_api_validate_success, Toast.LENGTH_SHORT);
      } else if (queryType == -1) {
        ToastHelper.show(localNetAuthDialogActivityS2, StringIds.net_api_validate_success_nobill, Toast.LENGTH_SHORT);
      }
      TrafficUtils.sendLocalBroadcast(NetAuthDialogActivityS2.getContext(localNetAuthDialogActivityS2), NetAuthDialogActivityS2.getCardIndex(localNetAuthDialogActivityS2));
      // Finishes this dialog before bringing the main activity forward with the given flags.
      localNetAuthDialogActivityS2.finish();
      Intent localIntent = new Intent(NetAuthDialogActivityS2.getContext(localNetAuthDialogActivityS2), NetTrafficNavigatorFacade.getMainActivityClass());
      localIntent.addFlags(603979776);
      localNetAuthDialogActivityS2.startActivity(localIntent);
      return;
    case 9: 
      // Failure path: clears the requesting flag, toasts the string id in arg2 and hides progress;
      // obj must be non-null since toString is called on it.
      NetAuthDialogActivityS2.setRequesting(localNetAuthDialogActivityS2, false);
      ToastHelper.show(localNetAuthDialogActivityS2, paramMessage.arg2, Toast.LENGTH_SHORT);
      NetAuthDialogActivityS2.dismissProgress(localNetAuthDialogActivityS2);
      // Only when obj's text equals the literal "111" is the typed code cleared.
      if ("111".equals(paramMessage.obj.toString())) {
        NetAuthDialogActivityS2.getCodeEdit(localNetAuthDialogActivityS2).setText(null);
      }
      return;
    case 10: 
      // Resets to the account-entry stage: arg1 is the toast id, the account field is cleared,
      // code input and resend are disabled, the code layout hides and the account layout and both
      // buttons show.
      ToastHelper.show(localNetAuthDialogActivityS2, paramMessage.arg1, Toast.LENGTH_SHORT);
      NetAuthDialogActivityS2.setRequesting(localNetAuthDialogActivityS2, false);
      NetAuthDialogActivityS2.dismissProgress(localNetAuthDialogActivityS2);
      NetAuthDialogActivityS2.getAccountEdit(localNetAuthDialogActivityS2).setText(null);
      NetAuthDialogActivityS2.setCodeInputEnabled(localNetAuthDialogActivityS2, false);
      NetAuthDialogActivityS2.setResendEnabled(localNetAuthDialogActivityS2, false);
      localNetAuthDialogActivityS2.mBtnOK.setVisibility(View.VISIBLE);
      localNetAuthDialogActivityS2.mBtnCancel.setVisibility(View.VISIBLE);
      NetAuthDialogActivityS2.getAccountLayout(localNetAuthDialogActivityS2).setVisibility(View.VISIBLE);
      NetAuthDialogActivityS2.getCodeLayout(localNetAuthDialogActivityS2).setVisibility(View.GONE);
      return;
    }
  }
}
