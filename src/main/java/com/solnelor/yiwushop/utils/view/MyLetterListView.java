/*
 * Draws 26 letters in equal-height cells filling the padded height and maps touches to those
 * cells. mChoose is shared by both paths: setIndex sets it from the list side without calling
 * back, while touches set it and call the listener on every press and on each move into a
 * different letter. mTouching only controls the pressed background.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的 A-Z 字母条。按住或滑过某个字母时回调 onTouchingLetterChanged；
 * setIndex 高亮当前列表所在的字母（列表滚动时调用）。
 */
public class MyLetterListView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF4B943D;
    /**
     * Translucent black drawn over the whole view while a finger is down.
     */
    private static final int TOUCH_BG_COLOR = 0x20000000;

    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 高亮的字母下标，-1 表示没有
     */
    private int mChoose = -1;
    private boolean mTouching = false;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 高亮某个字母，例如 "A"；不是 A-Z 的值不高亮任何字母
     */
    public void setIndex(String letter) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            // Null or any string that is not a single letter A to Z matches nothing, leaving -1
            // and clearing the highlight.
            if (LETTERS[i].equalsIgnoreCase(letter)) {
                index = i;
                break;
            }
        }
        // Redraws only when the highlighted letter really changes.
        if (index != mChoose) {
            mChoose = index;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTouching) {
            canvas.drawColor(TOUCH_BG_COLOR);
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float letterHeight = height / (float) LETTERS.length;
        // 字号 12sp，字母条太矮时缩小到格子高度的 0.8
        float textSize = Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()), letterHeight * 0.8f);
        // With 20px cells the cap is 16px, so 12sp is used whenever it is smaller than that.
        mPaint.setTextSize(textSize);
        // Horizontal centre of the padded area; the paint's CENTER alignment centres each letter
        // on it.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? SELECTED_COLOR : TEXT_COLOR);
            mPaint.setFakeBoldText(i == mChoose);
            // 文字基线放在格子中间偏下，使字母垂直居中
            float y = getPaddingTop() + letterHeight * i + letterHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps the finger's y to a cell: with 520px height and no padding, y = 130 gives 130 / 520
        // * 26 = 6.5, truncated to 6, the letter G; a zero height maps to 0.
        int index = height <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamps drags above or below the strip to A or Z, so LETTERS[index] in choose stays in
        // range.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                // 按下时总要回调一次，即使这个字母已经高亮
                choose(index, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves call back only when the finger enters a different letter.
                choose(index, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting removes the pressed background but keeps the last letter highlighted.
                mTouching = false;
                invalidate();
                break;
        }
        // Returning true for every event keeps the move and up events coming after a press.
        return true;
    }

    private void choose(int index, boolean always) {
        if (index != mChoose || always) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Redraws on every call, also when nothing changed, so the pressed background appears on
        // ACTION_DOWN.
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
