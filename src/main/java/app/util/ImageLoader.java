/*
 * Turns an ImageOptions bean into Glide RequestOptions and returns a bitmap RequestBuilder bound
 * to the given context, which the caller completes with a source and a target. Pause and resume
 * forward to the Glide request manager for that context.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载器
 *
 */
public class ImageLoader {
    public static class ImageOptions {
        /**
         * Drawable resource ids shown while loading and on failure; -1 means none.
         */
        public int placeholder = -1;
        public int error = -1;
        /**
         * Corner radius in pixels for RoundedCorners; 0 means no rounding.
         */
        public int roundingRadius;
        /**
         * Override size in pixels; only overrideWidth is checked for 0, and overrideHeight is
         * passed along with it.
         */
        public int overrideWidth;
        public int overrideHeight;
        public boolean circleCrop;

        /**
         * Adds no crop transform; loadImage uses it only to pick the disk cache strategy.
         */
        public boolean centerCrop;
    }

    public static RequestBuilder<Bitmap> loadImage(Context context, ImageOptions imageOptions) {
        RequestOptions requestOptions = new RequestOptions();
        if (imageOptions != null) {
            if (imageOptions.circleCrop) {
                requestOptions = requestOptions.transform(new CircleCrop());
            }
            // Only the options set away from their defaults are applied. An override width or
            // rounding radius of 0 adds nothing.
            if (-1 != imageOptions.placeholder) {
                requestOptions = requestOptions.placeholder(imageOptions.placeholder);
            }
            if (-1 != imageOptions.error) {
                requestOptions = requestOptions.error(imageOptions.error);
            }
            if (imageOptions.overrideWidth != 0) {
                requestOptions = requestOptions.override(imageOptions.overrideWidth, imageOptions.overrideHeight);
            }
            // centerCrop true selects DiskCacheStrategy.AUTOMATIC, otherwise ALL, which caches
            // both the source data and the transformed result.
            requestOptions = requestOptions.diskCacheStrategy(imageOptions.centerCrop ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.ALL);
            if (imageOptions.roundingRadius != 0) {
                requestOptions = requestOptions.transform(new RoundedCorners(imageOptions.roundingRadius));
            }
        } else {
            // Null options pass -1 as placeholder and error.
            requestOptions = requestOptions.placeholder(-1);
            requestOptions = requestOptions.error(-1);
        }

        // asBitmap makes the request decode to a Bitmap; the request starts only after the caller
        // supplies a source with load and a target with into.
        return Glide.with(context).asBitmap().apply(requestOptions);
    }



    /**
     * 暂停图片的下载和图片的解码
     */
    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * 重新开始图片的下载和解码
     */
    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
