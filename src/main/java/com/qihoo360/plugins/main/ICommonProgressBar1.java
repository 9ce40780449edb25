/*
 * Progress bar contract: visibility, a maximum and a current progress value.
 */
package com.qihoo360.plugins.main;

public interface ICommonProgressBar1 {
    void setVisibility(int view);

    void setMax(int i);

    void setProgress(int i);
}
