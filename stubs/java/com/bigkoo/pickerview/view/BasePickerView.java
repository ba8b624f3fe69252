/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview) BasePickerView: a bottom sheet laid over
 * the activity's content. Subclasses put their views into contentContainer (OptionsPicker inflates
 * its layout there, TimePickerView builds its own); show() adds the sheet, dismiss() removes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BasePickerView {

    /** The sheet at the bottom of the screen that holds the picker's own views. */
    protected ViewGroup contentContainer;

    private final Context context;
    private final FrameLayout rootView;
    private boolean cancelable;

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        rootView.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = sheet;
    }

    /** A view of the picker's own (in contentContainer), or null. */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** Whether a tap outside the sheet closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Lays the picker over the activity's content (the context must be an Activity). */
    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Removes the sheet at once, unlike the library, which animates it out first.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
