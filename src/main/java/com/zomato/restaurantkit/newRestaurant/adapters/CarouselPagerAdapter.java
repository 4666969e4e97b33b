/*
 * Feeds a ViewPager with restaurant carousel pages built from CarouselViewEntity entries. Only the
 * first items.size() entries are known up front, while getCount reports totalCount.
 * instantiateItem picks a layout by entry type, and photo pages go through bindItem, which loads a
 * URL directly, uses the customisation loader with CarouselImageLoadCallback, or first fetches
 * photo details with PhotoDetailsCallback. Positions past the known entries get a bare photo page
 * and preloadPhotos, whose PhotoPageLoader writes fetched photos into items and binds the page
 * again. The host must be a RestaurantPhotosViewModel, because the load callbacks cast it to
 * report when position 0 has loaded or failed.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;
import com.application.zomato.activities.ClickListener;
import com.application.zomato.brandreferral.view.ActionClickListener;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser;
import com.zomato.restaurantkit.newRestaurant.photos.PhotoDetailsApi;
import com.zomato.restaurantkit.newRestaurant.utils.ImageLoadListener;
import com.zomato.restaurantkit.newRestaurant.utils.PhotoImageLoader;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.image.ScaleType;
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorStateProvider;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData;
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM;
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;

public final class CarouselPagerAdapter extends PagerAdapter implements IndicatorStateProvider {

    public String source;
    /**
     * Together with the position, this picks the loader config in loadImage: 2 for a page other
     * than the first when true, 6 otherwise.
     */
    public boolean loadImmediately = true;
    public boolean showProgress = true;
    /**
     * Page count the pager sees. It may exceed items.size(), and preloadPhotos fills the positions
     * past the known entries.
     */
    public int totalCount;
    public int preloadWindow;
    /**
     * Known entries indexed by page position. PhotoPageLoader overwrites or appends entries as
     * photos arrive.
     */
    public ArrayList<CarouselViewEntity> items;
    public CarouselSelectionCallback selectionCallback;
    /**
     * The load callbacks cast this to RestaurantPhotosViewModel. When it is null, loadImage's
     * callbacks return without reporting.
     */
    public CarouselHost host;
    public PageSelectListener pageListener;
    public boolean customiseEnabled;
    public boolean useOriginalSize;
    /** Restaurant whose photos the carousel shows; the photo view model sets it when it builds the adapter. */
    public int resId;

    public CarouselPagerAdapter(List<CarouselViewEntity> photos, int totalCount, int preloadWindow,
                                String source, boolean customiseEnabled, boolean useOriginalSize,
                                boolean showProgress) {
        super();

        // The capacity allows for every page, but only the given photos are present; later
        // positions stay absent until they are fetched.
        items = new ArrayList<>(totalCount);
        items.addAll(photos);
        this.totalCount = totalCount;
        this.preloadWindow = preloadWindow;
        this.source = source;
        this.customiseEnabled = customiseEnabled;
        this.useOriginalSize = useOriginalSize;
        this.showProgress = showProgress;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Reports the full count rather than items.size(), so the pager asks for pages that have
        // no entry yet, and instantiateItem preloads them.
        return totalCount;
    }

    /** Redraws the pages after items were replaced or appended. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public final Integer getIndicatorState(int index) {
        // Positions without an entry yet get indicator state 0.
        if (index < items.size()) {
            return items.get(index).getCustomIndicatorType();
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, so an identity comparison matches them.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup pager, final int pos) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(pager.getContext());
        // Positions below items.size() are built from their entry's type. An entry typed
        // clickable_photo or FAKE_REVIEW_BANNER becomes an image page.
        if (pos < items.size()) {
            CarouselViewEntity data = items.get(pos);
            if (data != null && data.getType() != null && (data.getType().equals
                    ("clickable_photo") || data.getType().equals
                            ("FAKE_REVIEW_BANNER"))){
                view = inflater.inflate(R.layout.item_restaurant_photos_pager, null);
                final PhotoViewHolder toBind = new PhotoViewHolder(view);
                final ZPhotoDetails photoDetails = data.getPhoto();
                ViewGroup.LayoutParams params = toBind.image.getLayoutParams();
                // With useOriginalSize the image takes the photo's own pixel size; an entry without
                // photo details fills the page instead.
                if (useOriginalSize && photoDetails != null) {
                    params.height = photoDetails.getPhotoHeight();
                    params.width = photoDetails.getPhotoWidth();
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                toBind.image.setLayoutParams(params);

                // Only the grayscale filter changes the matrix. Any other filter type keeps the
                // identity matrix and so has no visible effect. Without a filter, any earlier
                // filter on the view is cleared.
                if (data.getPhoto()!=null && data.getPhoto().getImageFilter()!=null) {
                    ColorMatrix cm = new ColorMatrix();
                    switch (data.getPhoto().getImageFilter().getType()) {
                        case "grayscale":
                            cm.setSaturation(0);
                            break;
                    }
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    toBind.image.setColorFilter(f);
                } else {
                    toBind.image.setColorFilter(null);
                }

                // CENTER_INSIDE keeps the whole photo visible on the white background; every other
                // case, including missing details, crops to fill.
                if (photoDetails != null && photoDetails.scaleType == ScaleType.CENTER_INSIDE) {
                    toBind.image.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white));
                    toBind.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    toBind.image.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white));
                    toBind.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                toBind.image.setOnClickListener(new ActionClickListener(this, photoDetails, pos));
                bindItem(pos, toBind);
            }else if(data != null && data.getType() != null  && data.getType().equals
                    ("media")) {
                view = inflater.inflate(R.layout.item_restaurant_photos_pager_video_item, null);
                final ImageView image = (ImageView) view.findViewById(R.id.item_restaurant_page_image_view);
                final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_restaurant_header_pager_item);
                final ZIconFontTextView zIconFontTextView = (ZIconFontTextView) view.findViewById(R.id.item_restaurant_page_video_view_button);

                ViewUtils2.setBackgroundWithStroke(zIconFontTextView, androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.color_black_alpha_fifty), view.getContext().getResources().getColor(R.color.sushi_white), view.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_stoke_width_small));
                final NetworkVideoData video = items.get(pos).getVideo();
                if (video != null) {
                    ClickListener clickListener = new ClickListener(this, 8, data, video);
                    image.setOnClickListener(clickListener);
                    zIconFontTextView.setOnClickListener(clickListener);

                    ImageData thumbnail = video.getThumbnail();
                    if (thumbnail != null) {
                        // When the thumbnail has a cross-fade config, it is converted for the
                        // image loader; otherwise the thumbnail loads with no config.
                        if (thumbnail.getCrossFadeConfig() != null) {
                            ZImageLoader.loadImageWithConfig(image, thumbnail.getUrl(), thumbnail.getCrossFadeConfig().toImageLoaderCrossFadeConfig());
                        } else {
                            ZImageLoader.loadImageWithConfig(image, thumbnail.getUrl(), null);
                        }
                    }
                }
            } else if (data != null && data.getType() != null && data.getType().equals
                    ("media_type_2")) {
                final NetworkVideoData video = items.get(pos).getVideo();
                MediaSnippetType1VideoData mediaSnippetType1VideoData = new MediaSnippetType1VideoData();
                mediaSnippetType1VideoData.setFrom(video);
                MediaSnippetType1VideoView mediaSnippetType1VideoView = new MediaSnippetType1VideoView(pager.getContext());
                mediaSnippetType1VideoView.resetLayoutMargins();
                MediaSnippetType1VideoVM mediaSnippetType1VideoVM = new MediaSnippetType1VideoVM(mediaSnippetType1VideoView.getPlayerView(), mediaSnippetType1VideoData, mediaSnippetType1VideoView.getBinding(), null);
                mediaSnippetType1VideoVM.setItem(mediaSnippetType1VideoData);
                mediaSnippetType1VideoView.getBinding().setViewModel(mediaSnippetType1VideoVM);
                mediaSnippetType1VideoView.setVideoVM(mediaSnippetType1VideoVM);
                view = mediaSnippetType1VideoView;
            } else {
                // Null entries and entries of any other type get an empty view, so the pager still
                // has a page at this position.
                view = new View(pager.getContext());
            }
        } else { // not yet fetched
            view = inflater.inflate(R.layout.item_restaurant_photos_pager, null);
            final PhotoViewHolder toBind = new PhotoViewHolder(view);
            // R8's merged listener (k, kind 1) is lost; a click before the photo is fetched goes to
            // the page listener with this position, as for a fetched photo.
            toBind.image.setOnClickListener(new ActionClickListener(this, null, pos));
            // preloadPhotos fetches photos starting at this position, and its loader binds this
            // holder once they are written into items.
            preloadPhotos(pos, toBind);
        }

        // Every page, whatever its type, fills the pager and is returned as its own key object for
        // isViewFromObject.
        pager.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Starts a PhotoPageLoader for the photos from pos onward. The loader's start leaves out
     * entries typed media (but not media_type_2) before pos, and the loader adds them back when
     * placing results. For example, pos 5 with two earlier media entries gives start 3; totalCount
     * 7 then gives limit 2, and totalCount 20 caps the limit at 4. A RejectedExecutionException
     * from starting the load is logged, and the page stays unbound.
     */
    public final void preloadPhotos(int pos, final PhotoViewHolder toBind) {
        try {

            int adCount = 0;
            for (int i=0; i<pos && items != null && i<items.size(); i++) {
                if (items != null && items.get(i) != null && items.get(i).getType() != null && "media".equals(items.get(i).getType())){
                    adCount++;
                }
            }
            int start = pos - adCount;
            if (start < 0) {
                start = 0;
            }

            int limit = totalCount - pos;
            if (limit > 4) {
                limit = 4;
            }
            PhotoPageLoader photoPageLoader = new PhotoPageLoader(this, preloadWindow, start, limit, source, adCount, toBind);
            photoPageLoader.loadMore();
        } catch (RejectedExecutionException ex) {
            ExceptionLogger.logException(ex);
        }
    }

    /**
     * Looks up a photo page's image and progress bar once, so loaders and callbacks can reach
     * them; the inflated layout must contain these ids, or the fields stay null.
     */
    public final class PhotoViewHolder {

        public View root;
        public ImageView image;
        public ProgressBar progressBar;

        public PhotoViewHolder(View root) {
            this.root = root;
            this.image = (ImageView) root.findViewById(R.id.item_restaurant_page_image_view);
            this.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar_restaurant_header_pager_item);
            ZIconFontTextView zIconFontTextView = (ZIconFontTextView) root.findViewById(R.id.item_restaurant_page_video_view_button);

        }

    }

    /**
     * Loads a URL with no horizontal padding. It is the fallback when the customised loader fails,
     * and the path taken when fetched photo details arrive.
     */
    public final void bindPhoto(PhotoViewHolder toBind, String url, int pos, boolean showProgress) {
        loadImage(toBind, url, pos, showProgress, false);
    }

    /**
     * Returns at once for a missing holder or image. Otherwise it starts the load with a callback
     * that, when host is set, reports position 0 to the view model on success and on error alike,
     * so the first-image signal is sent either way. On success, the callback also sets the image
     * padding according to useHorizontalPadding.
     */
    public final void loadImage(final PhotoViewHolder toBind, final String url, final int pos, boolean
            showProgress, final boolean useHorizontalPadding) {
        if (toBind == null || toBind.image == null) return;
        ZImageLoader.ImageLoadCallback callback = new ZImageLoader.ImageLoadCallback() {
            @Override
            public void onStart() {
                // do nothing
            }

            @Override
            public void onResourceReady(ImageView view, Bitmap bitmap) {
                if (host == null) {
                    return;
                }
                RestaurantPhotosViewModel viewModel = (RestaurantPhotosViewModel) host;
                if (pos == 0) {
                    viewModel.onFirstImageLoaded(true);
                }
                // With useHorizontalPadding, the sushi_spacing_base resource goes into the second
                // and fourth padding arguments; otherwise every side argument is null.
                if (useHorizontalPadding) {
                    ViewUtils2.setPaddingRes(toBind.image, null, R.dimen.sushi_spacing_base, null, R.dimen.sushi_spacing_base);
                } else {
                    ViewUtils2.setPaddingRes(toBind.image, null, null, null, null);
                }
            }

            @Override
            public void onError(View view, Exception e, List<? extends Throwable> v) {
                if (host == null) {
                    return;
                }
                RestaurantPhotosViewModel viewModel = (RestaurantPhotosViewModel) host;
                if (pos == 0) {
                    viewModel.onFirstImageLoaded(true);
                }
            }
        };

        // Config 2 is used only when loadImmediately is set and the page is not the first. For
        // example, pos 3 with loadImmediately true gives 2, while pos 0 always gives 6.
        int config = loadImmediately && pos != 0 ? 2 : 6;
        ZImageLoader.loadImageWithCallback(toBind.image, toBind.progressBar, url, config, callback);

        // Progress visibility is set after the load starts. It follows the showProgress parameter,
        // which shadows the field of the same name.
        if (showProgress) {
            toBind.progressBar.setVisibility(View.VISIBLE);
        } else {
            toBind.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses how a photo entry gets its image. A photo page needs a photo with an id, or any
     * photo when the entry is a FAKE_REVIEW_BANNER; without that, the page is left as it is. Null
     * entries and entries of other types go to preloadPhotos instead, so photos are still fetched
     * for that position.
     */
    public final void bindItem(final int pos, final PhotoViewHolder holder) {
        if (items.get(pos) != null && (items.get(pos).getType() != null && ("clickable_photo".equals(items.get(pos).getType()) || "FAKE_REVIEW_BANNER".equals(items.get(pos).getType())))) {
            final ZPhotoDetails photo = items.get(pos).getPhoto();
            if (photo != null && (!TextUtils.isEmpty(photo.getId()) || "FAKE_REVIEW_BANNER".equals(items.get(pos).getType()))) {

                // With a URL in hand, the image loads now; without one, the photo details are
                // fetched first.
                if (!TextUtils.isEmpty(photo.getUrl())) {
                    final String url = photo.getUrl();

                    // Customised loading is used only when it is enabled and the photo has no
                    // scale type. The progress bar is hidden and the image shown beforehand,
                    // because CarouselImageLoadCallback handles the result.
                    if (customiseEnabled && (photo.scaleType == null)) {
                        final String photoUrl = photo.getUrl();
                        holder.progressBar.setVisibility(View.GONE);
                        holder.image.setVisibility(View.VISIBLE);
                        try {
                            CarouselImageLoadCallback imageLoadCallback = new CarouselImageLoadCallback
                                    (this, holder, pos, photoUrl);
                            PhotoImageLoader.loadPhoto(holder.image, photo,
                                    imageLoadCallback, holder.root.getContext());
                        } catch (Exception ex) {
                            bindPhoto(holder, photoUrl, pos, showProgress);
                            ExceptionLogger.logMessage("Customisation carousel throws exception");
                            ExceptionLogger.logException(ex);
                        }
                        // The thumb is marked loaded whether the customised load started or fell
                        // back.
                        photo.setThumbLoaded(true);
                    } else {
                        // Photos that are not customised load with horizontal padding.
                        loadImage(holder, url, pos, showProgress, true);
                    }

                } else {
                    // The details request is asynchronous. PhotoDetailsCallback binds the returned
                    // URL to this same holder, and a failed request leaves the page unbound.
                    PhotoDetailsApi service = CommonsKitHelper.createService(PhotoDetailsApi.class);
                    String photoId = photo.getId();
                    final Call<ZPhotoDetails> call = service.getPhotoDetails(photoId, BasePreferencesManager.getUserId(), "both", RestaurantKitInitialiser.settings.extraParams);
                    call.enqueue(new PhotoDetailsCallback(this, holder));
                }
            }
        } else {
            preloadPhotos(pos, holder);
        }
    }

    public interface CarouselSelectionCallback {
    }

    public interface CarouselHost {
    }

    public interface PageSelectListener {
        void onPhotoClicked(int idx);
    }

}
