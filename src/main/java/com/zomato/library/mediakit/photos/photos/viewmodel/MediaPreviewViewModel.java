/*
 * Backs the preview screen for the selected media. The constructor restores the selection from the
 * Bundle into a MediaLoader and measures photos that have no size yet. It then fills a
 * SelectedMediaAdapter with a header, the selected photos and a trailing PaddingItem. The Bundle
 * is read here and in later calls for the source, a res_id and a scroll index, so it must not be
 * null. buttonText follows the source and the selected count, and error overlays go out through
 * overlayData.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zmediakit.photos.photos.MediaUtils;
import com.zomato.android.zmediakit.photos.photos.model.PaddingItem;
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderData;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.ui.atomiclib.init.AtomicUiKit;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

public final class MediaPreviewViewModel extends RecyclerViewViewModel implements Observer, MediaLoader.ViewModelCallback {

    public String buttonText;
    public SelectedMediaAdapter adapter;
    public MediaLoader selectionModel;
    public MediaPreviewActivity.PreviewCallback callback;
    public Context context;
    public Bundle arguments;
    /**
     * Adapter position to scroll to, counting the header row; it stays 0 when no scroll_index is
     * passed.
     */
    public int scrollTarget;
    public MutableLiveData<NitroOverlayData> overlayData = new MutableLiveData<>();

    public MediaPreviewViewModel(Context context, MediaPreviewActivity.PreviewCallback callback, Bundle arguments) {
        this.context = context;
        this.callback = callback;
        this.arguments = arguments;
        selectionModel = MediaLoader.obtain(context, this);
        // The selection has to be restored before updateButtonText runs, because the label depends
        // on how many photos are selected.
        selectionModel.restoreState(arguments);
        selectionModel.addObserver(this);
        updateButtonText();

        ArrayList<Photo> photoList = selectionModel.getSelectedPhotos();
        if(photoList != null) {
            for(int index = 0, size = photoList.size(); index < size; index++) {
                Photo photo = photoList.get(index);
                if(null != photo) {
                    // Only photos with a zero width or height are measured; photos that already
                    // have both sizes keep them.
                    if(photo.getHeight() == 0 || photo.getWidth() == 0)
                        updatePhotoDimensions(photo);
                }
            }
        }

        adapter = new SelectedMediaAdapter();
        // Only these two sources allow editing; because getSource falls back to PHOTO_UPLOAD, a
        // Bundle without a source also gives an editable adapter.
        adapter.editable = getSource() == SelectMediaSource.PHOTO_UPLOAD || getSource() == SelectMediaSource.EXTERNAL_PHOTO_SHARE;

        MediaHeaderData header = new MediaHeaderData();
        header.setPageTitle(AtomicUiKit.getString(R.string.selected_media_preview));
        header.setPageSubtitle(selectionModel.getSubtitle(getSource()));

        ArrayList list = new ArrayList<>();
        list.add(header);
        // selected photos, followed by the footer item
        ArrayList mediaItems = new ArrayList<>();
        // The LinkedHashMap keeps its insertion order, so the photos appear in that order after
        // the header.
        LinkedHashMap<String, Photo> photoMap = selectionModel.selectedPhotosMap();
        if(photoMap != null) {
            mediaItems.addAll(photoMap.values());
        }
        mediaItems.add(new PaddingItem());
        list.addAll(mediaItems);
        adapter.replaceItems(list);
        adapter.listener = new SelectedMediaListenerImpl(this);

        // For example, scroll_index 2 gives scrollTarget 3; -1 or a missing key leaves
        // scrollTarget unchanged.
        int selectedMediaIndex = arguments.getInt("scroll_index", -1);
        if(selectedMediaIndex != -1) {
            // offset by the header row
            scrollTarget = selectedMediaIndex + 1;
        }
    }

    /**
     * Reads the Bundle on every call instead of caching the value, and defaults to PHOTO_UPLOAD
     * when the key is absent.
     */
    public final SelectMediaSource getSource() {
        SelectMediaSource source = (SelectMediaSource) arguments.getSerializable("source");
        return source != null ? source : SelectMediaSource.PHOTO_UPLOAD;
    }

    /**
     * Posts a no-content overlay with the default image and the retry message using setValue, so
     * this must run on the main thread.
     */
    public final void showErrorOverlay() {
        NitroOverlayData nitroOverlayData = new NitroOverlayData();
        nitroOverlayData.setOverlayType(1);
        nitroOverlayData.setSizeType(1);
        NoContentViewData data = new NoContentViewData();
        data.image = NoContentViewDefaults.defaultImage;
        data.message = ResourceUtils.getString(R.string.error_try_again);
        nitroOverlayData.setNoContentViewData(data);
        overlayData.setValue(nitroOverlayData);
        throw new RuntimeException("Still Media Util crash");
    }


    /**
     * EXTERNAL_PHOTO_SHARE without a res_id asks the user to pick a restaurant. PHOTO_UPLOAD, or
     * sharing with a res_id, shows the plural upload text only when more than one photo is
     * selected, so 0 or 1 photos give the singular. Every other source gives the done text.
     */
    public final void updateButtonText() {
        SelectMediaSource source = getSource();

        if(source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) == -1)
            buttonText = ResourceUtils.getString(R.string.select_restaurant);
        else if (source == SelectMediaSource.PHOTO_UPLOAD || (source == SelectMediaSource.EXTERNAL_PHOTO_SHARE && arguments.getInt("res_id", -1) != -1))
            buttonText = selectionModel.getSelectedCount() > 1 ? ResourceUtils.getString(R.string.upload_photos) : ResourceUtils.getString(R.string.upload_photo);
        else
            buttonText = ResourceUtils.getString(R.string.done_lowercase);

        // Raises a data-binding property change after the label is reassigned.
        notifyPropertyChanged(78);
    }

    /**
     * Reads only the image bounds, then sets the width to the screen width minus both side
     * paddings and scales the height to keep the aspect ratio. For example, 1080 px minus 2 × 16
     * gives 1048, and a 2096 × 1000 image gets height 500. Any exception is logged and leaves the
     * size unchanged.
     */
    public final void updatePhotoDimensions(Photo photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Uri uri = Uri.parse(photo.getImageUri());

        try {
            MediaUtils.decodeBitmap(context, uri, options);

            float width = ResourceUtils.getDisplayMetrics().widthPixels - (ResourceUtils.getDimension(R.dimen.nitro_side_padding) * 2);
            float ratio = width / options.outWidth;
            int height = (int) (options.outHeight * ratio);

            photo.setWidth((int) width);
            photo.setHeight(height);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public final RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public final RecyclerView.OnScrollListener getScrollListener() {
        return null;
    }

    @Override
    public final void update(Observable observable, Object o) {
    }

    /**
     * Clears adapter.listener because SelectedMediaListenerImpl keeps a reference back to this
     * view model.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        callback = null;
        selectionModel.deleteObserver(this);
        adapter.listener = null;
    }
}
