/*
 * Base RecyclerView holder that binds annotated views with ButterKnife and prepares an image
 * request from the subclass's placeholder and circle-crop choices; setData stores the item and
 * redraws through setDataToView.
 */
package com.quabetra.lib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util.ImageLoader;

import com.bumptech.glide.RequestBuilder;

/**
 * adapter里ViewHolder的基类
 */

public class FEBaseVH<T> extends RecyclerView.ViewHolder {

    public T data;
    public RequestBuilder<Bitmap> imgRequestBuilder;
    public Context ctx;

    private LayoutInflater inflater;

    public FEBaseVH(View sourceView, Context ctx) {
        super(sourceView);
        this.ctx = ctx;
        ButterKnife.bind(this, sourceView);

        // getEmptyIcResId and isCircleCrop are called from this constructor, so overrides run
        // before subclass fields are initialized.
        ImageLoader.ImageOptions options = new ImageLoader.ImageOptions();
        options.placeholder = getEmptyIcResId();
        options.circleCrop = isCircleCrop();
        imgRequestBuilder = ImageLoader.loadImage(ctx, options);

    }

    public LayoutInflater getLayoutInflater() {
        // Created on first use and cached for later calls.
        if (inflater == null) {
            inflater = LayoutInflater.from(ctx);
        }
        return inflater;
    }

    public void setData(T data) {
        this.data = data;
        setDataToView();
    }

    public void setDataToView() {
    }

    public int getEmptyIcResId() {
        return -1;
    }

    public boolean isCircleCrop() {
        return false;
    }

}
