/*
 * Shows a fixed error message as a long toast; canInflate posts this to the main looper before
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
		final Context context;

		ErrorToastRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			Toast toast = Toast.makeText(context, "卫士通知栏异常了~~", Toast.LENGTH_LONG);
			toast.show();
		}
	}
