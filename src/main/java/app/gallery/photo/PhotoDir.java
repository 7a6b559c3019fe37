package app.gallery.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the media store. The cover is the path of its first (newest) photo.
 */
public class PhotoDir {

    /**
     * Folder name; null stands for all photos.
     */
    public String name;

    public String cover;

    public List<Photo> photos = new ArrayList<>();

    public PhotoDir(String name) {
        this.name = name;
    }
}
