package app.util;

/**
 * A details page that is told when the pager shows it and when it leaves it.
 */
public interface StatusCallback {
    void onPageHidden();
    void onPageShown();
}
