/*
 * Builds the extras Bundle for GalleryActivity and starts it for a result. Builder stores the
 * column and maxCount values under those keys. start() adds the mode's integer value under "mode"
 * and launches with the caller's request code, so the result returns to that activity's
 * onActivityResult.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quabetra.lib.gallery.activity.GalleryActivity;

public class GalleryLauncher {

    public Bundle sContent;

    public static class Builder {
        public Bundle sContent;

        public Builder () {
            this.sContent = new Bundle();
        }

        public Builder setColumn (int column) {
            this.sContent.putInt("column", column);
            return this;
        }

        public Builder setMaxCount (int count) {
            this.sContent.putInt("maxCount", count);
            return this;
        }

        public GalleryLauncher build () {
            return new GalleryLauncher(this.sContent);
        }
    }

    public GalleryLauncher(Bundle content) {
        this.sContent = content;
    }

    /**
     * putExtras copies the bundle's current entries, so keys added after this call are not in the
     * returned intent.
     */
    public final Intent createIntent (Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtras(this.sContent);
        return intent;
    }

    /**
     * Writes mode into this launcher's own bundle, so it stays set for any later intent.
     */
    public void start (Activity activity, GalleryActivity.Mode mode, int code) {
        this.sContent.putInt("mode", mode.getValue());
        Intent intent = this.createIntent(activity);
        activity.startActivityForResult(intent, code);
    }

}
