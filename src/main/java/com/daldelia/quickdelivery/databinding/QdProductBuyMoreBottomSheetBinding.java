/*
 * Binds the buy-more bottom sheet layout to typed fields: a close icon, a list of options, a
 * loading/error overlay over it, and an add-items button. inflate builds the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the four views in a
 * fixed order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The buy-more sheet: the close button, the list of buy-more options with its loading/error overlay
 * and the add-items button.
 */
public final class QdProductBuyMoreBottomSheetBinding implements ViewBinding {

    /**
     * The root is a LinearLayout; bind casts to it, so the layout's root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final RecyclerView rvWidgetized;

    @NonNull
    public final LoadingErrorOverlay nitroOverlay;

    @NonNull
    public final ZButton addItemsButton;

    public QdProductBuyMoreBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ZIconFontTextView crossButton, @NonNull RecyclerView rvWidgetized, @NonNull LoadingErrorOverlay nitroOverlay, @NonNull ZButton addItemsButton) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.rvWidgetized = rvWidgetized;
        this.nitroOverlay = nitroOverlay;
        this.addItemsButton = addItemsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class offers only the three-argument inflate; callers pass null and false to get a
     * detached view.
     */
    @NonNull
    public static QdProductBuyMoreBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.qd_product_buy_more_bottom_sheet, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static QdProductBuyMoreBottomSheetBinding bind(@NonNull View rootView) {
        // Tracks the id under check so the code after the labelled block can report the one that
        // was missing.
        int id;
        missingId: {
            // Lookups run cross_button, rv_widgetized, nitro_overlay, add_items_button; if two are
            // missing, only the first in that order is named.
            id = R.id.cross_button;
            ZIconFontTextView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }
            id = R.id.rv_widgetized;
            RecyclerView rvWidgetized = ViewBindings.findChildViewById(rootView, id);
            if (rvWidgetized == null) {
                break missingId;
            }
            id = R.id.nitro_overlay;
            LoadingErrorOverlay nitroOverlay = ViewBindings.findChildViewById(rootView, id);
            if (nitroOverlay == null) {
                break missingId;
            }
            id = R.id.add_items_button;
            ZButton addItemsButton = ViewBindings.findChildViewById(rootView, id);
            if (addItemsButton == null) {
                break missingId;
            }
            // Built only after all four lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new QdProductBuyMoreBottomSheetBinding((LinearLayout) rootView, crossButton, rvWidgetized, nitroOverlay, addItemsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
