/*
 * Binds a LocationVideoSnippetVM to a snippet layout. The layout holds a restaurant thumbnail,
 * name, locality and heart icon, an editorial title, subtitle and know-more button, a share button
 * and an included set of video controls. Observable changes on the view model, and on the video
 * view model it exposes, set bits in mDirtyFlags through onFieldChange. executeBindings later
 * takes those bits and refreshes only the views whose masks they hit. invalidateAll and
 * hasPendingBindings also cover the included video-controls binding, and setLifecycleOwner is
 * forwarded to it. Clicks on the restaurant row, know-more button and share button come back
 * through _internalCallbackOnClick by source id.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReview;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.LocationVideoSnippetData;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.LocationVideoSnippetVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.data.video.ShareData;
import com.zomato.ui.lib.databinding.VideoControlsBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * The view fields passed to super, such as favoriteIcon and titleText, and the mViewModel field
 * belong to the superclass. This class fills them and implements ClickCallback so its three
 * listeners can call back into it.
 */
public final class LocationVideoSnippetBinding extends LocationVideoSnippetBinding2 implements BindingClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final BindingClickListener shareClickListener;
    public final BindingClickListener restaurantClickListener;
    public final BindingClickListener knowMoreClickListener;
    // views
    @NonNull
    public final LinearLayout restaurantLayout;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * Bits 0x1 to 0x80000 each mark one observable change recorded by onFieldChange or
     * setVariable. Bit 0x100000 marks a full invalidation, and every mask in executeBindings
     * includes it. After construction, every read and write of this field happens under
     * synchronized(this).
     */
    public long mDirtyFlags;
    @NonNull
    public final ZButton knowMoreButton;
    @NonNull
    public final ZButton shareButton;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final FrameLayout paddingContainer;
    static {
        // Fourteen slots are mapped. Slots 0 to 11 are the views, slot 12 is the included video
        // controls binding and slot 13 is the view with id circular_button.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The included layout sits inside slot 7, which is paddingContainer. Its binding goes into
        // slot 12, which the constructor casts to VideoControlsBaseBinding and hands to super as
        // videoControls.
        sIncludes.setIncludes(7, new String[] {"layout_video_selective_controls_type1"}, new int[] {12}, new int[] {R.layout.layout_video_selective_controls_type1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circular_button, 13);
    }

    public LocationVideoSnippetBinding(DataBindingComponent bVar, @NonNull View view) {
        // mapBindings walks the view tree and fills the 14-slot array using sIncludes and
        // sViewsWithIds. The private constructor then casts each slot to its view type.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 14, sIncludes, sViewsWithIds));
    }

    private LocationVideoSnippetBinding(DataBindingComponent bVar, View view, Object[] bindings) {
        super(bVar, view,
                (ZIconFontTextView) bindings[6], (VideoControlsBaseBinding) bindings[12],
                (RoundedImageView) bindings[2],
                (ZTextView) bindings[4],
                (ZTextView) bindings[3],
                (ZTextView) bindings[9],
                (ZTextView) bindings[8]);
        // All bits are set here, but invalidateAll at the end of the constructor overwrites them
        // with just 0x100000.
        mDirtyFlags = -1L;
        // Each mapped view has its tag reset to null once it has been taken from the bindings
        // array.
        this.favoriteIcon.setTag(null);
        // Registers videoControls as a child binding. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also reach it directly.
        setContainedBinding(this.videoControls);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.restaurantLayout = (LinearLayout) bindings[1];
        this.restaurantLayout.setTag(null);
        this.knowMoreButton = (ZButton) bindings[10];
        this.knowMoreButton.setTag(null);
        this.shareButton = (ZButton) bindings[11];
        this.shareButton.setTag(null);
        this.mediaContainer = (FrameLayout) bindings[5];
        this.mediaContainer.setTag(null);
        this.paddingContainer = (FrameLayout) bindings[7];
        this.paddingContainer.setTag(null);
        this.imageView.setTag(null);
        this.localityText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // These source ids are the cases switched on in _internalCallbackOnClick: 1 is the
        // restaurant row, 2 is the know-more button and 3 is the share button.
        this.shareClickListener = new BindingClickListener(this, 3);
        this.restaurantClickListener = new BindingClickListener(this, 1);
        this.knowMoreClickListener = new BindingClickListener(this, 2);

        // The first executeBindings therefore sees 0x100000, fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * This handler serves registration slot 0. Field id 0 sets bit 0x1, and any other field id
     * returns false. Bit 0x1 lies outside 0x1ffffe and outside every view mask, so on its own it
     * only leads to the closing executeBindingsOn call.
     */
    private boolean onChangeVideoControlsViewModel(VideoControlsBaseBinding videoControlsBaseBinding, int i) {
        boolean changed = false;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return changed;
    }

    /**
     * This handler serves slot 1, the video view model. Field id 0 sets bit 0x2, and only the
     * 0x10000e mask reads that bit, so the controls' view model is fetched again and
     * re-registered.
     */
    private boolean onChangeViewModelVideoViewModel(BaseVideoViewModel baseVideoViewModel, int i) {
        boolean changed = false;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return changed;
    }

    /**
     * Slot 2 holds the same video view model object as slot 1 (see the 0x10000e block). Its change
     * sets bit 0x4, which likewise is read only by the 0x10000e mask.
     */
    private boolean onChangeViewModelCardViewModel(BaseVideoViewModel baseVideoViewModel, int i) {
        boolean changed = false;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return changed;
    }

    /**
     * This handler serves slot 3, the snippet view model. Field id 0 sets 0x8, which sits in every
     * mask except the listener one, so it refreshes all values. Each listed property id sets one
     * bit that drives a single view update. For example, id 698 sets 0x40000, which matches only
     * the 0x140008 mask, so just the know-more visibility is recomputed and applied. Unlisted ids
     * return false.
     */
    private boolean onChangeViewModel(LocationVideoSnippetVM locationVideoSnippetVM, int i) {
        boolean changed = false;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            // Bit 0x10 is read only together with mask 0x100018, which re-applies the top layout
            // width.
            case 578:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            // Ids 459 and 453 both feed mask 0x100068, so either one reloads the thumbnail.
            case 459:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 453:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 462:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 457:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 455:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 45:
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 43:
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            // Bit 0x1000 triggers only the padding block, which reads a dimension resource rather
            // than view model data.
            case 479:
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            case 695:
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            case 696:
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            case 694:
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            case 693:
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            case 697:
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            case 698:
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            // Bit 0x80000 re-reads the share label from resources.
            case 515:
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views unchanged whenever viewModel is null. Texts become null,
        // and visibilities stay 0 (View.VISIBLE).
        java.lang.String name = null;
        java.lang.String knowMoreText = null;
        int knowMoreVisibility = 0;
        java.lang.String localityVerbose = null;
        java.lang.String shareText = null;
        LocationVideoSnippetVM viewModel = mViewModel;
        int titleVisibility = 0;
        int layoutWidth = 0;
        java.lang.String heartIconText = null;
        int imageVisibility = 0;
        float paddingSize = 0f;
        int subtitleVisibility = 0;
        ZStoryClickDispatcher onImageViewClicked = null;
        int drawableOnErrorId = 0;
        java.lang.String imageUrl = null;
        BaseVideoViewModel videoViewModel = null;
        java.lang.String subtitleText = null;
        int favIconTextColor = 0;
        java.lang.String titleText = null;
        // Mask 0x1ffffe covers bits 1 to 20, which includes every value mask. A pass flagged only
        // with 0x1 skips the whole computation.
        if ((dirtyFlags & 0x1ffffeL) != 0) {
            // Worked case: after setVariable only 0x8 is set, and 0x8 & 0x104008 is nonzero, so
            // this block runs. A title of "" gives 8 (View.GONE), and a title of "Cafe" gives 0.
            if ((dirtyFlags & 0x104008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                java.lang.String viewModelEditorialReviewTitle = viewModelEditorialReview != null ? viewModelEditorialReview.getTitle() : null;
                // the title is hidden when it is missing or empty
                titleVisibility = (viewModelEditorialReviewTitle != null && viewModelEditorialReviewTitle.length() > 0) ? 0 : 8;
            }
            // The label needs only a non-null view model; its text comes from a string resource.
            if ((dirtyFlags & 0x180008L) != 0 && viewModel != null) {
                shareText = ResourceUtils.getString(R.string.action_share);
            }
            // layoutWidth is read as a public field. A later change reaches the view only through
            // property id 578 (bit 0x10), a whole-object change or a full invalidation.
            if ((dirtyFlags & 0x100018L) != 0 && viewModel != null) {
                layoutWidth = viewModel.layoutWidth;
            }
            if ((dirtyFlags & 0x102008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                if (viewModelEditorialReview != null) {
                    titleText = viewModelEditorialReview.getTitle();
                }
            }
            // TextUtils.isEmpty treats null and "" alike. A missing review and a missing know-more
            // text both give 8 (View.GONE).
            if ((dirtyFlags & 0x140008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                java.lang.String viewModelEditorialReviewKnowMoreText = viewModelEditorialReview != null ? viewModelEditorialReview.getKnowMoreText() : null;
                knowMoreVisibility = TextUtils.isEmpty(viewModelEditorialReviewKnowMoreText) ? 8 : 0;
            }
            // Whenever a view model is present, the image visibility is set to 4 (View.INVISIBLE),
            // whatever the data holds.
            if ((dirtyFlags & 0x100088L) != 0 && viewModel != null) {
                imageVisibility = 4;
            }
            // A null restaurant or thumbnail becomes "". The placeholder drawable id is passed
            // along with the URL to loadImageOrPlaceholder.
            if ((dirtyFlags & 0x100068L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                RestaurantCompact viewModelRestaurant = viewModelData != null ? viewModelData.getRestaurant() : null;
                java.lang.String viewModelRestaurantThumbimage = viewModelRestaurant != null ? viewModelRestaurant.getThumbimage() : null;
                imageUrl = (viewModelRestaurantThumbimage) != (null) ? viewModelRestaurantThumbimage : "";
                drawableOnErrorId = R.drawable.icon_ads_place_holder;
            }
            // A missing restaurant counts as not wishlisted and gives sushi_color_dark_grey, while
            // a wishlisted one gives sushi_black. The same test further down picks the filled
            // heart or the line heart glyph.
            if ((dirtyFlags & 0x100808L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                RestaurantCompact viewModelRestaurant = viewModelData != null ? viewModelData.getRestaurant() : null;
                boolean viewModelRestaurantUserWishlist = viewModelRestaurant != null && viewModelRestaurant.isUserWishlist();
                favIconTextColor = ResourceUtils.getColor(viewModelRestaurantUserWishlist ? R.color.sushi_black : R.color.sushi_color_dark_grey);
            }
            if ((dirtyFlags & 0x120008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                if (viewModelEditorialReview != null) {
                    knowMoreText = viewModelEditorialReview.getKnowMoreText();
                }
            }
            if ((dirtyFlags & 0x110008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                if (viewModelEditorialReview != null) {
                    subtitleText = viewModelEditorialReview.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x108008L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                EditorialReview viewModelEditorialReview = viewModelData != null ? viewModelData.getEditorialReview() : null;
                java.lang.String viewModelEditorialReviewSubtitle = viewModelEditorialReview != null ? viewModelEditorialReview.getSubtitle() : null;
                // the subtitle is hidden when it is missing or empty
                subtitleVisibility = (viewModelEditorialReviewSubtitle != null && viewModelEditorialReviewSubtitle.length() > 0) ? 0 : 8;
            }
            // No property bit is in mask 0x100008, so the story click dispatcher is refreshed only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x100008L) != 0 && viewModel != null) {
                onImageViewClicked = viewModel.getStoryClickDispatcher();
            }
            if ((dirtyFlags & 0x100208L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                RestaurantCompact viewModelRestaurant = viewModelData != null ? viewModelData.getRestaurant() : null;
                java.lang.String viewModelRestaurantLocalityVerbose = viewModelRestaurant != null ? viewModelRestaurant.getLocalityVerbose() : null;
                localityVerbose = (viewModelRestaurantLocalityVerbose) != (null) ? viewModelRestaurantLocalityVerbose : "";
            }
            if ((dirtyFlags & 0x101008L) != 0 && viewModel != null) {
                paddingSize = ResourceUtils.getDimension(R.dimen.nitro_padding_8);
            }
            // This block runs even with a null view model and then yields null. The same object is
            // registered on slots 1 and 2, so a change on it sets both 0x2 and 0x4. Passing null
            // to updateRegistration drops the earlier registration.
            if ((dirtyFlags & 0x10000eL) != 0) {
                videoViewModel = viewModel != null ? viewModel.getVideoSelectiveControlsType1VM() : null;
                updateRegistration(2, videoViewModel);
                updateRegistration(1, videoViewModel);
            }
            if ((dirtyFlags & 0x100108L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                RestaurantCompact viewModelRestaurant = viewModelData != null ? viewModelData.getRestaurant() : null;
                java.lang.String viewModelRestaurantName = viewModelRestaurant != null ? viewModelRestaurant.getName() : null;
                // A null restaurant or name becomes "", so the name view is cleared rather than
                // keeping old text.
                name = (viewModelRestaurantName) != (null) ? viewModelRestaurantName : "";
            }
            if ((dirtyFlags & 0x100408L) != 0 && viewModel != null) {
                LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                RestaurantCompact viewModelRestaurant = viewModelData != null ? viewModelData.getRestaurant() : null;
                boolean viewModelRestaurantUserWishlist = viewModelRestaurant != null && viewModelRestaurant.isUserWishlist();
                heartIconText = ResourceUtils.getString(viewModelRestaurantUserWishlist ? R.string.icon_font_heart : R.string.icon_font_heart_line_thick);
            }
        }
        // In the apply phase, each view is written only when its mask matches, using the values
        // computed above.
        if ((dirtyFlags & 0x100408L) != 0) {
            TextViewBindingAdapter.setText(this.favoriteIcon, heartIconText);
        }
        if ((dirtyFlags & 0x100808L) != 0) {
            this.favoriteIcon.setTextColor(favIconTextColor);
        }
        if ((dirtyFlags & 0x10000eL) != 0) {
            this.videoControls.setViewModel(videoViewModel);
        }
        if ((dirtyFlags & 0x100018L) != 0) {
            ViewModelBindings.setWidth(layoutWidth, this.topLayout);
        }
        // These listeners are attached only on full invalidation. They read mViewModel at click
        // time, so replacing the view model does not require rewiring them.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.restaurantLayout.setOnClickListener(this.restaurantClickListener);
            this.knowMoreButton.setOnClickListener(this.knowMoreClickListener);
            this.shareButton.setOnClickListener(this.shareClickListener);
        }
        if ((dirtyFlags & 0x120008L) != 0) {
            TextViewBindingAdapter.setText(this.knowMoreButton, knowMoreText);
        }
        if ((dirtyFlags & 0x140008L) != 0) {
            this.knowMoreButton.setVisibility(knowMoreVisibility);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            TextViewBindingAdapter.setText(this.shareButton, shareText);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            // Clicks on mediaContainer go to the view model's story dispatcher and do not pass
            // through _internalCallbackOnClick.
            this.mediaContainer.setOnClickListener(onImageViewClicked);
        }
        if ((dirtyFlags & 0x101008L) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.setPadding(this.paddingContainer, paddingSize);
        }
        if ((dirtyFlags & 0x100088L) != 0) {
            RestaurantSnippetViewModel.setImageVisibility(this.imageView, imageVisibility);
        }
        if ((dirtyFlags & 0x100068L) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImageOrPlaceholder(this.imageView, imageUrl, drawableOnErrorId);
        }
        if ((dirtyFlags & 0x100208L) != 0) {
            TextViewBindingAdapter.setText(this.localityText, localityVerbose);
        }
        if ((dirtyFlags & 0x100108L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x108008L) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x110008L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
        }
        if ((dirtyFlags & 0x102008L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x104008L) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        // Runs the included binding's pending work after this binding's own updates, so a view
        // model set on videoControls above is bound in the same pass.
        executeBindingsOn(videoControls);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        videoControls.invalidateAll();
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (699 == variableId) {
            LocationVideoSnippetVM viewModel = (LocationVideoSnippetVM) variable;
            updateRegistration(3, viewModel);
            this.mViewModel = viewModel;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoControlsViewModel((VideoControlsBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelVideoViewModel((BaseVideoViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelCardViewModel((BaseVideoViewModel) object, fieldId);
            case 3 :
                return onChangeViewModel((LocationVideoSnippetVM) object, fieldId);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LocationVideoSnippetVM viewModel = mViewModel;

        switch (sourceId) {
            // The share click walks from the view model to the snippet data, the editorial review
            // and the share data, stopping at the first null.
            case 3: {
                if (viewModel != null) {
                    LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                    if (viewModelData != null) {
                        EditorialReview viewModelDataGetEditorialReview = viewModelData.getEditorialReview();
                        if (viewModelDataGetEditorialReview != null) {
                            ShareData viewModelDataGetEditorialReviewGetShareData = viewModelDataGetEditorialReview.getShareData();
                            if (viewModelDataGetEditorialReviewGetShareData != null
                                    && viewModelDataGetEditorialReviewGetShareData.getLink() != null) {
                                // no further action is bound to the share link
                            }
                        }
                    }
                }
                break;
            }
            // The know-more click first pauses playback on the view model returned by
            // getVideoSelectiveControlsType1VM.
            case 2: {
                if (viewModel != null) {
                    viewModel.getVideoSelectiveControlsType1VM().pausePlayback();
                    if (viewModel.getSnippetData() != null) {
                        // no further action is bound to the data
                    }
                }
                break;
            }
            // The restaurant row click requires both snippet data and a restaurant to be present.
            case 1: {
                if (viewModel != null) {
                    LocationVideoSnippetData viewModelData = viewModel.getSnippetData();
                    if (viewModelData != null && viewModelData.getRestaurant() != null) {
                        // no further action is bound to the restaurant
                    }
                }
                break;
            }
        }
    }
}
