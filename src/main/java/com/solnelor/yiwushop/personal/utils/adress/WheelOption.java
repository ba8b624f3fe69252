/*
 * Drives three NumberPicker wheels from nested lists: setPicker stores the level lists and resets
 * every wheel, setCurrentItems fills each wheel and selects positions, and getCurrentItems reads
 * them back. With linkage on, listeners on the first two wheels refill the wheels after them. With
 * linkage off, the second and third wheels show the lists at index 0. setPicker must run before
 * setCurrentItems, since the item lists start null.
 */
package com.solnelor.yiwushop.personal.utils.adress;

import android.view.View;
import android.widget.NumberPicker;

import com.solnelor.yiwushop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * OptionsPicker 的三个滚轮（options1/options2/options3）：联动时第二、三个滚轮跟随前一个的选中项
 */
public class WheelOption<T> {

    private final NumberPicker wv_option1;
    private final NumberPicker wv_option2;
    private final NumberPicker wv_option3;

    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean linkage;
    private String label1, label2, label3;

    public WheelOption(View optionspicker) {
        wv_option1 = (NumberPicker) optionspicker.findViewById(R.id.options1);
        wv_option2 = (NumberPicker) optionspicker.findViewById(R.id.options2);
        wv_option3 = (NumberPicker) optionspicker.findViewById(R.id.options3);
        wv_option1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing the first wheel refills the second with the row at newVal. setItems
                // resets that wheel to 0, so the third wheel takes list 0 of that row. Every
                // nested list must hold at least one entry, or get(0) fails.
                if (linkage && mOptions2Items != null) {
                    setItems(wv_option2, mOptions2Items.get(newVal), label2);
                    if (mOptions3Items != null) {
                        setItems(wv_option3, mOptions3Items.get(newVal).get(0), label3);
                    }
                }
            }
        });
        wv_option2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && mOptions3Items != null) {
                    // The row comes from the first wheel's current value, e.g. first at 2 and
                    // second moved to 1 shows mOptions3Items.get(2).get(1).
                    setItems(wv_option3, mOptions3Items.get(wv_option1.getValue()).get(newVal), label3);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.linkage = linkage;
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        // A null level hides its wheel, and getCurrentItems then reports 0 for it.
        wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv_option3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setCurrentItems(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        setItems(wv_option1, mOptions1Items, label1);
        // NumberPicker.setValue does not fire the change listener, so the dependent wheels are
        // refilled below. Each setValue must follow its setItems, which resets the wheel to 0.
        wv_option1.setValue(option1);
        // Without linkage, setCurrentItems(3, 1, 2) shows row 0 of level two at position 1, and
        // list 0 of row 0 of level three at position 2. Indices must lie inside their lists, or
        // get throws.
        int first = linkage ? option1 : 0;
        if (mOptions2Items != null) {
            setItems(wv_option2, mOptions2Items.get(first), label2);
            wv_option2.setValue(option2);
        }
        if (mOptions3Items != null) {
            setItems(wv_option3, mOptions3Items.get(first).get(linkage ? option2 : 0), label3);
            wv_option3.setValue(option3);
        }
    }

    /** 各滚轮选中项后面显示的单位，null 为不显示 */
    public void setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        if (mOptions1Items != null) {
            // Rebuilds every wheel at its current position so the new labels appear; before
            // setPicker the labels are only stored.
            setCurrentItems(wv_option1.getValue(), wv_option2.getValue(), wv_option3.getValue());
        }
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv_option1.setWrapSelectorWheel(cyclic1);
        wv_option2.setWrapSelectorWheel(cyclic2);
        wv_option3.setWrapSelectorWheel(cyclic3);
    }

    /** 三个滚轮的选中位置，未用的滚轮为 0 */
    public int[] getCurrentItems() {
        return new int[]{wv_option1.getValue(),
                mOptions2Items == null ? 0 : wv_option2.getValue(),
                mOptions3Items == null ? 0 : wv_option3.getValue()};
    }

    private void setItems(NumberPicker wheel, List<T> items, String label) {
        // Always at least one slot, so an empty list gives a single blank entry and max value 0;
        // otherwise the blank is overwritten. E.g. items A, B with label X give "AX", "BX" and max
        // 1.
        String[] names = new String[items.size() == 0 ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i) + (label == null ? "" : label);
        }
        // 先清掉旧的显示值，否则换成更长的列表时 NumberPicker 会越界
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Resets the selection to 0, so callers set their own position afterwards.
        wheel.setValue(0);
    }
}
