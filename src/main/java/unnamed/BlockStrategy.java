package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * dispatch returns -1 for no answer, 2 handled, 3 blocked, 1 passed.
 */
interface BlockStrategy {
	/**
	 * 分发指定的Intent到各个子客户端中
	 * 
	 * @param intent
	 *            待处理的Intent
	 * @return 处理结果（放行/拦截）
	 */
	int dispatch(Intent intent);

	/**
	 * 获得所有已经加入的屏蔽请求
	 * 
	 * @return 所有的屏蔽请求
	 */
	ArrayList getClients();

	/**
	 * 注册不同状态变动监听器
	 */
	void setListener(StrategyListener listener);

	/**
	 * 添加屏蔽对象
	 */
	void addClient(BlockClient client);
}
