/*
 * Click listener whose behaviour depends on the int given at construction: type 0 reads
 * MenuItemViewHolder.IMAGE_WIDTH, any other type reads TextSnippetType7View.ZERO, and neither
 * value is used afterwards.
 */
package com.library.zomato.ordering.menucart.rv.viewholders;

import android.view.View;

import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.TextSnippetType7View;

public final class CartActionClickListener implements View.OnClickListener {
    public final int type;

    public CartActionClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads a static value; the click itself does nothing.
        switch (this.type) {
            case 0: {
                int imageWidth = MenuItemViewHolder.IMAGE_WIDTH;
                return;
            }
            // Every type other than 0, negative values included, lands here.
            default: {
                int defaultValue = TextSnippetType7View.ZERO;
                return;
            }
        }
    }
}
