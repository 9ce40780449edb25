package unnamed;

public interface LogDelegate {

    void log(String message);

    boolean isEnabled();
}
