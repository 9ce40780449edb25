package unnamed;

public interface TaskState {

    void execute();

    boolean isDone();

}
