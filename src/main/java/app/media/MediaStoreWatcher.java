/*
 * Watches the MediaStore image tables on internal and external storage and notifies a single
 * ChangeListener when a change arrives. register and unregister bracket the observers' lifetime,
 * with failures only logged. Callbacks run on the main thread through a shared Handler and pass a
 * filter that drops null URIs and repeats of the last URI seen, a value shared by both observers.
 */
package app.media;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 媒体数据库变化监听
 */

public class MediaStoreWatcher {
    public final Context context;

    /**
     * 变化监听
     */
    public ChangeListener listener;
    /**
     * 最后一次变化的完整URI
     */
    public String lastUri;
    /**
     * 持有Handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 内部ContentObserver
     */
    public final UriObserver internalObserver = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
    /**
     * 外部ContentObserver
     */
    public final UriObserver externalObserver = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

    public MediaStoreWatcher(Context context) {
        this.context = context;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        try {
            // Descendant notifications are requested only on API 29 and above, so changes to item
            // URIs under the collection are reported there too.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, internalObserver);
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, externalObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister() {
        try {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            context.getContentResolver().unregisterContentObserver(externalObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class UriObserver extends ContentObserver {
        public UriObserver(Uri contentURI, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri == null || uri.toString() == null) {
                return;
            }
            // Consecutive notifications for the same URI trigger the listener once; a different
            // URI in between resets this, so alternating A, B, A fires three times.
            if (lastUri != null && lastUri.equals(uri.toString())) {
                return;
            }
            lastUri = uri.toString();
            if (listener != null) {
                listener.onChange();
            }
        }
    }
}
