/*
 * Stand-in for the account SDK's captcha listener (see AccountClient).
 */
package unnamed;

public interface RegisterListener {

    void onResponse(ResponseData data);

    void onError(int errCode);
}
