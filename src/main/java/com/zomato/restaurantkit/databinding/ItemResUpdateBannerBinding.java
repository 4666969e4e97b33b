/*
 * Binds a ResBannerItemVM to one ZTextView, setting its background colour, text, text colour and
 * text view type from the model's ItemResBannerUpdateData. Bit 1 marks a new model, bits 2, 4, 8
 * and 16 mark single property changes from onFieldChange, and bit 32 comes from invalidateAll.
 * executeBindings clears the bits and updates each view property only when its mask overlaps them.
 * Every mask includes bits 1 and 32.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemResBannerUpdateData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResUpdateBannerBinding extends ResBannerItemBinding {
    /**
     * Replaced with 32 by the constructor's invalidateAll call, so the first bind applies all four
     * properties.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ZTextView textView;

    public ItemResUpdateBannerBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        ZTextView zTextView = (ZTextView) mapBindings[0];
        this.textView = zTextView;
        zTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(ResBannerItemVM viewModel) {
        // Registers the model as local field 0 so its change notifications reach onFieldChange;
        // bit 1 then refreshes every property.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bannerText = null;
        ResBannerItemVM viewModel = this.viewModel;
        int textViewType;
        int backgroundColor;
        int textColor;
        // 63 is the union of all six bits; the per-property masks are 49 (type), 37 (text), 35
        // (background) and 41 (text colour).
        if ((63 & dirty) != 0) {
            if ((dirty & 49) != 0 && viewModel != null) {
                ItemResBannerUpdateData itemResBannerUpdateData = viewModel.getData();
                // With a model but no data the type falls back to 15; with no model it stays 0.
                textViewType = itemResBannerUpdateData != null ? itemResBannerUpdateData.getTextViewType() : 15;
            } else {
                textViewType = 0;
            }
            if ((dirty & 37) != 0 && viewModel != null) {
                ItemResBannerUpdateData itemResBannerUpdateData2 = viewModel.getData();
                if (itemResBannerUpdateData2 != null) {
                    bannerText = itemResBannerUpdateData2.getResUpdateBannerText();
                    // Null text from the data, or missing data, becomes an empty string, so the
                    // view is cleared; only a missing model leaves the text null.
                    if (bannerText == null) {
                        bannerText = "";
                    }
                } else {
                    bannerText = "";
                }
            }
            if ((dirty & 35) != 0 && viewModel != null) {
                ItemResBannerUpdateData itemResBannerUpdateData3 = viewModel.getData();
                // Missing data falls back to the red and white colour resources; a missing model
                // leaves both colours at 0, which is fully transparent.
                backgroundColor = itemResBannerUpdateData3 != null ? itemResBannerUpdateData3.getBackgroundColor() : ResourceUtils.getColor(R.color.sushi_color_red);
            } else {
                backgroundColor = 0;
            }
            if ((dirty & 41) != 0 && viewModel != null) {
                ItemResBannerUpdateData itemResBannerUpdateData4 = viewModel.getData();
                textColor = itemResBannerUpdateData4 != null ? itemResBannerUpdateData4.getTextColor() : ResourceUtils.getColor(R.color.sushi_color_white);
            } else {
                textColor = 0;
            }
        } else {
            textColor = 0;
            textViewType = 0;
            backgroundColor = 0;
        }
        if ((35 & dirty) != 0) {
            // A new ColorDrawable is created on every background refresh.
            this.textView.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((37 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.textView, bannerText);
        }
        if ((dirty & 41) != 0) {
            this.textView.setTextColor(textColor);
        }
        if ((dirty & 49) != 0) {
            this.textView.setTextViewType(textViewType);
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
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ResBannerItemVM resBannerItemVM = (ResBannerItemVM) obj;
        // Field 28 maps to the background, 30 to the text, 31 to the text colour and 639 to the
        // text view type; other ids return false and cause no rebind.
        if (fieldId != 0) {
            if (fieldId == 28) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
            } else if (fieldId == 30) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
            } else if (fieldId == 31) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
            } else if (fieldId != 639) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
            }
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (702 != variableId) {
            return false;
        }
        setViewModel((ResBannerItemVM) obj);
        return true;
    }
}
