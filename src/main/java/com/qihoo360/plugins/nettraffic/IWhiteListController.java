/*
 * Declares a lookup of a WhiteListRecord by package name.
 */
package com.qihoo360.plugins.nettraffic;

import com.qihoo.nettraffic.ui.bean.WhiteListRecord;

public interface IWhiteListController {

    WhiteListRecord getRecordByPkg(String pkgname);

}
