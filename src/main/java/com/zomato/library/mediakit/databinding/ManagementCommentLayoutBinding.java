/*
 * Fills a review summary card from a ReviewInputViewModel: an image, a tag and a container that
 * are hidden when the title is empty, and three text views. The view model is observed in slot 0,
 * so setting it or a whole-object change sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings reads the view model once per pass and writes the texts, image and
 * visibility. It applies the rounded corners only on a full rebind.
 */
package com.zomato.library.mediakit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewInputViewModel;

public final class ManagementCommentLayoutBinding extends ReviewSummaryBinding {

    public long mDirtyFlags = -1L;
    /**
     * Lets mapBindings place the view with id name_container in slot 6 of the seven-slot array; no
     * field of this class reads that slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_container, 6);
    }

    @NonNull
    public final ConstraintLayout containerLayout;

    public ManagementCommentLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ManagementCommentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZTag) bindings[3],
                (RoundedImageView) bindings[1],
                (ZTextView) bindings[2],
                (ZTextView) bindings[4],
                (ZTextView) bindings[5]);
        this.tagView.setTag(null);
        this.imageView.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept as a field because executeBindings hides it
        // and rounds its corners.
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone runs both blocks of executeBindings, since 0x2 & 0x3 and 0x2 & 0x2
                // are both non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Accepts only variable id 129. It registers the view model in slot 0 and sets 0x1; any
        // other id returns false.
        if (129 == variableId) {
            ReviewInputViewModel ViewModel = (ReviewInputViewModel) variable;
            updateRegistration(0, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewInputViewModel ViewModel, int fieldId) {
        // Only whole-object changes (field id 0) cause a rebind; any other field id returns false
        // and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a change flagged during this pass
            // is handled by the next one.
            mDirtyFlags = 0;
        }
        String viewModelImageUrl = null;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        ReviewInputViewModel viewModel = this.viewModel;
        int viewModelVisibility = 0;
        String viewModelHint = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // TextUtils.isEmpty treats null and "" alike, so a title of null or "" gives
                    // GONE and "Great" gives VISIBLE. With a null view model the value stays 0,
                    // which is View.VISIBLE.
                    viewModelVisibility = TextUtils.isEmpty(viewModel.title) ? View.GONE : View.VISIBLE;
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tagView.setVisibility(viewModelVisibility);
            BindingUtils.loadImageWithVisibility(this.imageView, viewModelImageUrl, true);
            this.containerLayout.setVisibility(viewModelVisibility);
            // titleView shows the hint, subtitleView shows the title, and bodyView shows the
            // subtitle.
            TextViewBindingAdapter.setText(this.titleView, viewModelHint);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle);
            TextViewBindingAdapter.setText(this.bodyView, viewModelSubtitle);
        }
        // Corner radii come from a dimension resource and are set only on 0x2, so setting a new
        // view model does not apply them again.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewModelBindings.setRoundedCorners(this.tagView, this.tagView.getResources().getDimension(R.dimen.corner_radius_small));
            ViewModelBindings.setRoundedCorners(this.containerLayout, this.containerLayout.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
