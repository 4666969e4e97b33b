/*
 * Binds the promotion details sheet to typed fields: inflate builds the view tree from its layout
 * resource and passes the root to bind, which finds each required view under it and stores them
 * with the root. The fields are final, so one binding always refers to the single tree it was
 * built from.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The promotion details sheet: the close button in its container above the data container holding
 * the promotions list.
 */
public final class BottomSheetPromotionDetailsBinding implements ViewBinding {

    /**
     * The view given to bind, cast to FrameLayout; a layout whose root is another type makes bind
     * throw a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout crossButtonContainer;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final LinearLayout dataContainer;

    @NonNull
    public final RecyclerView rv;

    public BottomSheetPromotionDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout crossButtonContainer, @NonNull ZIconFontTextView crossButton, @NonNull LinearLayout dataContainer, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.crossButtonContainer = crossButtonContainer;
        this.crossButton = crossButton;
        this.dataContainer = dataContainer;
        this.rv = rv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root only when asked; the root still gets
        // layout params from a non-null parent. Passing attachToParent true with a null parent
        // makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_promotion_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static BottomSheetPromotionDetailsBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up; a failed check breaks out of the labeled block with it
        // still set, so the message below names the first missing view in the order checked.
        int id;
        missingId: {
            id = R.id.cross_button_container;
            FrameLayout crossButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (crossButtonContainer == null) {
                break missingId;
            }
            id = R.id.cross_button;
            ZIconFontTextView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }
            id = R.id.data_container;
            LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            return new BottomSheetPromotionDetailsBinding((FrameLayout) rootView, crossButtonContainer, crossButton, dataContainer, rv);
        }
        // For example, with rv absent the full resource name of R.id.rv, ending in id/rv, is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
