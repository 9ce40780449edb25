/*
 * Contract a login host implements so that login code can reach its callbacks, looper, account
 * client and local account store. It also exposes the host's input and layout views and its
 * current mode and processing state; setLoginMode is the only setter.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

public interface LoginEnvironment {

    public LoginHandler getLoginHandler();
    
    public void setLoginMode(int loginMode);
    
    public LoginListener getLoginListener();
    
    public Looper getLooper();
    
    public AccountClient getAccountClient();

    public String getAccountName();
    
    public View getAccountView();
    
    public View getPasswordView();
    
    public LocalAccountStore getLocalAccountStore();
    
    public boolean isMailMode();

    public boolean isSmsMode();
    
    public boolean isProcessing();
    
    public View getRootView();
    
    public View getButtonView();

    public View getFooterView();
    
    public View getHeaderView();
    
}
