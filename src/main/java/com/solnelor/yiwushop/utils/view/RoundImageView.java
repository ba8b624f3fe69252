/*
 * Rounds the corners of whatever image the ImageView draws. onSizeChanged builds a path that
 * covers everything outside a rounded rectangle inset by the padding. onDraw draws the image into
 * an offscreen layer, then paints that path with a CLEAR paint, so only pixels inside the shape
 * survive. addShape is the one place the outline is defined, so a subclass changes the shape by
 * overriding it.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片：照常画出图片（setImageResource、setImageBitmap、Glide 设置的 Drawable 都可以），
 * 再把圆角外的部分擦掉。圆角半径默认 5dp。
 */
public class RoundImageView extends ImageView {
    /**
     * Its CLEAR transfer mode erases layer pixels instead of painting colour, so the paint's
     * colour never matters.
     */
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final RectF mBounds = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp converted to pixels, e.g. 10px at density 2; it is read only when onSizeChanged
        // rebuilds the path.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * 形状外的区域，子类可改成别的形状（CircleImageView 用圆）
     */
    protected void addShape(Path path, RectF bounds) {
        path.addRoundRect(bounds, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        mMaskPath.reset();
        addShape(mMaskPath, mBounds);
        // 反向填充：画的是形状以外的部分
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 在单独的图层里画图片，再用 CLEAR 擦掉形状外的像素（边缘有抗锯齿）
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Without the separate layer, CLEAR would also wipe whatever was already drawn beneath
        // this view and leave holes instead of transparent corners.
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restoreToCount(count);
    }
}
