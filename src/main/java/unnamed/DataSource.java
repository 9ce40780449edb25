package unnamed;

/**
 * 数据源接口
 *
  */
public interface DataSource
{
    /**
     * 获取标记信息来源对象
     */
    public abstract DescriptorPool getMarkerSource();

    /**
     * 获取云查询包对象
     */
    public abstract Message2 getCloudInfo();
    
    /**
     * 显示的名字
     */
    public abstract String getLabel();
    
    /**
     * 显示的详细信息
     */
    public abstract String getDetail();
}
