/*
 * Looks up the photo viewer's widgets once, in the constructor, and keeps them in public fields:
 * the pager, the header with its uploader details, and the no-data, retry and full-screen progress
 * containers. Each lookup is cast to a fixed type, so the layout must use those view classes under
 * these ids, or construction throws a ClassCastException.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class PhotoDetailsViews {

    public NoSwipeViewPager viewPager;
    public LinearLayout header;
    public IconFont leftIcon;
    public ZImageView uploaderImage;
    public IconFont verifiedUserIcon;
    public ZTextView imageInfo;
    public LinearLayout noDataContainer;
    public LinearLayout noInternetRetry;
    public LinearLayout fullProgressBarContainer;

    /**
     * The view must be the root that holds every id; findViewById returns null for a missing one,
     * leaving that field null.
     */
    public PhotoDetailsViews(View view) {
        viewPager = (NoSwipeViewPager) view.findViewById(R.id.photo_details_view_pager);
        header = (LinearLayout) view.findViewById(R.id.photo_details_header);
        leftIcon = (IconFont) view.findViewById(R.id.photo_details_left_icon);
        uploaderImage = (ZImageView) view.findViewById(R.id.photo_details_uploader_image);
        verifiedUserIcon = (IconFont) view.findViewById(R.id.photo_details_verified_user_icon);
        imageInfo = (ZTextView) view.findViewById(R.id.photo_details_image_info);
        noDataContainer = (LinearLayout) view.findViewById(R.id.photo_details_no_data_container);
        ZTextView emptyText = (ZTextView) view.findViewById(R.id.photo_details_empty_text);
        noInternetRetry = (LinearLayout) view.findViewById(R.id.photo_details_no_internet_retry);
        fullProgressBarContainer = (LinearLayout) view.findViewById(R.id.photo_details_full_progress_bar_container);
    }
}
