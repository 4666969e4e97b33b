/*
 * Plain holder that pairs a text with a list of checkable items of type T, which
 * ResponseItemVM.setItem reads.
 */
package com.zomato.ui.android.nitro.responseitem;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ResponseItemData<T extends ZCheckLabel.CheckableItem> {

    public String text;
    public ArrayList<T> items;
}
