/*
 * Declares a callback that pairs a cancellation check with a one-data-imported notice.
 */
package com.qihoo360.plugins.privacyspace;

public interface PrivateCallback {
    boolean isTaskCancelled();

    void onOneDataImported();
}
