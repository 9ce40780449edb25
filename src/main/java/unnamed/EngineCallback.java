package unnamed;

/** Takes the operator API's answer to a balance query. */
public interface EngineCallback {
    void onResult(String result);
}
