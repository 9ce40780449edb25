/*
 * Implements IUpdateManager by returning the action string from
 * UpdateHelper.getFileAvailableAction.
 */
package unnamed;

import com.qihoo360.plugins.main.IUpdateManager;

public class UpdateManagerImpl implements IUpdateManager {
  @Override
  public String getUpdateFileAvailableAction() {
    return UpdateHelper.getFileAvailableAction();
  }
}
