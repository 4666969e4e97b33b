/*
 * Queries MediaStore's external files table for images, videos or both, newest first. It groups
 * the rows into one all-media bucket, named by the default media title, plus one bucket per album,
 * and keeps a Photo list map and an Album map side by side. The selection is an insertion-ordered
 * map keyed by uri string. It survives reloads because rows reuse the selected Photo objects, and
 * it can be rebuilt from a saved Bundle or from share-intent extras. Load progress reaches
 * java.util.Observable observers as Int states, and one shared instance lives in the companion
 * until its last observer is removed.
 */
package com.zomato.android.zmediakit.photos.photos.model

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.collection.SimpleArrayMap
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import java.util.Observable
import java.util.Observer

/**
 * The constructor is private, so instances come only from obtain or getInstance. mediaType is
 * fixed per instance, so asking for another type builds a new instance, and the loaded and
 * selected state is lost.
 */
class MediaLoader private constructor(
    applicationContext: Context?,
    private val viewModel: ViewModelCallback?,
    @JvmField val mediaType: MediaType
) : Observable() {

    /**
     * restoreState casts any non-null callback to MediaPreviewViewModel, so a callback of another
     * type makes that cast throw ClassCastException.
     */
    interface ViewModelCallback {
    }

    /**
     * Built in init with a main-looper Handler, so onChange runs on the main thread;
     * deleteObserver unregisters it.
     */
    val observer: MediaChangeObserver
    /**
     * Marks a Photo as selected when its MediaStore id, the trailing number of its uri, equals the
     * id of an input uri. Only the all-media bucket is searched, whatever album is currently
     * selected.
     */
    fun selectByUris(newUris: List<String>) {
        val length = newUris.size
        // The map is created only when absent, so earlier selections are kept and new matches are
        // added to them.
        if (selectedPhotos == null) {
            selectedPhotos = LinkedHashMap(length)
        }
        var uri: Uri?
        try {
            for (index in 0 until length) {
                uri = Uri.parse(newUris[index])
                // Before the first load there is no bucket, so every uri is skipped; loadMedia
                // applies pendingUris again once data exists.
                val albumPhotos = photosByAlbum?.get(MediaUtils.getDefaultMediaTitle(mediaType)) ?: continue
                for (photoIndex in 0 until albumPhotos.size) {
                    // Compares by the MediaStore id of each uri.
                    if (albumPhotos[photoIndex].imageUri != null && uri != null && ContentUris.parseId(
                            Uri.parse(
                                albumPhotos[photoIndex].imageUri
                            )
                        ) == ContentUris.parseId(uri)
                    ) {
                        val photo = albumPhotos[photoIndex]
                        photo.isSelected = true
                        // The key is the stored photo's uri rather than the input uri, which
                        // matches the keys loadMedia uses when it reuses selected photos.
                        selectedPhotos!![photo.imageUri] = photo
                    }
                }
            }
        } catch (e: Exception) {
            // The try wraps the whole loop, so one uri whose last segment is not numeric makes
            // parseId throw and stops the remaining uris too.
            AtomicLibGlobals.logThrowable(e)
        }
    }

    /**
     * Clears the selected flag on each Photo before emptying the map, because the same objects are
     * still held in the photosByAlbum lists.
     */
    fun clearSelection() {
        if (selectedPhotos == null || selectedPhotos!!.size == 0) {
            return
        }
        val iterator: MutableIterator<MutableMap.MutableEntry<String, Photo>> =
            selectedPhotos!!.entries.iterator()
        while (iterator.hasNext()) {
            val entry =
                iterator.next()
            val photo: Photo? =
                entry.value
            photo?.isSelected = false
        }
        selectedPhotos!!.clear()
    }

    /**
     * Sends state 0 first, then 1 for cached or non-forced loads, 2 after a forced reload, or 3
     * when the query finds nothing.
     */
    fun loadMedia(reloadIfAvailable: Boolean) {
        notifyLoadState(0)
        // Cached data is served only when the call is not forced and both maps are non-empty.
        if (!reloadIfAvailable && photosByAlbum != null && photosByAlbum!!.size() != 0 && albums != null && albums!!.size != 0) {
            notifyLoadState(1)
            return
        }
        val projection =
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION)
        val imageVideoMediaSelection = when (mediaType) {
            MediaType.VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            MediaType.IMAGES -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            MediaType.IMAGES_AND_VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        }
        var selection = ""
        selection = selection + imageVideoMediaSelection
        // Runs synchronously on the calling thread. A null context gives a null cursor and so
        // state 3, and sorting by DATE_ADDED DESC keeps every bucket list newest first.
        val cursor = context?.contentResolver?.query(
            MediaStore.Files.getContentUri("external"),
            projection, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        )
        if (cursor == null || cursor.count <= 0 || !cursor.moveToFirst()) {
            // The early return leaves the previous maps untouched, so earlier results stay
            // visible.
            notifyLoadState(3)
            return
        }
        // The existing map objects are cleared rather than replaced, so any reference already
        // handed out now sees the new content.
        if (photosByAlbum == null) {
            photosByAlbum =
                SimpleArrayMap()
        } else {
            photosByAlbum!!.clear()
        }
        if (albums == null) {
            albums = LinkedHashMap()
        } else {
            albums!!.clear()
        }
        do {
            try {
                val mime =
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
                val album = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                    )
                )
                // The uri is built under the image or the video content uri according to the mime
                // type; anything that is not an image type gets the video uri.
                val imageUri = ContentUris.withAppendedId(
                    if (FileUtils.isImageType(mime)) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id
                ).toString()
                // Stays null for images, which is what gates the Video duration assignment below.
                var duration: Long? = null
                if (!FileUtils.isImageType(mime)) {
                    duration =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION))
                }
                val mediaTypeString = MediaUtils.getDefaultMediaTitle(mediaType)
                if (albums != null && !albums!!.containsKey(mediaTypeString)) {
                    // The all-media entry is created once, on the first row, with the newest
                    // item's uri and cursor.count. Unlike the per-album entries, its count is not
                    // incremented per row.
                    albums!![mediaTypeString] = Album(mediaTypeString, imageUri, cursor.count)
                    photosByAlbum!!.put(mediaTypeString,
                        ArrayList(cursor.count))
                }
                if (albums != null && !albums!!.containsKey(album)) {
                    albums!![album] = Album(album, imageUri)
                    photosByAlbum!!.put(album,
                        ArrayList())
                }
                // Reuses the selected Photo with the same uri, so its selected flag and its
                // identity survive a reload. This is a linear scan over the selected entries for
                // every row.
                var photo: Photo? = null
                if (selectedPhotos != null) {
                    for ((key, value) in selectedPhotos!!) {
                        if (key == imageUri) {
                            photo = value
                        }
                    }
                }
                if (photo == null) {
                    if (FileUtils.isImageType(mime)) {
                        photo = Photo(imageUri)
                    } else if (mime.contains("video")) {
                        photo = Video(imageUri)
                    } else {
                        // A mime that is neither an image nor a video only logs an
                        // invalid_content_type event; photo stays null, so the row is left out of
                        // every bucket.
                        val eventBuilder = EventRecord.EventRecordBuilder()
                        eventBuilder.eventName = "invalid_content_type"
                        eventBuilder.eventValue = mime
                        Jumbo.logEvent(eventBuilder.build())
                    }
                }
                if (duration != null) {
                    (photo as? Video)?.duration = duration
                }
                // Each photo goes into both the all-media list and its album's list, and the
                // album's count is bumped once.
                if (photo != null) {
                    photosByAlbum!![mediaTypeString]?.add(photo)
                    albums!![album]?.let { it.count++ }
                    photosByAlbum!![album]?.add(photo)
                }
            } catch (e: Exception) {
                // A failing row is logged and skipped, and the cursor still advances to the next
                // one.
                AtomicLibGlobals.logThrowable(e)
            }
            cursor.moveToNext()
        } while (!cursor.isAfterLast)
        cursor.close()
        // pendingUris is kept after use, so it is applied again after every load.
        if (pendingUris != null) {
            selectByUris(pendingUris!!)
        }
        notifyLoadState(if (reloadIfAvailable) 2 else 1)
    }

    /**
     * When the last observer leaves, the content observer is unregistered and the shared instance
     * is dropped, so the next obtain or getInstance builds a fresh loader.
     */
    @Synchronized
    override fun deleteObserver(o: Observer) {
        super.deleteObserver(o)
        if (countObservers() == 0) {
            context?.contentResolver?.unregisterContentObserver(this.observer)
            instance = null
        }
    }

    /**
     * Returns a new list, with an optional camera tile first, then the selected album's photos or
     * else the all-media list, then padding; the Photo objects are shared with photosByAlbum.
     */
    fun getGridItems(isCameraAllowed: Boolean): ArrayList<MediaItem2> {
       val map= ArrayList<MediaItem2>()
        if (isCameraAllowed) {
            map.add(0, CameraItem())
        }
        if (photosByAlbum != null) {
            // A selectedAlbum name with no bucket yields null here, so only the camera tile and
            // the padding are returned.
            val mediaList: ArrayList<Photo>? =photosByAlbum!![selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaType)]
            mediaList?.let {
                map.addAll(it)
            }

        }

        // Fills the last row of the three-column grid and adds one more row.
        val count = map.size % 3
        // Worked example: 7 items gives count 1, so 3-1+3=5 padding items and 12 in total; 9 items
        // gives count 0, so 0+3=3 padding items and again 12.
        val extraPadding = 3 - (if (count == 0) 3 else count) + 3
        for (paddingItem in 0 until extraPadding) {
            map.add(PaddingItem())
        }
        return map
    }

    fun getSubtitle(source: SelectMediaSource): String {
        // Three sources count as uploading. The singular string is used only for exactly one
        // selection, so zero selections get the plural.
        val isUpload = (source == SelectMediaSource.PHOTO_UPLOAD
                || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE
                || source == SelectMediaSource.EDIT_PROFILE)
        return if (selectedCount == 1) {
            AtomicLibGlobals.getString((if (isUpload) R.string.selected_media_preview_subtitle_uploading_singular else R.string.selected_media_preview_subtitle_posting_singular))
        } else {
            AtomicLibGlobals.getString((if (isUpload) R.string.selected_media_preview_subtitle_uploading_plural else R.string.selected_media_preview_subtitle_posting_plural))
        }
    }

    /**
     * Returns a copy in selection order, or null rather than an empty list when no selection map
     * exists.
     */
    fun getSelectedPhotos(): ArrayList<Photo>? {
        return if (selectedPhotos != null) ArrayList(
            selectedPhotos!!.values
        ) else null
    }

    val selectedCount: Int
        get() = if (selectedPhotos != null) selectedPhotos!!.size else 0


    fun notifyLoadState(state: Int) {
        // Observable.notifyObservers does nothing unless setChanged was called first; observers
        // receive the state as a boxed Integer.
        setChanged()
        notifyObservers(state)
    }

    /**
     * Restores in order: the album only if none is set yet, then the saved uris and the serialized
     * photos only if no selection map exists, then the share stream only if still nothing is
     * selected.
     */
    fun restoreState(extras: Bundle?) {
        if (extras == null) {
            return
        }

        //check if selected album already stored, if null get it from extra
        if (selectedAlbum == null) {
            selectedAlbum = extras.getString("selected_album")
        }

        if (selectedPhotos == null) {
            val uris: ArrayList<String>? =
                extras.getStringArrayList("selected_media_string_list")
            if (uris != null) {
                // selectByUris always creates the map, even when nothing matches yet, so once uris
                // are restored the share-stream branch below is skipped.
                this.pendingUris = uris
                selectByUris(uris)
            }

            val mediaList: ArrayList<Photo>? =
                extras.getSerializable("selected_media_photo_list") as ArrayList<Photo>?
            if (mediaList != null && mediaList.isNotEmpty()) {
                val length = mediaList.size
                if (selectedPhotos == null) {
                    selectedPhotos = LinkedHashMap(length)
                }
                for (n in 0 until length) {
                    val photo = ListUtils2.getOrNull(n, mediaList)
                    photo?.let {
                        selectedPhotos?.set(it.imageUri, it)
                    }

                }
            }
        }

        if (selectedPhotos == null && extras.containsKey(Intent.EXTRA_STREAM)) {
            if (viewModel != null) {
                viewModel as MediaPreviewViewModel
                // An overlay is posted before the stream is read, and setOverlayType(0) replaces
                // it once the uris are selected.
                val overlayData = NitroOverlayData()
                overlayData.setOverlayType(2)
                overlayData.progressBarType = 1
                viewModel.overlayData.value = (overlayData)
            }

            // A missing EXTRA_MULTIPLE_PHOTOS flag reads as false and takes this single-uri path.
            if (!extras.getBoolean("EXTRA_MULTIPLE_PHOTOS")) {
                val imageUri = extras.getParcelable<Uri?>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    val imagePath = imageUri.toString()
                    if (!TextUtils.isEmpty(imagePath)) {
                        selectByUris(listOf(imagePath))
                        if (viewModel != null) {
                            viewModel as MediaPreviewViewModel
                            val overlayData = NitroOverlayData()
                            overlayData.setOverlayType(0)
                            viewModel.overlayData.value = overlayData
                        }
                    } else {
                        if (viewModel != null) {
                            viewModel as MediaPreviewViewModel
                            viewModel.showErrorOverlay()
                        }
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val imageUris: ArrayList<Uri>? = extras.getParcelableArrayList(Intent.EXTRA_STREAM)
                if (imageUris != null && imageUris.isNotEmpty()) {
                    val imagePaths = ArrayList<String>(imageUris.size)

                    // getting only the first 10 media items
                    for (index in 0 until minOf(imageUris.size, 10)) {
                        val url = ListUtils2.getOrNull(index, imageUris).toString()
                        if (url.isNotEmpty()) {
                            imagePaths.add(url)
                        }
                    }
                    run {
                        if (viewModel != null) {
                            val mediapreviewviewModel: MediaPreviewViewModel =
                                viewModel as MediaPreviewViewModel
                            if (imagePaths.isEmpty()) {
                                // showErrorOverlay is called when none of the shared uris gave a
                                // non-empty string.
                                mediapreviewviewModel.showErrorOverlay()
                            }
                            val overlayData = NitroOverlayData()
                            overlayData.setOverlayType(0)
                            mediapreviewviewModel.overlayData.value = overlayData
                        }
                    }
                    selectByUris(imagePaths)
                }
            }
        }
    }

    /**
     * Saves only the album name and the selected uri keys in selection order. restoreState reads
     * them back under the same keys and matches them again through selectByUris.
     */
    fun saveState(outState: Bundle) {
        outState.putString("selected_album", selectedAlbum)
        if (selectedPhotos != null) {
            outState.putStringArrayList("selected_media_string_list", ArrayList(selectedPhotos!!.keys))
        }
    }

    // Selected Photos
    @get:JvmName("selectedPhotosMap")
    var selectedPhotos: LinkedHashMap<String, Photo>? = null

    /**
     * Set in init to the application context, so the shared loader does not keep the Context that
     * was passed in.
     */
    val context: Context?
    var selectedAlbum: String? = null

    /**
     * Keys are bucket display names plus the default media title. Only loadMedia can reassign
     * this, and it does not, since it clears the existing map instead.
     */
    var photosByAlbum: SimpleArrayMap<String, ArrayList<Photo>>? = null
        private set
    var albums: LinkedHashMap<String, Album>? = null
        private set
    /**
     * Set only by restoreState; holds saved uris so they can be applied after the first load.
     */
    private var pendingUris: ArrayList<String>? = null


    companion object {
        /**
         * The one shared loader. obtain and getInstance read and write it without locking.
         */
        private var instance: MediaLoader? = null

        private val DEFAULT_MEDIA_TYPE: MediaType = MediaType.IMAGES

        @JvmStatic
        fun obtain(applicationContext: Context?, viewModel: ViewModelCallback?): MediaLoader {
            if (instance != null && instance!!.mediaType != DEFAULT_MEDIA_TYPE) {
                instance =
                    MediaLoader(applicationContext, viewModel, DEFAULT_MEDIA_TYPE)
            }
            if (instance == null) {
                instance =
                    MediaLoader(applicationContext, viewModel, DEFAULT_MEDIA_TYPE)
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance(
            context: Context?,
            mediaType: MediaType
        ): MediaLoader {
            // If the instance is null or if the instance's media type is different from previously loaded one.
            if (instance == null || instance!!.mediaType != mediaType) {
                instance =
                    MediaLoader(context, null, mediaType)
            }
            if (instance == null) {
                instance = MediaLoader(context, null, mediaType)
            }
            return instance!!
        }
    }

    // Constructor
    init {
        this.context = applicationContext?.applicationContext
        observer = MediaChangeObserver(this, Handler(Looper.getMainLooper()))
    }
}
