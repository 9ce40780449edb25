/*
 * Contract for one API call: its URI, its request parameters, its cookie header text and the
 * signing of a value.
 */
package unnamed;

import java.net.URI;
import java.util.List;
import java.util.Map;

public abstract interface ApiRequest
{
    public abstract URI getUri();

    public abstract List getParams();

    public abstract String getCookies(Map cookies);

    public abstract String sign(String value);
}
