package unnamed;

/**
 * 日志收集任务
 *
 */
public interface Collector extends Runnable {

}
