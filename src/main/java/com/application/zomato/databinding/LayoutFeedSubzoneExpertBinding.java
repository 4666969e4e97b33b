/*
 * Binds a profile feed item that shows a subzone expert: a ReviewTextSnippetForList plus two
 * included bindings for a social snippet and a feed bottom bar, all driven by a ProfileViewModel.
 * setViewModel registers the view model for change notifications and marks it dirty, and
 * onFieldChange turns those notifications into dirty bits. executeBindings reads the bits, wires
 * the view model and its listeners into the snippet and the included bindings, switches the
 * snippet into its stats-and-photos form, then runs the included bindings. Invalidation, pending
 * checks and the lifecycle owner are forwarded to both included bindings.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.viewModel.ProfileViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.databinding.ItemViewBinding;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.userModals.ExpertSubzone;

public final class LayoutFeedSubzoneExpertBinding extends ProfileBinding  {

    /**
     * Declares that the layout at slot 0 includes layout_feed_social_snippet and
     * layout_feed_bottom, whose bindings mapBindings places in slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Plain views by id in slots 4 to 6; with slot 1 for the review snippet this fills all seven
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Included binding from slot 2; executeBindings gives it the view model as its action
     * listener.
     */
    public final UserProfileActionBinding socialSnippetBinding;

    /**
     * Included binding from slot 3; executeBindings gives it the view model as its item view
     * interface.
     */
    public final ItemViewBinding feedBottomBinding;

    @NonNull
    public final ReviewTextSnippetForList reviewTextSnippet;

    /**
     * Bit 1: view model replaced or its field 0 changed; bit 2: field 624 changed; bit 4: full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts iVar = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = iVar;
        String[] strArr = {"layout_feed_social_snippet", "layout_feed_bottom"};
        iVar.setIncludes(0, strArr, new int[]{2, 3}, new int[]{R.layout.layout_feed_social_snippet, R.layout.layout_feed_bottom});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.journey_expertise_text_container, 4);
        sparseIntArray.put(R.id.journey_expert_story_icon, 5);
        sparseIntArray.put(R.id.journey_expertise_desc, 6);
        sViewsWithIds = sparseIntArray;
    }

    public LayoutFeedSubzoneExpertBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutFeedSubzoneExpertBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        super(component, root);
        this.mDirtyFlags = -1;
        IconFont expertStoryIcon = (IconFont) objArrMapBindings[5];
        NitroTextView expertiseDesc = (NitroTextView) objArrMapBindings[6];
        RelativeLayout expertiseTextContainer = (RelativeLayout) objArrMapBindings[4];
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
        // Both included fields must be assigned before invalidateAll below, because invalidateAll
        // calls invalidateAll on each of them; setContainedBinding links each included binding to
        // this one as its container.
        UserProfileActionBinding userProfileActionBinding = (UserProfileActionBinding) objArrMapBindings[2];
        this.socialSnippetBinding = userProfileActionBinding;
        setContainedBinding(userProfileActionBinding);
        ItemViewBinding itemViewBinding = (ItemViewBinding) objArrMapBindings[3];
        this.feedBottomBinding = itemViewBinding;
        setContainedBinding(itemViewBinding);
        ReviewTextSnippetForList reviewTextSnippetForList = (ReviewTextSnippetForList) objArrMapBindings[1];
        this.reviewTextSnippet = reviewTextSnippetForList;
        reviewTextSnippetForList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; if they are clear, the binding is still pending when
            // either included binding is.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.socialSnippetBinding.hasPendingBindings() || this.feedBottomBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone; executeBindings treats it like a new view model, since masks 7 and 5
            // both contain it.
            this.mDirtyFlags = 4L;
        }
        // The included bindings are invalidated too, so a full refresh reaches them.
        this.socialSnippetBinding.invalidateAll();
        this.feedBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered observable, the view model from setViewModel.
        if (localFieldId != 0) {
            return false;
        }
        ProfileViewModel profileViewModel = (ProfileViewModel) object;
        // Field 0 sets bit 1, field 624 sets bit 2 and any other field is ignored; for example a
        // lone change to field 624 leaves mDirtyFlags at 2.
        if (fieldId != 0) {
            if (fieldId != 624) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same lifecycle owner.
        this.socialSnippetBinding.setLifecycleOwner(lifecycleOwner);
        this.feedBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.application.zomato.databinding.ProfileBinding
    public final void setViewModel(ProfileViewModel viewModel) {
        // Registering under local id 0 is what routes the view model's notifications to
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with 699, the same id that setVariable routes to this method.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 699 is accepted; any other id is reported as not handled.
        if (699 != variableId) {
            return false;
        }
        setViewModel((ProfileViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        ExpertSubzone expertSubzone;
        long j;
        long j2;
        ClickActionHandler clickActionHandler;
        FeedSubzoneExpertItemRvData feedSubzoneExpertItemRvData;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileViewModel profileViewModel = this.viewModel;
        // Mask 7 covers every bit, so any dirty state refreshes the expert content.
        long j3 = j & 7;
        ThumbnailBinder thumbnailBinder = null;
        if (j3 != 0) {
            // Listeners are read only for bits 1 or 4 with a non-null view model; with only bit 2
            // set both stay null, and they are not applied below because the same mask 5 guards
            // that step.
            if ((j & 5) == 0 || profileViewModel == null) {
                j2 = 5;
                clickActionHandler = null;
            } else {
                ThumbnailBinder thumbnailBinder2 = profileViewModel.subzoneListener;
                ClickActionHandler clickActionHandler2 = profileViewModel.clickListener;
                j2 = 5;
                thumbnailBinder = thumbnailBinder2;
                clickActionHandler = clickActionHandler2;
            }
            if (profileViewModel != null) {
                feedSubzoneExpertItemRvData = profileViewModel.item;
            } else {
                feedSubzoneExpertItemRvData = null;
            }
            // Null when the view model, its item or the item's expert subzone is missing.
            expertSubzone = feedSubzoneExpertItemRvData != null ? feedSubzoneExpertItemRvData.expertSubzone : null;
        } else {
            j2 = 5;
            expertSubzone = null;
            clickActionHandler = null;
        }
        // Example: after invalidateAll j is 4 and 4 & 5 is non-zero, so the view model and both
        // listeners are passed on; after only a field-624 change j is 2, this block is skipped,
        // and the earlier listeners stay in place.
        if ((j & j2) != 0) {
            this.socialSnippetBinding.setActionListener(profileViewModel);
            this.feedBottomBinding.setItemViewInterface(profileViewModel);
            this.reviewTextSnippet.setReviewTextClickListener(clickActionHandler);
            this.reviewTextSnippet.setOnReviewImageClickListeners(thumbnailBinder);
        }
        if (j3 != 0) {
            // Expert mode: show stats and photos, hide the regular review parts
            ReviewTextSnippetForList reviewTextSnippetForList = this.reviewTextSnippet;
            // Each visibility is compared before it is set, so repeated binds skip redundant
            // setVisibility calls; 0 is View.VISIBLE and 8 is View.GONE.
            if (reviewTextSnippetForList.statsContainer.getVisibility() != 0) {
                reviewTextSnippetForList.statsContainer.setVisibility(0);
            }
            if (reviewTextSnippetForList.imageCollageView.getVisibility() != 0) {
                reviewTextSnippetForList.imageCollageView.setVisibility(0);
            }
            if (reviewTextSnippetForList.getContainer().getVisibility() != 8) {
                reviewTextSnippetForList.getContainer().setVisibility(8);
            }
            if (reviewTextSnippetForList.reviewTextLayout.getVisibility() != 8) {
                reviewTextSnippetForList.reviewTextLayout.setVisibility(8);
            }
            if (reviewTextSnippetForList.footerContainer.getVisibility() != 8) {
                reviewTextSnippetForList.footerContainer.setVisibility(8);
            }
            // The stats text is made non-clickable on every run of this block.
            reviewTextSnippetForList.statsText.setClickable(false);
            // With no expert subzone, the stats text and photos keep whatever they showed before.
            if (expertSubzone != null) {
                reviewTextSnippetForList.statsText.setText(expertSubzone.getStatsString());
                reviewTextSnippetForList.bindPhotos(expertSubzone.getPhotos(), null);
            }
        }
        // Runs the included bindings' pending work after this binding's own, on every call
        // whatever mDirtyFlags held.
        ViewDataBinding.executeBindingsOn(this.socialSnippetBinding);
        ViewDataBinding.executeBindingsOn(this.feedBottomBinding);
    }
}
