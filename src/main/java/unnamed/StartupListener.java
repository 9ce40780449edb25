package unnamed;

public interface StartupListener {

    void onStartupFinished();
}
