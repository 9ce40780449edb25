package unnamed;

import java.util.List;

public interface TaskManager {

    void clear();

    int getIndexByName(String taskName);

    TaskState getTask(int stateCode);

    List getAll();

}
