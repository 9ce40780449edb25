package com.qihoo360.plugins.main;

import android.content.Context;

import java.util.ArrayList;

/**
 * Creates home-screen shortcuts, one for each intent of the list.
 */
public interface IShortcutCreater {

    void createShortCut(Context cx, ArrayList intentList);
}
