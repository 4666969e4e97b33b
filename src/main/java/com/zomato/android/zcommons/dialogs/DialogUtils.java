/*
 * Empty public class in the dialogs package; it declares no fields or methods.
 */
package com.zomato.android.zcommons.dialogs;

public class DialogUtils {
}
