/*
 * Binds a ZUKButton to a ZUKButtonViewModel held in the inherited viewModel field; the view
 * model's buttonData supplies the text, subtext, colour and enabled state. Each observed
 * view-model property sets its own dirty bit, and executeBindings applies only the matching
 * setter. Bit 1 (a new view model) and bit 128 (a full invalidation) refresh everything. Clicks go
 * through clickCallback to the view model's interaction when it implements
 * ZUKButtonViewModel.ClickListener.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.SingleViewModelBinding;
import com.zomato.ui.android.buttons.viewModel.ZUKButtonViewModel;
import com.zomato.ui.android.generated.callback.OnClickListener;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.data.button.ButtonData;

public final class ZUKButtonBindingImpl extends SingleViewModelBinding implements OnClickListener.Listener {

    @NonNull
    public final ZUKButton button;
    public final OnClickListener clickCallback;
    /**
     * Bits are 1 view model, 2 visibility, 4 clickable-if-disabled, 8 enabled, 16 gradient colour,
     * 32 primary text, 64 subtext and 128 full invalidation. The starting -1 is replaced by 128 in
     * the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ZUKButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        ZUKButton zUKButton = (ZUKButton) mapBindings[0];
        this.button = zUKButton;
        zUKButton.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first executeBindings can attach it under bit 128.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // com.zomato.ui.android.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ZUKButtonViewModel vm = (ZUKButtonViewModel) this.viewModel;
        // The click does nothing unless a view model with non-null buttonData is bound and its
        // interaction implements ClickListener.
        if (vm != null) {
            Object obj = vm.buttonData;
            if (((ButtonData) obj) != null) {
                ZUKButtonViewModel.ClickListener listener = null;
                ItemViewModel.Interaction interaction = vm.interaction;
                if (interaction instanceof ZUKButtonViewModel.ClickListener) {
                    listener = (ZUKButtonViewModel.ClickListener) interaction;
                }
                if (listener != null) {
                    listener.onButtonClicked();
                }
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZUKButtonViewModel vm = (ZUKButtonViewModel) this.viewModel;
        int visibility;
        boolean clickableIfDisabled;
        String primaryText;
        String subText;
        int gradientColor;
        boolean enabled;
        if ((flags & 255) != 0) {
            // 131 is bits 128, 2 and 1. A bound view model with isVisible false gives 4
            // (View.INVISIBLE), so the button keeps its space. Every other case, including no view
            // model, gives 0 (View.VISIBLE).
            visibility = ((flags & 131) != 0 && vm != null && !vm.isVisible) ? 4 : 0;
            // 133 covers bits 128, 4 and 1; a null flag, missing data or no view model unboxes to
            // false.
            if ((flags & 133) != 0) {
                ButtonData buttonData;
                Boolean clickableValue;
                if (vm != null && (buttonData = (ButtonData) vm.buttonData) != null) {
                    clickableValue = buttonData.getClickableIfDisabled();
                } else {
                    clickableValue = null;
                }
                clickableIfDisabled = ViewDataBinding.safeUnbox(clickableValue);
            } else {
                clickableIfDisabled = false;
            }
            ButtonData primaryData;
            // Primary text (161 = 128, 32, 1) and subtext (193 = 128, 64, 1) are read only when
            // their bits are set; otherwise they stay null.
            if ((flags & 161) != 0 && vm != null && (primaryData = (ButtonData) vm.buttonData) != null) {
                primaryText = primaryData.getText();
            } else {
                primaryText = null;
            }
            ButtonData subData;
            if ((flags & 193) != 0 && vm != null && (subData = (ButtonData) vm.buttonData) != null) {
                subText = subData.getSubtext();
            } else {
                subText = null;
            }
            // 145 is bits 128, 16 and 1; a missing colour or no data leaves the index at 0.
            if ((flags & 145) != 0) {
                ButtonData buttonData;
                Integer num;
                if (vm != null && (buttonData = (ButtonData) vm.buttonData) != null) {
                    // ButtonData carries no colour index: its colour name maps to ZUKButton's index.
                    num = buttonData.getColor() != null ? Integer.valueOf(ZUKButton.colorNameToIndex(buttonData.getColor().getType())) : null;
                } else {
                    num = null;
                }
                gradientColor = ViewDataBinding.safeUnbox(num);
            } else {
                gradientColor = 0;
            }
            // 137 is bits 128, 8 and 1.
            if ((flags & 137) != 0) {
                ButtonData buttonData;
                Boolean enabledValue;
                if (vm != null && (buttonData = (ButtonData) vm.buttonData) != null) {
                    // is_action_disabled 1 shows the button disabled; absent means enabled.
                    enabledValue = buttonData.isActionDisabled() == null || buttonData.isActionDisabled().intValue() != 1;
                } else {
                    enabledValue = null;
                }
                // Without a view model or data, enabledValue is null and safeUnbox yields false,
                // so the button is disabled. A flag of 0 or 2 gives true.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
            visibility = 0;
            clickableIfDisabled = false;
            gradientColor = 0;
            primaryText = null;
            subText = null;
        }
        // Bit 128 comes only from invalidateAll, so the listener is attached on full
        // invalidations.
        if ((flags & 128) != 0) {
            this.button.setOnClickListener(this.clickCallback);
        }
        if ((flags & 131) != 0) {
            this.button.setVisibility(visibility);
        }
        if ((flags & 133) != 0) {
            this.button.setClickableIfDisabled(clickableIfDisabled);
        }
        if ((flags & 137) != 0) {
            this.button.setEnabled(enabled);
        }
        if ((flags & 145) != 0) {
            ZUKButton zUKButton = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.gradientOrientation;
            zUKButton.setGradientColor(gradientColor);
        }
        if ((161 & flags) != 0) {
            ZUKButton zUKButton2 = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.gradientOrientation;
            // Null or empty primary text skips both the setter and updateViews, so the button
            // keeps whatever text it showed before.
            if (!TextUtils.isEmpty(primaryText)) {
                zUKButton2.setButtonPrimaryText(primaryText);
                zUKButton2.updateViews();
            }
        }
        if ((193 & flags) != 0) {
            ZUKButton zUKButton3 = this.button;
            GradientDrawable.Orientation orientation = ZUKButton.gradientOrientation;
            // Unlike the primary text, the subtext is passed through even when it is null.
            zUKButton3.setButtonSubText(subText);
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
            // 128 lies in every mask, so the next pass applies all six properties again and
            // attaches the click listener.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ZUKButtonViewModel vm = (ZUKButtonViewModel) object;
        // Field 0 marks bit 1, which every property mask includes. Each other handled field marks
        // one bit: 269 visibility, 103 clickable-if-disabled, 74 enabled, 201 gradient colour, 79
        // primary text and 77 subtext.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 269) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 77) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted. The view model is observed in slot 0, and bit 1
        // refreshes every property.
        if (699 != variableId) {
            return false;
        }
        ZUKButtonViewModel vm = (ZUKButtonViewModel) variable;
        updateRegistration(0, vm);
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
