/*
 * Names the three package change kinds passed to AppChangedListener.onAppChanged.
 */
package com.qihoo.vpnmaster.fragment.appmanager;

public enum AppChangedType {
    add,replace, remove
}
