/*
 * Binds a dining offer wall fragment layout that has fifteen mapped views and no bound variables.
 * setVariable returns true for any id without storing the object, and executeBindings only clears
 * the dirty flags. As a result, the class's work is finding the views and setting tags in the
 * constructor.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.nitro.editText.PromoEditText;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class FragmentDiningOfferWallBinding extends FragmentDiningOfferWallBaseBinding {

    /**
     * Maps view ids to slots 1 to 14. Slot 0 is the root ConstraintLayout, which is found through
     * its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolbarSubTitle, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_root, 6);
        sViewsWithIds.put(R.id.scrollable_header, 7);
        sViewsWithIds.put(R.id.edit_text_container, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.promo_subtitle, 10);
        sViewsWithIds.put(R.id.rv_dining_offer, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.shimmerView, 13);
        sViewsWithIds.put(R.id.nitroOverlay, 14);
    }

    public FragmentDiningOfferWallBinding(DataBindingComponent bVar, @NonNull View view) {
        // There are no included layouts, so null is passed for includes.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 15, null, sViewsWithIds));
    }

    private FragmentDiningOfferWallBinding(DataBindingComponent bVar, View view, Object aobj[]) {
        // Only the root view is handed to the base class, as rootLayout.
        super(bVar, view, (ConstraintLayout)aobj[0]);
        dirtyFlags = -1;
        // The remaining views are cast into locals and are not kept as fields of this binding.
        AppBarLayout layout = (AppBarLayout)aobj[5];
        CollapsingToolbarLayout collapsingtoolbarlayout = (CollapsingToolbarLayout)aobj[6];
        PromoEditText promoedittext = (PromoEditText)aobj[9];
        FrameLayout linear = (FrameLayout)aobj[8];
        NitroOverlay nitrooverlay = (NitroOverlay)aobj[14];
        ZTextView ztextview = (ZTextView)aobj[10];
        ZTouchInterceptRecyclerView ztouchinterceptrecyclerview = (ZTouchInterceptRecyclerView)aobj[11];
        LinearLayout linear2 = (LinearLayout)aobj[7];
        View view1 = (View)aobj[12];
        ShimmerView shimmerview = (ShimmerView)aobj[13];
        Toolbar toolbar = (Toolbar)aobj[1];
        ZIconFontTextView iconFont1 = (ZIconFontTextView)aobj[2];
        ZTextView ztextview1 = (ZTextView)aobj[4];
        ZTextView text2 = (ZTextView)aobj[3];
        // Clears the root's binding tag, then ties this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this)
        {
            // Nothing is written to the views, because there is no variable to bind.
            dirtyFlags = 0;
            return;
        }
    }


    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags!=0)
                return true;
        }
        return false;
    }


    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // A single bit covers the only state this binding has, which is a full refresh.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int j)
    {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        return true;
    }

}
