/*
 * Exposes the eighteen views of the ticket snippet type 5 layout as final fields: barriers, text
 * views, images, a button, a divider, a container and a ticket background. It also inflates that
 * layout through DataBindingUtil. The constructor assigns each field once, from arguments whose
 * order differs from the field declaration order, so callers must follow the parameter list.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.atom.ZTicketBackground;

public abstract class TicketSectionBinding extends ViewDataBinding {
    public static final int sBindingFlags = 0;
    @NonNull
    public final ZRoundedImageView badgeImage;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final StaticTextView titleText;
    @NonNull
    public final ZSeparator divider;
    @NonNull
    public final Barrier imageBottomBarrier;
    @NonNull
    public final StaticTextView subtitleText;
    @NonNull
    public final StaticTextView extraText;
    @NonNull
    public final Barrier leftBarrier;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView rightSubtitle;
    @NonNull
    public final ZTextView rightTitle;
    @NonNull
    public final ZTicketBackground ticketBackground;
    @NonNull
    public final ZRoundedImageView logoImage;
    @NonNull
    public final StaticTextView priceText;
    @NonNull
    public final StaticTextView priceSubtext;
    @NonNull
    public final StaticTextView footerText;
    /**
     * Parameters map to fields by position. The first is topBarrier, the seventh badgeImage, the
     * twelfth rightSubtitle and the thirteenth rightTitle, so any reordering here must be matched
     * in the subclass call.
     */
    public TicketSectionBinding(Object obj, View view, Barrier top_barrier, Barrier barrier, ZButton zButton, StaticTextView static_text_view, ZSeparator zSeparator, Barrier barrier2, ZRoundedImageView zRoundedImageView, StaticTextView static_text_view2, StaticTextView static_text_view3, Barrier barrier3, LinearLayout linearLayout, ZTextView zTextView, ZTextView zTextView2, ZTicketBackground zTicketBackground, ZRoundedImageView zRoundedImageView2, StaticTextView static_text_view4, StaticTextView static_text_view5, StaticTextView static_text_view6) {
        // 0 is the count of observed local fields; none are watched.
        super(obj, view, 0);
        this.topBarrier = top_barrier;
        this.bottomBarrier = barrier;
        this.actionButton = zButton;
        this.titleText = static_text_view;
        this.divider = zSeparator;
        this.imageBottomBarrier = barrier2;
        this.badgeImage = zRoundedImageView;
        this.subtitleText = static_text_view2;
        this.extraText = static_text_view3;
        this.leftBarrier = barrier3;
        this.container = linearLayout;
        this.rightSubtitle = zTextView;
        this.rightTitle = zTextView2;
        this.ticketBackground = zTicketBackground;
        this.logoImage = zRoundedImageView2;
        this.priceText = static_text_view4;
        this.priceSubtext = static_text_view5;
        this.footerText = static_text_view6;
    }
    /**
     * Declared after the constructor. This is legal for a final field, since Java only requires it
     * to be assigned once in every constructor.
     */
    @NonNull
    public final Barrier topBarrier;

    /**
     * root may be null; attachToRoot decides whether the inflated layout is added to it.
     */
    public static TicketSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_ticket_snippet_type_5, root, attachToRoot);
    }
}
