package unnamed;

import java.util.List;

public interface TaskManager {

    void initSlots();

    int getIndexByName(String taskName);

    TaskState getTask(int cardIndex);

    List getAll();

}
