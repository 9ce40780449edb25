/*
 * Receives a login result: a TokenInfo, or an error number, mail-sent value and message.
 */
package unnamed;

public interface LoginHandler {

    public void onSuccess(TokenInfo tokenInfo);

    public void onError(int errorNo, int mailSent, String errorMsg);
    
}
