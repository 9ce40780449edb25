package unnamed;

import org.apache.http.HttpEntity;

public interface EntityCallback {

    void handleEntity(HttpEntity entity);
}
