/*
 * Accepts only files modified within 24 hours of the clock reading taken at each call, for use as
 * a listing filter.
 */
package app.status.video;

import java.io.File;
import java.io.FileFilter;

public final class RecentFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        long currentTime = System.currentTimeMillis();
        long lastModified = file.lastModified();
        // a day = 24h = 1440min = 86400 sec = 86400000 milliseconds
        return currentTime - lastModified <= 86400000L;
    }
}
