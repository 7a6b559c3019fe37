package app.gallery.gesture;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * The zoomable image behind ImageGestureListener: its scale steps, zooming, the displayed image
 * rect and the tap listeners it reports to.
 */
public interface ImageZoomController {

    float getScale();

    float getMinScale();

    float getMidScale();

    float getMaxScale();

    /**
     * Zooms to scale around the focal point, in view coordinates.
     */
    void zoomTo(float scale, float focalX, float focalY, boolean animate);

    ImageView getImageView();

    /**
     * The rect the image is drawn in, in view coordinates; null while there is no image.
     */
    RectF getDisplayRect();

    /**
     * May be null.
     */
    OnPhotoTapListener getPhotoTapListener();

    /**
     * May be null.
     */
    OnViewTapListener getViewTapListener();

    interface OnPhotoTapListener {
        /**
         * x and y are fractions, 0 to 1, of the shown image.
         */
        void onPhotoTap(View view, float x, float y);
    }

    interface OnViewTapListener {
        /**
         * x and y are view coordinates of a tap anywhere on the view.
         */
        void onViewTap(View view, float x, float y);
    }
}
