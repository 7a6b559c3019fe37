/*
 * Shows up to three picked images as square thumbnails, each with a delete button, followed by an
 * add tile while fewer than three are present. The add tile opens a multi-select gallery limited
 * to the free slots. The picked URLs come back through setImages, which appends them to the list
 * and rebuilds the grid. Deleting removes the list entry and the child at the same index, then
 * renumbers the remaining delete-button tags so they keep matching child positions. onChanged
 * fires after every add and delete. The overridden refreshLayout builds children straight from the
 * list, and the parent's one-shot layout listener also calls it once the cell width is known.
 */
package com.quabetra.star.observatory.tools.widget.grid;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quabetra.lib.gallery.activity.GalleryActivity;
import com.quabetra.star.observatory.R;

import app.observatory.config.ImageDomain;
import app.gallery.GalleryLauncher;
import app.util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FEUploadImageGridLayout extends FEGridLayout {

    /**
     * Image limit. getCheckCount and the add tile's presence are both derived from it.
     */
    private static final int MAX_COUNT = 3;
    /**
     * Request code passed to the gallery launcher in openGallery.
     */
    public static final int GALLEY_REQUEST_CODE = 9;
    private final List<String> list = new ArrayList<>();
    private View addView;
    private ImageLoader.ImageOptions config;
    private UploadCallback callBack;

    public FEUploadImageGridLayout(Context context) {
        super(context);
        initView();
    }

    public FEUploadImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Free slots, used as the gallery's selection limit. Example: 3 - 1 picked = 2.
     */
    public int getCheckCount() {
        return MAX_COUNT - list.size();
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Builds a square itemWidth cell holding a thumbnail sized to the cell. The delete button is
     * tagged with index so onDeleteClick can locate both the list entry and the child view.
     */
    public View getItemView(String url, int index) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_img, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(getItemWidth(), getItemWidth()));
        ImageView iv = (ImageView) view.findViewById(R.id.iv);

        String path = ImageDomain.getInstance().thumbnailUrl(url, getItemWidth(), getItemWidth());
        ImageLoader.loadImage(getContext(), config)
                .load(path)
                .into(iv);
        ImageButton ibDelete = (ImageButton) view.findViewById(R.id.btn_delete);
        ibDelete.setTag(index);
        ibDelete.setOnClickListener(itemDeleteListener);
        return view;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public void refreshLayout() {
        // Image cells come first in list order, then the add tile, so child index equals list
        // index for every image.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(getItemView(list.get(i), i));
        }
        // With three images the add tile is left out.
        if (list.size() < MAX_COUNT) {
            addView(addView, new ViewGroup.LayoutParams(getItemWidth(), getItemWidth()));
        }
    }

    public void setCallBack(UploadCallback callBack) {
        this.callBack = callBack;
    }

    public void setImages(List<String> urls) {
        // Appends rather than replaces, so each call keeps earlier images. No limit is applied
        // here; the only cap in this file is the gallery max count taken from getCheckCount.
        list.addAll(urls);
        refreshLayout();
        if (callBack != null)
            callBack.onChanged();
    }

    /**
     * The context is cast to Activity to start the gallery, so this view must live in an Activity.
     * The gallery shows four columns.
     */
    private void openGallery(View v) {
        GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
        builder.setColumn(4);
        builder.setMaxCount(this.getCheckCount());
        builder.build()
                .start((Activity) getContext(), GalleryActivity.Mode.MULTI, GALLEY_REQUEST_CODE);
    }

    private final OnClickListener itemDeleteListener = v -> onDeleteClick(v);

    private void onDeleteClick(View v) {
        // Unboxed to int so list.remove removes by position rather than by object.
        int index = (Integer) v.getTag();
        list.remove(index);
        removeViewAt(index);
        // Removing a cell shifts the later cells down, so the remaining image cells 0..size-1 get
        // fresh tags; the add tile, if present, sits after them.
        for (int i = 0; i < list.size(); i++) {
            View view = getChildAt(i);
            ImageButton ibDelete = (ImageButton) view.findViewById(R.id.btn_delete);
            ibDelete.setTag(i);
        }
        // A delete always frees a slot, so the add tile is reattached if it had been left out at
        // the limit.
        if (addView.getParent() == null) {
            addView(addView, new ViewGroup.LayoutParams(getItemWidth(), getItemWidth()));
        }
        if (callBack != null) {
            callBack.onChanged();
        }
    }

    private void initView() {
        // Shared by every thumbnail: a placeholder plus corners rounded by 4 dp.
        ImageLoader.ImageOptions config = new ImageLoader.ImageOptions();
        this.config = config;
        config.placeholder = R.mipmap.ic_small_image_placeholder;
        config.roundingRadius = DensityUtils.dp2px(4, getContext());
        // At most three cells ever exist, because the add tile only appears below three images, so
        // all of them fit one row of four columns.
        setColumnCount(4);
        // Inflated once and reused. removeAllViews in refreshLayout detaches it so it can be added
        // again.
        addView = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_upload_add, null);
        addView.setOnClickListener(v -> openGallery(v));
    }

    public interface UploadCallback {
        void onChanged();
    }
}
