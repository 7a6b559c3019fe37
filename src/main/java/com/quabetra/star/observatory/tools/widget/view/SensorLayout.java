/*
 * Shifts its content in a small parallax as the device tilts. Between ON_RESUME and ON_PAUSE of a
 * lifecycle it observes, accelerometer and magnetic readings are smoothed by lowPass and turned
 * into pitch and roll in degrees. rotation maps these to a scroll offset within ±40 pixels per
 * axis, and smoothScrollTo animates there over 200 ms through the Scroller and computeScroll.
 */
package com.quabetra.star.observatory.tools.widget.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 *
 * 描述： 感应动画
 */

public class SensorLayout extends FrameLayout implements SensorEventListener,LifecycleObserver {

    //加速度
    private Sensor acceleSensor;
    //磁场
    private Sensor magagneticSensor;
    //陀螺仪
    private Sensor gyroscopeSensor;
    private SensorManager sensorManager;

    /**
     * mDegreeX holds pitch and drives the vertical offset, while mDegreeY holds roll and drives
     * the horizontal one.
     */
    private float mDegreeX;
    private float mDegreeXMin = -50;
    private float mDegreeXMax = 50;
    private float mXMoveDistance = 40;

    /**
     * Multiplies both offsets; -1 would reverse the direction the content moves.
     */
    private float mDirection = 1;


    private float mDegreeY;
    private float mDegreeYMin = -50;
    private float mDegreeYMax = 50;
    private float mYMoveDistance = 40;


    //低通滤波系数
    private static final float ALPHA = 0.25f;

    /**
     * The smoothed readings stay null until the first event of each type arrives.
     */
    private float[] acceleValues;
    private float[] magenticValues;


    private Scroller mScroller;


    public SensorLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SensorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
        //1.获取传感器管理者对象
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        //2.获取传感器
        acceleSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs. Each frame scrolls to the
        // interpolated point and posts another invalidate to draw the next one.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        //取消注册监听事件,这里与activity的生命周期对应
        sensorManager.unregisterListener(this, acceleSensor);
        sensorManager.unregisterListener(this, magagneticSensor);
        sensorManager.unregisterListener(this, gyroscopeSensor);
    }

    /**
     * 返回经过低通滤波的计算结果(算述平滑算法)
     *
     * @param newValues 新数值
     * @param oldValues 老数值
     */
    public float[] lowPass(float[] newValues, float[] oldValues) {
        // The first reading is stored unchanged and seeds the filter.
        if (null == oldValues) {
            return newValues;
        }
        for (int i = 0; i < newValues.length; i++) {
            // Each step moves a quarter of the way toward the new value: old 0 and new 10 give
            // 2.5, and a second 10 gives 4.375. The old array is updated in place and returned.
            oldValues[i] = oldValues[i] + ALPHA * (newValues[i] - oldValues[i]);
        }
        return oldValues;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.e("TAG", "onResume");
        sensorManager.registerListener(this, acceleSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magagneticSensor, SensorManager.SENSOR_DELAY_GAME);
        // The gyroscope is registered as well, but its events match neither type check in
        // onSensorChanged.
        sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (Sensor.TYPE_ACCELEROMETER == sensorEvent.sensor.getType()) {
            // The clone keeps the stored array separate from the event's values array.
            acceleValues = lowPass(sensorEvent.values.clone(), acceleValues);
        }
        if (Sensor.TYPE_MAGNETIC_FIELD == sensorEvent.sensor.getType()) {
            magenticValues = lowPass(sensorEvent.values.clone(), magenticValues);
        }
        //必须两个传感器的数据都不为空才进行运算
        if (null != acceleValues && null != magenticValues) {
            float[] values = new float[3]; // 存放最终的结果
            float[] R = new float[9];//存储旋转矩阵
            //单位：Radian
            SensorManager.getRotationMatrix(R, null, acceleValues, magenticValues);
            //根据旋转矩阵计算设备方向
            SensorManager.getOrientation(R, values);
            // getOrientation fills azimuth, pitch and roll in radians; only pitch and roll are
            // converted to degrees and used.
            values[1] = (float) Math.toDegrees(values[1]);
            values[2] = (float) Math.toDegrees(values[2]);

            mDegreeX = values[1];
            mDegreeY = values[2];

            rotation();
        }
    }


    /**
     * 偏移计算
     */
    public void rotation() {
        int left = 0;
        int top = 0;
        boolean mEvenX = false, mEvenY = false;
        // Roll strictly inside (-50, 50) maps linearly to a horizontal offset. For example, -25
        // degrees gives -25 / 50 * 40 = -20, and 13 degrees gives 10.4, truncated to 10.
        if (mDegreeY <= 0 && mDegreeY > mDegreeYMin) {
            left = (int) (mDegreeY / Math.abs(mDegreeYMin) * mXMoveDistance * mDirection);
            mEvenX = true;
        } else if (mDegreeY > 0 && mDegreeY < mDegreeYMax) {//这种情况 mDegreeYMax一定大于 0
            left = (int) (mDegreeY / Math.abs(mDegreeYMax) * mXMoveDistance * mDirection);
            mEvenX = true;
        }

        // Pitch maps onto the vertical offset in the same way.
        if (mDegreeX <= 0 && mDegreeX > mDegreeXMin) {
            top = (int) (mDegreeX / Math.abs(mDegreeXMin) * mYMoveDistance * mDirection);
            mEvenY = true;
        } else if (mDegreeX > 0 && mDegreeX < mDegreeXMax) {//这种情况 mDegreeXMax一定大于 0
            top = (int) (mDegreeX / Math.abs(mDegreeXMax) * mYMoveDistance * mDirection);
            mEvenY = true;
        }

        // An axis at or beyond its limits keeps getFinalX/Y, the target of the previous animation.
        smoothScrollTo(
                mEvenX ? left : mScroller.getFinalX(),
                mEvenY ? top : mScroller.getFinalY()
        );

    }


    public void smoothScrollTo(float fx, float fy) {
        // Stopping the running animation lets each sensor update start a fresh 200 ms glide from
        // the view's current scroll position.
        mScroller.abortAnimation();
        // A positive scroll value shifts the children left or up, opposite to its sign.
        mScroller.startScroll(getScrollX(), getScrollY(), (int) (fx - getScrollX()), (int) (fy - getScrollY()), 200);
        postInvalidate();
    }
}
