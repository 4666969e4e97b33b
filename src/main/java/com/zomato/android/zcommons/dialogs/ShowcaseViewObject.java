/*
 * Mutable content for a showcase dialog; the strings default to empty, the handler to null and the
 * color to 0.
 */
package com.zomato.android.zcommons.dialogs;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public class ShowcaseViewObject {
    public String title = "";
    public CharSequence description = "";
    public String actionText = "";
    public int textColor;
    public ClickActionHandler actionListener = null;
}
