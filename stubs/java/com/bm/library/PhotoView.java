/*
 * Stand-in for PhotoView (com.bm.library): an ImageView that, once enable() is called, zooms with
 * a pinch (1x to 4x, around the fingers) and with a double tap (1x <-> 2.5x around the tap,
 * animated with the interpolator from setInterpolator). The zoom scales the view itself; no panning.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean zoomEnabled;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private GestureDetector taps;
    private ScaleGestureDetector pinch;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE;
                setPivotX(e.getX());
                setPivotY(e.getY());
                animate().scaleX(target).scaleY(target).setInterpolator(interpolator).setDuration(300).start();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Turns the zoom gestures on. */
    public void enable() {
        zoomEnabled = true;
    }

    /** The interpolator of the double-tap zoom animation. */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
