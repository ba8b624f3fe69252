/*
 * Holds an outer and inner index pair, set together through setBean and read back separately.
 */
package com.solnelor.yiwushop.personal.utils;

public class AssessBeanUtils {
    private int outIndex;
    private int inIndex;

    public void setBean(int out, int in) {
        this.outIndex = out;
        this.inIndex = in;
    }


    public int getOutIndex() {
        return outIndex;
    }


    public int getInIndex() {
        return inIndex;
    }
}
