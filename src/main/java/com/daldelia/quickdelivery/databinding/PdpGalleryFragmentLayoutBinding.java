/*
 * Binds the product gallery page to typed fields: inflate builds its tree from the layout
 * resource, and bind finds the close button, the pager and the list under the root. It keeps them
 * with the ConstraintLayout root in final fields. bind cannot leave a field null, because a
 * missing view stops it with an exception instead.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The product gallery page: the close button, the full-size image pager and the thumbnail list.
 */
public final class PdpGalleryFragmentLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RecyclerView recyclerView;

    public PdpGalleryFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ZIconFontTextView crossButton, @NonNull ViewPager2 viewPager, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdpGalleryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root even though it is not
        // attached here.
        View root = inflater.inflate(R.layout.pdp_gallery_fragment_layout, parent, false);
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
    public static PdpGalleryFragmentLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when a check breaks out, it names that view; e.g.
        // with the pager missing it holds R.id.view_pager.
        int id;
        missingId: {
            id = R.id.cross_button;
            ZIconFontTextView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
            return new PdpGalleryFragmentLayoutBinding((ConstraintLayout) rootView, crossButton, viewPager, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
