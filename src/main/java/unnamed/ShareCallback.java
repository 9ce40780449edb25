package unnamed;

public interface ShareCallback extends BaseCallback {

}
