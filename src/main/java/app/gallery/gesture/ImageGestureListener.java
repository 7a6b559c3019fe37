/*
 * Handles double and single taps on a zoomable image by delegating to an ImageZoomController. A
 * double tap steps the scale through mid, max and min around the tap point. A confirmed single tap
 * inside the displayed image reports its relative position to the photo tap listener; otherwise it
 * falls through to the view tap listener.
 */
package app.gallery.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageGestureListener implements GestureDetector.OnDoubleTapListener {

    /**
     * May be null, in which case both tap handlers return false without acting.
     */
    public ImageZoomController view;

    public ImageGestureListener (ImageZoomController view) {
        setView(view);
    }

    public void setView (ImageZoomController view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {

        if (this.view == null)
            return false;

        try {
            // With min 1, mid 1.75 and max 3: scale 1 zooms to 1.75, scale 2 zooms to 3, and scale
            // 3 returns to 1.
            float scale = view.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Below mid goes to mid, from mid up to max goes to max, otherwise back to min.
            if (scale < view.getMidScale()) {
                view.zoomTo(view.getMidScale(), x, y, true);
            } else if (scale >= view.getMidScale() && scale < view.getMaxScale()) {
                view.zoomTo(view.getMaxScale(), x, y, true);
            } else {
                view.zoomTo(view.getMinScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // The double tap is consumed even when the zoom threw and the exception was ignored.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returns false, so the down, move and up events within a double tap are not consumed
        // here.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view == null)
            return false;

        ImageView imageView = view.getImageView();

        if (view.getPhotoTapListener() != null) {
            RectF displayRect = view.getDisplayRect();
            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {

                    // Normalizes the tap to 0..1 within the drawn image; a display rect with left
                    // 100 and width 400 and a tap at x 300 gives 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();

                    view.getPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
        }
        // Reached when there is no photo listener or display rect, or the tap missed the image;
        // the event is still reported as unconsumed.
        if (view.getViewTapListener() != null) {
            view.getViewTapListener().onViewTap(imageView, e.getX(), e.getY());
        }

        return false;
    }

}
