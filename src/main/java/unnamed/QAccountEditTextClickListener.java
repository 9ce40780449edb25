/*
 * Click handler that clears a QAccountEditText. It first saves the account when the text is
 * unchanged and records the current text for the change listener. Then it empties the field, hides
 * the clear button, notifies the clear callback and reopens the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.qihoo360.accounts.ui.v.QAccountEditText;

public class QAccountEditTextClickListener implements View.OnClickListener {

    final QAccountEditText text;
    
    final Context context;
    
    public QAccountEditTextClickListener(QAccountEditText text, Context context) {
        this.text = text;
        this.context = context;
    }
    
    @Override
    public void onClick(View v) {
        // 当前文字与上次记录的文字相同时保存账号
        if (QAccountEditText.isSaveEnabled(text)) {
            // Saves only when saving is enabled and the shown text still equals the last recorded
            // text. equals is called on getLastText's value, so that value must be non-null.
            String currentText = QAccountEditText.getTextView(text).getText().toString();
            String lastText = QAccountEditText.getLastText(text);
            if (lastText.equals(currentText)) {
                text.saveAccount();
            }
        }
        // 如果设置了文本变化监听，文字变化需要执行这个方法
        if (QAccountEditText.getTextChangeListener(text) != null) {
            // This runs before the setText below, so it stores the text as it was before clearing.
            QAccountEditText.setCurrentText(text, QAccountEditText.getTextView(text).getText().toString());
        }
        // 清楚输入框文字
        QAccountEditText.getTextView(text).setText("");
        // 设置x按键消失
        QAccountEditText.getClearButton(text).setVisibility(View.INVISIBLE);
        // 清楚文字之后执行的回调方法
        if (QAccountEditText.getCallback(text) != null) {
            QAccountEditText.getCallback(text).onClear();
        }

        // 先隐藏再弹出输入法
        ViewUtils.hideSoftInput(QAccountEditText.getTextView(text));
        ViewUtils.showSoftInput(context, QAccountEditText.getTextView(text));
    }

}
