/*
 * Holds a single inner index, written by setBean and returned by getInIndex.
 */
package com.solnelor.yiwushop.personal.utils;

public class DrawBackUtils {
    private int inIndex;

    public void setBean(int in) {
        this.inIndex = in;
    }


    public int getInIndex() {
        return inIndex;
    }
}
