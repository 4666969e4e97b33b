/*
 * Binds qd_layout_compound_button_product_buy_more so callers get eight typed child views plus the
 * LinearLayout root. inflate creates the layout, optionally adds it to parent, then delegates to
 * bind. bind looks up the ids in field order and either returns a fully populated binding or
 * throws, naming the first absent id. Every field is final and set once in the constructor, so a
 * binding stays tied to the one tree it was built from; binding another tree means calling bind
 * again.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The buy-more compound button: the tag strip shown on top when checked, and the main container
 * with offer tag, tag, title, price and struck-through price.
 */
public final class CompoundButtonProductBuyMoreBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other class
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTagTop;

    @NonNull
    public final ZTextView imageTagText;

    @NonNull
    public final LinearLayout llMainContainer;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvTag;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvPrice;

    @NonNull
    public final ZTextView tvStrikeThroughPrice;

    public CompoundButtonProductBuyMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTagTop, @NonNull ZTextView imageTagText, @NonNull LinearLayout llMainContainer, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvTag, @NonNull ZTextView tvTitle, @NonNull ZTextView tvPrice, @NonNull ZTextView tvStrikeThroughPrice) {
        this.rootView = rootView;
        this.llTagTop = llTagTop;
        this.imageTagText = imageTagText;
        this.llMainContainer = llMainContainer;
        this.tvOfferTag = tvOfferTag;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvStrikeThroughPrice = tvStrikeThroughPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompoundButtonProductBuyMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent makes addView throw NullPointerException. With
        // false, a null parent is allowed and the root's layout attributes get no parent to
        // produce layout params from.
        View root = inflater.inflate(R.layout.qd_layout_compound_button_product_buy_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static CompoundButtonProductBuyMoreBinding bind(@NonNull View rootView) {
        // After any break, id still holds the value set just before the failed lookup. For
        // example, if tv_tag and tv_price are both missing, the checks stop at tv_tag and the
        // message names it.
        int id;
        missingId: {
            id = R.id.ll_tag_top;
            LinearLayout llTagTop = ViewBindings.findChildViewById(rootView, id);
            if (llTagTop == null) {
                break missingId;
            }
            id = R.id.image_tag_text;
            ZTextView imageTagText = ViewBindings.findChildViewById(rootView, id);
            if (imageTagText == null) {
                break missingId;
            }
            id = R.id.ll_main_container;
            LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMainContainer == null) {
                break missingId;
            }
            id = R.id.tv_offer_tag;
            ZTextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferTag == null) {
                break missingId;
            }
            id = R.id.tv_tag;
            ZTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            id = R.id.tv_title;
            ZTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_price;
            ZTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_strike_through_price;
            ZTextView tvStrikeThroughPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStrikeThroughPrice == null) {
                break missingId;
            }
            return new CompoundButtonProductBuyMoreBinding((LinearLayout) rootView, llTagTop, imageTagText, llMainContainer, tvOfferTag, tvTag, tvTitle, tvPrice, tvStrikeThroughPrice);
        }
        // Turns the int id into its resource name so the exception names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
