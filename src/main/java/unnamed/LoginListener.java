/*
 * Login outcome listener; onFailure reports a boolean back to its caller.
 */
package unnamed;

public interface LoginListener {

    public void onLogin(TokenInfo tokenInfo);
    
    public boolean onFailure(int ret, int mailSent, String errorMsg);
    
}
