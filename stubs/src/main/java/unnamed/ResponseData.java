/*
 * Stand-in for the account SDK's captcha answer (see AccountClient).
 */
package unnamed;

public class ResponseData {
}
