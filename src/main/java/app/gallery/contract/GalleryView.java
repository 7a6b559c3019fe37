/*
 * Operations a gallery screen exposes: selection mode, camera, cropping, current photo directory,
 * and preview.
 */
package app.gallery.contract;

import com.quabetra.lib.gallery.activity.GalleryActivity;

import app.gallery.photo.PhotoDir;

public interface GalleryView {

    GalleryActivity.Mode getMode ();

    void openCamera ();

    void toCrop (String filepath);

    PhotoDir currentPhotoDir ();

    void setPhotoDir (PhotoDir dir);

    void toPreview (int position);

}
