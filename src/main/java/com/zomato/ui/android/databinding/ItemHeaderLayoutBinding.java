/*
 * Binds a section header row: a SectionHeaderRvVM and its SectionHeaderRvData set the content and
 * visibility of a button, an image, two text views and a separator, plus the container's bottom
 * margin. setViewModel or a property change sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose mask matches. Bit 1 means a new view model, bits 2 to 1024 each stand for one
 * observed property id, and 2048 is the full refresh from invalidateAll, so every view mask
 * contains 2048 and 1.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ItemHeaderLayoutBinding extends SectionHeaderRvBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 2048
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    public ItemHeaderLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six tagged views from the layout into an array. No include layouts
        // and no id-only views are passed, hence the two nulls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemHeaderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the layout tags: 0 container, 1 image, 2 subtitle view, 3 button, 4
        // title view, 5 separator.
        super(bindingComponent, root, (ZButton) bindings[3], (ZImageView) bindings[1], (LinearLayout) bindings[0],
                (ZTextView) bindings[4], (NitroZSeparator) bindings[5], (ZTextView) bindings[2]);
        // Clears the tags mapBindings used to find each view, leaving the tags free for other
        // uses.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.separator.setTag(null);
        this.subtitleView.setTag(null);
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(SectionHeaderRvVM viewModel) {
        // Registers the new view model in observed slot 0, which replaces any earlier
        // registration. Its property changes then arrive through onFieldChange with localFieldId
        // 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces that variable 702, the only id setVariable accepts, changed. requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change that arrives while views are
        // updating sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionHeaderRvVM viewModel = this.viewModel;
        String viewModelSubTitle = null;
        int subTitleVisibility = 0;
        View.OnClickListener viewModelOnActionClickListener;
        String viewModelGetTitle;
        int actionVisibility;
        int viewModelCountryId;
        String viewModelImageUrl;
        int viewModelBottomMarginValue;
        int imageVisibility;
        int separatorVisibility;
        // 4095 covers bits 1 through 2048. If none is set, every value keeps its default and no
        // view is touched below.
        if ((dirtyFlags & 4095) != 0) {
            // 2113 = 2048 + 64 + 1, so a full refresh, property 351 or a new view model reattaches
            // the click listener.
            viewModelOnActionClickListener = (dirtyFlags & 2113) != 0 && viewModel != null ? viewModel.onActionClickListener : null;
            if ((dirtyFlags & 2081) != 0 && viewModel != null) {
                SectionHeaderRvData viewModelData = viewModel.data;
                // A view model without data yields an empty title, while a null view model leaves
                // the title null.
                viewModelGetTitle = viewModelData != null ? viewModelData.getTitle() : "";
            } else {
                viewModelGetTitle = null;
            }
            // 2177 = 2048 + 128 + 1 adds property 6. The button is gone (8, View.GONE) unless the
            // action text is non-empty, so null data and empty action text both give 8.
            long actionFlags = dirtyFlags & 2177;
            if (actionFlags != 0) {
                boolean hasActionText;
                if (viewModel != null && viewModel.data != null) {
                    hasActionText = !TextUtils.isEmpty(viewModel.data.getActionText());
                } else {
                    hasActionText = false;
                }
                if (actionFlags != 0) {
                    // These high bits only record in this local copy which branch was taken. The
                    // view updates below test bits up to 2048.
                    dirtyFlags |= hasActionText ? 32768 : 16384;
                }
                if (!hasActionText) {
                    actionVisibility = 8;
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            // 3073 = 2048 + 1024 + 1 adds property 563. The separator shows only when the data
            // asks for it, and it is gone when the data or the view model is null.
            long separatorFlags = dirtyFlags & 3073;
            if (separatorFlags != 0) {
                SectionHeaderRvData separatorData;
                boolean showSeparator;
                if (viewModel != null && (separatorData = viewModel.data) != null) {
                    showSeparator = separatorData.isShowSeparator();
                } else {
                    showSeparator = false;
                }
                if (separatorFlags != 0) {
                    dirtyFlags |= showSeparator ? 524288 : 262144;
                }
                if (!showSeparator) {
                    separatorVisibility = 8;
                } else {
                    separatorVisibility = 0;
                }
            } else {
                separatorVisibility = 0;
            }
            // 2073 = 2048 + 16 + 8 + 1, so properties 120 and 256 both refresh the image source.
            // Without data the URL is empty and the country id is 0; with a null view model the
            // URL is null.
            if ((dirtyFlags & 2073) != 0 && viewModel != null) {
                SectionHeaderRvData imageUrlData = viewModel.data;
                viewModelCountryId = imageUrlData != null ? imageUrlData.getCountryId() : 0;
                viewModelImageUrl = imageUrlData != null ? imageUrlData.getImageUrl() : "";
            } else {
                viewModelImageUrl = null;
                viewModelCountryId = 0;
            }
            SectionHeaderRvData marginData;
            // 2051 = 2048 + 2 + 1 adds property 51. Any missing link gives a bottom margin of 0.
            if ((dirtyFlags & 2051) != 0 && viewModel != null && (marginData = viewModel.data) != null) {
                viewModelBottomMarginValue = marginData.getMarginBottom();
            } else {
                viewModelBottomMarginValue = 0;
            }
            // 2053 = 2048 + 4 + 1 adds property 544. For example, an empty image URL with country
            // id 3 still makes the image visible, because either source is enough.
            long imageFlags = dirtyFlags & 2053;
            if (imageFlags != 0) {
                SectionHeaderRvData imageData;
                boolean hasImage;
                // The image is shown for an image url or a country flag
                if (viewModel != null && (imageData = viewModel.data) != null
                        && (!TextUtils.isEmpty(imageData.getImageUrl()) || viewModel.data.getCountryId() > 0)) {
                    hasImage = true;
                } else {
                    hasImage = false;
                }
                if (imageFlags != 0) {
                    dirtyFlags |= hasImage ? 131072 : 65536;
                }
                if (!hasImage) {
                    imageVisibility = 8;
                } else {
                    imageVisibility = 0;
                }
            } else {
                imageVisibility = 0;
            }
            // 2561 = 2048 + 512 + 1 adds property 597. subTitleVisibility starts at 0 and drops to
            // 8 only when the subtitle is empty.
            long subTitleFlags = dirtyFlags & 2561;
            if (subTitleFlags != 0) {
                boolean hasSubTitle;
                if (viewModel != null && viewModel.data != null) {
                    hasSubTitle = !TextUtils.isEmpty(viewModel.data.getSubTitle());
                } else {
                    hasSubTitle = false;
                }
                if (subTitleFlags != 0) {
                    dirtyFlags |= hasSubTitle ? 8192 : 4096;
                }
                if (!hasSubTitle) {
                    subTitleVisibility = 8;
                }
            }
            // 2305 = 2048 + 256 + 1 adds property 594. The text stays null when the view model is
            // null.
            if ((dirtyFlags & 2305) != 0 && viewModel != null) {
                SectionHeaderRvData subTitleData = viewModel.data;
                viewModelSubTitle = subTitleData != null ? subTitleData.getSubTitle() : "";
            }
        } else {
            // Nothing was dirty, so every value gets a default only to satisfy definite
            // assignment. No mask below can match in this case.
            viewModelSubTitle = null;
            viewModelOnActionClickListener = null;
            viewModelGetTitle = null;
            viewModelImageUrl = null;
            subTitleVisibility = 0;
            viewModelCountryId = 0;
            viewModelBottomMarginValue = 0;
            separatorVisibility = 0;
            imageVisibility = 0;
            actionVisibility = 0;
        }
        // Each view is written only when its own mask matches, so a change to one property leaves
        // the other views untouched.
        if ((dirtyFlags & 2113) != 0) {
            this.button.setOnClickListener(viewModelOnActionClickListener);
        }
        if ((dirtyFlags & 2177) != 0) {
            this.button.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 2053) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 2073) != 0) {
            ZImageView imageView = this.imageView;
            // A positive country id takes precedence over the URL. With country id 3 the flag is
            // drawn; with 0 or less the URL, possibly null or empty, goes to setImageUrl.
            if (viewModelCountryId <= 0) {
                ViewModelBindings.setImageUrl(viewModelImageUrl, imageView);
            } else if (imageView instanceof ZImageView) {
                imageView.setCountryFlag(viewModelCountryId);
            }
        }
        if ((dirtyFlags & 2051) != 0) {
            // Uses a margin of 0 when no data supplied one.
            com.zomato.ui.lib.utils.ViewModelBindings.setBottomMargin(this.container, viewModelBottomMarginValue);
        }
        if ((dirtyFlags & 2305) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSubTitle);
        }
        if ((dirtyFlags & 2561) != 0) {
            this.titleView.setVisibility(subTitleVisibility);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 2081) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelGetTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any remaining bit, including the full-refresh bit 2048, counts as pending.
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
            // Sets only the full-refresh bit, which every mask in executeBindings contains, so all
            // views are rebound on the next pass.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed; any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SectionHeaderRvVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SectionHeaderRvVM viewModel, int fieldId) {
        // Each listed property id sets its own bit and returns true, so a rebind follows. An
        // unlisted id returns false and causes no rebind. Id 0, sent when every property changed,
        // shares bit 1 with a new view model.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 544) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 256) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 652) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 351) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 594) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 597) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != 563) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 702 returns false and changes nothing.
        if (702 != variableId) {
            return false;
        }
        // A value that is not a SectionHeaderRvVM throws ClassCastException. Null passes the cast
        // and unregisters the current view model.
        setViewModel((SectionHeaderRvVM) variable);
        return true;
    }
}
