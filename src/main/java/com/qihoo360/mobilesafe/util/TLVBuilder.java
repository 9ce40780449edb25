/*
 * Keeps a raw list of items whose text form is the list's own, and names four value kinds in
 * DataType.
 */
package com.qihoo360.mobilesafe.util;

import java.util.ArrayList;

public class TLVBuilder {
    private static int noValue = -1;
    /**
     * Raw ArrayList, so any element type is accepted, and toString prints each element through its
     * own toString.
     */
    private ArrayList items = new ArrayList(); // 元素.

    @Override
    public String toString() {
        return items.toString();
    }

    public enum DataType {
        /**整数.*/
        DT_INT,
        /**长整数.*/
        DT_LONG,
        /**字符串.*/
        DT_STRING,
        /**字节数组.*/
        DT_BYTES
    }
}
