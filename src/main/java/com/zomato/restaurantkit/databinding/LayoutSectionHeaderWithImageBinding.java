/*
 * Renders a section header from a SectionHeaderWithImageVM. The title text and colour go into
 * text, the subtitle text, colour and visibility go into mboundView3, and image is loaded from the
 * data's image string. Property changes on the model each set one dirty bit in onFieldChange, so
 * executeBindings updates only the views whose mask matches. Both colours come from
 * parseColorOrDefault, with color_black as the default and the data's colour string as the input.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.SectionHeaderWithImageData;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.SectionHeaderWithImageVM;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

/**
 * Binds a SectionHeaderWithImageVM to a title, an optional subtitle and an optional image. Each
 * field has its own dirty mask, where 64 is invalidateAll and 1 the whole view model: title text
 * 69 (64|4|1), title color 73, subtitle text 81, subtitle color 97, image 67, image
 * visibility 65 and subtitle visibility 81.
 */
public final class LayoutSectionHeaderWithImageBinding extends SectionHeaderWithImageBinding {
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final NitroTextView mboundView3;

    public LayoutSectionHeaderWithImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root RelativeLayout at 0, image at 1, the title at 2 and the subtitle at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutSectionHeaderWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RoundedImageView) bindings[1], (NitroTextView) bindings[2]);
        this.image.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView3 = (NitroTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.text.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SectionHeaderWithImageVM viewModel = this.viewModel;
        int viewModelImageVisibility;
        String viewModelDataSubtitleText;
        int viewModelSubtitleVisibility;
        int viewModelDataTitleColor;
        String viewModelDataImage;
        int viewModelDataSubtitleColor;
        String viewModelDataTitleText;
        // 127 is the union of all seven bits. When none is set, every value stays at its default,
        // and no setter below runs either.
        if ((dirtyFlags & 127L) != 0L) {
            SectionHeaderWithImageData data;
            // The title is null when the model or its data is null.
            if ((dirtyFlags & 69L) != 0L && viewModel != null && (data = viewModel.data) != null) {
                viewModelDataTitleText = data.getTitleText();
            } else {
                viewModelDataTitleText = null;
            }

            if ((dirtyFlags & 73L) != 0L && viewModel != null) {
                data = viewModel.data;
                String titleColor = data != null ? data.getTitleColor() : null;
                // With a model but null data, a null colour string goes to parseColorOrDefault;
                // with no model, the colour stays 0.
                viewModelDataTitleColor = ViewUtils2.parseColorOrDefault(ResourceUtils.getColor(R.color.color_black), titleColor);
            } else {
                viewModelDataTitleColor = 0;
            }

            if ((dirtyFlags & 81L) != 0L && viewModel != null && (data = viewModel.data) != null) {
                viewModelDataSubtitleText = data.getSubtitleText();
            } else {
                viewModelDataSubtitleText = null;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, data with subtitle "" and image
            // "x" gives subtitle 8 and image 0. When this branch is skipped, including when the
            // model is null, both values are 0.
            viewModelImageVisibility = 8;
            if ((dirtyFlags & 81L) != 0L && viewModel != null) {
                data = viewModel.data;
                viewModelSubtitleVisibility = TextUtils.isEmpty(data != null ? data.getSubtitleText() : null) ? 8 : 0;
                data = viewModel.data;
                if (!TextUtils.isEmpty(data != null ? data.getImage() : null)) {
                    viewModelImageVisibility = 0;
                }
            } else {
                viewModelSubtitleVisibility = 0;
                viewModelImageVisibility = 0;
            }

            if ((dirtyFlags & 67L) != 0L && viewModel != null && (data = viewModel.data) != null) {
                viewModelDataImage = data.getImage();
            } else {
                viewModelDataImage = null;
            }

            if ((dirtyFlags & 97L) != 0L && viewModel != null) {
                data = viewModel.data;
                String subtitleColor = data != null ? data.getSubtitleColor() : null;
                viewModelDataSubtitleColor = ViewUtils2.parseColorOrDefault(ResourceUtils.getColor(R.color.color_black), subtitleColor);
            } else {
                viewModelDataSubtitleColor = 0;
            }
        } else {
            viewModelDataTitleText = null;
            viewModelDataImage = null;
            viewModelDataSubtitleText = null;
            viewModelImageVisibility = 0;
            viewModelDataSubtitleColor = 0;
            viewModelSubtitleVisibility = 0;
            viewModelDataTitleColor = 0;
        }

        // Image visibility is recomputed only on a whole-model change or invalidateAll; subtitle
        // visibility also follows the subtitle text bit 16.
        if ((dirtyFlags & 65L) != 0L) {
            this.image.setVisibility(viewModelImageVisibility);
        }

        if ((dirtyFlags & 81L) != 0L) {
            this.mboundView3.setVisibility(viewModelSubtitleVisibility);
        }

        if ((dirtyFlags & 67L) != 0L) {
            // Receives null when the model or its data is null.
            BindingUtils.loadImageOrHide(viewModelDataImage, this.image);
        }

        if ((dirtyFlags & 81L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDataSubtitleText);
        }

        if ((dirtyFlags & 97L) != 0L) {
            this.mboundView3.setTextColor(viewModelDataSubtitleColor);
        }

        if ((dirtyFlags & 69L) != 0L) {
            TextViewBindingAdapter.setText(this.text, viewModelDataTitleText);
        }

        if ((dirtyFlags & 73L) != 0L) {
            this.text.setTextColor(viewModelDataTitleColor);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask, so the next pass sets every view.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            SectionHeaderWithImageVM viewModel = (SectionHeaderWithImageVM) object;
            boolean changed;
            // fieldId 0 sets bit 1, which every mask contains, so it refreshes all views. The
            // other ids map one to one: 245 to 2 (image), 655 to 4 (title text), 653 to 8 (title
            // colour), 618 to 16 (subtitle text and visibility) and 613 to 32 (subtitle colour).
            // For example, bit 32 alone matches only mask 97.
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }

                changed = true;
            } else if (fieldId == 245) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }

                changed = true;
            } else if (fieldId == 655) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }

                changed = true;
            } else if (fieldId == 653) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }

                changed = true;
            } else if (fieldId == 618) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }

                changed = true;
            } else if (fieldId == 613) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }

                changed = true;
            } else {
                changed = false;
            }

            return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 699 is accepted; any other id returns false with nothing changed.
        if (699 == variableId) {
            SectionHeaderWithImageVM headerViewModel = (SectionHeaderWithImageVM) variable;
            this.updateRegistration(0, headerViewModel);
            this.viewModel = headerViewModel;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            this.notifyPropertyChanged(699);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
