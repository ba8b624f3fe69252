/*
 * Declares a single callback, dispatch, which receives a uid string.
 */
package com.solnelor.yiwushop.utils;

public interface LoginListener {
    void dispatch(String uid);
}
