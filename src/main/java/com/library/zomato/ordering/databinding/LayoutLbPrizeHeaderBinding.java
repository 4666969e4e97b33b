/*
 * Abstract holder for the leaderboard prize header: the parent LinearLayout plus a title view and
 * a subtitle view for each of four prize positions. All of them are stored once as final, non-null
 * fields. Static bind and inflate factories resolve the views for R.layout.layout_lb_prize_header.
 * The short overloads pass a null binding component down to the long ones, which call
 * ViewDataBinding.bind or inflateInternal and cast the result to this type. A subclass decides
 * which mapped slot feeds each constructor argument.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the leaderboard prize header: a title and a subtitle for each of the four prizes.
 */
public abstract class LayoutLbPrizeHeaderBinding extends ViewDataBinding {

    /**
     * This is the root of the layout, so it is also the view that getRoot() returns.
     */
    @NonNull
    public final LinearLayout llParentPrizeHeader;
    /**
     * Titles and subtitles are numbered 1 to 4 by prize, and each number pairs one title with one
     * subtitle.
     */
    @NonNull
    public final ZTextView tvSubtitlePrize1;
    @NonNull
    public final ZTextView tvSubtitlePrize2;
    @NonNull
    public final ZTextView tvSubtitlePrize3;
    @NonNull
    public final ZTextView tvSubtitlePrize4;
    @NonNull
    public final ZTextView tvTitlePrize1;
    @NonNull
    public final ZTextView tvTitlePrize2;
    @NonNull
    public final ZTextView tvTitlePrize3;
    @NonNull
    public final ZTextView tvTitlePrize4;

    /**
     * The arguments come as subtitles 1 to 4 first, then titles 1 to 4, not as title and subtitle
     * pairs. All eight are ZTextView, so passing them in pair order compiles and silently puts
     * title text in subtitle views.
     */
    public LayoutLbPrizeHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llParentPrizeHeader, ZTextView tvSubtitlePrize1, ZTextView tvSubtitlePrize2, ZTextView tvSubtitlePrize3, ZTextView tvSubtitlePrize4, ZTextView tvTitlePrize1, ZTextView tvTitlePrize2, ZTextView tvTitlePrize3, ZTextView tvTitlePrize4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llParentPrizeHeader = llParentPrizeHeader;
        this.tvSubtitlePrize1 = tvSubtitlePrize1;
        this.tvSubtitlePrize2 = tvSubtitlePrize2;
        this.tvSubtitlePrize3 = tvSubtitlePrize3;
        this.tvSubtitlePrize4 = tvSubtitlePrize4;
        this.tvTitlePrize1 = tvTitlePrize1;
        this.tvTitlePrize2 = tvTitlePrize2;
        this.tvTitlePrize3 = tvTitlePrize3;
        this.tvTitlePrize4 = tvTitlePrize4;
    }

    public static LayoutLbPrizeHeaderBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component to the two-argument bind.
        return bind(view, null);
    }

    @NonNull
    public static LayoutLbPrizeHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // parent may be null; in that case the root is not attached.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static LayoutLbPrizeHeaderBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes that ViewDataBinding.bind builds a binding of this type for this layout
        // id.
        return (LayoutLbPrizeHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_lb_prize_header);
    }

    @Deprecated
    @NonNull
    public static LayoutLbPrizeHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Passes the caller's parent and attach flag through unchanged, together with this
        // layout's id.
        return (LayoutLbPrizeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_prize_header, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLbPrizeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Passes no parent, so the inflated root stays detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLbPrizeHeaderBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (LayoutLbPrizeHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_prize_header, null, false, bindingComponent);
    }

}
