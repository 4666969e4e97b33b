/*
 * Binds a UserSnippetViewModel to a user row made of an avatar, name, verified badge, follower
 * count, subtitle, top and bottom separators and a follow toggle. The view model is observed in
 * slot 0, and onChangeViewModel turns each notified property id into one dirty bit from 0x2 to
 * 0x1000. Bit 0x1 stands for a new or wholly changed view model and 0x2000 for a full
 * invalidation. executeBindings takes and clears the bits, reads from the view model only the
 * values whose mask is hit, then pushes those values to their views. Each group mask is 0x2001
 * plus that property's bit, so one property change touches only its own views.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class NitroUserSnippetBindingImpl extends NitroUserSnippetBinding  {

    /**
     * Views looked up by id rather than by binding tag. review_follow_button_layout fills index 14
     * of the 15 slots, and no field keeps it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.review_follow_button_layout, 14);
    }

    @NonNull
    public final NitroZSeparator mboundView1;
    @NonNull
    public final NitroZSeparator mboundView13;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ZTextView subtitleView;
    public long mDirtyFlags = -1L;
    public NitroUserSnippetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots, indices 0 to 14. Index 0 is the outer LinearLayout, 1 and 13 are the
        // two separators, 2 is the root layout and 6 is the subtitle; the rest go to the
        // superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private NitroUserSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IconFont) bindings[8]
            , (IconFont) bindings[5]
            , (RoundedImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (ZTextView) bindings[9]
            , (ZTextView) bindings[10]
            , (ZTextView) bindings[4]
            , (ZIconFontTextView) bindings[12]
            , (ZUKToggleButton) bindings[11]
            );
        this.iconFontTextView.setTag(null);
        this.verifiedIcon.setTag(null);
        this.ziconFontTextView.setTag(null);
        this.followersLayout.setTag(null);
        this.followersText.setTag(null);
        this.infoText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (NitroZSeparator) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (NitroZSeparator) bindings[13];
        this.mboundView13.setTag(null);
        this.rootLayout = (LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.subtitleView = (ZTextView) bindings[6];
        this.subtitleView.setTag(null);
        this.userNameText.setTag(null);
        this.ziconFontTextView2.setTag(null);
        this.ztogglebuttonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x2000, which is part of every group mask, so the
                // first pass after construction binds every view.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 129 is accepted; other ids leave the binding unchanged and return
        // false.
        if (129 == variableId) {
            setViewModel((UserSnippetViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable UserSnippetViewModel ViewModel) {
        // Slot 0 now observes the new view model. Bit 0x1 marks every group dirty, since each mask
        // includes it, and notifyPropertyChanged(129) tells this binding's own observers.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserSnippetViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated BR ids of the view model's properties
    private boolean onChangeViewModel(UserSnippetViewModel ViewModel, int fieldId) {
        // Field 0 means the whole object changed and maps to 0x1. Each other recognised id maps to
        // its own bit, and an unknown id returns false without scheduling a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 666) {
            // Field 666 sets 0x2, which is read under mask 0x2003, so only the top separator type
            // is reread and applied again.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 636) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 392) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 327) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 328) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 329) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 679) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 682) {
            // Field 682 sets 0x100, and mask 0x2101 then recomputes the followers layout's
            // visibility and text from layoutWidth.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 361) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 532) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes posted during this pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSnippetViewModel viewModel = mViewModel;
        // Defaults are used when a group is not recomputed or the view model is null: null
        // strings, false booleans and 0 ints, and 0 as a visibility means VISIBLE.
        String viewModelVerifiedIconText = null;
        String viewModelUserReviewsFollowersString = null;
        String viewModelLayoutWidthString = null;
        String viewModelUserName = null;
        String viewModelEmptyText = null;
        String viewModelUserImageUrl = null;
        int viewModelUserImagePlaceholder = 0;
        boolean viewModelUserFollowingBack = false;
        int viewModelTextColor = 0;
        int viewModelUserReviewsFollowersStringVisibility = 0;
        int viewModelShowTopSeparatorVisibility = 0;
        int viewModelShowFollowButtonVisibility = 0;
        int viewModelLayoutWidthVisibility = 0;
        int viewModelBottomSeparatorType = 0;
        int viewModelVerifiedVisibility = 0;
        int viewModelShowBottomSepartorVisibility = 0;
        int viewModelTopSeparatorType = 0;
        int ziconFontTextView2Visibility = 0;
        int viewModelTextContainerBottomMargin = 0;
        int viewModelVerifiedColor = 0;
        int viewModelBottomSeparatorStartMargin = 0;

        // 0x3fff spans every bit from 0x1 to 0x2000, so this block runs on any pass that has
        // something dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {

                // For example, a notify of field 679 sets 0x80, and 0x80 & 0x2081 is non-zero, so
                // the subtitle string and its visibility are reread.
                if ((dirtyFlags & 0x2081L) != 0 && viewModel != null) {
                    viewModelUserReviewsFollowersString = viewModel.userReviewsFollowersString;
                    // 8 is View.GONE and 0 is View.VISIBLE. The subtitle hides when the string
                    // is null or "".
                    viewModelUserReviewsFollowersStringVisibility = TextUtils.isEmpty(viewModelUserReviewsFollowersString) ? 8 : 0;
                }
                // Mask 0x2001: these six values have no bit of their own. They are reread only on
                // a new view model or a full invalidation, never on a single property notify.
                if ((dirtyFlags & 0x2001L) != 0) {
                        boolean viewModelShowTopSeparator = false;
                        boolean viewModelShowFollowButton = false;
                        if (viewModel != null) {
                            viewModelTextColor = viewModel.textColor;
                            viewModelUserFollowingBack = viewModel.userFollowingBack;
                            viewModelUserName = viewModel.userName;
                            viewModelEmptyText = viewModel.emptyText;
                            viewModelShowTopSeparator = viewModel.showTopSeparator;
                            viewModelShowFollowButton = viewModel.showFollowButton;
                        }
                        dirtyFlags |= viewModelShowTopSeparator ? 0x8000L : 0x4000L;
                        dirtyFlags |= viewModelShowFollowButton ? 0x800000L : 0x400000L;
                        // true gives 0 (VISIBLE) and false gives 8 (GONE). A null view model
                        // leaves both booleans false, which hides the top separator and the follow
                        // toggle.
                        viewModelShowTopSeparatorVisibility = viewModelShowTopSeparator ? 0 : 8;
                        viewModelShowFollowButtonVisibility = viewModelShowFollowButton ? 0 : 8;
                }
                if ((dirtyFlags & 0x2101L) != 0) {
                        int viewModelLayoutWidth = 0;
                        if (viewModel != null) {
                            viewModelLayoutWidth = viewModel.layoutWidth;
                        }
                        // A width of -1 hides the followers layout. Any other value shows it and
                        // prints the number itself, so 250 becomes the text "250".
                        boolean viewModelLayoutWidthSet = viewModelLayoutWidth != -1;
                        viewModelLayoutWidthString = "" + viewModelLayoutWidth;
                        dirtyFlags |= viewModelLayoutWidthSet ? 0x80000L : 0x40000L;
                        viewModelLayoutWidthVisibility = viewModelLayoutWidthSet ? 0 : 8;
                }
                if ((dirtyFlags & 0x3001L) != 0 && viewModel != null) {
                    viewModelBottomSeparatorType = viewModel.bottomSeparatorType;
                }
                // The placeholder is set only together with the URL, so when this group runs with
                // a null view model the URL stays null and the placeholder stays 0.
                if ((dirtyFlags & 0x2009L) != 0 && viewModel != null) {
                    viewModelUserImageUrl = viewModel.userImageUrl;
                    viewModelUserImagePlaceholder = R.drawable.zavatar;
                }
                // The verified badge defaults to 0 (VISIBLE) and turns 8 (GONE) only for a
                // non-null view model whose verified flag is false.
                if ((dirtyFlags & 0x2041L) != 0 && viewModel != null && !viewModel.verified) {
                    viewModelVerifiedVisibility = 8;
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                        boolean viewModelShowBottomSepartor = false;
                        if (viewModel != null) {
                            viewModelShowBottomSepartor = viewModel.showBottomSeparator;
                        }
                        dirtyFlags |= viewModelShowBottomSepartor ? 0x20000L : 0x10000L;
                        viewModelShowBottomSepartorVisibility = viewModelShowBottomSepartor ? 0 : 8;
                }
                // The icon text and the colour come from resources, not from the view model. The
                // view model check only decides whether they are set or left as null and 0.
                if ((dirtyFlags & 0x2011L) != 0 && viewModel != null) {
                    viewModelVerifiedIconText = ResourceUtils.getString(R.string.iconfont_verified_star_circle);
                }
                if ((dirtyFlags & 0x2003L) != 0 && viewModel != null) {
                    viewModelTopSeparatorType = viewModel.topSeparatorType;
                }
                // Whenever mask 0x2201 is hit, the second icon view gets 8 (GONE), whatever the
                // view model holds.
                if ((dirtyFlags & 0x2201L) != 0) {
                        dirtyFlags |= 0x100000L;
                        ziconFontTextView2Visibility = 8;
                }
                if ((dirtyFlags & 0x2005L) != 0 && viewModel != null) {
                    viewModelTextContainerBottomMargin = viewModel.textContainerBottomMargin;
                }
                if ((dirtyFlags & 0x2021L) != 0 && viewModel != null) {
                    viewModelVerifiedColor = ResourceUtils.getColor(R.color.color_zomato_verified_blue);
                }
                if ((dirtyFlags & 0x2401L) != 0 && viewModel != null) {
                    viewModelBottomSeparatorStartMargin = viewModel.bottomSeparatorStartMargin;
                }
        }
        // Apply phase: each block pushes the values computed above under the same mask, so a view
        // is touched only when its own group is dirty.
        if ((dirtyFlags & 0x2001L) != 0) {
            this.iconFontTextView.setTextColor(viewModelTextColor);
            this.followersText.setTextColor(viewModelTextColor);
            TextViewBindingAdapter.setText(this.infoText, viewModelEmptyText);
            this.infoText.setTextColor(viewModelTextColor);
            this.mboundView1.setVisibility(viewModelShowTopSeparatorVisibility);
            TextViewBindingAdapter.setText(this.userNameText, viewModelUserName);
            this.ztogglebuttonLayout.setVisibility(viewModelShowFollowButtonVisibility);
            ZUKToggleButton toggleButton = this.ztogglebuttonLayout;
            // The toggle is updated only when its state differs from userFollowingBack, so an
            // unchanged value makes no call.
            if (toggleButton.getSelectedState() != viewModelUserFollowingBack) {
                toggleButton.updateSelectedState(viewModelUserFollowingBack, false);
            }
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.verifiedIcon, viewModelVerifiedIconText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.verifiedIcon.setTextColor(viewModelVerifiedColor);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            this.verifiedIcon.setVisibility(viewModelVerifiedVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            ViewModelBindings.setImageUrl(this.ziconFontTextView, viewModelUserImageUrl, viewModelUserImagePlaceholder);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // Visibility and text change together here, both driven by layoutWidth through mask
            // 0x2101.
            this.followersLayout.setVisibility(viewModelLayoutWidthVisibility);
            TextViewBindingAdapter.setText(this.followersText, viewModelLayoutWidthString);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            this.mboundView1.setZSeparatorType(viewModelTopSeparatorType);
        }
        // Three separate bits, 0x400, 0x800 and 0x1000, drive the bottom separator's start margin,
        // visibility and type, so each can change without rebinding the others.
        if ((dirtyFlags & 0x2401L) != 0) {
            ViewModelBindings.setMarginStart(viewModelBottomSeparatorStartMargin, this.mboundView13);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.mboundView13.setVisibility(viewModelShowBottomSepartorVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.mboundView13.setZSeparatorType(viewModelBottomSeparatorType);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // The text container's bottom margin is applied to rootLayout through the ui.lib
            // helper, not through the ViewModelBindings imported above.
            com.zomato.ui.lib.utils.ViewModelBindings.setBottomMargin(this.rootLayout, viewModelTextContainerBottomMargin);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // Text and visibility come from the same string, so an empty subtitle is both cleared
            // and hidden in the same pass.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelUserReviewsFollowersString);
            this.subtitleView.setVisibility(viewModelUserReviewsFollowersStringVisibility);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            this.ziconFontTextView2.setVisibility(ziconFontTextView2Visibility);
        }
    }
}
