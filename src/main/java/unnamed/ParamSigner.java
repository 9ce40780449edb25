/*
 * Computes a signature string from request parameters and a secret.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.NameValuePair;

public class ParamSigner
{
    public static String sign(ArrayList params, String secret)
    {
        // Sorted "name=value" pairs, concatenated and followed by the secret
        ArrayList pairs = new ArrayList();
        for (NameValuePair pair : (ArrayList<NameValuePair>) params)
        {
            pairs.add(pair.toString());
        }
        // Plain string order, so "a1=x" sorts before "a=1" because '1' precedes '='. With b=2 and
        // a=1, the input is "a=1b=2" followed by the secret.
        Collections.sort(pairs);
        StringBuilder builder = new StringBuilder();
        for (String pair : (ArrayList<String>) pairs)
        {
            builder.append(pair);
        }
        return HashUtil.md5String(builder.append(secret).toString());
    }
}
