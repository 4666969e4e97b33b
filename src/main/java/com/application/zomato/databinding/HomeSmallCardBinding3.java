/*
 * Binds a small home card from a HomeSmallCardVM and its data: a rounded image, a badge image, a
 * title, a subtitle, a places row and a footer. Property-change callbacks from the view model set
 * bits in mDirtyFlags, and requestRebind schedules a pass. executeBindings then takes and clears
 * those bits, reads only the values whose bits are set, and pushes them into the views. Bit 0x1
 * marks a new or wholly changed model and 0x400 marks a full invalidation, and each of these
 * re-runs every block. Each other bit re-runs a single block.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.data.HomeSmallCardData;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.HomeSmallCardVM;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import payments.zomato.PaymentsBindingAdapters;

public final class HomeSmallCardBinding3 extends HomeSmallCardBindingBase  {

    /**
     * Lists views that have an id but no bound expression; mapBindings stores the icon font view
     * at index 8, after the root and the seven bound views at indices 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconfont, 8);
    }
    // views
    @NonNull
    public final RoundedImageView mboundView1;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final ZTextView mboundView4;
    @NonNull
    public final ZTextView mboundView5;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final ZTextView mboundView7;
    // state
    public long mDirtyFlags = -1L;
    public HomeSmallCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 9 views into an array indexed by binding position, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeSmallCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (FrameLayout) bindings[0]);
        final IconFont iconfont = (IconFont) bindings[8];
        // Clears the lookup tags that mapBindings relied on, now that each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ZTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ZTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ZTextView) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later;
        // invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x400 is enough for a full rebind, because every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, by setViewmodel, so any other slot id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((HomeSmallCardVM) object, fieldId);
        }
        return false;
    }
    // Field ids are the values of the generated BR class.
    private boolean onChangeViewmodel(HomeSmallCardVM Viewmodel, int fieldId) {
        // Each recognised field id sets one bit that selects blocks in executeBindings: 0 sets 0x1
        // (all blocks), 478 sets 0x2 (click), 256 sets 0x4 (main image), 294 sets 0x8 (badge
        // visibility), 295 sets 0x10 (badge url), 623 sets 0x20 (subtitle visibility and title
        // padding), 652 sets 0x40 (title), 610 sets 0x80 (subtitle text), 551 sets 0x100 (places
        // row) and 393 sets 0x200 (footer). Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 478) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 294) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 623) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 652) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 610) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 551) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 393) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewmodel(@Nullable HomeSmallCardVM Viewmodel) {
        // Registering at slot 0 first drops the listener on any previous model, so that model's
        // later changes no longer reach onFieldChange; passing null only unregisters.
        updateRegistration(0, Viewmodel);
        this.mviewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 699 changed, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(699);
        super.requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 699 is accepted, and it goes through setViewmodel; returning false for
        // any other id tells the caller that this layout has no such variable.
        if (699 == variableId) {
            setViewmodel((HomeSmallCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits, which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelIsRounded = false;
        HomeSmallCardVM viewmodel = mviewmodel;
        View.OnClickListener viewmodelClickListener = null;
        int viewmodelBadgeVisibility = 0;
        Drawable viewmodelGetBackground = null;
        java.lang.String viewmodelFooterText = null;
        java.lang.String viewmodelDataGetSubTitle = null;
        float textCornerRadius = 0;
        java.lang.String viewmodelDataGetTitle = null;
        float viewmodelSubtitlePaddingTop = 0;
        java.lang.String viewmodelDataGetImageUrl = null;
        int viewmodelSubtitleVisibility = 0;
        boolean viewmodelIsPlacesVisible = false;
        int viewmodelPlacesTextVisibility = 0;
        HomeSmallCardData viewmodelData = null;
        java.lang.String viewmodelBadgeUrl = null;

        // 0x7ff covers every bit that onFieldChange, setViewmodel and invalidateAll can set, so
        // when nothing is dirty all reads and view updates are skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // With a null view model, the listener stays null and isRounded stays false; a
            // non-rounded card also ends up with a null listener.
            if ((dirtyFlags & 0x403L) != 0 && viewmodel != null) {

                    // read viewmodel.isRounded()
                    viewmodelIsRounded = viewmodel.isRounded();
                    // the click listener is only bound to rounded cards
                    if (viewmodel.isRounded()) {
                        viewmodelClickListener = viewmodel.clickListener;
                    }
            }
            // Example: a subtitle visibility of 0 (View.VISIBLE) gives the title a top padding of
            // 0f, while View.GONE gives it the nitro_padding_8 dimension, so the title is padded
            // only when the subtitle is not visible. A null model leaves visibility 0 and padding
            // 0f.
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.subtitleVisibility
                        viewmodelSubtitleVisibility = viewmodel.getSubtitleVisibility();
                    }

                    // read viewmodel.subtitleVisibility == 0
                    boolean viewmodelSubtitleVisibilityInt0 = (viewmodelSubtitleVisibility) == (0);
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewmodelSubtitleVisibilityInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewmodel.subtitleVisibility == 0 ? 0f : @dimen/nitro_padding_8
                    viewmodelSubtitlePaddingTop = ((viewmodelSubtitleVisibilityInt0)) ? (0f) : (mboundView4.getResources().getDimension(R.dimen.nitro_padding_8));
            }
            if ((dirtyFlags & 0x409L) != 0 && viewmodel != null) {

                    // read viewmodel.badgeVisibility
                    viewmodelBadgeVisibility = viewmodel.getBadgeVisibility();
            }
            if ((dirtyFlags & 0x411L) != 0 && viewmodel != null) {

                    // read viewmodel.badgeUrl
                    viewmodelBadgeUrl = viewmodel.getBadgeUrl();
            }
            // Example: data with 3 places keeps the row at its default 0 (View.VISIBLE); zero
            // places, null data or a null model set it to View.GONE.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.data
                        viewmodelData = viewmodel.data;
                    }

                    // read viewmodel.data.noOfPlaces > 0
                    viewmodelIsPlacesVisible = viewmodelData != null && viewmodelData.getNoOfPlaces() > 0;
                if((dirtyFlags & 0x501L) != 0) {
                    if(viewmodelIsPlacesVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if (!viewmodelIsPlacesVisible) {
                    viewmodelPlacesTextVisibility = android.view.View.GONE;
                }
            }
            // The image url is read only when both the model and its data are present; otherwise
            // null is passed to loadImage below.
            if ((dirtyFlags & 0x405L) != 0 && viewmodel != null && viewmodel.data != null) {

                    // read viewmodel.data.imageUrl
                    viewmodelDataGetImageUrl = viewmodel.data.getImageUrl();
            }
            // Non-rounded cards keep a corner radius of 0f. The gradient is loaded whenever a
            // model is set, so a null model leaves the background null.
            if ((dirtyFlags & 0x401L) != 0 && viewmodel != null) {

                    // read viewmodel.isRounded() ? R.dimen.corner_radius_small : 0f
                    if (viewmodel.isRounded()) {
                        textCornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_small);
                    }
                    // read @drawable/gradient_bottom_up_flow
                    viewmodelGetBackground = ResourceUtils.getDrawable(R.drawable.gradient_bottom_up_flow);
            }
            if ((dirtyFlags & 0x441L) != 0 && viewmodel != null && viewmodel.data != null) {

                    // read viewmodel.data.title
                    viewmodelDataGetTitle = viewmodel.data.getTitle();
            }
            if ((dirtyFlags & 0x481L) != 0 && viewmodel != null && viewmodel.data != null) {

                    // read viewmodel.data.subTitle
                    viewmodelDataGetSubTitle = viewmodel.data.getSubTitle();
            }
            if ((dirtyFlags & 0x601L) != 0 && viewmodel != null) {

                    // read viewmodel.footerText
                    viewmodelFooterText = viewmodel.getFooterText();
            }
        }
        // Runs only for a new model or a full invalidation: the gradient goes on the outer view,
        // applyBackground receives the root layout and the current model (possibly null), and the
        // image receives the corner radius computed above.
        if ((dirtyFlags & 0x401L) != 0) {

            this.mboundView0.setBackground(viewmodelGetBackground);
            HomeSmallCardVM.applyBackground(rootLayout, viewmodel);
            this.mboundView1.setCornerRadius(textCornerRadius);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // isRounded is passed as the adapter's clickable argument, so the root's clickable
            // state follows the same flag that chose the listener.
            ViewBindingAdapter.setOnClick(this.rootLayout, viewmodelClickListener, viewmodelIsRounded);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(viewmodelDataGetImageUrl, this.mboundView1);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.mboundView2.setVisibility(viewmodelBadgeVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(viewmodelBadgeUrl, this.mboundView2);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The title's padding and the subtitle's visibility come from one value, so they
            // always update together.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView4, viewmodelSubtitlePaddingTop);
            this.mboundView5.setVisibility(viewmodelSubtitleVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            PaymentsBindingAdapters.setText(this.mboundView4, viewmodelDataGetTitle, null);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            PaymentsBindingAdapters.setText(this.mboundView5, viewmodelDataGetSubTitle, null);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.mboundView6.setVisibility(viewmodelPlacesTextVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            PaymentsBindingAdapters.setText(this.mboundView7, viewmodelFooterText, null);
        }
    }
}
