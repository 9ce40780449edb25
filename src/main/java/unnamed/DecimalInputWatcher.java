/*
 * Keeps typed text to a decimal number with at most six integer digits and two after the dot,
 * trimming the Editable in place; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.qihoo360.mobilesafe.nettraffic.ui.NetTrafficAdjustS2;

/*
     * 流量校准的TEXT监听
     */
public class DecimalInputWatcher implements TextWatcher {

    final NetTrafficAdjustS2 activity;

    public DecimalInputWatcher(NetTrafficAdjustS2 _activity) {
        activity = _activity;
    }

    /**
     * 输入小数点后面2位 整数部分长度小于等于6位
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() >= 1)
        {
            //输入的第一个字符如果是“.”则在前面补0
            if (editable.charAt(0) == '.')
            {
                // ".5" becomes "0.5"; the fraction check below re-reads the text, so it sees the
                // inserted zero.
                editable.insert(0, "0");
            }
            else
            {
                int intValue = editable.toString().split("\\.")[0].length();
                //整数部分多于一位且首字符为0时删除首位的0
                if (intValue > 1 && editable.charAt(0) == '0')
                {
                    // "05" becomes "5"; changing the Editable runs this watcher again, and that
                    // call applies the remaining checks.
                    editable.delete(0, 1);
                    return;
                }
                //对整数部分进行判断 位数大于6就删除
                if (intValue > 6)
                {
                    // "1234567.5" gives intValue 7, so delete(6, 7) leaves "123456.5".
                    editable.delete(6, intValue);
                }
            }
            String[] temp = editable.toString().split("\\.");
            //只针对输入的数字带有小数点进行判断
            if (temp.length > 1)
            {
                //整数部分的长度
                int firstPart = temp[0].length();
                //小数部分的长度
                int secondPart = temp[1].length();
                //小数部分超过2位 制定删除的索引 防止切割的时候越界
                if (secondPart > 2)
                {
                    // For "12.345" firstPart is 2 and secondPart 3, so delete(5, 6) leaves
                    // "12.34".
                    editable.delete(3 + firstPart, secondPart + firstPart + 1);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
