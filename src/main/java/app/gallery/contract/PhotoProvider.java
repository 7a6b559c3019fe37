/*
 * Supplies gallery settings (column count, selection limit, checked photos) and loads photos and
 * photo directories as RxJava Observables, optionally by directory.
 */
package app.gallery.contract;

import app.gallery.photo.Photo;
import app.gallery.photo.PhotoDir;

import io.reactivex.Observable;

import java.util.List;

public interface PhotoProvider {

    int getColumn ();

    int getMaxCount ();

    List<String> getCheckedPhotos ();

    Observable<List<PhotoDir>> getPhotoDirs (List<Photo> trackPhotos);

    Observable<List<Photo>> getSysPhotos ();

    Observable<List<Photo>> getSysPhotosByDir(List<Photo> trackPhotos, String dir);

}
