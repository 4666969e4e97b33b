/*
 * Dialog that requests window feature 1 before any content view is set, as Android requires, and
 * sets its window background colour to 0.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils;

import android.app.Dialog;
import android.content.Context;

import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils;

public final class NoTitleDialog extends Dialog {
    public NoTitleDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        PopupUtils.setWindowBackgroundColor(0, getWindow());
    }
}
