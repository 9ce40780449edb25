/*
 * Text watcher that reacts when a QAccountEditText's shown text differs from its previous text. It
 * then records the new input, rebuilds the dropdown adapter from the view's items and shows or
 * hides the clear button.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.qihoo360.accounts.ui.v.QAccountEditText;

public class QAccountEditTextTextWatcher implements TextWatcher {

    final QAccountEditText text;
    
    final Context context;
    
    public QAccountEditTextTextWatcher(QAccountEditText text, Context context) {
        this.text = text;
        this.context = context;
    }
    
    /**
     * 文字变化的事件
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 文字变化的时候重新设置显示列表，并重新设置显示列表的宽度，以及设置x按键为可见
        String currentInput = QAccountEditText.getTextView(text).getText().toString();
        // Compares the text against getPreviousText, so a callback whose text equals that value
        // does nothing at all.
        if (!currentInput.equals(QAccountEditText.getPreviousText(text))) {
            QAccountEditText.setInput(text, currentInput);

            QAccountEditText.setLastText(text, currentInput);

            // A new ArrayAdapter is built on every accepted change, so the dropdown always shows
            // getItems as it is at that moment.
            QAccountEditText.setDropdownAdapter(text, new ArrayAdapter(context, Layouts.qihoo_accounts_qaet_item, QAccountEditText.getItems(text)));
            QAccountEditText.getTextView(text).setAdapter(QAccountEditText.getDropdownAdapter(text));
            // The dropdown width is set only once, to the measured width plus 4; for example, 300
            // becomes 304. Later changes leave it alone even if the field resizes.
            if (!QAccountEditText.isDropdownWidthSet(text)) {
                QAccountEditText.getTextView(text).setDropDownWidth(QAccountEditText.getTextView(text).getMeasuredWidth() + 4);
                QAccountEditText.setDropdownWidthSet(text, true);
            }
            // 设置清空按键是否可见
            QAccountEditText.getClearButton(text).setVisibility(currentInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 文字变化前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文字变化后
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

}
