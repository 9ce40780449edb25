/*
 * Receives an HTTP response entity; reading it may throw IOException.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpEntity;

public interface EntityCallback {

    void handleEntity(HttpEntity entity) throws IOException;
}
