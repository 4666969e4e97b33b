/*
 * Binds a tappable tag pill: a FrameLayout container whose background and elevation follow a
 * ReviewTagPillViewModel, and a text view whose content and colour follow the tag's selected
 * state. The view model sits in observable slot 0. A whole-object change and three specific field
 * ids each set their own bit in mDirtyFlags. executeBindings then recomputes only the background,
 * text or elevation that depends on the bits it took. A single click callback forwards the tag to
 * the view model's ReviewTagHandler.
 */
package com.zomato.library.mediakit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.generated.callback.ClickCallback;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;

public final class ReviewTagPillBinding extends ReviewTextBinding implements ClickCallback.ClickCallbackListener {

    /**
     * The only click callback, source id 1, attached to the container on a full rebind.
     */
    public final ClickCallback mCallback5;
    /**
     * Bits: 0x1 is a view model set or whole-object change, 0x2 is field 24, 0x4 is field 158, 0x8
     * is field 629 and 0x10 is a full rebind. The background checks mask 0x13, the text 0x19, the
     * elevation 0x15 and the click listener 0x10.
     */
    public long mDirtyFlags = -1L;

    public ReviewTagPillBinding(DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Two slots: 0 is the container and 1 is the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ReviewTagPillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0],
                (ZTextView) bindings[1]);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 matches every mask in executeBindings (0x1f, 0x13, 0x19, 0x15 and
                // 0x10), so the first pass sets everything.
                mDirtyFlags = 0x10L;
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
        // Id 129 is the only variable accepted; any other id returns false.
        if (129 == variableId) {
            ReviewTagPillViewModel ViewModel = (ReviewTagPillViewModel) variable;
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
                return onChangeViewModel((ReviewTagPillViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewTagPillViewModel ViewModel, int fieldId) {
        // Each recognised field id gets its own bit, so a later pass redoes only the views that
        // depend on it; an unlisted field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            else if (fieldId == 629) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        ZTextData viewModelTextData = null;
        GradientDrawable viewModelBackground = null;
        ReviewTagPillViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a field-24 change sets 0x2. Since 0x2 & 0x13 is non-zero the background is
            // rebuilt, while 0x2 & 0x19 is zero, so the text is left as it is.
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                // background depends on whether the tag is clickable and selected
                if (viewModel.getTag().isClickable()) {
                    // A clickable, selected tag uses one blue for both colours, a clickable but
                    // unselected tag uses a light blue pair, and a non-clickable tag uses one grey
                    // for both.
                    if (viewModel.getTag().isSelected()) {
                        viewModelBackground = viewModel.createBackgroundDrawable(R.color.sushi_blue_400, R.color.sushi_blue_400);
                    } else {
                        viewModelBackground = viewModel.createBackgroundDrawable(R.color.sushi_blue_050, R.color.sushi_blue_200);
                    }
                } else {
                    viewModelBackground = viewModel.createBackgroundDrawable(R.color.sushi_grey_100, R.color.sushi_grey_100);
                }
            }

            // The text is rebuilt on a view model change, a field-629 change or a full rebind.
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                TextData viewModelTextObject = viewModel.getTag().getTextObject();
                ZTextData.Companion companion = ZTextData.Companion;
                int sushiWhite = R.color.sushi_white;
                String viewModelText;
                int viewModelIsSelectedR_color_sushi_whiteR_color_sushi_grey_800;
                int defaultsMask;
                // A TextData object from the tag takes precedence, and the plain text is then left
                // null; otherwise the tag's plain string is used. In both cases the colour is
                // white when the tag is selected and grey_800 when it is not.
                if (viewModelTextObject != null) {
                    // read viewModel.tag.isSelected ? R.color.sushi_white : R.color.sushi_grey_800
                    viewModelIsSelectedR_color_sushi_whiteR_color_sushi_grey_800 = !viewModel.getTag().isSelected() ? R.color.sushi_grey_800 : sushiWhite;
                    viewModelText = null;
                    defaultsMask = 67108604;
                } else {
                    viewModelText = viewModel.getTag().getText();
                    // read viewModel.tag.isSelected ? R.color.sushi_white : R.color.sushi_grey_800
                    viewModelIsSelectedR_color_sushi_whiteR_color_sushi_grey_800 = !viewModel.getTag().isSelected() ? R.color.sushi_grey_800 : sushiWhite;
                    defaultsMask = 67108602;
                    viewModelTextObject = null;
                }
                viewModelTextData = companion.plainText(23, viewModelTextObject, viewModelText,
                        viewModelIsSelectedR_color_sushi_whiteR_color_sushi_grey_800, Integer.MIN_VALUE);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(mCallback5);
        }
        // With a null view model the background stays null, and that null is what setBackground
        // receives.
        if ((dirtyFlags & 0x13L) != 0) {

            this.container.setBackground(viewModelBackground);
        }
        // With a null view model, null text data is passed to the text view.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewModelBindings.setTextData(this.textView, viewModelTextData);
        }
        // View.setElevation exists only from API 21, hence the SDK check. The elevation is set to
        // 0 whichever bit triggered this block.
        if ((dirtyFlags & 0x15L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

            this.container.setElevation(0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // There is a single callback, so sourceId is not consulted; the click is dropped when the
        // view model or its interaction is null.
        ReviewTagPillViewModel viewModel = this.viewModel;

        if (viewModel != null) {

            ReviewTagPillViewModel.ReviewTagHandler viewModelInteraction = viewModel.getInteraction();

            if (viewModelInteraction != null) {

                viewModelInteraction.onTagClicked(viewModel.getTag());
            }
        }
    }
}
