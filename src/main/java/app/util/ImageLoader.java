package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import g.b.a.c_2;
import g.b.a.p.r.d.z;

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

    public static g.b.a.k_2<Bitmap> loadImage(Context context, ImageOptions imageOptions) {
        g.b.a.t.f_2 requestOptions = new g.b.a.t.f_2();
        if (imageOptions != null) {
            if (imageOptions.circleCrop) {
                requestOptions = (g.b.a.t.f_2) requestOptions.b0(new g.b.a.p.r.d.k_2());
            }
            // Only the options set away from their defaults are applied. A corner radius or
            // rotation of 0 adds nothing.
            if (-1 != imageOptions.width) {
                requestOptions = (g.b.a.t.f_2) requestOptions.S(imageOptions.width);
            }
            if (-1 != imageOptions.height) {
                requestOptions = (g.b.a.t.f_2) requestOptions.g(imageOptions.height);
            }
            if (imageOptions.cornerRadius != 0) {
                requestOptions = (g.b.a.t.f_2) requestOptions.R(imageOptions.cornerRadius, imageOptions.cornerType);
            }
            // Always applied, whichever value centerCrop holds.
            requestOptions = (g.b.a.t.f_2) requestOptions.e(imageOptions.centerCrop ? g.b.a.p.p.j_2.b : g.b.a.p.p.j_2.a_4);
            if (imageOptions.rotation != 0) {
                requestOptions = (g.b.a.t.f_2) requestOptions.b0(new z(imageOptions.rotation));
            }
        } else {
            // Null options pass -1 for both dimensions.
            requestOptions = (g.b.a.t.f_2) requestOptions.S(-1);
            requestOptions = (g.b.a.t.f_2) requestOptions.g(-1);
        }

        return c_2.v(context).l().a(requestOptions);
    }



    /**
     * 暂停图片的下载和图片的解码
     */
    public static void pauseRequests(Context context) {
        c_2.v(context).u();
    }

    /**
     * 重新开始图片的下载和解码
     */
    public static void resumeRequests(Context context) {
        c_2.v(context).v();
    }
}
