/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth) UiError: why a QQ request failed.
 */
package com.tencent.tauth;

public class UiError {
}
