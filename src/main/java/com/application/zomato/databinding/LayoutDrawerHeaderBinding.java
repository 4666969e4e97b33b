/*
 * Binds the navigation drawer header to a DrawerViewModel2 whose ten LiveData properties feed an
 * action button, an avatar image, caption and value texts, and the visibility of two containers.
 * executeBindings reads each LiveData it needs, registers an observer for it in slots 0 to 9, and
 * pushes the values into the views. Each observer later sets its own bit (1 to 512) in mDirtyFlags
 * through onFieldChange. Bit 1024 marks a new model and bit 2048 a full refresh, and both appear
 * in every update mask. Two ClickCallback objects forward header and bottom-button taps to the
 * current model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.user.drawer.DrawerViewModel2;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils;
import com.zomato.ui.lib.snippets.GenericSeparatorView;

public final class LayoutDrawerHeaderBinding extends DrawerBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps view ids that carry no binding expression to their index (8 to 28) in the bindings
     * array filled by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final FrameLayout mboundView2;
    public long mDirtyFlags;
    /**
     * mCallback2 (source id 1) handles taps on containerLayout and mCallback3 (source id 2)
     * handles taps on actionButton.
     */
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback3;

    static {
        sViewsWithIds.put(R.id.top_container, 8);
        sViewsWithIds.put(R.id.fallbackImage, 9);
        sViewsWithIds.put(R.id.animatedImage, 10);
        sViewsWithIds.put(R.id.top_container_title, 11);
        sViewsWithIds.put(R.id.right_icon_container, 12);
        sViewsWithIds.put(R.id.right_icon, 13);
        sViewsWithIds.put(R.id.profile_container, 14);
        sViewsWithIds.put(R.id.bg_image, 15);
        sViewsWithIds.put(R.id.gold_gradient_image, 16);
        sViewsWithIds.put(R.id.overlay_image, 17);
        sViewsWithIds.put(R.id.pb_circle, 18);
        sViewsWithIds.put(R.id.progressText, 19);
        sViewsWithIds.put(R.id.progessPercentage, 20);
        sViewsWithIds.put(R.id.progessImage, 21);
        sViewsWithIds.put(R.id.data_container, 22);
        sViewsWithIds.put(R.id.bottom_container_top_separator, 23);
        sViewsWithIds.put(R.id.bottom_container, 24);
        sViewsWithIds.put(R.id.bottom_container_image, 25);
        sViewsWithIds.put(R.id.bottom_container_title, 26);
        sViewsWithIds.put(R.id.tag, 27);
        sViewsWithIds.put(R.id.bottom_container_right_image, 28);
    }

    public LayoutDrawerHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 29 slots: indices 0 to 7 hold views found by binding tag, and indices 8 to 28
        // hold views found by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private LayoutDrawerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the DrawerBinding constructor, so the index at
        // each position decides which superclass field receives which view.
        super(bindingComponent, root, (ZLottieAnimationView) bindings[10], (ZRoundedImageView) bindings[15], (ZButton) bindings[7], (LinearLayout) bindings[24], (ZRoundedImageView) bindings[25], (ZRoundedImageView) bindings[28], (ZTextView) bindings[26], (GenericSeparatorView) bindings[23], (ZRoundedImageView) bindings[9], (ZCircularImageView) bindings[3], (ZCircularImageView) bindings[17], (ZProgressBar) bindings[18], (LinearLayout) bindings[14], (ZRoundedImageView) bindings[21], (ZTextView) bindings[20], (LinearLayout) bindings[19], (StaticIconView) bindings[13], (FrameLayout) bindings[12], (ZTextView) bindings[6], (ZTag) bindings[27], (ZTextView) bindings[4], (ZTextView) bindings[5], (LinearLayout) bindings[8], (StaticTextView) bindings[11]);
        this.mDirtyFlags = -1;
        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.captionText.setTag(null);
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so they exist whenever the first
        // executeBindings attaches them as listeners.
        this.mCallback2 = new ClickCallback(this, 1);
        this.mCallback3 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void setViewModel(DrawerViewModel2 viewModel) {
        // No registration is made for the model object itself; only its LiveData properties are
        // observed, and that happens in executeBindings.
        this.viewModel2 = viewModel;
        synchronized (this) {
            // Bit 1024 is in every update mask, so a new model refreshes all views on the next
            // pass.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z = true;
        DrawerViewModel2 viewModel2;
        DrawerViewModel2 viewModel;
        switch (sourceId) {
            case 1:
                viewModel2 = this.viewModel2;
                if (viewModel2 == null) {
                    z = false;
                }
                if (z) {
                    viewModel2.onHeaderClicked();
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel2;
                if (viewModel == null) {
                    z = false;
                }
                if (z) {
                    viewModel.onBottomButtonClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutConfigData layoutConfigData = null;
        ButtonData buttonData = null;
        String str = null;
        TextData textData = null;
        ImageData imageData = null;
        TextData textData2 = null;
        DrawerViewModel2 viewModel2 = this.viewModel2;
        boolean menuItemsGetValueUnbox = false;
        int viewModellogin_state = 0;
        int viewModelfooter_visibility = 0;
        int viewModelBadge = 0;
        // 4095 covers bits 1 to 2048. Each block reads its LiveData when its own bit, bit 1024 or
        // bit 2048 is set, so each mask is 3072 plus the block's bit. For example, a header title
        // change sets bit 8, so only the 3080 block re-reads getHeaderTitle and only valueText is
        // rewritten.
        if ((4095 & dirtyFlags) != 0) {
            if ((3073 & dirtyFlags) != 0) {
                LiveData selectedTab = viewModel2 != null ? viewModel2.getSelectedTab() : null;
                // Registering on every read moves the observer to the current model's LiveData;
                // with no model, null is passed and the slot is cleared.
                updateLiveDataRegistration(0, selectedTab);
                if (selectedTab != null) {
                    layoutConfigData = (LayoutConfigData) selectedTab.getValue();
                }
            }
            if ((3074 & dirtyFlags) != 0) {
                LiveData avatar = viewModel2 != null ? viewModel2.getBottomButton() : null;
                updateLiveDataRegistration(1, avatar);
                if (avatar != null) {
                    buttonData = (ButtonData) avatar.getValue();
                }
            }
            if ((3076 & dirtyFlags) != 0) {
                LiveData contentDescription = viewModel2 != null ? viewModel2.getContentDescription() : null;
                updateLiveDataRegistration(2, contentDescription);
                if (contentDescription != null) {
                    str = (String) contentDescription.getValue();
                }
            }
            if ((3080 & dirtyFlags) != 0) {
                LiveData<TextData> headerTitle = viewModel2 != null ? viewModel2.getHeaderTitle() : null;
                updateLiveDataRegistration(3, headerTitle);
                if (headerTitle != null) {
                    textData = headerTitle.getValue();
                }
            }
            if ((3088 & dirtyFlags) != 0) {
                LiveData menuItems = viewModel2 != null ? viewModel2.getMenuItems() : null;
                updateLiveDataRegistration(4, menuItems);
                // safeUnbox turns a missing Boolean into false here, and a missing Integer into 0
                // in the blocks below, so null values do not throw.
                menuItemsGetValueUnbox = ViewDataBinding.safeUnbox(menuItems != null ? (Boolean) menuItems.getValue() : null);
            }
            if ((3104 & dirtyFlags) != 0) {
                LiveData loginState = viewModel2 != null ? viewModel2.getDetailVisibility() : null;
                updateLiveDataRegistration(5, loginState);
                viewModellogin_state = ViewDataBinding.safeUnbox(loginState != null ? (Integer) loginState.getValue() : null);
            }
            if ((3136 & dirtyFlags) != 0) {
                LiveData badge = viewModel2 != null ? viewModel2.getImageSize() : null;
                updateLiveDataRegistration(6, badge);
                viewModelBadge = ViewDataBinding.safeUnbox(badge != null ? (Integer) badge.getValue() : null);
            }
            if ((3200 & dirtyFlags) != 0) {
                LiveData subtitle = viewModel2 != null ? viewModel2.getHeaderImage() : null;
                updateLiveDataRegistration(7, subtitle);
                if (subtitle != null) {
                    imageData = (ImageData) subtitle.getValue();
                }
            }
            if ((3328 & dirtyFlags) != 0) {
                LiveData footer = viewModel2 != null ? viewModel2.getIconVisibility() : null;
                updateLiveDataRegistration(8, footer);
                viewModelfooter_visibility = ViewDataBinding.safeUnbox(footer != null ? (Integer) footer.getValue() : null);
            }
            if ((3584 & dirtyFlags) != 0) {
                LiveData visibility = viewModel2 != null ? viewModel2.getHeaderSubtitle() : null;
                updateLiveDataRegistration(9, visibility);
                if (visibility != null) {
                    textData2 = (TextData) visibility.getValue();
                }
            }
        }
        // true from getMenuItems stretches the action button to MATCH_PARENT, while false or null
        // gives WRAP_CONTENT.
        if ((dirtyFlags & 3088) != 0) {
            View actionButtonView = this.actionButton;
            if (actionButtonView != null) {
                ViewGroup.LayoutParams layoutParams = actionButtonView.getLayoutParams();
                layoutParams.width = menuItemsGetValueUnbox ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                actionButtonView.setLayoutParams(layoutParams);
            }
        }
        // Bit 2048 is set only by invalidateAll, so listeners are attached on a full refresh, not
        // on each data change. Swapping the model needs no new listener because the callbacks read
        // viewModel2 when tapped.
        if ((dirtyFlags & 2048) != 0) {
            this.actionButton.setOnClickListener(this.mCallback3);
            this.containerLayout.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 3074) != 0) {
            ZButton actionButton = this.actionButton;
            // A null ButtonData hides the button with GONE; otherwise the button is shown and
            // bound with micro spacing.
            if (actionButton != null && buttonData != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.bindData(R.dimen.sushi_spacing_micro, buttonData, true);
            } else if (actionButton != null) {
                actionButton.setVisibility(View.GONE);
            }
        }
        if ((dirtyFlags & 3073) != 0) {
            // When both bits are set, this runs after bindData above, so the layout config is
            // applied to the button last.
            ViewModelBindings.applyLayoutConfig(this.actionButton, layoutConfigData);
        }
        if ((dirtyFlags & 3200) != 0) {
            ZCircularImageView avatarImage = this.avatarImage;
            // A null ImageData leaves the previous image in place.
            if (imageData != null && avatarImage != null) {
                ViewUtils.setImageData(avatarImage, imageData, null, null, 0, null);
            }
        }
        if ((dirtyFlags & 3136) != 0) {
            // One size value sets both the height and the width of the avatar and of detailText.
            // For example, 48 makes each view 48 by 48, and a null value unboxes to 0.
            com.zomato.ui.lib.utils.ViewModelBindings.setHeight(viewModelBadge, this.avatarImage);
            View avatarImageView = this.avatarImage;
            ViewGroup.LayoutParams avatarLayoutParams = avatarImageView.getLayoutParams();
            if (avatarLayoutParams != null) {
                avatarLayoutParams.width = viewModelBadge;
                avatarImageView.setLayoutParams(avatarLayoutParams);
            }
            com.zomato.ui.lib.utils.ViewModelBindings.setHeight(viewModelBadge, this.detailText);
            View detailTextView = this.detailText;
            ViewGroup.LayoutParams detailLayoutParams = detailTextView.getLayoutParams();
            if (detailLayoutParams != null) {
                detailLayoutParams.width = viewModelBadge;
                detailTextView.setLayoutParams(detailLayoutParams);
            }
        }
        if ((dirtyFlags & 3076) != 0) {
            // setContentDescription is available from SDK level 4, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.containerLayout.setContentDescription(str);
            }
        }
        if ((dirtyFlags & 3104) != 0) {
            // The Integer is used directly as a View visibility; a null value unboxes to 0, which
            // is View.VISIBLE.
            this.containerLayout.setVisibility(viewModellogin_state);
        }
        if ((3328 & dirtyFlags) != 0) {
            // The same rule applies to mboundView2, driven by getIconVisibility.
            this.mboundView2.setVisibility(viewModelfooter_visibility);
        }
        if ((dirtyFlags & 3584) != 0) {
            ZTextView captionText = this.captionText;
            if (captionText != null && textData2 != null) {
                // A null TextData leaves the caption as it was.
                ViewUtils.setTextData(captionText, ZTextData.Companion.fromTextData(-1, textData2, android.R.attr.textColorPrimary));
            }
        }
        if ((dirtyFlags & 3080) != 0) {
            ZTextView valueText = this.valueText;
            // valueText takes the header title, while captionText above takes the header subtitle.
            if (valueText != null && textData != null) {
                ViewUtils.setTextData(valueText, ZTextData.Companion.fromTextData(-1, textData, android.R.attr.textColorPrimary));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2048 alone makes every mask in executeBindings match, including the one that
            // attaches the click listeners.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 699 sets the model; any other id returns false.
        if (699 != variableId) {
            variableSet = false;
        } else {
            setViewModel((DrawerViewModel2) variable);
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 2 to
        // the n. For example, slot 3, the header title, sets bit 8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedTab((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelAvatar((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelContentDescription((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelHeaderTitle((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelMenuItems((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelLoginState((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelBadge((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelFooter((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelVisibility((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelectedTab(LiveData viewModelSelectedTab, int fieldId) {
        // LiveData observers report with fieldId 0; any other id returns false without marking
        // anything dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 holds getBottomButton, so bit 2 rebinds the action button.
     */
    private boolean onChangeViewModelAvatar(LiveData viewModelAvatar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelContentDescription(LiveData viewModelContentDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelHeaderTitle(LiveData viewModelHeaderTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelMenuItems(LiveData viewModelMenuItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelLoginState(LiveData viewModelLoginState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 holds getImageSize, so bit 64 resizes the avatar and detailText.
     */
    private boolean onChangeViewModelBadge(LiveData viewModelBadge, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(LiveData viewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelFooter(LiveData viewModelFooter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 holds getHeaderSubtitle, so bit 512 re-renders captionText only.
     */
    private boolean onChangeViewModelVisibility(LiveData viewModelVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }
}
