/*
 * Stand-in for the account SDK's sign-in answer (see AccountClient): the account name, its id and
 * session cookies.
 */
package unnamed;

import com.qihoo360.accounts.QihooAccount;

public class TokenInfo {

    public final String u;
    public final String qid;
    public final String q;
    public final String t;

    public TokenInfo(String u, String qid, String q, String t) {
        this.u = u;
        this.qid = qid;
        this.q = q;
        this.t = t;
    }

    public QihooAccount toAccount() {
        return new QihooAccount(u, qid, q, t);
    }
}
