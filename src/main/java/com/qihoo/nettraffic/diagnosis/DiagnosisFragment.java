/*
 * A diagnosis screen: a button, a report text view and eight switches, with a task manager holding
 * a base-info collector and a network collector, and an uploader object kept in diagnosisRunner. A
 * click on the button opens a confirm dialog when the uploader has a pending upload; otherwise it
 * starts the task manager. Listener classes created here get this fragment and reach its private
 * dialogs, button, task manager and uploader through the static accessors. Each dialog is held in
 * one field and replaced, never stacked. The preference listener is registered in the constructor,
 * the uploader is created in onCreate(), and onDestroy() detaches both listeners and unregisters
 * from the preferences.
 */
package com.qihoo.nettraffic.diagnosis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo360.mobilesafe.ui.common.btn.CommonBtnB;
import com.qihoo360.mobilesafe.ui.common.checkbox.ICustomCheckBox;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonLoadingCircleDialog;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;
import com.qihoo360.mobilesafe.ui.common.layout.CommonTitleContainer;

import unnamed.AppPaths;
import unnamed.DiagnosisStateListener;
import unnamed.StopClickListener;
import unnamed.RetryClickListener;
import unnamed.CancelClickListener2;
import unnamed.PanelDismissClickListener;
import unnamed.PanelCloseClickListener;
import unnamed.ScanCompleteListener;
import unnamed.FinishClickListener2;
import unnamed.DiagnosisResultListener;
import unnamed.CancelDismissListener;
import unnamed.CancelStopListener;
import unnamed.RetryClickListener2;
import unnamed.StopClickListener2;
import unnamed.DismissClickListener;
import unnamed.DiagnosisTask;
import unnamed.TaskFactory;
import unnamed.Collector;
import unnamed.DiagnosisPrefs;
import unnamed.BaseUploader;
import unnamed.UploaderFactory;

/**
 * Network diagnosis screen with a start button, a copyable report text and eight switches;
 * listener classes reach private state through the static accessors below.
 */
