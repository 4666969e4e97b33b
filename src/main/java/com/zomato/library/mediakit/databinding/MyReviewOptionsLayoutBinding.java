/*
 * Wires the three controls of a review options bar to a ReviewOptionViewModel: the primary button
 * adds a summary, the right layout edits it and the left layout deletes the review. Only click
 * listeners are bound. They are attached once on a full rebind, and each click reads the current
 * view model and its ReviewOptionListener at that moment. Setting or changing the view model sets
 * bit 0x1, which executeBindings never checks, so that pass changes no view.
 */
package com.zomato.library.mediakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.library.mediakit.generated.callback.ClickCallback;
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class MyReviewOptionsLayoutBinding extends ReviewOptionsLayoutBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Callback source ids: mCallback6 is 3 (primaryButton), mCallback7 is 1 (rightLayout) and
     * mCallback8 is 2 (leftLayout).
     */
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback7;
    public final ClickCallback mCallback8;
    /**
     * Bit 0x1 means the view model was set or changed; bit 0x2 means invalidateAll asked for a
     * full rebind.
     */
    public long mDirtyFlags = -1L;

    public MyReviewOptionsLayoutBinding(DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is rightLayout, 2 is leftLayout and 3 is
        // primaryButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    /** Inflates my_review_options_layout, adding it to root when attachToRoot is set. */
    @NonNull
    public static MyReviewOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets root supply layout params, and the returned
        // view is the layout itself rather than the parent. It is then added by hand, so the
        // binding wraps the inflated view.
        View view = inflater.inflate(R.layout.my_review_options_layout, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new MyReviewOptionsLayoutBinding(null, view);
    }

    private MyReviewOptionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZButton) bindings[3],

                (LinearLayout) bindings[2],
                (LinearLayout) bindings[1]);
        this.primaryButton.setTag(null);
        this.leftLayout.setTag(null);

        this.rightLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new ClickCallback(this, 3);
        this.mCallback7 = new ClickCallback(this, 1);
        this.mCallback8 = new ClickCallback(this, 2);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 attaches the listeners, so this is what makes the first pass wire
                // the clicks.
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
        boolean variableSet = true;
            // Id 702 is the only variable accepted; any other id returns false.
            if (702 == variableId) {
                setViewModel((ReviewOptionViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewOptionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewOptionViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1; any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReviewOptionViewModel ViewModel) {
        // Registering in slot 0 replaces the observer on any previous view model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone makes dirtyFlags & 0x2 zero, so a new view model changes nothing here; the
        // listeners already read this.viewModel on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback6);
            this.leftLayout.setOnClickListener(mCallback8);
            this.rightLayout.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Each case calls getView() at click time and does nothing when the view model or its view
        // is null, so clicks before setViewModel are ignored.
        switch(sourceId) {
            case 3: {
                ReviewOptionViewModel viewModel = this.viewModel;

                if (viewModel != null) {

                    ReviewOptionListener viewModelView = viewModel.getView();

                    if (viewModelView != null) {

                        viewModelView.addSummaryFragment();
                    }
                }
                break;
            }
            // Source 1 is rightLayout.
            case 1: {
                ReviewOptionViewModel viewModel = this.viewModel;

                if (viewModel != null) {

                    ReviewOptionListener viewModelView = viewModel.getView();

                    if (viewModelView != null) {

                        viewModelView.editSummaryFragment();
                    }
                }
                break;
            }
            // Source 2 is leftLayout. This binding calls deleteReview directly and shows no
            // confirmation first.
            case 2: {
                ReviewOptionViewModel viewModel = this.viewModel;

                if (viewModel != null) {

                    ReviewOptionListener viewModelView = viewModel.getView();

                    if (viewModelView != null) {

                        viewModelView.deleteReview();
                    }
                }
                break;
            }
        }
    }
}
