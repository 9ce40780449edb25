/*
 * Shows the diagnosis screen by adding a DiagnosisFragment to its container when created, and
 * inflates its options menu.
 */
package com.qihoo.nettraffic.diagnosis;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

public class DiagnosisMainActivity extends FragmentActivity {
	private DiagnosisFragment diagnosisFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagnosis_main_activity);

		// The field is null on every new instance, so each onCreate builds a fresh fragment.
		// Because onSaveInstanceState skips super, no fragment state is saved to be restored
		// beside it.
		if (diagnosisFragment == null) {
			diagnosisFragment = new DiagnosisFragment();
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container_main, diagnosisFragment);
		// This commit proceeds without throwing even if state has already been saved.
		transaction.commitAllowingStateLoss();
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally saves no state and does not call super
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.diagnosis_main_activity, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
}
