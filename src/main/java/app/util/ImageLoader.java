package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载器
 *
 */
public class ImageLoader {
    public static class ImageOptions {
        /**
         * A value of -1 means no size is applied for that dimension.
         */
        public int width = -1;
        public int height = -1;
        public int rotation;
        public int cornerRadius;
        public int cornerType;
        public boolean circleCrop;

        public boolean centerCrop;
    }

    public static com.bumptech.glide.RequestBuilder<Bitmap> loadImage(Context context, ImageOptions imageOptions) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        if (imageOptions != null) {
            if (imageOptions.circleCrop) {
                requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            }
            // Only the options set away from their defaults are applied. A corner radius or
            // rotation of 0 adds nothing.
            if (-1 != imageOptions.width) {
                requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.placeholder(imageOptions.width);
            }
            if (-1 != imageOptions.height) {
                requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.error(imageOptions.height);
            }
            if (imageOptions.cornerRadius != 0) {
                requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.override(imageOptions.cornerRadius, imageOptions.cornerType);
            }
            // Always applied, whichever value centerCrop holds.
            requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.diskCacheStrategy(imageOptions.centerCrop ? com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            if (imageOptions.rotation != 0) {
                requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.transform(new RoundedCorners(imageOptions.rotation));
            }
        } else {
            // Null options pass -1 for both dimensions.
            requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.placeholder(-1);
            requestOptions = (com.bumptech.glide.request.RequestOptions) requestOptions.error(-1);
        }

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