public class DiagnosisFragment extends Fragment implements
		SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener,
		ICustomCheckBox.OnCheckChangedListener {
	private CommonTitleContainer mTitleContainer;
	private CommonBtnB mBtn;
	/**
	 * Three spinner dialogs: loading is cancellable and uses CancelDismissListener, sending is
	 * cancellable and uses CancelStopListener, and progress cannot be cancelled.
	 */
	private CommonLoadingCircleDialog mLoadingDialog, mProgressDialog,
			mSendingDialog;
	/**
	 * Result, Wi-Fi and confirm dialogs can also be set from outside through the static setters;
	 * the error dialog is only set by showErrorDialog().
	 */
	private CommonDialog mErrorDialog, mResultDialog, mWifiDialog, mConfirmDialog;

	/**
	 * Not final: null until onCreate(), then replaced each time the protobuf preference changes,
	 * so listeners should fetch it through getDiagnosisRunner() instead of keeping it.
	 */
	private BaseUploader diagnosisRunner;
	/**
	 * Read once per instance; copyReport() copies this value.
	 */
	private final String reportText = BaseUploader.getTag();

	/**
	 * Both collectors are made when the fragment object is built and are added to taskManager in
	 * the constructor, base info first, then network.
	 */
	private final Collector baseInfoTask = TaskFactory.createBaseInfoTask();
	private final Collector networkTask = TaskFactory.createNetworkTask();

	private final DiagnosisTask taskManager = new DiagnosisTask();

	// Accessors used by the dialog and task listeners
	public static CommonBtnB getButton(DiagnosisFragment fragment) {
		return fragment.mBtn;
	}

	/**
	 * Unlike the show methods, the setters do not dismiss the dialog they overwrite. They return
	 * the dialog they were given, so a listener can store and use it in one expression.
	 */
	public static CommonDialog setResultDialog(DiagnosisFragment fragment,
			CommonDialog dialog) {
		fragment.mResultDialog = dialog;
		return dialog;
	}

	public static void showLoadingDialog(DiagnosisFragment fragment, boolean show) {
		fragment.showLoadingDialog(show);
	}

	public static void showResultDialog(DiagnosisFragment fragment, boolean show,
			boolean isSuccess) {
		fragment.showResultDialog(show, isSuccess);
	}

	public static CommonDialog setWifiDialog(DiagnosisFragment fragment,
			CommonDialog dialog) {
		fragment.mWifiDialog = dialog;
		return dialog;
	}

	public static void showSendingDialog(DiagnosisFragment fragment, boolean show) {
		fragment.showSendingDialog(show);
	}

	/**
	 * Forwards to the private method, which works on the stack of getFragmentManager(), not the
	 * child fragment manager.
	 */
	public static boolean popChildBackStack(DiagnosisFragment fragment) {
		return fragment.popChildBackStack();
	}

	public static CommonDialog setConfirmDialog(DiagnosisFragment fragment,
			CommonDialog dialog) {
		fragment.mConfirmDialog = dialog;
		return dialog;
	}

	public static DiagnosisTask getTaskManager(DiagnosisFragment fragment) {
		return fragment.taskManager;
	}

	public static void showErrorDialog(DiagnosisFragment fragment, boolean show) {
		fragment.showErrorDialog(show);
	}

	public static void beginUpload(DiagnosisFragment fragment) {
		fragment.beginUpload();
	}

	public static void showProgressDialog(DiagnosisFragment fragment, boolean show) {
		fragment.showProgressDialog(show);
	}

	public static void startDiagnosis(DiagnosisFragment fragment) {
		fragment.startDiagnosis();
	}

	public static CommonDialog getResultDialog(DiagnosisFragment fragment) {
		return fragment.mResultDialog;
	}

	public static CommonDialog getWifiDialog(DiagnosisFragment fragment) {
		return fragment.mWifiDialog;
	}

	/**
	 * Can return null if called before onCreate() has run.
	 */
	public static BaseUploader getDiagnosisRunner(DiagnosisFragment fragment) {
		return fragment.diagnosisRunner;
	}

	public static CommonDialog getConfirmDialog(DiagnosisFragment fragment) {
		return fragment.mConfirmDialog;
	}

	/**
	 * Exposes the result of starting the task manager; false also means nothing was started
	 * because the state was 0.
	 */
	public static boolean canUpload(DiagnosisFragment fragment) {
		return fragment.canUpload();
	}

	/**
	 * Only the task list and the preference registration are set up here; the task listener and
	 * the uploader wait for onCreate().
	 */
	public DiagnosisFragment() {
		taskManager.addTask(baseInfoTask);
		taskManager.addTask(networkTask);
		// Registered on construction and removed in onDestroy(), so a preference change can arrive
		// before onCreate() has made the uploader.
		DiagnosisPrefs.getPrefs().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The state listener is set after the tasks were added in the constructor and is cleared
		// again in onDestroy().
		taskManager.setListener(new DiagnosisStateListener(this));
		// The uploader made here gets ScanCompleteListener; one made later after a preference
		// change gets a different listener, so results can be handled differently.
		diagnosisRunner = UploaderFactory.create(AppPaths.getDefault());
		// onCreate installs ScanCompleteListener; a later protobuf change installs
		// DiagnosisResultListener instead.
		diagnosisRunner.setListener(new ScanCompleteListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		taskManager.setListener(null);
		// Listeners cleared so the task manager and uploader keep no listener pointing back at
		// this fragment.
		diagnosisRunner.setListener(null);
		DiagnosisPrefs.getPrefs()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The value returned by super is not used; the layout below is inflated with attachToRoot
		// false, and the root is returned for the fragment to attach.
		super.onCreateView(inflater, container, savedInstanceState);

		// Root
		final View root = inflater.inflate(R.layout.diagnosis_main, container,
				false);

		// TitleContainer
		mTitleContainer = (CommonTitleContainer) root
				.findViewById(R.id.container_title);
		// The title bar is set up in full on each onCreateView(): title text, white background,
		// and a visible back arrow.
		mTitleContainer.getTitleBar().setTitle(
				R.string.diagnosis_home_title_txt);
		mTitleContainer.getTitleBar().setBackgroundColor(
				getResources().getColor(R.color.common_common_white));
		mTitleContainer.getTitleBar().setBackVisible(true);
		mTitleContainer.getTitleBar().setBackImg(
				getResources().getDrawable(
						R.drawable.common_title_btn_back_selector));
		// Back on the title bar goes to FinishClickListener2 rather than to the system back
		// handling.
		mTitleContainer.getTitleBar().setOnBackListener(
				new FinishClickListener2(this));

		// Button
		mBtn = (CommonBtnB) root.findViewById(R.id.diagnosis_btn);
		// The button and the report view share this fragment as their click listener; onClick()
		// tells them apart by view id.
		mBtn.setOnClickListener(this);

		// ReportView
		final TextView reportView = (TextView) root
				.findViewById(R.id.diagnosis_report_view);
		// The text is fixed when the fragment object is built, so it does not change while the
		// view lives, even if the uploader is replaced.
		reportView.setText(reportText);
		reportView.setOnClickListener(this);

		// Switcher
		final CommonListRowSwitcher checkBoxUseProtobuf = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_use_protobuf_cb);
		// Each switch gets the listener before setChecked(true); onCheckChanged() ignores every
		// id.
		checkBoxUseProtobuf.setOnCheckedChangedListener(this);
		checkBoxUseProtobuf.setChecked(true);
		final CommonListRowSwitcher checkBoxUA = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_ua_cb);
		checkBoxUA.setOnCheckedChangedListener(this);
		checkBoxUA.setChecked(true);
		final CommonListRowSwitcher checkBoxSpeed = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_speed_cb);
		checkBoxSpeed.setOnCheckedChangedListener(this);
		checkBoxSpeed.setChecked(true);
		final CommonListRowSwitcher checkBoxHosts = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_hosts_cb);
		checkBoxHosts.setOnCheckedChangedListener(this);
		checkBoxHosts.setChecked(true);
		final CommonListRowSwitcher checkBoxRouters = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_routers_cb);
		checkBoxRouters.setOnCheckedChangedListener(this);
		checkBoxRouters.setChecked(true);
		final CommonListRowSwitcher checkBoxRTT = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_rtt_cb);
		checkBoxRTT.setOnCheckedChangedListener(this);
		checkBoxRTT.setChecked(true);
		final CommonListRowSwitcher checkBoxIPAddress = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_ip_cb);
		checkBoxIPAddress.setOnCheckedChangedListener(this);
		checkBoxIPAddress.setChecked(true);
		final CommonListRowSwitcher checkBoxDNS = (CommonListRowSwitcher) root
				.findViewById(R.id.diagnosis_dns_cb);
		checkBoxDNS.setOnCheckedChangedListener(this);
		checkBoxDNS.setChecked(true);

		return root;
	}

	@Override
	public void onClick(View view) {
		// Clicks from any other id fall through the switch and do nothing.
		switch (view.getId()) {
		case R.id.diagnosis_btn:
			// A pending upload asks for confirmation first; otherwise the task manager is started
			// and canUpload()'s result is dropped.
			if (diagnosisRunner.isPendingUpload()) {
				showConfirmDialog(true);
			} else {
				canUpload();
			}
			break;
		case R.id.diagnosis_report_view:
			copyReport();
			break;
		}
	}

	@Override
	public void onCheckChanged(View buttonView, boolean isChecked) {
		// Only a default branch exists, so every switch change is accepted and ignored; the
		// initial setChecked(true) calls have no effect here either.
		switch (buttonView.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		// Calling equals on the literal also handles a null key, which then just fails the check.
		if ("key_settings_upload_with_protobuf".equals(key)) {
			if (diagnosisRunner != null) {
				// Replace the uploader when the protobuf setting flips, detaching the old one
				// first; the null check covers a change arriving before onCreate().
				diagnosisRunner.setListener(null);
			}
			// The new uploader is created with the same default paths as in onCreate(); the old
			// object is dropped after its listener is cleared.
			diagnosisRunner = UploaderFactory.create(AppPaths.getDefault());
			diagnosisRunner.setListener(new DiagnosisResultListener(this));
		}
	}

	/**
	 * Returns true only when the child back stack is empty; otherwise pops one entry synchronously
	 * and returns false.
	 */
	private boolean popChildBackStack() {
		boolean finished = false;
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() == 0) {
			finished = true;
		} else {
			// popBackStackImmediate() pops the entry and applies the change before returning, so
			// the back stack count is already one lower when this method returns.
			fm.popBackStackImmediate();
		}
		return finished;
	}

	/**
	 * Each show*Dialog dismisses and forgets any prior instance first, so at most one of each kind
	 * is open; show false only closes it.
	 */
	private void showLoadingDialog(boolean show) {
		if (null != mLoadingDialog) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}

		if (show) {
			// getActivity() must be non-null here, so every show method may only be called while
			// the fragment is attached.
			mLoadingDialog = new CommonLoadingCircleDialog(getActivity(),
					R.string.diagnosis_prepare_txt);
			mLoadingDialog.setCancelable(true);// onCancel() triggered after
												// back key pressed
			mLoadingDialog.setOnCancelListener(new CancelDismissListener(
					this));
			mLoadingDialog.show();
		}
	}

	private void showProgressDialog(boolean show) {
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		if (show) {
			mProgressDialog = new CommonLoadingCircleDialog(getActivity(),
					R.string.diagnosis_progress_txt);
			// Not cancellable, so the back key cannot hide progress while the uploader runs.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	private void showSendingDialog(boolean show) {
		if (null != mSendingDialog) {
			mSendingDialog.dismiss();
			mSendingDialog = null;
		}

		if (show) {
			mSendingDialog = new CommonLoadingCircleDialog(getActivity(),
					R.string.diagnosis_loading_txt);
			mSendingDialog.setCancelable(true);// onCancel() triggered after
												// back key pressed
			mSendingDialog.setOnCancelListener(new CancelStopListener(
					this));
			mSendingDialog.show();
		}
	}

	private void showErrorDialog(boolean show) {
		if (null != mErrorDialog) {
			mErrorDialog.dismiss();
			mErrorDialog = null;
		}

		if (show) {
			// Retry goes to RetryClickListener2 and stop goes to StopClickListener2; the dialog
			// keeps its default cancel behaviour.
			mErrorDialog = new CommonDialog(getActivity(),
					R.string.diagnosis_alert_title_txt,
					R.string.diagnosis_error_txt);
			mErrorDialog.setBtnOk(
					getActivity().getString(R.string.diagnosis_retry_txt),
					new RetryClickListener2(this));
			mErrorDialog.setBtnCancel(
					getActivity().getString(R.string.diagnosis_stop_txt),
					new StopClickListener2(this));
			mErrorDialog.show();
		}
	}

	private void showResultDialog(boolean show, boolean isSuccess) {
		if (null != mResultDialog) {
			mResultDialog.dismiss();
			mResultDialog = null;
		}

		if (show) {
			// Built with setters rather than the title and content constructor because the text
			// and buttons depend on isSuccess.
			mResultDialog = new CommonDialog(getActivity());
			mResultDialog.setTitle(R.string.diagnosis_alert_title_txt);
			// For example, isSuccess true gives the success text, a continue button and a hidden
			// cancel button; false gives the fail text, a retry button and a back button.
			mResultDialog
					.setContentTxt(isSuccess ? R.string.diagnosis_result_succsess_txt
							: R.string.diagnosis_result_fail_txt);
			mResultDialog.setBtnOk(
					getString(isSuccess ? R.string.diagnosis_result_continue_txt
							: R.string.diagnosis_result_retry_txt),
					new DismissClickListener(this));
			// A success offers only continue; a failure adds a back button.
			if (isSuccess) {
				mResultDialog.setButtonVisibility(CommonDialog.ID_BTN_CANCEL,
						false);
			} else {
				mResultDialog.setBtnCancel(
						getString(R.string.diagnosis_back_txt),
						new StopClickListener(this));
			}
			mResultDialog.show();
		}
	}

	private void showWifiDialog(boolean show) {
		if (null != mWifiDialog) {
			mWifiDialog.dismiss();
			mWifiDialog = null;
		}

		if (show) {
			// showWifiDialog() is only called from startDiagnosis(), when Wi-Fi is not connected;
			// retry goes to RetryClickListener and stop goes to CancelClickListener2.
			mWifiDialog = new CommonDialog(getActivity(),
					R.string.diagnosis_alert_title_txt,
					R.string.diagnosis_no_wifi_txt);
			mWifiDialog.setBtnOk(
					getActivity().getString(R.string.diagnosis_retry_txt),
					new RetryClickListener(this));
			mWifiDialog.setBtnCancel(
					getActivity().getString(R.string.diagnosis_stop_txt),
					new CancelClickListener2(this));
			mWifiDialog.show();
		}
	}

	private void showConfirmDialog(boolean show) {
		if (null != mConfirmDialog) {
			mConfirmDialog.dismiss();
			mConfirmDialog = null;
		}

		if (show) {
			// Opened from onClick() only when the uploader reports a pending upload; continue and
			// cancel go to the two panel listeners.
			mConfirmDialog = new CommonDialog(getActivity(),
					R.string.diagnosis_wifi_alert_title_txt,
					R.string.diagnosis_wifi_alert_txt);
			mConfirmDialog.setBtnOk(getString(R.string.diagnosis_continue_txt),
					new PanelDismissClickListener(this));
			mConfirmDialog.setBtnCancel(getString(R.string.diagnosis_cancel_txt),
					new PanelCloseClickListener(this));
			mConfirmDialog.show();
		}
	}

	/**
	 * Starts the task manager unless its state is 0, returning start()'s result; in state 0 it
	 * returns false without starting.
	 */
	private boolean canUpload() {
		// For example, state 0 gives false and start() is never called; any other state, such as
		// 2, returns whatever start() returns.
		return taskManager.getState() != 0 ? taskManager
				.start() : false;
	}

	private void beginUpload() {
		// Acts only in state 0: locks the button and shows the cancellable sending dialog, then
		// calls cancel() on the task manager.
		if (taskManager.getState() == 0) {
			mBtn.setEnabled(false);

			// The button label becomes the same loading text that the sending dialog shows.
			mBtn.setText(getActivity().getString(
					R.string.diagnosis_loading_txt));
			showSendingDialog(true);

			taskManager.cancel();
		}
	}

	private void startDiagnosis() {
		// Runs only on Wi-Fi; otherwise the Wi-Fi dialog offers a retry.
		if (NetOptHelper.isWifiConnected(getActivity())) {
			// The dialog cannot be cancelled, so it stays open until a caller hides it through
			// showProgressDialog(false).
			showProgressDialog(true);
			diagnosisRunner.start();
		} else {
			showWifiDialog(true);
		}
	}

	private void copyReport() {
		final String reportText_ = reportText;
		// An empty report copies nothing and shows the failure toast.
		if (reportText_.length() != 0) {
			// android.text.ClipboardManager only handles plain text; the value from
			// getSystemService is cast to that type, and getActivity() must not be null.
			ClipboardManager cmb = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(reportText_);

			// The toast uses the application context, so the message is not tied to the activity
			// window.
			Toast.makeText(
					getActivity().getApplicationContext(),
					getActivity()
							.getString(R.string.diagnosis_copy_success_txt),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					getActivity().getApplicationContext(),
					getActivity()
							.getString(R.string.diagnosis_copy_fail_txt),
					Toast.LENGTH_SHORT).show();
		}
	}
}
