/*
 * One shared constant: an authority string under the app's package name.
 */
package com.solnelor.yiwushop.utils.imageload.sth;

public class SetDownload {
	    public static final String AUTHORITY = "com.solnelor.yiwushop.downloads";
}
