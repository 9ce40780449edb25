package unnamed;

import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.qihoo360.mobilesafe.ui.support.PasswordEditText;

/**
 * The password field's check box: checked shows the password, unchecked hides it; the cursor stays
 * at the end.
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final PasswordEditText view;

    public PasswordVisibilityListener(PasswordEditText view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.editText.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Selection.setSelection(view.editText.getText(), view.editText.getText().length());
    }
}
