/*
 * Clips the image to a circle through the addShape hook of RoundImageView, and defaults scaleType
 * to CENTER_CROP when the layout sets none.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形头像：图片裁成内容区里最大的圆。布局没有写 scaleType 时默认 CENTER_CROP，
 * 这样长方形的图片也能铺满整个圆。
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the android namespace attribute is checked; a scaleType given in XML is left as
        // set.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void addShape(Path path, RectF bounds) {
        // Half the shorter side, centred: bounds of 100 by 80 give a circle of radius 40, so the
        // wider side is cut at both ends.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
    }
}
