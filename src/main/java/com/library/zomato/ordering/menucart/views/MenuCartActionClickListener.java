/*
 * Click listener with three outcomes chosen by the int given at construction: type 0 does nothing,
 * type 1 reads the GenericFormBottomSheet companion, and any other type reads the
 * DiningSearchV14Fragment companion.
 */
package com.library.zomato.ordering.menucart.views;

import android.view.View;

import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet;
import com.zomato.dining.search.view.DiningSearchV14Fragment;

public final class MenuCartActionClickListener implements View.OnClickListener {
    public final int type;

    public MenuCartActionClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only references companions; the click itself does nothing.
        switch (this.type) {
            // Type 0 leaves the switch at once; nothing follows the switch, so break and return
            // end the click the same way.
            case 0:
                break;
            case 1: {
                GenericFormBottomSheet.Companion companion = GenericFormBottomSheet.Companion;
                break;
            }
            default: {
                DiningSearchV14Fragment.Companion companion = DiningSearchV14Fragment.Companion;
                return;
            }
        }
    }
}
