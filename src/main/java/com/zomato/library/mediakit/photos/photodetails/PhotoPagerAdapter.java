/*
 * Supplies one page per URL to a ViewPager, each page a layout with an image view and a progress
 * bar. The URL list is a copy of the given list with an optional trailing "dummy_url" page that
 * loads no image and serves as the trigger for fetching more photos. Real URLs go through the
 * image loader, which swaps the progress bar for the image when the bitmap is ready; a load error
 * replaces the whole pager with the activity's retry screen. getItemPosition always reports
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;
import com.zomato.ui.android.imageViews.ZPhotoImageView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Raw list of URL strings; the activity replaces it with a new list before calling
     * notifyDataSetChanged.
     */
    public ArrayList photoUrls;
    /**
     * Must be a PhotoDetailsActivity at runtime, since the image error handler casts it to that
     * class.
     */
    public PhotoDetailsView activity;

    /**
     * Creates the pager adapter.
     *
     * @param photoUrls the photo urls
     * @param showDummy this is an extra field which helps in showing a extra call page which is needed to handle the callbacks from the paging
     */
    public PhotoPagerAdapter(@NonNull ArrayList<String> photoUrls, boolean showDummy, PhotoDetailsView activity) {
        // Copied so that later changes to the caller's list do not alter the page count behind the
        // pager's back.
        this.photoUrls = new ArrayList<>();
        this.photoUrls.addAll(photoUrls);
        if (showDummy) {
            this.photoUrls.add("dummy_url");
        }
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bitmap is cleared before the page leaves the container so the image view drops its
        // reference to it.
        final View view = (View) object;
        final ZPhotoImageView imageView = (ZPhotoImageView) view.findViewById(R.id.photo_details_image_view);
        if (imageView != null)
            imageView.setImageBitmap(null);
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return photoUrls != null ? photoUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final LinearLayout linearLayout;

        // Pages are tagged with their position; a page already in the container with the same tag
        // is reused instead of inflating a new one.
        if (container.findViewWithTag(position) == null) {
            linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).
                    inflate(R.layout.photo_details_view_pager_layout, container, false);
            linearLayout.setTag(position);
        } else {
            linearLayout = (LinearLayout) container.findViewWithTag(position);
        }

        final View progressBarContainer = linearLayout.findViewById(R.id.photo_details_progress_bar_container);
        final ZPhotoImageView imageView = (ZPhotoImageView) linearLayout.findViewById(R.id.photo_details_image_view);
        ProgressBar progressBar = (ProgressBar) linearLayout.findViewById(R.id.photo_details_progress_bar);

        // Placeholder pages load no image and are shown as inflated.
        if (!photoUrls.get(position).equals("dummy_url")) {
            ZImageLoader.loadImageWithCallback(imageView, progressBar, (String) photoUrls.get(position), 4,
                    new ZImageLoader.ImageLoadCallback() {

                        @Override
                        public final void onResourceReady(ImageView view, Bitmap bitmap) {
                            progressBarContainer.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onStart() {
                            progressBarContainer.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(View view, Exception exception, List throwables) {
                            // Any single image failure switches the screen to the retry view,
                            // whose button restarts setup through ReloadClickListener.
                            PhotoDetailsActivity act = ((PhotoDetailsActivity) activity);
                            // Show retry content
                            act.binding.noDataContainer.setVisibility(View.VISIBLE);
                            act.binding.viewPager.setVisibility(View.GONE);
                            act.binding.header.setVisibility(View.GONE);
                            act.binding.noInternetRetry.setOnClickListener(new ReloadClickListener(act));
                        }

                    });
        }


        // Only newly inflated pages are added; a reused page is already a child of the container.
        if (container.findViewWithTag(position) == null) {
            container.addView(linearLayout);
        }

        return linearLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: every page counts as moved, so notifyDataSetChanged
        // destroys and re-creates all of them and a placeholder page added or removed shows up.
        return -2;
    }

}
