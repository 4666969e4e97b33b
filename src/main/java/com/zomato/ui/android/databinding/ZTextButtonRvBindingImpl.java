/*
 * Binds a single text button to a ZTextButtonRvVM held in the inherited viewModel field. Property
 * changes on the view model set dirty bits in onFieldChange. executeBindings takes a snapshot of
 * those bits, clears them, reads only the needed values from the view model's textButtonData and
 * applies styling and the side, top and bottom padding under separate bits. The click listener is
 * attached only on a full invalidation. setVariable observes the view model through listener slot
 * 0.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.databinding.SingleViewModelBinding;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.generated.callback.OnClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ZTextButtonRvVM;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ZTextButtonRvBindingImpl extends SingleViewModelBinding implements OnClickListener.Listener {

    @NonNull
    public final ZTextButton textButton;
    /**
     * Built once with id 1 and this binding as its listener.
     */
    public final OnClickListener clickCallback;
    /**
     * Bit 1 marks a new view model, 2 side padding, 4 top padding, 8 bottom padding and 32 a full
     * invalidation.
     */
    public long dirtyFlags;

    public ZTextButtonRvBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;
        // The layout has one bound view: the button itself at index 0, which is also the root.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        ZTextButton zTextButton = (ZTextButton) mapBindings[0];
        this.textButton = zTextButton;
        zTextButton.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so that it exists when the first executeBindings attaches
        // it under bit 32.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // com.zomato.ui.android.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ZTextButtonRvVM vm = (ZTextButtonRvVM) this.viewModel;
        if (vm != null) {
            // A click with a bound view model ends in a NullPointerException.
            vm.getClass();
            throw null;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ZTextButtonRvVM vm = (ZTextButtonRvVM) this.viewModel;
        float alpha = 0.0f;
        int topPadding = 0;
        int sidePadding;
        int textSize;
        String text;
        int visibility;
        boolean allCaps;
        int color;
        int bottomPadding;
        // 63 covers every bit. When none is set, all values keep their zero defaults and no setter
        // below runs.
        if ((flags & 63) != 0) {
            // 35 is bits 32, 2 and 1. Without textButtonData the padding is 0. Without a view
            // model the null value becomes 0 through safeUnbox.
            if ((flags & 35) != 0) {
                Integer sidePaddingValue;
                if (vm != null) {
                    ZTextButtonRvData response = vm.textButtonData;
                    sidePaddingValue = response != null ? response.getSidePadding() : 0;
                } else {
                    sidePaddingValue = null;
                }
                sidePadding = ViewDataBinding.safeUnbox(sidePaddingValue);
            } else {
                sidePadding = 0;
            }
            // 33 is bits 32 and 1, so text, size, alpha, visibility, colour and caps change only
            // with a new view model or a full invalidation, not with a padding field.
            if ((flags & 33) != 0) {
                Float alphaValue;
                Integer colorValue;
                if (vm != null) {
                    ZTextButtonRvData response = vm.textButtonData;
                    textSize = response != null ? response.getSize() : 0;
                    ZTextButtonRvData response2 = vm.textButtonData;
                    // A null text is shown as an empty string, while visibility is still worked
                    // out from the raw null text.
                    if (response2 == null || (text = response2.getText()) == null) {
                        text = "";
                    }
                    ZTextButtonRvData response3 = vm.textButtonData;
                    // Missing data gives full opacity 1.0. A missing view model leaves alphaValue
                    // null, which safeUnbox turns into 0.0, so the button becomes transparent
                    // while visibility stays 0 (visible).
                    alphaValue = response3 != null ? response3.getAlpha() : 1.0f;
                    ZTextButtonRvData response4 = vm.textButtonData;
                    visibility = ViewUtils.getVisibilityForText(response4 != null ? response4.getText() : null);
                    ZTextButtonRvData response5 = vm.textButtonData;
                    colorValue = response5 != null ? response5.getColor() : 0;
                    ZTextButtonRvData response6 = vm.textButtonData;
                    allCaps = response6 != null ? response6.getAllCaps() : false;
                } else {
                    textSize = 0;
                    text = null;
                    colorValue = null;
                    allCaps = false;
                    alphaValue = null;
                    visibility = 0;
                }
                alpha = ViewDataBinding.safeUnbox(alphaValue);
                color = ViewDataBinding.safeUnbox(colorValue);
            } else {
                textSize = 0;
                text = null;
                color = 0;
                allCaps = false;
                visibility = 0;
            }
            // 41 is bits 32, 8 and 1, for the bottom padding.
            if ((flags & 41) != 0) {
                Integer bottomPaddingValue;
                if (vm != null) {
                    ZTextButtonRvData response = vm.textButtonData;
                    bottomPaddingValue = response != null ? response.getBottomPadding() : 0;
                } else {
                    bottomPaddingValue = null;
                }
                bottomPadding = ViewDataBinding.safeUnbox(bottomPaddingValue);
            } else {
                bottomPadding = 0;
            }
            // 37 is bits 32, 4 and 1; topPadding stays at its initial 0 when there is no data.
            if ((flags & 37) != 0) {
                Integer topPaddingValue;
                if (vm != null) {
                    ZTextButtonRvData response = vm.textButtonData;
                    if (response != null) {
                        topPadding = response.getTopPadding();
                    }
                    topPaddingValue = topPadding;
                } else {
                    topPaddingValue = null;
                }
                topPadding = ViewDataBinding.safeUnbox(topPaddingValue);
            }
        } else {
            alpha = 0.0f;
            sidePadding = 0;
            textSize = 0;
            text = null;
            color = 0;
            allCaps = false;
            topPadding = 0;
            visibility = 0;
            bottomPadding = 0;
        }
        if ((flags & 33) != 0) {
            // setAlpha is called only when the build SDK is 11 or above.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.textButton.setAlpha(alpha);
            }
            this.textButton.setVisibility(visibility);
            ZTextButton bindings = this.textButton;
            bindings.setButtonText(text);
            bindings.setTextSizeType(textSize);
            bindings.setColor(color);
            bindings.setAllCaps(allCaps);
        }
        if ((35 & flags) != 0) {
            ZTextButton bindings2 = this.textButton;
            // The same side padding, widened to float, is applied to both the start and the end.
            float sidePaddingPx = sidePadding;
            ViewBindingAdapter.setPaddingStart(bindings2, sidePaddingPx);
            ViewBindingAdapter.setPaddingEnd(this.textButton, sidePaddingPx);
        }
        if ((flags & 37) != 0) {
            RestaurantSnippetViewModel.setTopPadding(this.textButton, topPadding);
        }
        if ((flags & 41) != 0) {
            ViewModelBindings.setBottomPadding(this.textButton, bottomPadding);
        }
        // Bit 32 is set only by invalidateAll, so the listener is attached once per full
        // invalidation rather than on each view model change.
        if ((flags & 32) != 0) {
            this.textButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 sits in every mask, so the next pass rebinds all attributes and attaches the
            // click listener again.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used, and it holds the view model.
        if (localFieldId != 0) {
            return false;
        }
        ZTextButtonRvVM vm = (ZTextButtonRvVM) object;
        // Field 0 marks bit 1, which every attribute mask includes. Field 129 marks the three
        // padding bits 2, 4 and 8 (14) but not bit 1, so the text styling is not refreshed. Fields
        // 572, 664 and 52 mark the side, top and bottom padding alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                this.dirtyFlags |= 14;
            }
            return true;
        } else if (fieldId == 572) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 664) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 52) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 129 is the only one accepted. Setting it registers the view model in slot 0
        // and marks bit 1 before requesting a rebind.
        if (129 != variableId) {
            return false;
        }
        ZTextButtonRvVM vm = (ZTextButtonRvVM) variable;
        updateRegistration(0, vm);
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells observers of this binding that the view model variable changed.
        notifyPropertyChanged(129);
        super.requestRebind();
        return true;
    }
}
