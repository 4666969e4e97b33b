/*
 * Binds one cart row. The constructor looks up the title, the subtitle button and both icon views
 * by id, makes the whole row clickable through a CartClickListener that wraps the given action
 * listener, and keeps that listener. The static helpers bindIcon and bindText fill an icon view or
 * a text view through ViewUtils, so they carry no holder state and can target any view passed in.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZIconData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZLinkButton;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public CartItemActionListener listener;
    public ZIconFontTextView leftIconView;
    public ZIconFontTextView rightIconView;
    public ZLinkButton subtitleButton;
    public ZTextView titleView;

    /**
     * Callbacks that the row's owner implements; this class never calls them itself but hands the
     * listener to CartClickListener.
     */
    public interface CartItemActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public CartItemViewHolder(View view, CartItemActionListener cartItemActionListener) {
        super(view);
        this.titleView = (ZTextView) view.findViewById(R.id.title);
        this.subtitleButton = (ZLinkButton) view.findViewById(com.application.zomato.R.id.subtitle);
        this.leftIconView = (ZIconFontTextView) view.findViewById(com.application.zomato.R.id.left_icon);
        this.rightIconView = (ZIconFontTextView) view.findViewById(R.id.right_icon);
        // The value 11 is passed to CartClickListener unchanged, and its meaning is set there.
        view.setOnClickListener(new com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener(cartItemActionListener, 11));
        this.listener = cartItemActionListener;
    }

    public static void bindIcon(ZIconFontTextView zIconFontTextView, IconData iconData) {
        // Wraps the IconData in a ZIconData, passing Integer.MIN_VALUE for both int arguments and
        // null for the last one, then hands it to ViewUtils.setIconData.
        ViewUtils.setIconData(zIconFontTextView, ZIconData.Companion.create(iconData, null, Integer.MIN_VALUE, Integer.MIN_VALUE, null), 8);
    }

    public static void bindText(ZTextView zTextView, TextData textData, Integer textSize, String text) {
        // Text falls back to sushi_grey_900 as its color; textSize and text are passed to
        // ZTextData.create unchanged.
        ViewUtils.setTextData(zTextView, ZTextData.Companion.plainText(textSize, textData, text, Integer.MIN_VALUE, com.application.zomato.R.color.sushi_grey_900), 8, null);
    }
}
