/*
 * Binds a ParagraphItemVM to three text views inside containerLayout, plus an image view that is
 * mapped without any binding expression. Each observable field of the view model maps to its own
 * dirty bit: 2 padding top, 4 padding bottom, 8 title margin, 16 title text, 32 title visibility,
 * 64 subtitle margin, 128 subtitle text, 256 subtitle visibility, 512 description text and 1024
 * description visibility. Bit 1 (view model replaced or all fields changed) and bit 2048
 * (invalidateAll) are part of every mask. executeBindings snapshots these bits, derives values
 * from viewModel.data with a fallback for each missing link, and writes only the properties whose
 * mask matched.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.appsflyer.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ParagraphItemLayoutBinding extends ParagraphItemBinding {

    @NonNull
    public final LinearLayout containerLayout;
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // R.id.image is mapped to slot 4, so mapBindings finds the image view by its id rather
        // than by a binding tag.
        viewIdMap.put(R.id.image, 4);
    }

    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: 0 the container, 1 to 3 the text views and 4 the image. The
        // constructor hands slots 3, 4, 2 and 1 to the parent in that order.
        return ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap);
    }

    public ParagraphItemLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ParagraphItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZTextView) bindings[3], (ZRoundedImageView) bindings[4], (ZTextView) bindings[2], (ZTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Replaces -1 with bit 2048, which every mask in executeBindings includes, so the first
        // pass writes every padding, margin, text and visibility.
        invalidateAll();
    }

    @Override // com.zomato.restaurantkit.databinding.ParagraphItemBinding
    public final void setParagraphViewModel(ParagraphItemVM paragraphViewModel) {
        // Slot 0 ties this view model to onFieldChange; id 702 is the same one that setVariable
        // accepts.
        updateRegistration(0, paragraphViewModel);
        this.viewModel = paragraphViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so bits set by a change during this
            // pass survive for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ParagraphItemVM viewModel = this.viewModel;
        String subtitleText = null;
        int paddingTopPixels = 0;
        String titleText;
        String descriptionText;
        int paddingBottomPixels;
        int titleVisibility;
        int titleMarginBottomPixels;
        int subtitleVisibility;
        int subtitleMarginBottomPixels;
        int descriptionVisibility;
        if ((0xfffL & dirtyFlags) != 0L) {
            // Both margins fall back to the sushi_spacing_micro dimension when no layout config is
            // supplied; the config's value is itself passed to getDimensionPixelOffset as a
            // dimension resource id.
            int titleMarginBottom = com.application.zomato.R.dimen.sushi_spacing_micro;
            if ((dirtyFlags & 0x841L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                TextDataExtended subTitleData;
                LayoutConfigData layoutConfigData;
                int marginBottom;
                // A null at any link of data, subTitleData or layoutConfigData falls back to the
                // default margin instead of failing.
                if (data != null && (subTitleData = data.getSubTitleData()) != null
                        && (layoutConfigData = subTitleData.getLayoutConfigData()) != null) {
                    marginBottom = layoutConfigData.getMarginBottom();
                } else {
                    marginBottom = com.application.zomato.R.dimen.sushi_spacing_micro;
                }
                subtitleMarginBottomPixels = ResourceUtils.getDimensionPixelOffset(marginBottom);
            } else {
                // A null view model gives a zero subtitle margin, not the sushi_spacing_micro
                // default.
                subtitleMarginBottomPixels = 0;
            }
            // 0x821 is bits 1, 32 and 2048. For example, a change reported as field 661 sets bit
            // 32, which hits this mask and none of the text, margin or padding masks.
            long titleVisibilityFlags = dirtyFlags & 0x821L;
            if (titleVisibilityFlags != 0L) {
                boolean hasTitle;
                if (viewModel != null) {
                    ParagraphVRData data = viewModel.data;
                    TextDataExtended titleData;
                    TextData textData;
                    String text;
                    if (data != null && (titleData = data.getTitleData()) != null
                            && (textData = titleData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    // The title is shown (0) only for non-empty text; null data, null text or an
                    // empty string all give GONE (8).
                    hasTitle = !TextUtils.isEmpty(text);
                } else {
                    hasTitle = false;
                }
                if (titleVisibilityFlags != 0L) {
                    dirtyFlags |= hasTitle ? 8192L : 4096L;
                }
                if (!hasTitle) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
            }
            long subtitleVisibilityFlags = dirtyFlags & 0x901L;
            if (subtitleVisibilityFlags != 0L) {
                boolean hasSubtitle;
                if (viewModel != null) {
                    ParagraphVRData data = viewModel.data;
                    TextDataExtended subTitleData;
                    TextData textData;
                    String text;
                    if (data != null && (subTitleData = data.getSubTitleData()) != null
                            && (textData = subTitleData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    hasSubtitle = !TextUtils.isEmpty(text);
                } else {
                    hasSubtitle = false;
                }
                if (subtitleVisibilityFlags != 0L) {
                    dirtyFlags |= hasSubtitle ? 131072L : 65536L;
                }
                if (!hasSubtitle) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleVisibility = 0;
            }
            // Uses titleMarginBottom, preset to sushi_spacing_micro, which only a non-null title
            // layout config overrides.
            if ((dirtyFlags & 0x809L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                if (data != null) {
                    TextDataExtended titleData = data.getTitleData();
                    if (titleData != null) {
                        LayoutConfigData layoutConfigData = titleData.getLayoutConfigData();
                        if (layoutConfigData != null) {
                            titleMarginBottom = layoutConfigData.getMarginBottom();
                        }
                    }
                }
                titleMarginBottomPixels = ResourceUtils.getDimensionPixelOffset(titleMarginBottom);
            } else {
                // As with the subtitle, a null view model yields 0 here rather than the default
                // spacing.
                titleMarginBottomPixels = 0;
            }
            if ((dirtyFlags & 0x811L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                if (data != null) {
                    TextDataExtended titleData = data.getTitleData();
                    if (titleData != null) {
                        TextData textData = titleData.getTextData();
                        if (textData != null) {
                            titleText = textData.getText();
                            // Missing title text becomes "" when a view model exists, but stays
                            // null when the view model is null; in both cases the view ends up
                            // showing no text.
                            if (titleText == null) {
                                titleText = "";
                            }
                        } else {
                            titleText = "";
                        }
                    } else {
                        titleText = "";
                    }
                } else {
                    titleText = "";
                }
            } else {
                titleText = null;
            }
            // The description text follows the same chain as the title, through
            // getDescriptionData, with "" for any missing link.
            if ((dirtyFlags & 0xa01L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                if (data != null) {
                    TextDataExtended descriptionData = data.getDescriptionData();
                    if (descriptionData != null) {
                        TextData textData = descriptionData.getTextData();
                        if (textData != null) {
                            descriptionText = textData.getText();
                            if (descriptionText == null) {
                                descriptionText = "";
                            }
                        } else {
                            descriptionText = "";
                        }
                    } else {
                        descriptionText = "";
                    }
                } else {
                    descriptionText = "";
                }
            } else {
                descriptionText = null;
            }
            long descriptionVisibilityFlags = dirtyFlags & 0xc01L;
            if (descriptionVisibilityFlags != 0L) {
                boolean hasDescription;
                if (viewModel != null) {
                    ParagraphVRData data = viewModel.data;
                    TextDataExtended descriptionData;
                    TextData textData;
                    String text;
                    if (data != null && (descriptionData = data.getDescriptionData()) != null
                            && (textData = descriptionData.getTextData()) != null) {
                        text = textData.getText();
                    } else {
                        text = null;
                    }
                    // Description visibility follows the same rule as the title: empty or missing
                    // text gives GONE.
                    hasDescription = !TextUtils.isEmpty(text);
                } else {
                    hasDescription = false;
                }
                if (descriptionVisibilityFlags != 0L) {
                    dirtyFlags |= hasDescription ? 32768L : 16384L;
                }
                if (!hasDescription) {
                    descriptionVisibility = 8;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                descriptionVisibility = 0;
            }
            int paddingTop = com.application.zomato.R.dimen.dimen_0;
            // For example, a change reported as field 364 sets bit 4. 4 & 0x805 matches, so only
            // the bottom padding is recomputed from the layout config, or from dimen_0, and
            // applied to containerLayout.
            if ((dirtyFlags & 0x805L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                LayoutConfigData layoutConfigData;
                int paddingBottom;
                if (data != null && (layoutConfigData = data.getLayoutConfigData()) != null) {
                    paddingBottom = layoutConfigData.getPaddingBottom();
                } else {
                    paddingBottom = com.application.zomato.R.dimen.dimen_0;
                }
                paddingBottomPixels = ResourceUtils.getDimensionPixelOffset(paddingBottom);
            } else {
                paddingBottomPixels = 0;
            }
            // paddingTopPixels keeps its initial 0 when this mask misses or the view model is
            // null, because this branch has no else.
            if ((dirtyFlags & 0x803L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                if (data != null) {
                    LayoutConfigData layoutConfigData = data.getLayoutConfigData();
                    if (layoutConfigData != null) {
                        paddingTop = layoutConfigData.getPaddingTop();
                    }
                }
                paddingTopPixels = ResourceUtils.getDimensionPixelOffset(paddingTop);
            }
            if ((dirtyFlags & 0x881L) != 0L && viewModel != null) {
                ParagraphVRData data = viewModel.data;
                TextDataExtended subTitleData;
                TextData textData;
                // The condition assigns subtitleText as it goes, and any null along the chain,
                // including the final text, resets it to "".
                if (data == null || (subTitleData = data.getSubTitleData()) == null
                        || (textData = subTitleData.getTextData()) == null || (subtitleText = textData.getText()) == null) {
                    subtitleText = "";
                }
            }
        } else {
            // This branch runs only when none of bits 1 to 2048 is set; then no mask below
            // matches, and these placeholders are not written to any view.
            subtitleText = null;
            titleText = null;
            descriptionText = null;
            descriptionVisibility = 0;
            paddingTopPixels = 0;
            subtitleMarginBottomPixels = 0;
            subtitleVisibility = 0;
            paddingBottomPixels = 0;
            titleMarginBottomPixels = 0;
            titleVisibility = 0;
        }
        // The description text and visibility are applied to titleView, while the title text,
        // margin and visibility further down are applied to descriptionView.
        if ((dirtyFlags & 0xa01L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, descriptionText);
        }
        if ((0xc01L & dirtyFlags) != 0L) {
            this.titleView.setVisibility(descriptionVisibility);
        }
        if ((0x803L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.containerLayout, paddingTopPixels);
        }
        if ((dirtyFlags & 0x805L) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.containerLayout, paddingBottomPixels);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            ViewModelBindings.setBottomMargin(this.subtitleView, subtitleMarginBottomPixels);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((0x901L & dirtyFlags) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            // descriptionView receives the margin computed from the title's layout config.
            ViewModelBindings.setBottomMargin(this.descriptionView, titleMarginBottomPixels);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, titleText);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            this.descriptionView.setVisibility(titleVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Because 2048 is in every mask, assigning instead of OR-ing still leads to a full
            // rewrite on the next pass.
            this.dirtyFlags = 2048L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ParagraphItemVM) object, fieldId);
    }

    private boolean onChangeViewModel(ParagraphItemVM paragraphViewModel, int fieldId) {
        // Field 0 means all properties changed; it sets bit 1, which every mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 365) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 364) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 654) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 655) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 661) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == 615) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        if (fieldId == 595) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == 598) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == 141) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        // Unmatched ids return false without touching dirtyFlags.
        if (fieldId != 145) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 702 is accepted, and it is routed through setParagraphViewModel.
        if (702 == variableId) {
            setParagraphViewModel((ParagraphItemVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
