/*
 * Reusable view piece tied to a host activity's or fragment's lifecycle. Construction registers it
 * as a lifecycle observer and prepares an inflater and a Glide bitmap request with its placeholder
 * and crop options. By default it also inflates its layout and binds ButterKnife views. Callers
 * pass data through setData, which stores it and calls setDataToView. On the host's destroy event
 * it unbinds the views and removes itself as an observer.
 */
package com.quabetra.star.observatory.module.base.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.ImageLoader;
import com.bumptech.glide.RequestBuilder;

public abstract class FEBaseComponent<T> implements LifecycleObserver {
    public Context context;
    public LayoutInflater inflater;
    public Unbinder unbinder;
    public View contentView;
    public Fragment fragment;
    public T data;
    public RequestBuilder<Bitmap> imgRequestBuilder;

    /********************** 分割线  构造方法  ******************************/
    /**
     * 构造方法,如果想要手动关联布局,可以在{@link #configView()}方法中关联
     */
    public FEBaseComponent(Context context) {
        this.context = context;
        // Only an AppCompatActivity context gives a lifecycle to observe. With other contexts,
        // onDestroy, onPause and onResume are not delivered through this registration.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        // config must run before configView, which needs the inflater. Overrides called here run
        // before subclass field initializers.
        config();
        if (isAutoConfigView()) {
            configView();
        }
    }

    public FEBaseComponent(Fragment fragment) {
        this.fragment = fragment;
        // The context is the fragment's activity, so the fragment should be attached when the
        // component is built.
        this.context = fragment.getActivity();
        fragment.getLifecycle().addObserver(this);
        config();
        if (isAutoConfigView()) {
            configView();
        }
    }

    private void config() {
        this.inflater = LayoutInflater.from(context);
        // 初始化图片配置
        ImageLoader.ImageOptions options = new ImageLoader.ImageOptions();
        options.placeholder = getEmptyIcResId();
        options.circleCrop = isCircleCrop();
        this.imgRequestBuilder = ImageLoader.loadImage(context, options);
    }

    /********************** 分割线  抽象方法  ******************************/
    /**
     * 获取资源布局ID
     *
     * @return 布局资源ID
     */
    public abstract int getLayoutContentId();

    /**
     * 设置数据到View中
     */
    public abstract void setDataToView();

    public void configView() {
        // Inflated with no parent, so the host decides where contentView is attached.
        View contentView = inflater.inflate(getLayoutContentId(), null);
        this.contentView = contentView;
        unbinder = ButterKnife.bind(this, contentView);

    }

    /**
     * 是否自动加载布局
     */
    public boolean isAutoConfigView() {
        return true;
    }

    /********************** 分割线  方法  ******************************/
    public View getContentView() {
        return contentView;
    }


    public T getData() {
        return data;
    }

    /**
     * 是否圆形裁切
     */
    public boolean isCircleCrop() {
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removes itself from the same lifecycle it joined in the constructor.
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        } else if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    public void setData(T data) {
        // The data is stored before setDataToView, so the subclass can read it through getData.
        this.data = data;
        setDataToView();
    }

    /**
     * By default, -1 is passed as the placeholder in the image options.
     */
    public int getEmptyIcResId() {
        return -1;
    }
}
