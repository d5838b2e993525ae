package app.model;

import java.io.Serializable;

/**
 * One status file: type 1 is an image, type 2 a video.
 */
public class RecentStatusItem implements Serializable {
    /**
     * Serializable so a whole list of these fits in one intent extra.
     */
    public int type;
    public String path;
    public String name;

    public RecentStatusItem(int type, String path, String name) {
        this.type = type;
        this.path = path;
        this.name = name;
    }
}
