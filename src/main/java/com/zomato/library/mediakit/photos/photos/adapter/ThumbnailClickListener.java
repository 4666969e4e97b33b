/*
 * Handles a tap on a filter thumbnail. It moves the adapter's selection and rebinds the two
 * affected rows. It then rebuilds the activity's current filter and re-renders the source bitmap
 * with it on a FilterApplyTask.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.View;

import com.zomato.library.mediakit.photos.imageFilters.modals.Thumbnail;
import com.zomato.library.mediakit.photos.photos.tasks.FilterApplyTask;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoFilterListener;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailClickListener implements View.OnClickListener{
    public final FiltersAdapter adapter;
    public final FiltersAdapter.ThumbnailViewHolder holder;

    public ThumbnailClickListener(FiltersAdapter filtersAdapter, FiltersAdapter.ThumbnailViewHolder thumbnailViewHolder)
    {
        adapter = filtersAdapter;
        holder = thumbnailViewHolder;
    }

    @Override
    public final void onClick(View outerView) {
        int previousPosition = adapter.selectedPosition;
        int clickedPosition = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no adapter position, so
        // the tap is ignored.
        if (clickedPosition == -1) {
            return;
        }
        // The selection moves even without a listener, but the row refresh and the filtering need
        // one. Tapping the thumbnail that is already selected does nothing more.
        adapter.selectedPosition = clickedPosition;

        if (adapter.selectedPosition != previousPosition && adapter.listener != null) {
            adapter.notifyItemChanged(previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);

            Thumbnail thumbnailSelected = (Thumbnail) adapter.items.get(adapter.selectedPosition);
            Filter selectedFilter = thumbnailSelected.filter;
            // The listener must be an EditPhotoFilterListener, whose activity holds the current
            // filter, the bitmap and the rotations.
            EditPhotoActivity activity = ((EditPhotoFilterListener) adapter.listener).activity;

            // keep the user's manual adjustments and add the selected filter's sub filters on top
            Filter filter = new Filter();
            String[] adjustmentTags = {"CUSTOM_BRIGHTNESS", "CUSTOM_CONTRAST", "CUSTOM_SATURATION"};
            for (String tag : adjustmentTags) {
                // Tags missing from the current filter are skipped, so only the adjustments
                // actually set carry over.
                com.zomato.photofilters.imageprocessors.SubFilter subFilter = activity.currentFilter.getSubFilterByTag(tag);
                if (subFilter != null) {
                    filter.addSubFilter(subFilter);
                }
            }
            activity.currentFilter = filter;

            List<com.zomato.photofilters.imageprocessors.SubFilter> subFilters = selectedFilter.getSubFilters();
            // The thumbnail's sub filters are copied into a new list; a null or empty list adds
            // nothing.
            ArrayList<com.zomato.photofilters.imageprocessors.SubFilter> selectedSubFilters = subFilters != null && !subFilters.isEmpty() ? new ArrayList<>(selectedFilter.getSubFilters()) : new ArrayList<>(0);
            filter.getSubFilters().addAll(selectedSubFilters);

            // The task gets the rotation applied since loading: a source rotation of 90 and a
            // current one of 180 pass 90.
            new FilterApplyTask(activity.sourceBitmap, activity.currentRotation - activity.sourceRotation, activity)
                    .execute(new Filter[]{activity.currentFilter});
        }
    }
}
