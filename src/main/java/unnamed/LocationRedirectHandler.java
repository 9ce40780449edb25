/*
 * Records on the owning WifiCheckTask where an HTTP redirect points and whether it was a 302. It
 * still returns the normal location, so the client goes on following the redirect.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

class LocationRedirectHandler extends DefaultRedirectHandler {
    final WifiCheckTask task;

    LocationRedirectHandler(WifiCheckTask task) {
        this.task = task;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {

        this.task.redirectUri = super.getLocationURI(response, context);
        // Each call overwrites the flag. A 301 or 307 stores the URI but leaves redirected false.
        this.task.redirected = response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY;
        return this.task.redirectUri;
    }
}
