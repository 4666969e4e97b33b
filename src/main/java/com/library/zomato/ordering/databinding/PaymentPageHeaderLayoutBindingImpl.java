/*
 * Keeps the header views in step with a RestaurantPageHeaderViewModel through a word of dirty
 * flags guarded by the instance lock. setData, model field callbacks and invalidateAll set bits
 * and request a rebind. executeBindings later takes and clears the bits in one locked step. If a
 * relevant bit was set, it copies the title, subtitle and image URL from the model into the views
 * and hides an empty subtitle. Construction maps the four views of the layout, clears their tags
 * and forces a first full bind.
 */
package com.library.zomato.ordering.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPageHeaderViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;

import payments.zomato.PaymentsBindingAdapters;

public class PaymentPageHeaderLayoutBindingImpl extends PaymentPageHeaderLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root LinearLayout, kept so that its tag can be cleared during construction.
     */
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidation. Mask 3 in executeBindings tests
     * both bits.
     */
    private long dirtyFlags;

    public PaymentPageHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root, 1 the image, 2 the title and 3 the subtitle, as
        // the casts in the private constructor show.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeData(RestaurantPageHeaderViewModel data, int fieldId) {
        // Only field id 0 counts as a model change. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        String subtitle;
        String title;
        String imageUrl;
        // The snapshot and the reset happen under one lock, so a bit set by another thread after
        // this point is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read through its PageHeaderViewModel type, which supplies the three public
        // fields used below.
        PageHeaderViewModel data = this.mData;
        int subtitleVisibility = 0;
        // Example: after setData the flags are 1, and 1 & 3 is nonzero, so the model is read. With
        // a null model, all three values stay null and visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags2 & 3) == 0 || data == null) {
            subtitle = null;
            title = null;
            imageUrl = null;
        } else {
            title = data.title;
            subtitle = data.subtitle;
            // A null or empty subtitle gives 8, which is View.GONE, so its view takes no space.
            if (TextUtils.isEmpty(subtitle)) {
                subtitleVisibility = 8;
            }
            imageUrl = data.imageUrl;
        }
        // Views are written only on a dirty pass, and on such a pass a null model still pushes
        // nulls into all three views.
        if ((dirtyFlags2 & 3) != 0) {
            ViewModelBindings.loadImage(imageUrl, this.image);
            this.pageHeaderSubtitle.setVisibility(subtitleVisibility);
            PaymentsBindingAdapters.bindText(this.pageHeaderSubtitle, subtitle, null);
            PaymentsBindingAdapters.bindText(this.pageHeaderTitle, title, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, and 2 alone passes the mask test, so the next
            // pass rebinds everything.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((RestaurantPageHeaderViewModel) object, fieldId);
    }

    @Override
    public void setData(RestaurantPageHeaderViewModel data) {
        // Registers the model as observed field 0 so that its change callbacks reach
        // onFieldChange, replacing any earlier registration.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 129 is also the only id that setVariable routes to this setter.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller can tell that this binding does not own the
        // variable.
        if (129 != variableId) {
            return false;
        }
        setData((RestaurantPageHeaderViewModel) variable);
        return true;
    }

    private PaymentPageHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the model. Subtitle is slot 3 and title is slot 2, so
        // the argument order must match the parameters of the base constructor.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        // -1 sets every bit, and the invalidateAll call below then overwrites the word with 2.
        this.dirtyFlags = -1;
        this.image.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.boundView0 = linearLayout;
        linearLayout.setTag(null);
        this.pageHeaderSubtitle.setTag(null);
        this.pageHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
