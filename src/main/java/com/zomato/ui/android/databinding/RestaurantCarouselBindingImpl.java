/*
 * Binds a RestaurantCarouselViewModel to a carousel screen: header row, title, background image,
 * arrow icons, action button, a swipe-controlled pager, a recycler view and an included
 * fake-reviews banner. setViewModel starts observing the model at local field 0, and
 * onChangeViewModel turns each property change into one dirty bit. executeBindings takes the bits,
 * reads only the getters behind dirty bits and updates the matching views. It then hands alpha and
 * the model to the banner binding and runs that binding in the same pass. Clicks on the two arrows
 * and the action button reach the model through three ClickCallback objects.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CarouselPageListener;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.mvvm.viewmodel.ScrollToOffsetRunnable;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Implements ClickCallbackListener so the three click callbacks can call back into
 * _internalCallbackOnClick with their source id.
 */
public final class RestaurantCarouselBindingImpl extends RestaurantCarouselBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Describes the one included layout: slot 15 of the 19 mapped views holds the fake-reviews
     * banner binding, placed under the root view at index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expressions still get slots 16 to 18; the pager indicator is
     * passed to the base binding, while the two guidelines are mapped but not kept.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the whole view model, 0x2 through 0x100000 single properties, and 0x400000 a full
     * refresh; the -1 start is narrowed to 0x400000 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final FakeReviewsBannerBinding fakeReviewsBannerBinding;
    @NonNull
    public final ZTextView titleText;
    /**
     * Callbacks with source ids 3, 1 and 2 serve the action button, left arrow and right arrow;
     * they are created once and read the current view model only when clicked.
     */
    public final ClickCallback mCallback22;
    public final ClickCallback mCallback20;
    public final ClickCallback mCallback21;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        String[] includes0 = new String[1];
        includes0[0] = "layout_fake_reviews_banner";
        includedLayouts.setIncludes(0, includes0, new int[]{15}, new int[]{R.layout.layout_fake_reviews_banner});
        sIncludes = includedLayouts;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overflowPagerIndicator, 16);
        sViewsWithIds.put(R.id.leftGuideline, 17);
        sViewsWithIds.put(R.id.rightGuideline, 18);
    }

    public RestaurantCarouselBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 19 slots: 0 to 14 hold bound views, 15 the banner binding and 16 to 18 the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private RestaurantCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[6]
            , (ZRoundedImageView) bindings[9]
            , (ZTouchInterceptRecyclerView) bindings[10]
            , (LinearLayout) bindings[12]
            , (ZTextView) bindings[14]
            , (ZTextView) bindings[13]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (OverflowPagerIndicatorV2) bindings[16]
            , (ZTextView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (IconFont) bindings[4]
            , (IconFont) bindings[5]
            , (NoSwipeViewPager) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.headerImage.setTag(null);
        this.recyclerView.setTag(null);
        this.headerRightLayout.setTag(null);
        this.headerLeftIconText.setTag(null);
        this.headerTitleText.setTag(null);
        this.headerTextLayout.setTag(null);
        this.backgroundImage.setTag(null);
        // The included banner is a binding of its own; registering it as contained routes the
        // banner's rebind requests through this binding.
        this.fakeReviewsBannerBinding = (FakeReviewsBannerBinding) bindings[15];
        setContainedBinding(this.fakeReviewsBannerBinding);
        // titleText is a field of this class rather than of the base binding, so it is taken from
        // slot 11 here.
        this.titleText = (ZTextView) bindings[11];
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.headerContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.leftArrowIcon.setTag(null);
        this.rightArrowIcon.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        mCallback22 = new ClickCallback(this, 3);
        mCallback20 = new ClickCallback(this, 1);
        mCallback21 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x400000, yet every mask in executeBindings includes
                // that bit, so every view is rebuilt.
                mDirtyFlags = 0x400000L;
        }
        // The banner keeps its own dirty bits, so it has to be invalidated separately.
        fakeReviewsBannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner also counts, because that binding is executed from
        // this one's pass.
        if (fakeReviewsBannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted; anything else returns false.
        if (702 == variableId) {
            setViewModel((RestaurantCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(RestaurantCarouselViewModel ViewModel) {
        // Registers this binding as a listener on the new model at local field 0 and drops the
        // listener on the previous one; a null model just removes it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every model-dependent mask, so a new model refreshes every view
            // that reads from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included banner needs the same lifecycle owner, so it is forwarded.
        fakeReviewsBannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the view model; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RestaurantCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RestaurantCarouselViewModel ViewModel, int fieldId) {
        // Field id 0 is the id a full notifyChange reports, so it dirties bit 0x1, which also
        // refreshes the values that have no property bit of their own.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 391) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 390) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 571) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 350) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 574) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 330) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 382) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 386) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 450) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 217) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 216) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // An unknown field id marks nothing dirty and returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a change that arrives during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RestaurantCarouselViewModel viewModel = this.viewModel;
        boolean viewModelCollectionEnabled = false;
        String viewModelLeftIconText = null;
        int viewModelColumnCount = 0;
        int viewModelRightArrowBgColor = 0;
        CarouselPageListener viewModelPageListener = null;
        int viewModelActionButtonVisibility = 0;
        String viewModelHeaderTitle = null;
        String viewModelImageUri = null;
        int viewModelImagePlaceholderResId = 0;
        boolean viewModelSmoothScroll = false;
        int viewModelOffset = 0;
        String viewModelTitle = null;
        int viewModelTitleEmptyViewGONEViewVISIBLE = 0;
        float viewModelHeaderLeftIconAlpha = 0.0F;
        int viewModelTitleBottomMargin = 0;
        int viewModelPageIndicatorVisibleViewVISIBLEViewINVISIBLE = 0;
        String viewModelActionButtonText = null;
        int viewModelHeaderLeftIconVisibility = 0;
        int viewModelItemIncrement = 0;
        CarouselPagerAdapter viewModelAdapter = null;
        String viewModelHeaderRightText = null;
        int viewModelHeaderRightTextEmptyViewGONEViewVISIBLE = 0;
        String viewModelHeaderLeftIcon = null;
        int viewModelHeaderRightArrowVisibility = 0;
        int viewModelHeaderTitleVisibility = 0;
        int viewModelIconSize = 0;

        // 0x7fffff covers every bit from 0x1 to 0x400000; when the model is null each value below
        // keeps its default.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // These values have no property bit of their own, so they are reread only when the
            // model is replaced, fieldId 0 arrives or all is invalidated.
            if ((dirtyFlags & 0x400001L) != 0) {
                boolean viewModelHeaderLeftTextVisible = false;
                    if (viewModel != null) {
                        viewModelCollectionEnabled = viewModel.isCollectionEnabled();
                        viewModelHeaderLeftTextVisible = viewModel.isHeaderLeftTextVisible();
                        viewModelColumnCount = viewModel.getColumnCount();
                        viewModelRightArrowBgColor = viewModel.getRightArrowBgColor();
                        viewModelPageListener = viewModel.getPageScrollListener();
                    }
                if((dirtyFlags & 0x400001L) != 0) {
                    if(viewModelHeaderLeftTextVisible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // When the left text is visible, the action button gets the small left-triangle
                // glyph string as its end drawable text; otherwise it gets null.
                if (viewModelHeaderLeftTextVisible) {
                    viewModelLeftIconText = this.actionButton.getResources().getString(R.string.icon_font_left_triangle_small);
                }
            }
            if ((dirtyFlags & 0x400401L) != 0 && viewModel != null) {
                viewModel.getHeaderLeftText();
                viewModelActionButtonVisibility = View.GONE;
            }
            if ((dirtyFlags & 0x440001L) != 0 && viewModel != null) {
                viewModelHeaderTitle = viewModel.getHeaderTitle();
            }
            if ((dirtyFlags & 0x400007L) != 0 && viewModel != null) {
                viewModelImageUri = viewModel.getImageUri();
                viewModel.getImagePlaceholderResId();
                viewModelImagePlaceholderResId = 6;
            }
            // Smooth-scroll and offset are read together, so a change to either field 350 (0x10)
            // or 574 (0x40) reruns the scroll step.
            if ((dirtyFlags & 0x400051L) != 0 && viewModel != null) {
                viewModelSmoothScroll = viewModel.isSmoothScroll();
                viewModelOffset = viewModel.getOffset();
            }
            if ((dirtyFlags & 0x402001L) != 0 && viewModel != null) {
                viewModel.getImagePadding();
            }
            if ((dirtyFlags & 0x408001L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                // TextUtils.isEmpty treats null and "" alike, so a missing model or an empty title
                // hides the title with View.GONE.
                boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitle);
                if((dirtyFlags & 0x408001L) != 0) {
                    if(viewModelTitleEmpty) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    viewModelTitleEmptyViewGONEViewVISIBLE = ((viewModelTitleEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x400101L) != 0 && viewModel != null) {
                viewModelHeaderLeftIconAlpha = viewModel.getHeaderLeftIconAlpha();
            }
            if ((dirtyFlags & 0x600001L) != 0 && viewModel != null) {
                viewModel.getPageTransformer();
            }
            if ((dirtyFlags & 0x401001L) != 0 && viewModel != null) {
                viewModelTitleBottomMargin = viewModel.getTitleBottomMargin();
            }
            // The page-indicator flag drives the pager itself: true gives View.VISIBLE and false
            // gives View.INVISIBLE, so the pager keeps its space when hidden.
            if ((dirtyFlags & 0x400009L) != 0) {
                boolean viewModelPageIndicatorVisible = false;
                    if (viewModel != null) {
                        viewModelPageIndicatorVisible = viewModel.isPageIndicatorVisible();
                    }
                if((dirtyFlags & 0x400009L) != 0) {
                    if(viewModelPageIndicatorVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    viewModelPageIndicatorVisibleViewVISIBLEViewINVISIBLE = ((viewModelPageIndicatorVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x400201L) != 0 && viewModel != null) {
                viewModelActionButtonText = viewModel.getActionButtonText();
            }
            if ((dirtyFlags & 0x480001L) != 0 && viewModel != null) {
                viewModelHeaderLeftIconVisibility = viewModel.getHeaderLeftIconVisibility();
            }
            if ((dirtyFlags & 0x404001L) != 0 && viewModel != null) {
                viewModelItemIncrement = viewModel.getItemIncrement();
            }
            // The adapter is reread only when field 90 (bit 0x20) changes or the model is
            // replaced, and is then set on the pager below.
            if ((dirtyFlags & 0x400021L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
            if ((dirtyFlags & 0x400801L) != 0) {
                    if (viewModel != null) {
                        viewModelHeaderRightText = viewModel.getHeaderRightText();
                    }
                // A null or empty header right text hides headerTextLayout with View.GONE.
                boolean viewModelHeaderRightTextEmpty = TextUtils.isEmpty(viewModelHeaderRightText);
                if((dirtyFlags & 0x400801L) != 0) {
                    if(viewModelHeaderRightTextEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    viewModelHeaderRightTextEmptyViewGONEViewVISIBLE = ((viewModelHeaderRightTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x500001L) != 0 && viewModel != null) {
                viewModelHeaderLeftIcon = viewModel.getHeaderLeftIcon();
            }
            if ((dirtyFlags & 0x410001L) != 0 && viewModel != null) {
                viewModelHeaderRightArrowVisibility = viewModel.getHeaderRightArrowVisibility();
            }
            if ((dirtyFlags & 0x420001L) != 0 && viewModel != null) {
                viewModelHeaderTitleVisibility = viewModel.getHeaderTitleVisibility();
            }
            if ((dirtyFlags & 0x400081L) != 0 && viewModel != null) {
                viewModelIconSize = viewModel.getIconSize();
            }
        }

        // One alpha, from getHeaderLeftIconAlpha, goes to the content layout, the title and,
        // through setBannerAlpha, the banner's image and both banner texts.
        if ((dirtyFlags & 0x400101L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.contentLayout.setAlpha(viewModelHeaderLeftIconAlpha);
                this.titleText.setAlpha(viewModelHeaderLeftIconAlpha);
            }
            this.fakeReviewsBannerBinding.setBannerAlpha(viewModelHeaderLeftIconAlpha);
        }
        // A change to field 61 sets 0x800; masked with 0x400801 it reruns both the header image
        // load and the header text layout visibility.
        if ((dirtyFlags & 0x400801L) != 0) {
                BindingUtils.loadImageWithVisibility(this.headerImage, viewModelHeaderRightText, true);
            this.headerTextLayout.setVisibility(viewModelHeaderRightTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x402001L) != 0) {
                ViewModelBindings.setSpacing(this.headerImage, 0.0F, 0, 0, this.headerImage.getResources().getDimension(R.dimen.sushi_spacing_nano));
        }
        if ((dirtyFlags & 0x404001L) != 0) {
                // The recycler's bottom padding is set to the item increment value, in pixels.
                ViewBindingAdapter.setPaddingBottom(this.recyclerView, viewModelItemIncrement);
        }
        if ((dirtyFlags & 0x410001L) != 0) {
                this.headerRightLayout.setVisibility(viewModelHeaderRightArrowVisibility);
        }
        if ((dirtyFlags & 0x480001L) != 0) {
                this.headerLeftIconText.setVisibility(viewModelHeaderLeftIconVisibility);
        }
        if ((dirtyFlags & 0x500001L) != 0) {
                TextViewBindingAdapter.setText(this.headerLeftIconText, viewModelHeaderLeftIcon);
        }
        if ((dirtyFlags & 0x420001L) != 0) {
                this.headerTitleText.setVisibility(viewModelHeaderTitleVisibility);
        }
        if ((dirtyFlags & 0x440001L) != 0) {
                TextViewBindingAdapter.setText(this.headerTitleText, viewModelHeaderTitle);
        }
        if ((dirtyFlags & 0x401001L) != 0) {
                ViewModelBindings.setSpacing(this.headerTextLayout, this.headerTextLayout.getResources().getDimension(R.dimen.sushi_spacing_mini), viewModelTitleBottomMargin, viewModelTitleBottomMargin, this.headerTextLayout.getResources().getDimension(R.dimen.sushi_spacing_nano));
        }
        if ((dirtyFlags & 0x400007L) != 0) {
            // An empty image uri skips loading, so the background keeps whatever it showed before.
            if (!TextUtils.isEmpty(viewModelImageUri)) {
                ZImageLoader.loadImageUri(this.backgroundImage, null, viewModelImageUri, viewModelImagePlaceholderResId, R.drawable.ic_bg_white, R.drawable.ic_bg_white, null);
            }
        }
        // These views take the values read only under 0x400001, so a single-property notification
        // from the model never refreshes them.
        if ((dirtyFlags & 0x400001L) != 0) {
            // Passing the model sets the banner's 0x2 bit; the banner reads its own getters when
            // it is executed at the end of this pass.
            this.fakeReviewsBannerBinding.setInfoViewInterface(viewModel);
            this.actionButton.setBackground(new ColorDrawable(viewModelRightArrowBgColor));
            this.actionButton.setTextDrawableEnd(viewModelLeftIconText);
                ViewModelBindings.setColumnCount(viewModelColumnCount, this.headerContainer);
            // Swiping on the pager is allowed only while collection is enabled.
            this.pager.setSwipeable(viewModelCollectionEnabled);
            this.pager.setOnPageChangeListener(viewModelPageListener);
        }
        if ((dirtyFlags & 0x408001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(viewModelTitleEmptyViewGONEViewVISIBLE);
        }
        // Listeners and rounded corners do not depend on the model, so they are set only on a full
        // refresh; the callbacks look up the model at click time.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.actionButton.setOnClickListener(mCallback22);
            com.zomato.ui.lib.utils.ViewModelBindings.setRoundedCorners(this.actionButton, this.actionButton.getResources().getDimension(R.dimen.sushi_spacing_mini));
            this.leftArrowIcon.setOnClickListener(mCallback20);
            this.rightArrowIcon.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x400201L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonText);
        }
        if ((dirtyFlags & 0x400401L) != 0) {
            this.actionButton.setVisibility(viewModelActionButtonVisibility);
        }
        if ((dirtyFlags & 0x400081L) != 0) {
            // The icon size is widened to float once and applied to both arrows.
            float iconSize = viewModelIconSize;
            RestaurantSnippetViewModel.setIconSize(this.leftArrowIcon, iconSize);
            RestaurantSnippetViewModel.setIconSize(this.rightArrowIcon, iconSize);
        }
        if ((dirtyFlags & 0x400009L) != 0) {
            this.pager.setVisibility(viewModelPageIndicatorVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x400021L) != 0) {
            this.pager.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x400051L) != 0) {
            NoSwipeViewPager viewPager = this.pager;
            // The scroll is posted rather than run now, so it happens on a later main-thread
            // message, after this pass has set the adapter.
            viewPager.post(new ScrollToOffsetRunnable(viewPager, viewModelOffset, viewModelSmoothScroll));
        }
        // Runs the banner's pending bindings last so that the alpha and model just handed to it
        // are applied in this same pass.
        executeBindingsOn(fakeReviewsBannerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        RestaurantCarouselViewModel viewModel = null;

        // Source ids match the callbacks built in the constructor; a null model makes the click do
        // nothing.
        switch(sourceId) {
            case 3: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionButtonClicked();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLeftArrowClicked();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRightArrowClicked();
                }
                break;
            }
        }
    }
}
