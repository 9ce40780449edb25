/*
 * Contract for a single check that reports whether the running device model should be filtered.
 */
package com.qihoo.vpnmaster.service.dialog.filter;

public interface IDialogFilter {

    public boolean isFilterMobile();
}
