/*
 * Handler that ends the whole process with System.exit(0) on a message whose what is 0; other
 * messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ExitHandler extends Handler {

    private ExitHandler() {}

    public ExitHandler(ProcessExitToken token) {
    	
    }
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			System.exit(0);
		}
	}

}
