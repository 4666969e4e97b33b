/*
 * Binds a UserProfileHeaderViewModel to the profile header views and to three included
 * layout_icon_button bindings, using Android data binding. Property-change notifications from the
 * view model arrive through onFieldChange and set bits in mDirtyFlags. executeBindings later
 * snapshots and clears those bits, then recomputes and reapplies only the view values whose masks
 * overlap them. Bit 23 is set by invalidateAll and is part of every mask, so a full invalidate
 * re-runs every binding. Clicks on nine views go through ClickCallback objects back into
 * _internalCallbackOnClick, which reads the current view model and forwards the click to its
 * listener.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.user.profile.viewModel.ProfileSectionViewModel;
import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import payments.zomato.TextBinder;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.NumberUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

/**
 * The base class supplies fields such as toolbar, overlay, viewModel and the three included
 * bindings, filled through the super call in the constructor. This class adds the remaining views
 * and acts as the listener for its own click callbacks.
 */
public final class UserProfileHeaderBinding extends ProfileHeaderBaseBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Describes which slots of the 33-entry binding array hold included layouts: slot 19 contains
     * two layout_icon_button includes that land in slots 25 and 26, and slot 20 contains one that
     * lands in slot 27.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views with ids but no binding expressions. mapBindings places them in slots 28 to 32 so the
     * array covers all 33 views, though no field keeps them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0–2 belong to the included bindings, bits 3–22 to the view model and its properties,
     * and bit 23 to a full invalidate. The field starts at -1 (all bits) until the constructor's
     * invalidateAll overwrites it, and every later write happens inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final AppCompatImageView topImage;
    @NonNull
    public final ZTextView postsCountText;
    @NonNull
    public final ZTextView imageText;
    @NonNull
    public final ZTextView expertiseTitle;
    @NonNull
    public final FlexboxLayout expertiseContainer;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final FlexboxLayout businessActionContainer;
    @NonNull
    public final ZTextView editableLabel;
    @NonNull
    public final ZTag infoTag;
    /**
     * Created once in the constructor. The integer passed to each ClickCallback is the case it
     * triggers in _internalCallbackOnClick; for example mCallback132 carries 1 (edit profile) and
     * mCallback131 carries 9 (mutual followers).
     */
    public final ClickCallback mCallback133;
    public final ClickCallback mCallback137;
    public final ClickCallback mCallback134;
    public final ClickCallback mCallback135;
    public final ClickCallback mCallback139;
    public final ClickCallback mCallback138;
    public final ClickCallback mCallback132;
    public final ClickCallback mCallback131;
    public final ClickCallback mCallback136;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(33);
        includes.setIncludes(19, new String[]{"layout_icon_button", "layout_icon_button"}, new int[]{25, 26}, new int[]{R.layout.layout_icon_button, R.layout.layout_icon_button});
        includes.setIncludes(20, new String[]{"layout_icon_button"}, new int[]{27}, new int[]{R.layout.layout_icon_button});
        INCLUDES = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cover_image, 28);
        sparseIntArray.put(R.id.view5, 29);
        sparseIntArray.put(R.id.infoview_user_image_container, 30);
        sparseIntArray.put(R.id.infoview_overlay_image, 31);
        sparseIntArray.put(R.id.tv_sep, 32);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sectionHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.initModel.hasPendingBindings()) {
            return true;
        }
        return this.rootLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 23 and replaces any other pending bits. Every mask tested in
            // executeBindings includes bit 23, so the next pass recomputes and reapplies
            // everything, including the click listeners that are wired only on this bit.
            this.mDirtyFlags = 8388608;
        }
        // The included bindings are invalidated too, so they rebind in the same pass through
        // executeBindingsOn.
        this.sectionHeaderBinding.invalidateAll();
        this.initModel.invalidateAll();
        this.rootLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeSectionHeader((LayoutIconButtonBinding) obj, i2);
            case 1:
                return onChangeInitModel((LayoutIconButtonBinding) obj, i2);
            case 2:
                return onChangeRootLayout((LayoutIconButtonBinding) obj, i2);
            case 3:
                return onChangeViewModel((UserProfileHeaderViewModel) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the whole-object change, sets bit 0; other ids return false. Bit 0 lies
     * outside the 16777208 mask, so it leads only to executeBindingsOn for the included bindings,
     * with no recomputation in this class.
     */
    private boolean onChangeSectionHeader(LayoutIconButtonBinding binding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onChangeSectionHeader, using bit 1.
     */
    private boolean onChangeInitModel(LayoutIconButtonBinding binding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule as onChangeSectionHeader, using bit 2.
     */
    private boolean onChangeRootLayout(LayoutIconButtonBinding binding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Maps each view model property id to its own bit, from 8 (id 0) up to 4194304 (id 64);
     * unknown ids return false. Example: id 264 sets 16, so executeBindings matches the 8388632
     * mask (bits 23, 4 and 3) and recomputes only profileImageClickable for centerImage and
     * infoViewCenterText.
     */
    private boolean onChangeViewModel(UserProfileHeaderViewModel userProfileHeaderViewModel, int i) {
        // Bit 3 is part of every mask in executeBindings except the click-listener one, so a
        // whole-object change refreshes every derived value.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 264) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 688) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 680) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 681) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 682) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 686) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i == 675) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (i == 676) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 541) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 343) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (i == 677) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (i == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (i == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (i == 167) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (i == 710) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        } else if (i == 711) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        } else if (i == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        } else if (i != 64) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sectionHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.initModel.setLifecycleOwner(lifecycleOwner);
        this.rootLayout.setLifecycleOwner(lifecycleOwner);
    }

    public UserProfileHeaderBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and returns the 33-slot array described by
        // INCLUDES and sViewsWithIds; the private constructor then casts the slots to their view
        // types.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, INCLUDES, sViewsWithIds));
    }

    private UserProfileHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // The slots are passed in the base constructor's parameter order. If a layout change moves
        // a view to another slot, these casts fail or bind the wrong view.
        super(bindingComponent, view, (LayoutIconButtonBinding) mapBindings[26], (AppBarLayout) mapBindings[0],
                (LayoutIconButtonBinding) mapBindings[27], (ZTextView) mapBindings[21], (LinearLayout) mapBindings[10],
                (ZTextView) mapBindings[22], (LinearLayout) mapBindings[12], (ZCircularImageView) mapBindings[3],
                (ZTextView) mapBindings[4], (ZUKToggleButton) mapBindings[14], (Toolbar) mapBindings[24],
                (ZTextView) mapBindings[9], (ZTextView) mapBindings[7], (ZTextView) mapBindings[15],
                (ZTextView) mapBindings[6], (ZTextView) mapBindings[18], (LayoutIconButtonBinding) mapBindings[25]);
        // setContainedBinding links each included binding to this one. setTag(null) clears the
        // tags used to locate views during mapping, so they do not stay on the views.
        setContainedBinding(this.initModel);
        this.appBarLayout.setTag(null);
        setContainedBinding(this.rootLayout);
        this.animatedTitle.setTag(null);
        this.statsContainer.setTag(null);
        this.descriptionText.setTag(null);
        this.detailsView.setTag(null);
        this.centerImage.setTag(null);
        this.infoViewCenterText.setTag(null);
        this.topImage = (AppCompatImageView) mapBindings[1];
        this.topImage.setTag(null);
        this.postsCountText = (ZTextView) mapBindings[11];
        this.postsCountText.setTag(null);
        this.imageText = (ZTextView) mapBindings[13];
        this.imageText.setTag(null);
        this.expertiseTitle = (ZTextView) mapBindings[16];
        this.expertiseTitle.setTag(null);
        this.expertiseContainer = (FlexboxLayout) mapBindings[17];
        this.expertiseContainer.setTag(null);
        ((LinearLayout) mapBindings[19]).setTag(null);
        this.actionButton = (ZButton) mapBindings[2];
        this.actionButton.setTag(null);
        this.bottomContainer = (FrameLayout) mapBindings[20];
        this.bottomContainer.setTag(null);
        this.businessActionContainer = (FlexboxLayout) mapBindings[23];
        this.businessActionContainer.setTag(null);
        this.editableLabel = (ZTextView) mapBindings[5];
        this.editableLabel.setTag(null);
        this.infoTag = (ZTag) mapBindings[8];
        this.infoTag.setTag(null);
        this.toggleButton.setTag(null);
        this.toolbar.setTag(null);
        this.animatedTopTitle.setTag(null);
        this.overlay.setTag(null);
        this.subtitleText.setTag(null);
        this.topTitle.setTag(null);
        this.userNameText.setTag(null);
        setContainedBinding(this.sectionHeaderBinding);
        // Associates the root view with this binding object.
        setRootTag(view);
        // The ids do not follow field-name order (mCallback131 gets 9), so a field must be matched
        // to its case by this argument.
        this.mCallback133 = new ClickCallback(this, 2);
        this.mCallback137 = new ClickCallback(this, 6);
        this.mCallback134 = new ClickCallback(this, 3);
        this.mCallback135 = new ClickCallback(this, 4);
        this.mCallback139 = new ClickCallback(this, 8);
        this.mCallback138 = new ClickCallback(this, 7);
        this.mCallback132 = new ClickCallback(this, 1);
        this.mCallback131 = new ClickCallback(this, 9);
        this.mCallback136 = new ClickCallback(this, 5);
        // Sets bit 23 so the first pass binds every view, including the click callbacks created
        // just above.
        invalidateAll();
    }

    @Override // com.application.zomato.databinding.ProfileHeaderBaseBinding
    public final void setViewModel(UserProfileHeaderViewModel userProfileHeaderViewModel) {
        updateRegistration(3, userProfileHeaderViewModel);
        this.viewModel = userProfileHeaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (702 != i) {
            return false;
        }
        setViewModel((UserProfileHeaderViewModel) obj);
        return true;
    }

    @Override // com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = false;
        switch (i) {
            // Id 1 comes from actionButton and forwards to onEditProfileClicked without an
            // ownership check. The button itself is GONE unless isOwnProfile().
            case 1:
                UserProfileHeaderViewModel userProfileHeaderViewModel = this.viewModel;
                if (userProfileHeaderViewModel != null) {
                    z = true;
                }
                if (z && userProfileHeaderViewModel.listener != null) {
                    userProfileHeaderViewModel.listener.onEditProfileClicked();
                    return;
                }
                return;
            // Ids 2 and 3 come from centerImage and infoViewCenterText. They repeat the
            // own-profile-and-not-locked test used for profileImageClickable, so the check still
            // holds if the views' clickable state is out of date.
            case 2:
                UserProfileHeaderViewModel userProfileHeaderViewModel2 = this.viewModel;
                if (userProfileHeaderViewModel2 != null) {
                    z = true;
                }
                if (z && userProfileHeaderViewModel2.isOwnProfile() && !userProfileHeaderViewModel2.isLocked) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener = userProfileHeaderViewModel2.listener;
                    if (userProfileHeaderListener != null) {
                        userProfileHeaderListener.onAddPhotoClicked();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                UserProfileHeaderViewModel userProfileHeaderViewModel3 = this.viewModel;
                if (userProfileHeaderViewModel3 != null) {
                    z = true;
                }
                if (z && userProfileHeaderViewModel3.isOwnProfile() && !userProfileHeaderViewModel3.isLocked) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener2 = userProfileHeaderViewModel3.listener;
                    if (userProfileHeaderListener2 != null) {
                        userProfileHeaderListener2.onAddPhotoClicked();
                        return;
                    }
                    return;
                }
                return;
            // Id 4 is infoTag, id 5 statsContainer (followers), id 6 detailsView (following) and
            // id 7 expertiseContainer.
            case 4:
                UserProfileHeaderViewModel userProfileHeaderViewModel4 = this.viewModel;
                if (userProfileHeaderViewModel4 != null) {
                    z = true;
                }
                if (z) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener3 = userProfileHeaderViewModel4.listener;
                    if (userProfileHeaderListener3 != null) {
                        userProfileHeaderListener3.onTagClicked();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                UserProfileHeaderViewModel userProfileHeaderViewModel5 = this.viewModel;
                if (userProfileHeaderViewModel5 != null) {
                    z = true;
                }
                if (z) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener4 = userProfileHeaderViewModel5.listener;
                    if (userProfileHeaderListener4 != null) {
                        userProfileHeaderListener4.onFollowersClicked();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                UserProfileHeaderViewModel userProfileHeaderViewModel6 = this.viewModel;
                if (userProfileHeaderViewModel6 != null) {
                    z = true;
                }
                if (z) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener5 = userProfileHeaderViewModel6.listener;
                    if (userProfileHeaderListener5 != null) {
                        userProfileHeaderListener5.onFollowingClicked();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                UserProfileHeaderViewModel userProfileHeaderViewModel7 = this.viewModel;
                if (userProfileHeaderViewModel7 != null) {
                    z = true;
                }
                if (z) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener6 = userProfileHeaderViewModel7.listener;
                    if (userProfileHeaderListener6 != null) {
                        userProfileHeaderListener6.onExpertiseClicked();
                        return;
                    }
                    return;
                }
                return;
            // Id 8 is userNameText. A null or empty userName sends nothing; otherwise the name is
            // passed to the listener.
            case 8:
                UserProfileHeaderViewModel userProfileHeaderViewModel8 = this.viewModel;
                if (userProfileHeaderViewModel8 != null) {
                    z = true;
                }
                if (z && userProfileHeaderViewModel8.listener != null && !TextUtils.isEmpty(userProfileHeaderViewModel8.userName)) {
                    userProfileHeaderViewModel8.listener.onUserNameClicked(userProfileHeaderViewModel8.userName);
                    return;
                }
                return;
            // Id 9 is descriptionText, which shows mutualFollowersInfo rather than the bio.
            case 9:
                UserProfileHeaderViewModel userProfileHeaderViewModel9 = this.viewModel;
                if (userProfileHeaderViewModel9 != null) {
                    z = true;
                }
                if (z) {
                    UserProfileHeaderViewModel.UserProfileHeaderListener userProfileHeaderListener7 = userProfileHeaderViewModel9.listener;
                    if (userProfileHeaderListener7 != null) {
                        userProfileHeaderListener7.onMutualFollowersClicked();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each value below is computed only when one of its mask bits is dirty, and each view is
        // set under the same mask. The defaults assigned in the skipped branches therefore never
        // reach a view.
        UserProfileHeaderViewModel userProfileHeaderViewModel = this.viewModel;
        int headerTextVisibility;
        ArrayList businessActions;
        int businessActionsVisibility;
        int centerImageVisibility;
        String userHandleString;
        int userNameVisibility;
        String displayNameString;
        String expertiseTitleString;
        int toggleButtonVisibility;
        String userNameString;
        ProfileSectionViewModel footerSection;
        String tagString;
        ProfileSectionViewModel sectionModel;
        ArrayList pills;
        int editableLabelVisibility;
        View.OnClickListener clickListener;
        String headerText;
        int tagColor;
        int toolbarTopPadding;
        int actionButtonVisibility;
        int sectionVisibility;
        int userHandleVisibility;
        int descriptionVisibility;
        int titleVisibility;
        String description;
        String postsCountString;
        String followersCountString;
        String titleString;
        int tagVisibility;
        ProfileSectionViewModel footerModel;
        String iconUrl;
        boolean profileImageClickable;
        int expertiseVisibility;
        boolean toggleSelected;
        // 16777208 covers bits 3 to 23. When only bits 0–2 are set because an included binding
        // changed, nothing here is recomputed and only the executeBindingsOn calls at the end do
        // work.
        if ((dirtyFlags & 16777208) != 0) {
            // Starts as GONE; only the business-actions branch below can make it visible.
            businessActionsVisibility = 8;
            // 8388616 is bits 23 and 3. The values in this block are read from the view model as a
            // whole, so they refresh only on invalidate, on a new view model or on a whole-object
            // change, not on single-property notifications.
            long viewModelDirty = dirtyFlags & 8388616;
            if (viewModelDirty != 0) {
                boolean editable;
                if (userProfileHeaderViewModel != null) {
                    // Inverted on purpose: when showActions is true, the section header, init
                    // model, root layout and bottom container are hidden (GONE) and the toggle
                    // button shown further down is used instead.
                    sectionVisibility = userProfileHeaderViewModel.isOtherUser ? 8 : 0;
                    // photoAction, reviewAction and editProfileAction feed initModel,
                    // sectionHeaderBinding and rootLayout in the apply block below.
                    footerSection = userProfileHeaderViewModel.photoAction;
                    sectionModel = userProfileHeaderViewModel.reviewAction;
                    description = userProfileHeaderViewModel.bio;
                    editable = userProfileHeaderViewModel.isOwnProfile();
                    footerModel = userProfileHeaderViewModel.editProfileAction;
                    iconUrl = userProfileHeaderViewModel.coverPhoto;
                    String colorString = userProfileHeaderViewModel.levelColor;
                    // levelColor is parsed together with the sushi_grey_500 resource color, and
                    // the result tints infoTag.
                    tagColor = CommonLib.parseColorOrDefault(ResourceUtils.getColor(R.color.sushi_grey_500), colorString);
                    // The status bar height becomes the toolbar's top padding through
                    // ViewBindingAdapter.setPaddingTop below.
                    toolbarTopPadding = ViewUtils.getStatusBarHeight();
                    // postsCountString holds the formatted followingCount and is shown in
                    // postsCountText; followersCountString below goes to imageText.
                    postsCountString = NumberUtils.getFormattedCount(userProfileHeaderViewModel.followingCount);
                    // The mutual-followers line is GONE when its text is null or empty, and the
                    // same visibility is also applied to animatedTitle.
                    if (TextUtils.isEmpty(userProfileHeaderViewModel.mutualFollowersInfo)) {
                        headerTextVisibility = 8;
                    } else {
                        headerTextVisibility = 0;
                    }
                    clickListener = userProfileHeaderViewModel.clickListener;
                    headerText = userProfileHeaderViewModel.mutualFollowersInfo;
                    followersCountString = NumberUtils.getFormattedCount(userProfileHeaderViewModel.followerCount);
                    UserCompact.ProfileImage profileImage = userProfileHeaderViewModel.profileImage;
                    // The center image is hidden while the profile image shows overlay text
                    if (profileImage != null && profileImage.getOverlayTextData() != null
                            && !TextUtils.isEmpty(userProfileHeaderViewModel.profileImage.getOverlayTextData().getText())) {
                        centerImageVisibility = 8;
                    } else {
                        centerImageVisibility = 0;
                    }
                } else {
                    // With no view model, values become null or 0 (VISIBLE), which shows the
                    // sections and leaves texts empty; editable is false, so actionButton becomes
                    // GONE.
                    centerImageVisibility = 0;
                    clickListener = null;
                    description = null;
                    editable = false;
                    iconUrl = null;
                    tagColor = 0;
                    toolbarTopPadding = 0;
                    postsCountString = null;
                    footerModel = null;
                    followersCountString = null;
                    footerSection = null;
                    sectionModel = null;
                    headerText = null;
                    headerTextVisibility = 0;
                    sectionVisibility = 0;
                }
                if (viewModelDirty != 0) {
                    dirtyFlags |= editable ? 134217728 : 67108864;
                }
                // The edit button is VISIBLE (0) only on the user's own profile; a null view model
                // gives GONE.
                actionButtonVisibility = editable ? 0 : 8;
            } else {
                centerImageVisibility = 0;
                clickListener = null;
                sectionVisibility = 0;
                footerSection = null;
                description = null;
                actionButtonVisibility = 0;
                iconUrl = null;
                tagColor = 0;
                toolbarTopPadding = 0;
                postsCountString = null;
                footerModel = null;
                sectionModel = null;
                headerTextVisibility = 0;
                headerText = null;
                followersCountString = null;
            }
            // The handle is GONE only when a view model exists and its vanityUrl is null or empty.
            // A null view model leaves it VISIBLE with null text.
            if ((dirtyFlags & 8388872) != 0 && userProfileHeaderViewModel != null && TextUtils.isEmpty(userProfileHeaderViewModel.vanityUrl)) {
                userHandleVisibility = 8;
            } else {
                userHandleVisibility = 0;
            }
            // A null or empty vanityUrl yields an empty string; otherwise the text is built from
            // the literal "@" and vanityUrl through the helper shown.
            if ((dirtyFlags & 8388744) != 0 && userProfileHeaderViewModel != null) {
                if (TextUtils.isEmpty(userProfileHeaderViewModel.vanityUrl)) {
                    userHandleString = "";
                } else {
                    userHandleString = android.support.v4.media.e.t("@").append(userProfileHeaderViewModel.vanityUrl).toString();
                }
            } else {
                userHandleString = null;
            }
            // userTransactions drives both the business-action tiles (bits 23, 21 and 3) and,
            // under a separate mask, the container's visibility.
            if ((dirtyFlags & 10485768) != 0 && userProfileHeaderViewModel != null) {
                businessActions = userProfileHeaderViewModel.userTransactions;
            } else {
                businessActions = null;
            }
            if ((dirtyFlags & 8390664) != 0 && userProfileHeaderViewModel != null) {
                titleString = userProfileHeaderViewModel.titleString;
            } else {
                titleString = null;
            }
            // The expertise title and container are GONE only for a non-null view model whose
            // expertises list is null or empty.
            if ((dirtyFlags & 8519688) != 0 && userProfileHeaderViewModel != null && ListUtils.isNullOrEmpty(userProfileHeaderViewModel.expertises)) {
                expertiseVisibility = 8;
            } else {
                expertiseVisibility = 0;
            }
            // The helper calls receive levelNum (as a string), the literal " | " and level; with
            // no view model the first and last inputs are null.
            if ((dirtyFlags & 8389128) != 0) {
                String countString;
                String details;
                if (userProfileHeaderViewModel != null) {
                    details = userProfileHeaderViewModel.level;
                    countString = androidx.activity.q.n(new StringBuilder(), userProfileHeaderViewModel.levelNum, "");
                } else {
                    countString = null;
                    details = null;
                }
                tagString = android.support.v4.media.e.q(android.support.v4.media.e.q(countString, " | "), details);
            } else {
                tagString = null;
            }
            // userNameText is GONE when userName is null or empty; its text falls back to "" at
            // the end of this block.
            if ((dirtyFlags & 9437192) != 0 && userProfileHeaderViewModel != null && TextUtils.isEmpty(userProfileHeaderViewModel.userName)) {
                userNameVisibility = 8;
            } else {
                userNameVisibility = 0;
            }
            // The profile image and center text are clickable only on the user's own, unlocked
            // profile. The same test guards ids 2 and 3 in _internalCallbackOnClick.
            if ((dirtyFlags & 8388632) != 0 && userProfileHeaderViewModel != null && userProfileHeaderViewModel.isOwnProfile() && !userProfileHeaderViewModel.isLocked) {
                profileImageClickable = true;
            } else {
                profileImageClickable = false;
            }
            // One expertise uses R.string.one_expertise with count 1. Otherwise
            // R.string.many_expertise is formatted with the list size, so 3 entries format 3, and
            // the result is passed to the helper with ":".
            if ((dirtyFlags & 8454152) != 0 && userProfileHeaderViewModel != null) {
                if (ListUtils.isNullOrEmpty(userProfileHeaderViewModel.expertises)) {
                    expertiseTitleString = "";
                } else {
                    int stringRes;
                    int expertiseCount;
                    if (userProfileHeaderViewModel.expertises.size() == 1) {
                        stringRes = R.string.one_expertise;
                        expertiseCount = 1;
                    } else {
                        stringRes = R.string.many_expertise;
                        expertiseCount = userProfileHeaderViewModel.expertises.size();
                    }
                    expertiseTitleString = android.support.v4.media.e.q(ResourceUtils.getFormattedString(stringRes, expertiseCount), ":");
                }
            } else {
                expertiseTitleString = null;
            }
            // A null name becomes "". Names of 50 trimmed characters or fewer keep their original
            // text, spaces included, so "  Ann  " stays as it is. A name whose trimmed length is
            // 60 becomes its first 50 trimmed characters.
            if ((dirtyFlags & 8388680) != 0 && userProfileHeaderViewModel != null) {
                String displayName = userProfileHeaderViewModel.name;
                displayNameString = displayName == null ? "" : displayName;
                // Long names are cut to their first 50 characters
                if (!TextUtils.isEmpty(displayName) && userProfileHeaderViewModel.name.trim().length() > 50) {
                    displayNameString = userProfileHeaderViewModel.name.trim().substring(0, 50);
                }
            } else {
                displayNameString = null;
            }
            // infoTag is GONE when level is null or empty, whatever the value of levelNum.
            if ((dirtyFlags & 8389640) != 0 && userProfileHeaderViewModel != null && TextUtils.isEmpty(userProfileHeaderViewModel.level)) {
                tagVisibility = 8;
            } else {
                tagVisibility = 0;
            }
            pills = (dirtyFlags & 8650760) != 0 && userProfileHeaderViewModel != null ? userProfileHeaderViewModel.subzoneViewModels : null;
            // editableLabel is GONE on another user's profile or on a locked one; a null view
            // model leaves it VISIBLE.
            editableLabelVisibility = (dirtyFlags & 8388648) != 0 && userProfileHeaderViewModel != null && (!userProfileHeaderViewModel.isOwnProfile() || userProfileHeaderViewModel.isLocked) ? 8 : 0;
            // The toggle button is VISIBLE only when isOtherUser is true; a null view model hides
            // it.
            long showActionsDirty = dirtyFlags & 8396808;
            if (showActionsDirty != 0) {
                boolean showActions;
                if (userProfileHeaderViewModel != null) {
                    showActions = userProfileHeaderViewModel.isOtherUser;
                } else {
                    showActions = false;
                }
                if (showActionsDirty != 0) {
                    // This writes only the local copy of the flags; mDirtyFlags was cleared above.
                    dirtyFlags |= showActions ? 33554432 : 16777216;
                }
                if (!showActions) {
                    toggleButtonVisibility = 8;
                } else {
                    toggleButtonVisibility = 0;
                }
            } else {
                toggleButtonVisibility = 0;
            }
            if ((dirtyFlags & 8421384) != 0 && userProfileHeaderViewModel != null && TextUtils.isEmpty(userProfileHeaderViewModel.bio)) {
                descriptionVisibility = 8;
            } else {
                descriptionVisibility = 0;
            }
            if ((dirtyFlags & 8392712) != 0 && userProfileHeaderViewModel != null && TextUtils.isEmpty(userProfileHeaderViewModel.titleString)) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
            // For a non-null view model, toggleSelected equals followedByBrowser. With a null view
            // model, notSelected is false, so toggleSelected becomes true.
            if ((dirtyFlags & 8404488) != 0) {
                boolean notSelected;
                if (userProfileHeaderViewModel != null) {
                    notSelected = !userProfileHeaderViewModel.followedByBrowser;
                } else {
                    notSelected = false;
                }
                toggleSelected = !notSelected;
            } else {
                toggleSelected = false;
            }
            // businessActionContainer is VISIBLE only when userTransactions has at least one
            // entry. A null view model skips this branch and leaves it VISIBLE.
            if ((dirtyFlags & 12582920) != 0 && userProfileHeaderViewModel != null) {
                ArrayList actions = userProfileHeaderViewModel.userTransactions;
                if (actions != null && actions.size() != 0) {
                    businessActionsVisibility = 0;
                }
            } else {
                businessActionsVisibility = 0;
            }
            // The text is userName when it is non-empty, "" when it is null or empty, and null
            // when there is no view model.
            userNameString = (dirtyFlags & 8912904) != 0 && userProfileHeaderViewModel != null ? !TextUtils.isEmpty(userProfileHeaderViewModel.userName) ? userProfileHeaderViewModel.userName : "" : null;
        } else {
            centerImageVisibility = 0;
            headerTextVisibility = 0;
            footerSection = null;
            userNameString = null;
            postsCountString = null;
            clickListener = null;
            headerText = null;
            followersCountString = null;
            businessActions = null;
            tagString = null;
            titleString = null;
            userHandleString = null;
            displayNameString = null;
            actionButtonVisibility = 0;
            sectionVisibility = 0;
            tagColor = 0;
            toolbarTopPadding = 0;
            descriptionVisibility = 0;
            userHandleVisibility = 0;
            titleVisibility = 0;
            toggleSelected = false;
            toggleButtonVisibility = 0;
            tagVisibility = 0;
            editableLabelVisibility = 0;
            userNameVisibility = 0;
            businessActionsVisibility = 0;
            description = null;
            sectionModel = null;
            expertiseTitleString = null;
            pills = null;
            expertiseVisibility = 0;
            profileImageClickable = false;
            footerModel = null;
            iconUrl = null;
        }
        // sectionVisibility goes to the three included roots and to bottomContainer,
        // headerTextVisibility to both animatedTitle and descriptionText, and the bio to
        // subtitleText.
        if ((dirtyFlags & 8388616) != 0) {
            this.initModel.getRoot().setVisibility(sectionVisibility);
            this.initModel.setViewModel(footerSection);
            this.rootLayout.getRoot().setVisibility(sectionVisibility);
            this.rootLayout.setViewModel(footerModel);
            this.animatedTitle.setVisibility(headerTextVisibility);
            this.descriptionText.setVisibility(headerTextVisibility);
            TextBinder.bindText(this.descriptionText, headerText, null);
            this.centerImage.setVisibility(centerImageVisibility);
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(iconUrl, this.topImage);
            TextBinder.bindText(this.postsCountText, postsCountString, null);
            TextBinder.bindText(this.imageText, followersCountString, null);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.bottomContainer.setVisibility(sectionVisibility);
            this.infoTag.setTagColor(tagColor);
            this.toggleButton.setOnClickListener(clickListener);
            ViewBindingAdapter.setPaddingTop(this.toolbar, toolbarTopPadding);
            TextBinder.bindText(this.subtitleText, description, null);
            this.sectionHeaderBinding.getRoot().setVisibility(sectionVisibility);
            this.sectionHeaderBinding.setViewModel(sectionModel);
        }
        // Runs on bit 23, which only invalidateAll sets in this class. The callbacks are attached
        // once rather than on each property change because they read the view model at click time.
        if ((dirtyFlags & 8388608) != 0) {
            this.statsContainer.setOnClickListener(this.mCallback136);
            this.descriptionText.setOnClickListener(this.mCallback131);
            this.detailsView.setOnClickListener(this.mCallback137);
            this.expertiseContainer.setOnClickListener(this.mCallback138);
            this.actionButton.setOnClickListener(this.mCallback132);
            this.infoTag.setOnClickListener(this.mCallback135);
            this.userNameText.setOnClickListener(this.mCallback139);
        }
        // ViewBindingAdapter.setClickListener sets both the callback and the clickable state from
        // profileImageClickable.
        if ((dirtyFlags & 8388632) != 0) {
            ViewBindingAdapter.setClickListener(this.centerImage, this.mCallback133, profileImageClickable);
            ViewBindingAdapter.setClickListener(this.infoViewCenterText, this.mCallback134, profileImageClickable);
        }
        // The expertise title and its pill container share one visibility value.
        if ((dirtyFlags & 8519688) != 0) {
            this.expertiseTitle.setVisibility(expertiseVisibility);
            this.expertiseContainer.setVisibility(expertiseVisibility);
        }
        if ((dirtyFlags & 8454152) != 0) {
            TextBinder.bindText(this.expertiseTitle, expertiseTitleString, null);
        }
        // The expertise pills come from subzoneViewModels, not from expertises, and use the
        // tile_profile_header_expertise_pill layout.
        if ((dirtyFlags & 8650760) != 0) {
            ViewModelBindings.bindItemViews(this.expertiseContainer, pills, R.layout.tile_profile_header_expertise_pill);
        }
        // Visibility and tile content use different masks (bits 22 and 21), so each notification
        // id refreshes only one of them.
        if ((dirtyFlags & 12582920) != 0) {
            this.businessActionContainer.setVisibility(businessActionsVisibility);
        }
        if ((dirtyFlags & 10485768) != 0) {
            ViewModelBindings.bindItemViews(this.businessActionContainer, businessActions, R.layout.tile_profile_header_businessaction);
        }
        if ((dirtyFlags & 8388648) != 0) {
            this.editableLabel.setVisibility(editableLabelVisibility);
        }
        // infoTag's text, visibility and tint are each set under a separate mask.
        if ((dirtyFlags & 8389128) != 0) {
            TextViewBindingAdapter.setText(this.infoTag, tagString);
        }
        if ((dirtyFlags & 8389640) != 0) {
            this.infoTag.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 8396808) != 0) {
            this.toggleButton.setVisibility(toggleButtonVisibility);
        }
        if ((dirtyFlags & 8404488) != 0) {
            // Updates the toggle only when its current state differs, so a rebind with an
            // unchanged follow state leaves it untouched.
            ZUKToggleButton toggle = this.toggleButton;
            if (toggle.getSelectedState() != toggleSelected) {
                toggle.updateSelectedState(toggleSelected, false);
            }
        }
        if ((dirtyFlags & 8392712) != 0) {
            this.animatedTopTitle.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 8390664) != 0) {
            TextBinder.bindText(this.animatedTopTitle, titleString, null);
        }
        // overlay shows the user handle, topTitle below shows the display name, and userNameText
        // shows userName.
        if ((dirtyFlags & 8388872) != 0) {
            this.overlay.setVisibility(userHandleVisibility);
        }
        if ((dirtyFlags & 8388744) != 0) {
            TextBinder.bindText(this.overlay, userHandleString, null);
        }
        if ((dirtyFlags & 8421384) != 0) {
            this.subtitleText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 8388680) != 0) {
            TextBinder.bindText(this.topTitle, displayNameString, null);
        }
        if ((dirtyFlags & 8912904) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, userNameString);
        }
        if ((dirtyFlags & 9437192) != 0) {
            this.userNameText.setVisibility(userNameVisibility);
        }
        // The included bindings run last and on every pass, so their own dirty bits are handled
        // even when this binding had nothing to recompute.
        ViewDataBinding.executeBindingsOn(this.sectionHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.initModel);
        ViewDataBinding.executeBindingsOn(this.rootLayout);
    }
}
