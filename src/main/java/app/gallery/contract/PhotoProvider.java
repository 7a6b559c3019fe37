package app.gallery.contract;

import app.gallery.photo.Photo;
import app.gallery.photo.PhotoDir;

import h.a.f_2;

import java.util.List;

/**
 * Supplies gallery settings and photo lists; photo queries return f_2 values rather than plain
 * lists.
 */
public interface PhotoProvider {

    int getColumn ();

    int getMaxCount ();

    List<String> getCheckedPhotos ();

    f_2<List<PhotoDir>> getPhotoDirs (List<Photo> trackPhotos);

    f_2<List<Photo>> getSysPhotos ();

    f_2<List<Photo>> getSysPhotosByDir(List<Photo> trackPhotos, String dir);

}
