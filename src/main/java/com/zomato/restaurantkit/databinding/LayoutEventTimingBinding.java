/*
 * Binds a PrimaryActionItemViewModel's SectionItemData to an event-timing row made of an image, an
 * icon font and a subtitle text. setViewModel stores and observes the model, and onFieldChange
 * turns its change events into dirty bits. executeBindings gives each view property its own mask,
 * so a property is rewritten only when one of its inputs changed. A click on the image reaches
 * _internalCallbackOnClick through the BindingClickListener and is forwarded to the model's
 * listener. Bit 1 is a model replacement, bits 2, 4, 8 and 16 are fields 244, 233, 235 and 633,
 * and bit 32 is a full invalidation.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SectionItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PrimaryActionItemViewModel;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LayoutEventTimingBinding extends SectionLayoutBinding implements BindingClickListener.ClickCallback {
    public long dirtyFlags;
    public final BindingClickListener clickCallback;
    @NonNull
    public final ZTextView subtitleView;

    @NonNull
    public static LayoutEventTimingBinding bind(@NonNull View view) {
        // Binds a view already inflated from layout_event_timing through the default binding
        // component.
        return (LayoutEventTimingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event_timing);
    }

    public LayoutEventTimingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: 0 the root RelativeLayout, 1 the icon font, 2 the
        // subtitle and 3 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutEventTimingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (IconFont) bindings[1]);
        this.dirtyFlags = -1;
        iconImage.setTag((Object) null);
        this.iconFont.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        this.subtitleView = (ZTextView) bindings[2];
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which does not look at it because
        // the image is the only view given this listener.
        this.clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable PrimaryActionItemViewModel primaryActionItemViewModel) {
        // Registering the model in slot 0 routes its change events to onFieldChange.
        updateRegistration(0, primaryActionItemViewModel);
        super.viewModel = primaryActionItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The model is read at click time, so a click after setViewModel reaches the newest
        // model's listener. A null model or a null listener makes the click do nothing.
        PrimaryActionItemViewModel data = super.viewModel;
        if ((data != null ? 1 : 0) != 0) {
            PrimaryActionItemViewModel.PrimaryActionListener listener = data.listener;
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrimaryActionItemViewModel model = this.viewModel;
        boolean iconVisible = false;
        String subtitle;
        String noEventTimingText;
        int iconColor;
        Drawable imageDrawable;
        int subtitleType;
        if ((63 & flags) != 0) {
            // Mask 49 = 1|16|32: the subtitle text is rebuilt on a model replacement, a field 633
            // change or invalidation. A null subtitle or null data becomes "" so old text is
            // cleared, while a null model leaves it null.
            if ((flags & 49) != 0 && model != null) {
                SectionItemData data = model.data;
                if (data != null) {
                    subtitle = data.subtitle;
                    if (subtitle == null) {
                        subtitle = "";
                    }
                } else {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            if ((flags & 33) != 0 && model != null) {
                SectionItemData data = model.data;
                // Mask 33 = 1|32: the image and subtitle text type change only with the model or
                // on invalidation. With a model but no data, the type falls back to 22 and the
                // image to null.
                subtitleType = data != null ? data.subtitleType : 22;
                imageDrawable = data != null ? data.image : null;
            } else {
                imageDrawable = null;
                subtitleType = 0;
            }
            SectionItemData colorData;
            Integer color;
            // Mask 41 = 1|8|32: the icon color is unboxed from the data and falls back to 0 when
            // the model, data or color is null.
            if ((41 & flags) != 0 && model != null && (colorData = model.data) != null && (color = colorData.iconColor) != null) {
                iconColor = color;
            } else {
                iconColor = 0;
            }
            // Mask 35 = 1|2|32: iconVisible is set true for a null or empty subtitle and then
            // flipped, so the icon font shows only when the subtitle is non-empty. Example:
            // subtitle "" gives true then false, hidden; subtitle "7 PM" leaves false, then true,
            // shown.
            if ((35 & flags) != 0 && model != null) {
                SectionItemData sectionItemData = model.data;
                String subtitleText;
                if (sectionItemData != null) {
                    subtitleText = sectionItemData.subtitle;
                } else {
                    subtitleText = null;
                }
                if (subtitleText == null || subtitleText.length() == 0) {
                    iconVisible = true;
                }
                iconVisible ^= true;
            }
            // Mask 37 = 1|4|32: the icon font's text comes from iconText, with null turned into
            // "".
            if ((flags & 37) != 0 && model != null) {
                SectionItemData sectionItemData = model.data;
                if (sectionItemData != null) {
                    noEventTimingText = sectionItemData.iconText;
                    if (noEventTimingText == null) {
                        noEventTimingText = "";
                    }
                } else {
                    noEventTimingText = "";
                }
            } else {
                noEventTimingText = null;
            }
        } else {
            noEventTimingText = null;
            subtitle = null;
            subtitleType = 0;
            iconVisible = false;
            iconColor = 0;
            imageDrawable = null;
        }
        // The click listener is attached only on invalidation, which the constructor triggers.
        // Because the callback looks up the model at click time, it need not be attached again
        // when the model changes.
        if ((flags & 32) != 0) {
            this.iconImage.setOnClickListener(this.clickCallback);
        }
        if ((33 & flags) != 0) {
            this.iconImage.setImageDrawable(imageDrawable);
            this.subtitleView.setTextViewType(subtitleType);
        }
        if ((35 & flags) != 0) {
            BindingUtils.setVisible(this.iconFont, iconVisible);
        }
        if ((37 & flags) != 0) {
            TextViewBindingAdapter.setText(this.iconFont, noEventTimingText);
        }
        if ((41 & flags) != 0) {
            this.iconFont.setTextColor(iconColor);
        }
        if ((flags & 49) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit is still set, meaning executeBindings has not yet consumed a
        // change.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone passes every mask in executeBindings, so a full invalidation also
            // attaches the click listener and rewrites every property.
            this.dirtyFlags = 32;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        PrimaryActionItemViewModel primaryActionItemViewModel = (PrimaryActionItemViewModel) object;
        // Field id 0 marks bit 1; 244, 233, 235 and 633 mark bits 2, 4, 8 and 16. Any other id
        // returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 244) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 233) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 235) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 633) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted, and it is handed to setViewModel.
        if (699 != variableId) {
            return false;
        }
        setViewModel((PrimaryActionItemViewModel) variable);
        return true;
    }
}
