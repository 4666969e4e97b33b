/*
 * Drives the media picker grid. The constructor reads limits and flags from the arguments Bundle,
 * sizes the cells and the camera views, and attaches itself as an Observer of a MediaLoader.
 * fetchData starts loading and registers content observers on MediaStore. The loader then calls
 * update with Int codes, and update refills the adapter and re-checks the capture button. The view
 * model, the loader and the adapter's item listener reference one another until onDestroy breaks
 * those links. onDoneClicked either finishes the activity with the selection or returns false so
 * the caller can handle the click.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.adapter.SelectMediaAdapter
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ScrollUtils
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.util.Observable
import java.util.Observer

class MediaPickerViewModel(
    internal val context: Context?,
    var listener: SelectMediaActivity.ActivityListener?,
    arguments: Bundle,
) : RecyclerViewViewModel<SelectMediaAdapter>(),
    Observer {
    /**
     * A single adapter lives as long as the view model, so getAdapter and every refill in update
     * work on the same instance.
     */
    private val adapter = SelectMediaAdapter()
    val arguments: Bundle

    lateinit var mediaLoader: MediaLoader
    var selectedCount: Int = 0
    /**
     * The app's default shared preferences; the media cells read their tick colour ("albumTickColor") here.
     */
    @JvmField
    val preferences: android.content.SharedPreferences? = com.zomato.commons.helpers.BasePreferencesManager.sharedPreferences

    var scrollOffset: Int = 0

    internal var isFetching = false

    /** Whether the device has a camera; without one the picker shows its no-content view. */
    val isCameraAvailable: Boolean =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true
    var maxSelectLimit = 10
    var minSelectLimit: Int = 0
    var showCameraInGallery = true
    var showPreview = false
    var itemSize = 0
    var title = ""
    var doneText = ""

    init {
        this.arguments = arguments
        showCameraInGallery = arguments.getBoolean("should_show_camera_in_gallery", true)
        this.maxSelectLimit =
            arguments.getInt("maximum_media_select_limit", maxSelectLimit)

        this.minSelectLimit =
            arguments.getInt("minimum_media_select_limit", minSelectLimit)

        // Cell width is the screen width less four side paddings, split into three columns to
        // match the three-span grid; a 1080 px screen with 12 px padding gives (1080 − 48) / 3 =
        // 344 px.
        this.itemSize =
            ViewUtils2.getScreenWidth(context) - (4 * AtomicLibGlobals.getDimensionOffset(R.dimen.nitro_side_padding))

        this.itemSize = this.itemSize / 3

        // The camera cell's container, preview and overlay get the same square size as media
        // cells, so the camera tile lines up in the grid.
        ViewUtils2.setViewSize(
            (listener as SelectMediaActivity.ActivityListenerImpl).activity.backArrow.cameraContainer,
            itemSize,
            itemSize
        )
        ViewUtils2.setViewSize(
            (listener as SelectMediaActivity.ActivityListenerImpl).activity.backArrow.previewView,
            itemSize,
            itemSize
        )
        ViewUtils2.setViewSize(
            (listener as SelectMediaActivity.ActivityListenerImpl).activity.backArrow.overlayContainer,
            itemSize,
            itemSize
        )
        adapter.itemHeight = this@MediaPickerViewModel.itemSize
        // The adapter reports item taps back through this view model; onDestroy nulls this
        // listener again.
        adapter.itemListener = SelectionListener(this@MediaPickerViewModel)

        mediaLoader = MediaLoader.getInstance(
            context,
            MediaUtils.parseMediaType(arguments.getString("media_type"))
        )

        // State is restored from the arguments before this object starts observing, and the title
        // is read after restoration; without a selected album it falls back to the default title
        // for the media type.
        mediaLoader.restoreState(arguments)
        mediaLoader.addObserver(this@MediaPickerViewModel)
        title = mediaLoader.selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaLoader.mediaType)
        notifyPropertyChanged(14)
        showPreview =
            this@MediaPickerViewModel.arguments.getBoolean("SHOW_PREVIEW", false)
        // The label text depends on SHOW_PREVIEW, so showPreview must be read before this line.
        doneText =
            AtomicLibGlobals.getString(if (showPreview) R.string.done else R.string.selected_media_preview)
        notifyPropertyChanged(2)
    }

    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    /**
     * Each scroll stores the grid's current vertical offset and notifies the bound view;
     * scroll-state changes are ignored.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener {
        return ScrollUtils.wrapScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset = recyclerView.computeVerticalScrollOffset()
                notifyPropertyChanged(84)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })
    }

    /**
     * A missing or null "source" argument counts as PHOTO_UPLOAD.
     */
    val source: SelectMediaSource
        get() = arguments.getSerializable("source") as SelectMediaSource?
            ?: SelectMediaSource.PHOTO_UPLOAD

    /**
     * Returns true only after it has finished the activity itself: CHAT returns the image URIs as
     * a string list under "selected_media_string_list", while WRITE_REVIEW and EDIT_PROFILE hand
     * the photos to MediaUtils.finishWithSelectedMedia. Any preview request, or any other source,
     * returns false and leaves the click to the caller.
     */
    fun onDoneClicked(preview: Boolean): Boolean {
        val source = this@MediaPickerViewModel.source
        if (source == SelectMediaSource.CHAT && !preview) {
            val photoList = mediaLoader.getSelectedPhotos()
            (listener as SelectMediaActivity.ActivityListenerImpl).let {
                val imageUriList: ArrayList<String> = ArrayList()
                for (photo in photoList!!) {
                    imageUriList.add(photo.imageUri)
                }

                val resultIntent: Intent = Intent()
                resultIntent.putExtra("selected_media_string_list", imageUriList)
                it.activity.setResult(Activity.RESULT_OK, resultIntent)
                it.activity.finish()
            }

        } else if ((source == SelectMediaSource.WRITE_REVIEW || source == SelectMediaSource.EDIT_PROFILE) && !preview) {
            val photoList = mediaLoader.getSelectedPhotos()
            MediaUtils.finishWithSelectedMedia(
                (listener as SelectMediaActivity.ActivityListenerImpl).activity,
                photoList
            )

        } else {
            return false
        }
        return true
    }

    internal fun updateDoneButton() {
        // Enables the capture button only when the count reaches the minimum; with minSelectLimit
        // 2 and one item selected it stays disabled, and with the default 0 it is always enabled.
        val isSelectedCountValid: Boolean = selectedCount >= minSelectLimit
        ViewUtils2.setViewEnabled(
            (listener as SelectMediaActivity.ActivityListenerImpl).activity.backArrow.captureButton,
            isSelectedCountValid
        )
    }

    override fun getAdapter(): SelectMediaAdapter {
        return adapter
    }

    /**
     * Registers the loader's observer on the image collection, the video collection, or both,
     * depending on the media type; notifyForDescendants is false, so only changes reported on the
     * collection URI itself reach it.
     */
    fun fetchData() {
        mediaLoader.loadMedia(false)
        val type = mediaLoader.mediaType
        if (type === MediaType.IMAGES || type === MediaType.IMAGES_AND_VIDEOS)
            mediaLoader.context?.contentResolver?.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                mediaLoader.observer
            )

        if (type === MediaType.VIDEOS || type === MediaType.IMAGES_AND_VIDEOS)
            mediaLoader.context?.contentResolver?.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                false,
                mediaLoader.observer
            )
    }

    /**
     * Detaches from the loader and clears the listener and the adapter's item listener, so later
     * loader notifications no longer reach this object.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.listener = null
        mediaLoader.deleteObserver(this@MediaPickerViewModel)
        adapter.itemListener = null
    }

    /**
     * Only Int arguments are handled; any other argument skips the refresh and the button check.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg is Int) {
            when (arg as Int) {
                1 -> {
                    // Code 1 fills the grid only while the adapter is empty, so it never
                    // overwrites items that are already shown.
                    if (adapter.getItemCount() == 0) {
                        adapter.setItems(mediaLoader.getGridItems(showCameraInGallery))
                    }
                }
                2 -> {
                    // Code 2 always replaces the grid with the loader's current items.
                    adapter.setItems(mediaLoader.getGridItems(showCameraInGallery))
                }

                4 -> {
                    // Code 4 re-reads the album title before refilling the grid.
                    title = mediaLoader.selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaLoader.mediaType)
                    notifyPropertyChanged(14)
                    adapter.setItems(mediaLoader.getGridItems(showCameraInGallery))
                }


            }
            // This runs for every Int code, including ones with no branch above.
            updateDoneButton()
        }
    }
}
