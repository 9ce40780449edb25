/*
 * IDialog variant that exposes its progress bar, a progress title given as text or resource id,
 * and showBottom.
 */
package com.qihoo360.plugins.main;

public interface ICommonProgressDialog extends IDialog {
    public ICommonProgressBar1 getProgressBar();

    public void setProgressTitle(String txt);

    public void setProgressTitle(int resid);

    public void showBottom();
}
