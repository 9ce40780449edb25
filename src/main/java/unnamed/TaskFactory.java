package unnamed;

public class TaskFactory {
    /**
     * create base info task
     * 创建基本信息采集任务
     * @return
     */
    public static BaseInfoTask createBaseInfoTask() {
        // Both factory methods pass the same base data directory from AppPaths.
        return new BaseInfoTask(AppPaths.getDataDir());
    }

    /**
     * create net traffic task
     * 创建流量任务
     * @return
     */
    public static NetTrafficCollector createNetworkTask() {
        return new NetTrafficCollector(AppPaths.getDataDir());
    }
}
