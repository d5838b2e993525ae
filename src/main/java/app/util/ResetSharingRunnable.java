/*
 * Clears StatusFileUtils.sharing so that shareStatus will start a share again.
 */
package app.util;

public final class ResetSharingRunnable implements Runnable {
    public final void run() {
        StatusFileUtils.sharing = false;
    }
}
