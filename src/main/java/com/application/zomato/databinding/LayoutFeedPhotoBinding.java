/*
 * Binds one profile feed item that shows photos. setViewModel registers a FeedPhotoItemViewModel.
 * executeBindings reads it to fill the header, to switch the snippet container and the bottom
 * spacer, and to draw the first photo full width in the review snippet, handing the other photos
 * on as a list. Dirty bits: 1 means the view model was replaced or its field 0 changed; 2, 4 and 8
 * come from field ids 179, 389 and 648; 16 is a full invalidation. Each group of views is updated
 * only when its mask overlaps the pending bits. The bottom bar and social snippet bindings are
 * invalidated, executed and given the lifecycle owner along with this one.
 */
package com.application.zomato.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.viewModel.FeedPhotoItemViewModel;
import com.zomato.chatsdk.activities.ActivityClickListener;
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.databinding.ItemViewBinding;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.interfaces.Placeholder;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class LayoutFeedPhotoBinding extends AbstractProfileBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 16.
     */
    public long mDirtyFlags = -1L;
    public final ItemViewBinding layoutFeedBottom;
    @NonNull
    public final FeedHeaderSnippet headerSnippet;
    @NonNull
    public final ReviewTextSnippetForList reviewSnippet;
    @NonNull
    public final LinearLayout snippetContainer;
    @NonNull
    public final View bottomSpacer;
    public final UserProfileActionBinding socialSnippet;

    static {
        // Seven slots. Root slot 0 includes layout_feed_bottom at slot 6, and slot 3
        // (snippetContainer) includes the social snippet at slot 5. The other views come from
        // slots 1, 2 and 4, found by tag because no id map is passed.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        String[] feedBottomLayouts = {"layout_feed_bottom"};
        includedLayouts.setIncludes(0, feedBottomLayouts, new int[]{6}, new int[]{R.layout.layout_feed_bottom});
        String[] socialSnippetLayouts = {"layout_feed_social_snippet"};
        includedLayouts.setIncludes(3, socialSnippetLayouts, new int[]{5}, new int[]{R.layout.layout_feed_social_snippet});
    }

    public LayoutFeedPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    private LayoutFeedPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 6 holds a nested binding, not a view, so it is registered as contained instead of
        // having its tag cleared.
        layoutFeedBottom = (ItemViewBinding) bindings[6];
        setContainedBinding(layoutFeedBottom);
        headerSnippet = (FeedHeaderSnippet) bindings[1];
        headerSnippet.setTag(null);
        reviewSnippet = (ReviewTextSnippetForList) bindings[2];
        reviewSnippet.setTag(null);
        snippetContainer = (LinearLayout) bindings[3];
        snippetContainer.setTag(null);
        socialSnippet = (UserProfileActionBinding) bindings[5];
        setContainedBinding(socialSnippet);
        bottomSpacer = (View) bindings[4];
        bottomSpacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(FeedPhotoItemViewModel viewModel) {
        // Listens on the view model as local field 0, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding hear about the
        // new view model.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        ThumbnailBinder photoListener;
        ArrayList<ZPhotoDetails> photos;
        String str;
        Placeholder detailsListener;
        FeedPhotoItemViewModel.PhotoItemListener callback;
        int i;
        int j;
        FeedHeaderSnippet.Data headerData;

        long l;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            l = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedPhotoItemViewModel feedPhotoItemViewModel = viewModel;
        // Mask 31 covers all five bits; if none is set, every local is nulled or zeroed and no
        // view group below is touched.
        if ((l & 31L) != 0) {
            // Mask 29 is 1|4|8|16, so field 179 (bit 2) alone does not reload the photos, the time
            // text or the listeners.
            if ((l & 29L) != 0 && feedPhotoItemViewModel != null) {
                photoListener = feedPhotoItemViewModel.photoListener;
                FeedPhotoItemRvData item = feedPhotoItemViewModel.item;
                if (item == null) {
                    photos = null;
                } else {
                    photos = item.zPhotoDetails;
                }
                if (item == null) {
                    str = null;
                } else {
                    str = CommonLib.formatTimeAgo(item.timestamp);
                }
                detailsListener = feedPhotoItemViewModel.detailsListener2;
            } else {
                photoListener = null;
                str = null;
                detailsListener = null;
                photos = null;
            }
            // Mask 17 is 1|16: the callback and the two visibilities follow only a model
            // replacement, a field 0 change or a full invalidation.
            if ((l & 17L) != 0) {
                boolean bool;
                if (feedPhotoItemViewModel != null) {
                    callback = feedPhotoItemViewModel.callback;
                    FeedPhotoItemRvData item = feedPhotoItemViewModel.item;
                    // True only for exactly one photo. For example, one photo gives i=0 (container
                    // VISIBLE) and j=8 (spacer GONE); zero or several photos give the reverse.
                    if (item != null && !ListUtils.isNullOrEmpty(item.zPhotoDetails) && feedPhotoItemViewModel.item.zPhotoDetails.size() == 1) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                } else {
                    callback = null;
                    bool = false;
                }
                if ((l & 17L) != 0) {
                    if (bool) {
                        l = l | 64L | 256L;
                    } else {
                        l = l | 32L | 128L;
                    }
                }
                i = bool ? 0 : 8;
                if (bool) {
                    j = 8;
                } else {
                    j = 0;
                }
            } else {
                // With bits 1 and 16 clear these defaults are never applied, because the block
                // that uses them checks the same mask.
                callback = null;
                i = 0;
                j = 0;
            }
            // Mask 19 is 1|2|16, so field 179 refreshes only the header data.
            if ((l & 19L) != 0 && feedPhotoItemViewModel != null) {
                headerData = feedPhotoItemViewModel.getHeaderData();
            } else {
                headerData = null;
            }
        } else {
            photoListener = null;
            str = null;
            callback = null;
            j = 0;
            detailsListener = null;
            i = 0;
            headerData = null;
            photos = null;
        }
        if ((l & 17L) != 0) {
            // The view model itself is handed to the included bottom bar and social snippet as
            // their interface and listener.
            layoutFeedBottom.setItemViewInterface(feedPhotoItemViewModel);
            headerSnippet.setSnippetOnClick(callback);
            snippetContainer.setVisibility(i);
            socialSnippet.setActionListener(feedPhotoItemViewModel);
            bottomSpacer.setVisibility(j);
        }
        if ((l & 19L) != 0) {
            headerSnippet.setSnippetData(headerData);
        }
        if ((l & 29L) != 0) {
            ReviewTextSnippetForList snippet = reviewSnippet;
            // The first photo is shown full width, the remaining ones are handed to the snippet's photo list
            if (!ListUtils.isNullOrEmpty(photos)) {
                ZPhotoDetails details = photos.get(0);
                photos.size();
                // The checks skip redundant setVisibility calls. Text, rating, read-more and
                // actions are hidden so that only the photo area shows.
                if (snippet.reviewTextView.getVisibility() != 8) {
                    snippet.reviewTextView.setVisibility(8);
                }
                if (snippet.getRatingSnippetItem().getVisibility() != 8) {
                    snippet.getRatingSnippetItem().setVisibility(8);
                }
                if (snippet.readMoreText.getVisibility() != 8) {
                    snippet.readMoreText.setVisibility(8);
                }
                if (snippet.reviewActionsContainer.getVisibility() != 8) {
                    snippet.reviewActionsContainer.setVisibility(8);
                }
                // Full width minus side padding on both sides; for example, a 1080-pixel screen
                // with 48-pixel padding gives 984.
                int width = (int) (ViewUtils.getScreenWidth() - snippet.getResources().getDimension(R.dimen.padding_side) * 2.0F);
                snippet.featuredPhotoView.getLayoutParams().width = width;
                // Keeps the photo's aspect ratio. For example, an 800x600 photo at width 984 gives
                // 600*984/800 = 738. If either dimension is 0, the height equals the width.
                int height = details.getPhotoHeight() != 0 && details.getPhotoWidth() != 0
                        ? details.getPhotoHeight() * width / details.getPhotoWidth() : width;
                snippet.featuredPhotoView.getLayoutParams().height = height;
                if (snippet.featuredPhotoContainer.getVisibility() != 0) {
                    snippet.featuredPhotoContainer.setVisibility(0);
                }
                // A null or empty time string hides the time view instead of showing empty text.
                if (str != null && !str.isEmpty()) {
                    snippet.reviewTimeView.setText(str);
                } else {
                    snippet.reviewTimeView.setVisibility(8);
                }
                ZImageLoader.loadImage(snippet.featuredPhotoView, details.getUrl(), null);
                boolean likedByUser = details.isLikedByUser();
                Context context = snippet.getContext();
                TextView likeIcon = snippet.featuredPhotoLikeIcon;
                // White is the colour of the unliked icon; a liked photo uses the red icon colour
                // and the filled glyph instead.
                int color = context.getResources().getColor(R.color.color_white);
                if (likeIcon != null) {
                    if (likedByUser) {
                        likeIcon.setText(context.getResources().getString(R.string.thumb_up_filled));
                        likeIcon.setTextColor(context.getResources().getColor(R.color.color_iconfont_red));
                    } else {
                        likeIcon.setText(context.getResources().getString(R.string.thumb_up_empty));
                        likeIcon.setTextColor(color);
                    }
                }
                // Container clicks and like-icon clicks both reach detailsListener, through two
                // different dispatch wrappers.
                snippet.featuredPhotoContainer.setOnClickListener(new ActivityClickListener(detailsListener, 12));
                snippet.featuredPhotoLikeIcon.setOnClickListener(new ViewHolderClickDispatcher(9, snippet, detailsListener));
                // The like icon gets its glyph and click listener but is then hidden.
                snippet.featuredPhotoLikeIcon.setVisibility(8);
                // Takes a view of the list from index 1; with a single photo it is empty and
                // bindPhotos is skipped.
                List<ZPhotoDetails> remainingPhotos = photos.subList(1, photos.size());
                if (!ListUtils.isNullOrEmpty(remainingPhotos)) {
                    snippet.bindPhotos(remainingPhotos, photoListener);
                }
            }
        }
        // The nested bindings are executed on every pass, whatever this binding's own flags were.
        ViewDataBinding.executeBindingsOn(socialSnippet);
        ViewDataBinding.executeBindingsOn(layoutFeedBottom);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (socialSnippet.hasPendingBindings()) {
            return true;
        }
        if (layoutFeedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-invalidation bit and is part of every mask in executeBindings, so
            // the next pass rebinds everything.
            mDirtyFlags = 16L;
        } socialSnippet.invalidateAll();
        layoutFeedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean bool = false;
        // Only local field 0, the registered view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        object = (FeedPhotoItemViewModel) object;
        // Field 0 sets bit 1; 179, 389 and 648 set bits 2, 4 and 8. Any other id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 179) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else if (fieldId == 389) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else {
            if (fieldId != 648) {
                return bool;
            }
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        socialSnippet.setLifecycleOwner(lifecycleOwner);
        layoutFeedBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean bool = true;
        // Only id 699 is accepted; any other id returns false, so the caller can tell it was not
        // handled.
        if (699 == variableId) {
            setViewModel((FeedPhotoItemViewModel) value);
        } else {
            bool = false;
        }
        return bool;
    }
}
