/*
 * Does the same as ResetSharingRunnable: it sets StatusFileUtils.sharing back to false.
 */
package app.util;

public final class ResetSharingRunnableAlt implements Runnable {
    public final void run() {
        StatusFileUtils.sharing = false;
    }
}
