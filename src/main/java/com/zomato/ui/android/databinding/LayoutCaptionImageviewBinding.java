/*
 * Binds a caption image layout. The view model's thumb URL loads into the image view, and its
 * caption, text colour and background colour style a text view that is hidden when the caption is
 * empty. setVariable or a property change sets bits in dirtyFlags and requests a rebind;
 * executeBindings then takes and clears those bits and updates only the matching views. Bit 32 is
 * the full refresh from invalidateAll and bit 1 a new view model, so both appear in every view
 * mask. Bits 2, 4, 8 and 16 stand for properties 256, 250, 87 and 86.
 */
package com.zomato.ui.android.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.nitro.CaptionImageView;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.zimageloader.ZImageLoader;

public final class LayoutCaptionImageviewBinding extends CaptionImageBaseBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps R.id.container to binding index 3, so mapBindings finds that view by id rather than by
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final NitroTextView textView;
    /**
     * Created once, with this binding as listener and source id 1. It is attached to the image
     * view on a full refresh.
     */
    public final ClickCallback mCallback13;

    static {
        sViewsWithIds.put(R.id.container, 3);
    }

    public LayoutCaptionImageviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: three by tag and the container through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCaptionImageviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        RelativeLayout container = (RelativeLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView = (NitroTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the callback exists when the first executeBindings
        // attaches it.
        this.mCallback13 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaptionImageView.ViewModel viewModel = this.viewModel;
        int defaultTextColor = 0;
        int viewModelBackgroundColor;
        int viewModelTextViewVisible;
        String viewModelGetCaption;
        String viewModelImageUrl;
        int placeholderRes;
        int viewModelTextColor;
        // 63 covers bits 1 to 32. With none set, every view is left as it is.
        if ((dirtyFlags & 63) != 0) {
            // 35 = 32 + 2 + 1 adds property 256. Without a view model, 0 is passed for both
            // drawable arguments to the loader instead of ic_bg.
            if ((dirtyFlags & 35) != 0 && viewModel != null) {
                viewModelImageUrl = viewModel.data.image.getThumbUrl();
                placeholderRes = R.drawable.ic_bg;
            } else {
                viewModelImageUrl = null;
                placeholderRes = 0;
            }
            if ((dirtyFlags & 49) != 0 && viewModel != null) {
                String viewModelCaptionCustomColor = viewModel.data.backgroundColor;
                // 49 = 32 + 16 + 1 adds property 86. For an opaque parsed colour, alpha 255 * 0.9
                // = 229.5 rounds to 230, while red, green and blue stay unchanged.
                int parsedColor = CommonLib.parseColor(ResourceUtils.getColor(R.color.color_white), viewModelCaptionCustomColor);
                // Caption background keeps 90% of the colour's alpha
                viewModelBackgroundColor = Color.argb(Math.round(Color.alpha(parsedColor) * 0.9F), Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor));
            } else {
                viewModelBackgroundColor = 0;
            }
            // 33 = 32 + 1. The caption view becomes gone (8) only when the caption is empty; with
            // no view model it stays visible (0).
            viewModelTextViewVisible = (dirtyFlags & 33) != 0 && viewModel != null && TextUtils.isEmpty(viewModel.data.image.getCaption()) ? 8 : 0;
            // 41 = 32 + 8 + 1 adds property 87. With no view model the colour stays 0.
            viewModelTextColor = (dirtyFlags & 41) != 0 && viewModel != null ? CommonLib.getTextColor(viewModel.data.textColor) : defaultTextColor;
            // 37 = 32 + 4 + 1 adds property 250.
            viewModelGetCaption = (dirtyFlags & 37) != 0 && viewModel != null ? viewModel.data.image.getCaption() : null;
        } else {
            viewModelTextColor = 0;
            viewModelBackgroundColor = 0;
            viewModelTextViewVisible = 0;
            viewModelGetCaption = null;
            viewModelImageUrl = null;
            placeholderRes = 0;
        }
        // Only the full-refresh bit attaches the click callback, because the callback object never
        // changes after construction.
        if ((dirtyFlags & 32) != 0) {
            this.imageView.setOnClickListener(this.mCallback13);
        }
        if ((dirtyFlags & 35) != 0) {
            ZImageLoader.loadImage(this.imageView, viewModelImageUrl, 0, null, placeholderRes, placeholderRes, null, null);
        }
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelGetCaption);
        }
        if ((dirtyFlags & 41) != 0) {
            this.textView.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 33) != 0) {
            this.textView.setVisibility(viewModelTextViewVisible);
        }
        if ((dirtyFlags & 49) != 0) {
            this.textView.setBackgroundColor(viewModelBackgroundColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // Sets only bit 32, which every mask in executeBindings contains.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CaptionImageView.ViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(CaptionImageView.ViewModel viewModel, int fieldId) {
        // Each listed property id sets its own bit and returns true to request a rebind; any other
        // id returns false. Id 0 shares bit 1 with a new view model.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 256) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 250) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 86) {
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
        boolean variableSet = true;
        // Only variable id 699 is handled. The view model is set inline here because the base
        // class declares no setter for it.
        if (699 != variableId) {
            variableSet = false;
        } else {
            CaptionImageView.ViewModel viewModel = (CaptionImageView.ViewModel) variable;
            // Registers the view model in slot 0, replacing any earlier registration, so its
            // property changes reach onFieldChange.
            updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CaptionImageView.ViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.getClass();
        }
    }
}
