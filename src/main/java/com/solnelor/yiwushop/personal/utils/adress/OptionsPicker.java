/*
 * Shows a picker dialog with up to three linked wheels, built on BasePickerView. The constructor
 * inflates a layout holding confirm and cancel buttons, a title and a wheel area into the base
 * content container, then hands the wheel area to a WheelOption. Every data, selection, label and
 * cycling setter only forwards to that WheelOption. The usual order is setPicker first, then
 * optional presets and a listener. On confirm the three current wheel positions are read and
 * passed to the listener before the dialog closes, while cancel only closes it.
 */
package com.solnelor.yiwushop.personal.utils.adress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnelor.yiwushop.R;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class OptionsPicker<T> extends BasePickerView implements View.OnClickListener {

    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_SUBMIT = "submit";

    private OnOptionsSelectListener optionsSelectListener;

    private View btnSubmit, btnCancel;
    private TextView tvTitle;
    WheelOption wheelOption;

    public OptionsPicker(Context context) {
        super(context);

        // The inflate must come before the lookups below, since the buttons, title and wheel area
        // exist only inside this layout.
        LayoutInflater.from(context).inflate(R.layout.pickerview_option_button, contentContainer);

        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        // The tags let onClick tell the two buttons apart by string instead of by view id.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // ----转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        final View optionspicker = findViewById(R.id.optionspicker);

        // This WheelOption is the single holder of wheel state; every picker setter below
        // delegates to it.
        wheelOption = new WheelOption<T>(optionspicker);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // With a single level, the second and third lists are null and linkage is off.
        wheelOption.setPicker(optionsItems, null, null, false);
    }


    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        wheelOption.setPicker(options1Items, options2Items, null, linkage);

    }


    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                   ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        wheelOption.setPicker(options1Items, options2Items, options3Items, linkage);

    }

    /**
     * 设置选中的item位置
     */
    public void setSelectOptions(int option1) {
        // Any wheel not given a position is set to index 0.
        wheelOption.setCurrentItems(option1, 0, 0);
    }

    /**
     * 设置选中的item位置
     */
    public void setSelectOptions(int option1, int option2) {
        wheelOption.setCurrentItems(option1, option2, 0);
    }

    /**
     * 设置选中的item位置
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOption.setCurrentItems(option1, option2, option3);
    }


    /**
     * 设置第一项的pick单位标签
     */
    public void setLabels(String label1) {
        wheelOption.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        wheelOption.setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOption.setLabels(label1, label2, label3);
    }


    /**
     * 设置WheelOptions中的item是否是可循环滚动的
     */
    public void setCyclic(boolean cyclic) {
        wheelOption.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOption.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any clicked view not tagged cancel is handled as submit.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
            if (optionsSelectListener != null) {
                // All three positions are read, even when fewer levels were set up.
                int[] currentItems = wheelOption.getCurrentItems();
                optionsSelectListener.onOptionsSelect(currentItems[0], currentItems[1], currentItems[2]);
            }
            // The dialog closes on confirm whether or not a listener is registered.
            dismiss();
            return;
        }
    }


    /**
     * If this is left null, confirm only closes the dialog.
     */
    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }


    /**
     * The three positions arrive in first, second, third wheel order.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }


}
