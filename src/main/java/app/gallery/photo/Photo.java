package app.gallery.photo;

/**
 * One image of the media store: its local file path and the folder (bucket) it sits in.
 */
public class Photo {

    public String path;

    public String dir;

    public Photo(String path, String dir) {
        this.path = path;
        this.dir = dir;
    }
}
