package unnamed;

public interface StartupCallback {

    void onCheck();
}
