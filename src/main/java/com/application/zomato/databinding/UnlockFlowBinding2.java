/*
 * Binds an UnlockFlowViewModel to a layout rooted at a ConstraintLayout, driving the root's alpha,
 * an image loaded from a URL and two text views. setVariable stores and observes the model in slot
 * 0; onFieldChange turns its property ids into dirty bits, and executeBindings calls only the
 * getters whose bits are set. Bit 32, set by invalidateAll, is in every mask, and on that bit
 * alone the image and its container also get a clipping outline.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ClipOutlineProvider;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import payments.zomato.PaymentsBindingAdapters;

public final class UnlockFlowBinding2 extends UnlockFlowBinding {
    /**
     * The -1 is replaced by 32 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;

    public UnlockFlowBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five tagged views, with no includes and no id-only views; slot 0 is the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private UnlockFlowBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (FrameLayout) bindings[1], (ImageView) bindings[2], (ZTextView) bindings[4], (ZTextView) bindings[3], bindingComponent);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Schedules the first pass with bit 32, which applies the outline clipping.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String title;
        String imageUrl;
        String subtitle;
        float alpha;
        long dirtyFlags;
        // Flags are taken and zeroed under the lock, so changes during the pass trigger a new one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockFlowViewModel unlockFlowViewModel = this.mViewModel;
        // 63 covers bits 0 to 5; each mask is 32 | 1 | one property bit: 35 alpha (bit 2, property
        // id 410), 37 image URL (bit 4, id 404), 41 title (bit 8, id 409), 49 subtitle (bit 16, id
        // 408).
        if ((63 & dirtyFlags) != 0) {
            subtitle = ((dirtyFlags & 49) == 0 || unlockFlowViewModel == null) ? null : unlockFlowViewModel.getSubtitle();
            imageUrl = ((dirtyFlags & 37) == 0 || unlockFlowViewModel == null) ? null : unlockFlowViewModel.getImageUrl();
            title = ((dirtyFlags & 41) == 0 || unlockFlowViewModel == null) ? null : unlockFlowViewModel.getTitle();
            // With a null model alpha becomes 0.0f, so after setVariable(699, null) the root turns
            // fully transparent and the texts and image URL become null.
            alpha = ((dirtyFlags & 35) == 0 || unlockFlowViewModel == null) ? 0.0f : unlockFlowViewModel.getAlpha();
        } else {
            title = null;
            subtitle = null;
            imageUrl = null;
            alpha = 0.0f;
        }
        // setAlpha is skipped on builds below SDK 11.
        if ((dirtyFlags & 35) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView0.setAlpha(alpha);
        }
        // Outline clipping depends only on bit 32, so it is applied on full invalidation and not
        // when the model changes.
        if ((32 & dirtyFlags) != 0) {
            ImageView imageView = this.imageView;
            imageView.setOutlineProvider(new ClipOutlineProvider());
            imageView.setClipToOutline(true);
            FrameLayout frameLayout = this.container;
            frameLayout.setOutlineProvider(new ClipOutlineProvider());
            frameLayout.setClipToOutline(true);
        }
        if ((dirtyFlags & 37) != 0) {
            // The URL is null when the model is null.
            ViewModelBindings.loadImage(imageUrl, this.imageView);
        }
        if ((dirtyFlags & 49) != 0) {
            // The third argument is always null here.
            PaymentsBindingAdapters.TextBinder(this.subtitleText, subtitle, null);
        }
        if ((dirtyFlags & 41) != 0) {
            PaymentsBindingAdapters.TextBinder(this.titleText, title, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other localFieldId is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((UnlockFlowViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(UnlockFlowViewModel unlockFlowViewModel, int fieldId) {
        // Id 0 (whole object changed) sets bit 1, which is in every property mask, so all four
        // values are re-read; unknown ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 410) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 404) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 409) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 408) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 699 is accepted; other ids return false.
        if (699 != variableId) {
            handled = false;
        } else {
            UnlockFlowViewModel unlockFlowViewModel = (UnlockFlowViewModel) value;
            updateRegistration(0, unlockFlowViewModel);
            this.mViewModel = unlockFlowViewModel;
            synchronized (this) {
                // Bit 1 refreshes alpha, image and both texts on the next pass, but the outline is
                // not reapplied.
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
        }
        return handled;
    }
}
