/*
 * Full-screen photo viewer: a presenter, built with this activity as its view, holds the photo
 * data (presenter.data) that drives a swipeable pager plus one shared header with the uploader
 * avatar and a caption. bindPhotoDetails rebuilds that header for the photo at a given position,
 * and onPhotosLoaded does so again when a later batch of photos reaches the pager. Touches on the
 * pager reach a gesture detector, and a confirmed single tap toggles the header. The static
 * PhotoDetailsData state is cleared when the activity is destroyed, and the presenter's data is
 * written to the bundle on save.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.MediaKitInitialiserImpl;
import com.library.zomato.ordering.common.OrderSDK;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.ui.android.gallery.GalleryPageTransformer;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class PhotoDetailsActivity extends BaseAppCompactActivity implements PhotoDetailsView,
        NoSwipeViewPager.ItemTouchedListener {

    public PhotoDetailsPresenter presenter;
    public PhotoPagerAdapter adapter;
    public PhotoDetailsViews binding;
    /**
     * Whether the header is shown; flipped by single taps and reapplied on each bindPhotoDetails
     * call, so swiping keeps the chosen state.
     */
    public boolean controlsVisible;
    /**
     * Fed every touch the pager reports through onItemTouched.
     */
    public GestureDetector gestureDetector;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        // Created before the presenter so every view method that reads binding finds it set,
        // whenever the presenter first calls one.
        binding = new PhotoDetailsViews(findViewById(R.id.photo_details_root));
        presenter = new PhotoDetailsPresenter(this);
        // savedInstanceState is null on a first launch; on recreation it carries the keys written
        // in onSaveInstanceState.
        presenter.initFromArguments(savedInstanceState);
        controlsVisible = true;
        gestureDetector = new GestureDetector(this, new GestureListener());
    }

    @Override
    public final void onDestroy() {
        // Resets the static shared photo state so it is not carried into the next time this screen
        // opens.
        PhotoDetailsData.instance = null;
        PhotoDetailsData.dataLoaded = false;
        super.onDestroy();
    }

    /**
     * Installs LinkMovementMethod only when the text view allows link clicks and does not already
     * use it, so clickable spans in captions respond to taps.
     */
    public static void enableLinkMovement(ZTextView tv) {
        // use LinkMovementMethod and check for link clicks
        MovementMethod m = tv.getMovementMethod();
        if ((m == null || !(m instanceof LinkMovementMethod))
                && (tv.getLinksClickable())
                ) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void setupViewPager() {
        // Leaves the loading or no-data state: the placeholder is hidden and the pager and header
        // are shown.
        binding.noDataContainer.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);

        ArrayList<String> photoUrls = presenter.data.photoUrls;
        // The second argument is true while fewer URLs are held than totalPhotoCount, e.g. 20 of
        // 45 gives true, meaning more photos exist.
        adapter = new PhotoPagerAdapter(photoUrls, photoUrls.size() < presenter.data.totalPhotoCount, this);

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setItemTouchedListener(this);
        // Keeps two pages on each side alive so neighbouring images are ready when swiping.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setPageTransformer(true, new GalleryPageTransformer(0.5f, 0.5f,
                R.id.photo_details_image_view));
        binding.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        binding.viewPager.setSwipeable(true);
        // Posted to the pager's message queue so it runs after this setup has finished rather than
        // in the middle of it.
        binding.viewPager.post(new ScrollToCurrentPageRunnable(this));

        binding.leftIcon.setOnClickListener(new BackClickListener(this));

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The retry button is a square one seventh of the screen width, e.g. 1080 px gives 154 px
        // after integer division.
        binding.noInternetRetry.getLayoutParams().height = screenWidth / 7;
        binding.noInternetRetry.getLayoutParams().width = screenWidth / 7;

    }

    /**
     * Used for verified uploaders: sizes the verified badge to a 25th of the screen width (1080 px
     * gives 43 px), loads the thumbnail as a circular user image and shows the badge, which the
     * other avatar paths hide.
     */
    public final void loadUserAvatar(String uploaderThumbUrl) {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        binding.verifiedUserIcon.getLayoutParams().width = screenWidth / 25;
        binding.verifiedUserIcon.getLayoutParams().height = screenWidth / 25;
        binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
        ZImageLoader.loadImageWithType(binding.uploaderImage,
                uploaderThumbUrl,
                5, null);
        binding.verifiedUserIcon.setVisibility(View.VISIBLE);
    }

    public final void setLoadingState(boolean isLoading, final Bundle bundle) {
        // isLoading true shows the no-data container and hides pager and header; false does the
        // reverse. The full-screen progress container is hidden either way.
        binding.noDataContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.header.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.fullProgressBarContainer.setVisibility(View.GONE);
        // Retry replays initialisation with the same bundle this state was entered with, so a
        // failed load can be tried again without recreating the activity.
        binding.noInternetRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        presenter.initFromArguments(bundle);
                    }
                }
        );
    }

    /**
     * Fallback caption with only locality and relative time, used when the restaurant name or
     * uploader name needed for a fuller caption is missing.
     */
    public final void setLocationTime(String locality, String timestamp) {
        String data = ResourceUtils.getFormattedString(R.string.order_photo_details_location_time_only,
                locality, timestamp);
        binding.imageInfo.setText(data);
    }

    /**
     * Builds the caption for a regular user's photo; caseType picks the layout: 0 is user name
     * plus tagged comment, 1 user name plus an "at restaurant" line, 2 user name plus tagged "at"
     * text, 3 user name alone. bindPhotoDetails chooses the case from whether the photo has tags
     * and a restaurant name.
     */
    public final void setCaption(int caseType, int position, String userName, String locality, String date) {

        SpannableString userNameSpannable = new SpannableString(userName);
        // The user name is bolded only when the initialiser allows caption linking; the cast
        // expects MediaKit.initialiser to be a MediaKitInitialiserImpl.
        if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
            userNameSpannable.setSpan(new BoldWhiteTextSpan(this),
                    0, userNameSpannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Before the presenter is initialised, restaurant name, photo id and tag map stay null and
        // the photo list is not read.
        boolean initialized = presenter.initialized;
        Map<Integer, String> tagWithMap = null;
        String resName = initialized ? presenter.data.entityType : null;
        if (initialized) {
            int resId = presenter.data.restaurantId;
        }
        // photos.get(position) expects position to be in range; bindPhotoDetails checks that
        // before calling here.
        String photoId = initialized ? presenter.data.photos.get(position).getPhotoDetails().getId() : null;
        if (presenter.initialized) {
            tagWithMap = presenter.data.photos.get(position).getPhotoDetails().getTagWithMap();
        }

        String caption = "";
        SpannableStringBuilder spannableUserComment = CommonLib.buildTaggedText(
                tagWithMap,
                this, caption,
                photoId,
                null);

        // Both tagged texts are built for every case; case 0 shows the first, case 2 the second,
        // and cases 1 and 3 neither.
        String atText = ResourceUtils.getFormattedString(R.string.order_photo_details_caption_with_at,
                spannableUserComment, resName, locality, date);

        SpannableStringBuilder spannableComment = CommonLib.buildTaggedText(
                tagWithMap,
                this, atText,
                photoId,
                null);

        switch (caseType) {
            case 0: {
                binding.imageInfo.setText(
                        TextUtils.concat(
                                userNameSpannable,
                                " ",
                                spannableUserComment),
                        TextView.BufferType.SPANNABLE);
                break;
            }
            case 1: {
                caption = ResourceUtils.getFormattedString(R.string.order_photo_details_caption_at, resName, locality, date);
                SpannableString atSpannable = new SpannableString(caption);
                if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
                    // The span covers the first occurrence of the restaurant name in the formatted
                    // caption; resName is non-null here because case 1 is only chosen with a
                    // non-empty name.
                    atSpannable.setSpan(new BoldWhiteLinkSpan(this),
                            caption.indexOf(resName),
                            caption.indexOf(resName) + resName.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                binding.imageInfo.setText(
                        TextUtils.concat(
                                userNameSpannable,
                                " ",
                                atSpannable),
                        TextView.BufferType.SPANNABLE);
                break;

            }
            case 2: {
                if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
                    // Indices are found in atText and applied to spannableComment built from it;
                    // case 2 is only chosen with a non-empty restaurant name.
                    spannableComment.setSpan(new BoldWhiteSpan(this),
                            atText.indexOf(resName),
                            atText.indexOf(resName) + resName.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                binding.imageInfo.setText(TextUtils.concat(userNameSpannable,
                        " ",
                        spannableComment),
                        TextView.BufferType.SPANNABLE);
                break;

            }
            case 3: {
                binding.imageInfo.setText(userNameSpannable, TextView.BufferType.SPANNABLE);
                break;
            }
        }
        // Run for every case so any span set above responds to taps.
        enableLinkMovement(binding.imageInfo);
    }

    /**
     * Rebinds the shared header for the photo at position: works out a relative upload time, then
     * picks avatar and caption by upload kind, checked in order isInstagramUpload, isZomatoPhoto,
     * isOwnerUpload, then a non-null user. An uninitialised presenter or an out-of-range position
     * skips straight to the header visibility step.
     */
    public final void bindPhotoDetails(final int position) {
        if (presenter.initialized && position < presenter.data.photos.size()) {
            final ZPhotoDetails mPhotoDetails = presenter.data.photos.get(position).getPhotoDetails();
            if (mPhotoDetails != null) {
                final int resId = presenter.data.restaurantId;
                // entityType serves as the restaurant name and category as the locality in all
                // captions, matching the res_name and res_locality_verbose keys written in
                // onSaveInstanceState.
                final String resName = presenter.data.entityType, locality = presenter.data.category;

                // Relative time since the photo was uploaded
                final String translateTime;
                // A zero timestamp shows no time, leaving an empty string for the caption
                // arguments.
                if (mPhotoDetails.getTimestamp() != 0L) {
                    long timestamp = mPhotoDetails.getTimestamp();
                    // The timestamp is in seconds since the epoch; a future timestamp gives a
                    // negative value and lands in the "now" case.
                    long elapsedSeconds = System.currentTimeMillis() / 1000L - timestamp;
                    // Under 60 s reads now, 60 to 119 s one minute, then whole minutes below an
                    // hour, e.g. 2700 s gives 45 minutes.
                    if (elapsedSeconds < 60L) {
                        if (elapsedSeconds < 60L) {
                            translateTime = ResourceUtils.getString(R.string.order_now);
                        } else {
                            translateTime = ResourceUtils.getFormattedString(R.string.order_x_seconds, elapsedSeconds);
                        }
                    } else if (elapsedSeconds < 120L) {
                        translateTime = ResourceUtils.getString(R.string.order_one_minute);
                    } else if (elapsedSeconds < 3600L) {
                        translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_minutes,
                                (int) Math.floor(elapsedSeconds / 60L));
                    } else if (elapsedSeconds < 7200L) {
                        // 5400 s (90 minutes) reads one hour; 10000 s floors to 2 hours.
                        translateTime = ResourceUtils.getString(R.string.order_one_hour);
                    } else if (elapsedSeconds < 86400L) {
                        translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_hours,
                                (int) Math.floor(elapsedSeconds / 3600L));
                    } else if (elapsedSeconds < 172800L) {
                        // One day covers 86400 to 172799 s; below a week whole days are shown,
                        // e.g. 300000 s gives 3 days.
                        translateTime = ResourceUtils.getString(R.string.order_one_day);
                    } else if (elapsedSeconds < 604800L) {
                        translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_days,
                                (int) Math.floor(elapsedSeconds / 86400L));
                    } else if (elapsedSeconds < 2592000L) {
                        // From 7 to 13 days reads one week; from 14 days up to 30 days whole
                        // weeks, e.g. 2000000 s is 23 days, giving 3 weeks.
                        if (elapsedSeconds < 1209600L) {
                            translateTime = ResourceUtils.getString(R.string.order_one_week);
                        } else {
                            translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_weeks,
                                    (int) Math.floor(elapsedSeconds / 86400L / 7L));
                        }
                    } else if (elapsedSeconds < 31104000L) {
                        // Months are 30-day blocks and the upper bound 31104000 s is 360 days;
                        // e.g. 5000000 s is 57 days, which floors to 1 and reads one month.
                        int months = (int) Math.floor(elapsedSeconds / 86400L / 30L);
                        if (months <= 1) {
                            translateTime = ResourceUtils.getString(R.string.order_one_month);
                        } else {
                            translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_months, months);
                        }
                    } else {
                        // A year is 12 such months (360 days); 40000000 s is 462 days, 15 months,
                        // so 1 year.
                        int years = (int) Math.floor(elapsedSeconds / 86400L / 30L / 12L);
                        if (years <= 1) {
                            translateTime = ResourceUtils.getString(R.string.order_one_year);
                        } else {
                            translateTime = ResourceUtils.getStringWithNumber(R.string.order_x_years, years);
                        }
                    }
                } else {
                    translateTime = "";
                }

                // Avatar: verified uploaders get the badge through loadUserAvatar, others a plain
                // circular thumbnail with the badge hidden, and a missing user or thumbnail falls
                // back to the bundled insta drawable.
                if (mPhotoDetails.isInstagramUpload()) {
                    if (mPhotoDetails.getUser() != null && !TextUtils.isEmpty(mPhotoDetails.getUser().get_thumb_image())) {
                        if (mPhotoDetails.getUser().isVerifiedUser()) {
                            ((PhotoDetailsActivity) presenter.view).loadUserAvatar(mPhotoDetails.getUser().get_thumb_image());
                        } else {
                            String thumbUrl = mPhotoDetails.getUser().get_thumb_image();
                            PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                            activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                            activity.binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
                            ZImageLoader.loadImageWithType(activity.binding.uploaderImage, thumbUrl, 5, null);
                        }
                    } else {
                        PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                        activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                        activity.binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
                        activity.binding.uploaderImage.setImageDrawable(
                                ResourceUtils.getDrawable(R.drawable.insta));
                    }

                    // The full caption needs a non-blank restaurant name and an uploader name;
                    // otherwise only locality and time are shown.
                    if (!TextUtils.isEmpty(resName) && presenter.data.entityType.trim().length() != 0
                            && !TextUtils.isEmpty(mPhotoDetails.getUserName())) {
                        PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                        String caption = ResourceUtils.getFormattedString(R.string.order_photo_details_caption_with_at,
                                mPhotoDetails.getUserName(), resName, locality, translateTime);
                        SpannableStringBuilder captionBuilder = new SpannableStringBuilder(caption);
                        if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
                            // The span covers the first occurrence of the restaurant name in the
                            // caption.
                            captionBuilder.setSpan(new BackLinkSpan(activity),
                                    caption.indexOf(resName),
                                    caption.indexOf(resName) + resName.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        activity.binding.imageInfo.setText(captionBuilder, TextView.BufferType.SPANNABLE);
                    } else {
                        ((PhotoDetailsActivity) presenter.view).setLocationTime(locality, translateTime);
                    }
                } else if (mPhotoDetails.isZomatoPhoto()) {
                    // Brand photos show the brand icon resource from OrderSDK as a
                    // restaurant-style image, with the verified badge hidden.
                    PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                    activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                    activity.binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.RESTAURANT_NORMAL);
                    activity.binding.uploaderImage.setImageDrawable(
                            ResourceUtils.getDrawable(OrderSDK.getInstance().brandIconResId));
                    // The caption needs a positive restaurant id and a restaurant name; otherwise
                    // only locality and time are shown.
                    if (resId > 0 && !TextUtils.isEmpty(resName)) {
                        PhotoDetailsActivity captionView = (PhotoDetailsActivity) presenter.view;
                        String caption;
                        if (!TextUtils.isEmpty(resName)) {
                            caption = ResourceUtils.getFormattedString(R.string.order_photo_details_by_zomato_for_small,
                                    resName, locality, translateTime);
                        } else {
                            caption = "";
                        }
                        if (!TextUtils.isEmpty(caption)) {
                            SpannableString captionSpannable = new SpannableString(caption);
                            if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
                                captionSpannable.setSpan(new BackTextSpan(captionView),
                                        caption.indexOf(resName),
                                        caption.indexOf(resName) + resName.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            captionView.binding.imageInfo.setText(captionSpannable, TextView.BufferType.SPANNABLE);
                            // Spans only become tappable once LinkMovementMethod is set on the
                            // view.
                            enableLinkMovement(captionView.binding.imageInfo);
                        } else {
                            captionView.binding.imageInfo.setText("");
                        }
                    } else {
                        ((PhotoDetailsActivity) presenter.view).setLocationTime(locality, translateTime);
                    }
                } else if (mPhotoDetails.isOwnerUpload()) {

                    // subcategory carries the restaurant thumbnail URL (saved as res_thumb_image);
                    // when it is empty the avatar views keep whatever an earlier bind left.
                    if (!TextUtils.isEmpty(presenter.data.subcategory)) {
                        String profileImage = presenter.data.subcategory;
                        PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                        activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                        activity.binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.RESTAURANT_NORMAL);
                        ZImageLoader.loadImageWithType(activity.binding.uploaderImage, profileImage, 5, null);
                    }
                    if (resId > 0 && !TextUtils.isEmpty(resName)) {
                        PhotoDetailsActivity captionView = (PhotoDetailsActivity) presenter.view;
                        String caption;
                        if (!TextUtils.isEmpty(resName)) {
                            caption = ResourceUtils.getFormattedString(R.string.order_photo_details_by_user,
                                    resName, locality, translateTime);
                        } else {
                            caption = "";
                        }
                        if (!TextUtils.isEmpty(caption)) {
                            SpannableString captionSpannable = new SpannableString(caption);
                            if (!((MediaKitInitialiserImpl) MediaKit.initialiser).isCaptionLinkingDisabled()) {
                                captionSpannable.setSpan(new BoldWhiteClickSpan(captionView),
                                        caption.indexOf(resName),
                                        caption.indexOf(resName) + resName.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            captionView.binding.imageInfo.setText(captionSpannable, TextView.BufferType.SPANNABLE);
                            enableLinkMovement(captionView.binding.imageInfo);
                        } else {
                            captionView.binding.imageInfo.setText("");
                        }
                    } else {
                        ((PhotoDetailsActivity) presenter.view).setLocationTime(locality, translateTime);
                    }
                } else if (mPhotoDetails.getUser() != null) {
                    // The avatar is only updated when a thumbnail exists; without one the avatar
                    // views keep whatever an earlier bind left.
                    if (!TextUtils.isEmpty(mPhotoDetails.getUser().get_thumb_image())) {

                        if (mPhotoDetails.getUser().isVerifiedUser()) {
                            ((PhotoDetailsActivity) presenter.view).loadUserAvatar(mPhotoDetails.getUser().get_thumb_image());

                        } else {
                            String thumbUrl = mPhotoDetails.getUser().get_thumb_image();
                            PhotoDetailsActivity activity = (PhotoDetailsActivity) presenter.view;
                            activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                            activity.binding.uploaderImage.setImageViewType(ZImageView.ZImageViewType.USER_CIRCULAR);
                            ZImageLoader.loadImageWithType(activity.binding.uploaderImage, thumbUrl, 5, null);

                        }

                    }
                    // Caption case from the data: tags plus restaurant gives 2, tags alone 0,
                    // restaurant alone 1, neither 3; getUser() is non-null throughout this branch.
                    if ((mPhotoDetails.getTagWithMap() != null) && !mPhotoDetails.getTagWithMap().isEmpty() && resId > 0 && !TextUtils.isEmpty(resName) && presenter.data.entityType.trim().length() > 0) {
                        String userName = mPhotoDetails.getUser().get_name();
                        mPhotoDetails.getUser().getId();
                        ((PhotoDetailsActivity) presenter.view).setCaption(2, position, userName,
                                locality, translateTime);
                    } else if ((mPhotoDetails.getTagWithMap() != null) && !mPhotoDetails.getTagWithMap().isEmpty()) {
                        String userName = mPhotoDetails.getUser().get_name();
                        mPhotoDetails.getUser().getId();
                        ((PhotoDetailsActivity) presenter.view).setCaption(0, position, userName,
                                locality, translateTime);
                    } else if (resId > 0 && !TextUtils.isEmpty(resName) && resName.trim().length() > 0) {
                        String userName = mPhotoDetails.getUser().get_name();
                        mPhotoDetails.getUser().getId();
                        ((PhotoDetailsActivity) presenter.view).setCaption(1, position, userName,
                                locality, translateTime);
                    } else {
                        String userName = mPhotoDetails.getUser().get_name();
                        mPhotoDetails.getUser().getId();
                        ((PhotoDetailsActivity) presenter.view).setCaption(3, position, userName,
                                locality, translateTime);
                    }
                }
            }
        }
        // Reapplied on every call, including when the guard above fails, so the header keeps the
        // state chosen by taps.
        if (controlsVisible) {
            binding.header.setVisibility(View.VISIBLE);
        } else {
            binding.header.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A further page of photos reached the pager from startingOffset on; the header is bound again
     * for the shown page, whose photo may be one of them.
     */
    public final void onPhotosLoaded(int startingOffset) {
        int current = binding.viewPager.getCurrentItem();
        // Pages before startingOffset are unchanged by the load, so their header is already
        // correct.
        if (current >= startingOffset) {
            bindPhotoDetails(current);
        }
    }

    @Override
    public final void onItemTouched(MotionEvent ev) {
        // The detector needs every event of a gesture to tell a confirmed single tap from a double
        // tap.
        gestureDetector.onTouchEvent(ev);
    }

    /**
     * onSingleTapConfirmed fires only once the double-tap timeout passes without a second tap, so
     * double taps do not toggle the header. INVISIBLE rather than GONE keeps the header's space,
     * so the layout does not shift.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            controlsVisible = !controlsVisible;
            if (controlsVisible) {
                binding.header.setVisibility(View.VISIBLE);
            } else {
                binding.header.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the presenter's data under the bundle keys: entityType as res_name, filter as
        // category_id, photoOffset as position, subcategory as res_thumb_image and category as
        // res_locality_verbose. presenter.data must already be set when this runs.
        outState.putString("source", presenter.data.source);
        outState.putInt("res_id", presenter.data.restaurantId);
        outState.putString("res_name", presenter.data.entityType);
        outState.putString("category_id", presenter.data.filter);
        outState.putInt("position", presenter.data.photoOffset);
        outState.putString("res_thumb_image", presenter.data.subcategory);
        outState.putString("res_locality_verbose", presenter.data.category);
        super.onSaveInstanceState(outState);
    }
}
