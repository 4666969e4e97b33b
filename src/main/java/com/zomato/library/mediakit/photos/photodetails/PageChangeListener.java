/*
 * Reacts to the user landing on a pager page. A page whose URL is the "dummy_url" placeholder
 * starts a fetch: on the last page the presenter loads more photos for that position, and on any
 * earlier placeholder the 24-photo page before the current offset is requested. A real photo page
 * just has its uploader, caption and verified badge bound by the activity.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PhotoDetailsActivity activity;

    public PageChangeListener(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.binding.viewPager.setCurrentItem(position, true);
        // If the page is a placeholder, load its photos, else show the photo's details
        PhotoPagerAdapter adapter = activity.adapter;
        if ((position < adapter.photoUrls.size() ? (String) adapter.photoUrls.get(position) : null).equals("dummy_url")) {
            if (position == activity.adapter.getCount() - 1) {
                // The uploader image, caption and badge are cleared so the previous photo's
                // details are not shown while the placeholder waits for data.
                activity.binding.uploaderImage.setImageDrawable(null);
                activity.binding.imageInfo.setText("");
                activity.binding.verifiedUserIcon.setVisibility(View.GONE);
                activity.presenter.loadPhotos(position);
            } else {
                activity.binding.uploaderImage.setImageDrawable(null);
                activity.binding.imageInfo.setText("");
                activity.binding.verifiedUserIcon.setVisibility(View.GONE);

                PhotoDetailsData photoDetailsData = activity.presenter.data;
                int offset = photoDetailsData.photoOffset;
                // Load the page before the currently loaded offset
                offset = offset - 24;
                // The offset is clamped at zero and rounded down to a multiple of 24: photoOffset
                // 50 gives 26, page 1, offset 24; photoOffset 10 gives -14, clamped to 0, page 0,
                // offset 0.
                offset = offset < 0 ? 0 : offset;
                int pageNumber = offset / 24;
                offset = pageNumber * 24;

                // true marks this as an opening load, so loadPage ignores it while another opening
                // load is still running, and on success the adapter is rebuilt.
                photoDetailsData.loadPage(offset, true);
            }
        } else {
            activity.bindPhotoDetails(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
