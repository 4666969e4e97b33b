/*
 * Turns picked or captured media into MediaMetaData, builds picker list items, maps allowed mime
 * types to a chooser mode, streams files in chunks and publishes typing events over MQTT.
 * processImageUpload and createVideoMetaData first call isInternalFilePath to split app-owned
 * camera files from external content. Camera files get locally built metadata and gallery items
 * get metadata from the content resolver. Compressed images are written through
 * createTempMediaFile into a temp_chat_media folder under the app's files directory. All helpers
 * read shared state from ChatSdk's application, ChatSdkConfig and ChatCoreState, and most log
 * failures to AnalyticsTracker instead of throwing.
 */
package com.zomato.chatsdk.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment

import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttSuperPayload
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.image.ImageUtils
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * A stateless singleton whose members are exposed with JvmStatic, so Java callers can use them as
 * static members without going through an instance.
 */
object ChatUtils {

    /**
     * One shared instance created when the object is first initialised; JvmStatic also gives Java
     * callers a static getter.
     */
    @JvmStatic
    val supportHelper = ChatSupportHelper()

    @JvmStatic
    val supportHandler = ChatSupportHandler()

    @JvmStatic
    fun closeFragmentActivity(fragment: Fragment) {
        // The back stack is popped only on a live activity, which avoids acting on one that is
        // finishing or already destroyed.
        fragment.activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.run { supportFragmentManager.popBackStack() }
    }

    /**
     * Keeps only the text after the last dot and swaps the rest for a fresh unique id, so
     * "my.photo.jpg" becomes "<id>.jpg". A name with no dot is kept whole as the extension, so
     * "photo" becomes "<id>.photo".
     */
    @JvmStatic
    fun getFileNameWithPrefix(displayName: String): String {
        val prefix = generateUniqueId()
        val extension = displayName.substringAfterLast(".", displayName)
        return "$prefix.$extension"
    }

    /**
     * Hashes the current millisecond time joined with a random UUID, so two calls in the same
     * millisecond still differ.
     */
    @JvmStatic
    fun generateUniqueId(): String {
        val currentTimeString = System.currentTimeMillis().toString()
        val combinedString = currentTimeString + UUID.randomUUID()
        return try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(combinedString.toByteArray())
            val no = StringBuffer()
            messageDigest.iterator().forEach {
                // Each byte is written as hex without zero padding, so a byte of 0x05 adds only
                // "5" and the id is between 16 and 32 characters long.
                no.append(Integer.toHexString(0xFF and it.toInt()))
            }
            no.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // If MD5 is unavailable, the plain UUID string, with its dashes, is returned instead.
            UUID.randomUUID().toString()
        }
    }

    @JvmStatic
    fun getMediaChooseType(mimeTypeList: List<String>?): ChatMediaChooseType {
        // Entries are matched as exact strings such as "image", not as mime prefixes.
        // ["video","image"] gives VIDEOS_AND_PHOTOS, ["image","video"] gives PHOTOS_AND_VIDEOS and
        // ["video"] gives VIDEOS. A null list, an empty list or a list with neither entry falls
        // through to PHOTOS.
        return when {
            mimeTypeList?.containsAll(listOf("image", "video")) == true -> {
                // if video is appearing first we return ChatMediaChooseType.VIDEOS_AND_PHOTOS
                // otherwise we return ChatMediaChooseType.PHOTOS_AND_VIDEOS
                if (ListUtils2.getItemAt(0, mimeTypeList) == "video") {
                    ChatMediaChooseType.VIDEOS_AND_PHOTOS
                } else {
                    ChatMediaChooseType.PHOTOS_AND_VIDEOS
                }
            }
            mimeTypeList?.containsAll(listOf("image")) == true -> {
                ChatMediaChooseType.PHOTOS
            }
            mimeTypeList?.containsAll(listOf("video")) == true -> {
                ChatMediaChooseType.VIDEOS
            }
            else -> {
                ChatMediaChooseType.PHOTOS
            }
        }
    }

    /**
     * Reads the width and height of the video at a URI through the application context. A missing
     * key becomes "" and makes Integer.valueOf throw, which is caught and logged. If only the
     * height is missing, the width already parsed is kept and the height stays 0. Failures inside
     * setDataSource are not caught here and reach the caller.
     */
    @JvmStatic
    fun getVideoDimensionsFromUri(uri: Uri): Pair<Int, Int> {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(ChatSdk.getApplication(), uri)
        var width = 0
        var height = 0
        try {
            width = Integer.valueOf(
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
            )
            height = Integer.valueOf(
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
            )
        } catch (e: NumberFormatException) {
            AnalyticsTracker.logException(e, event = true)
        }
        // Release runs after parsing fails as well, because the NumberFormatException is caught
        // above it.
        mediaMetadataRetriever.release()
        return Pair(width, height)
    }

    /**
     * Does the same as getVideoDimensionsFromUri but reads from a file system path, so it needs no
     * context.
     */
    @JvmStatic
    fun getVideoDimensionsFromPath(path: String?): Pair<Int, Int> {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(path)
        var width = 0
        var height = 0
        try {
            width = Integer.valueOf(
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: ""
            )
            height = Integer.valueOf(
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: ""
            )
        } catch (e: NumberFormatException) {
            AnalyticsTracker.logException(e, event = true)
        }
        mediaMetadataRetriever.release()
        return Pair(width, height)
    }

    /**
     * Returns null when the lookup fails or finds nothing, and logs any exception.
     */
    @JvmStatic
    fun getDisplayName(uri: Uri): String? {
        var result: String? = null

        try {
            // Content URIs are queried for the provider's DISPLAY_NAME on the first row. Any other
            // URI goes through toFile, which only accepts file URIs, so other schemes throw and
            // end as null.
            if (uri.scheme == "content") {
                ChatSdk.getApplication().contentResolver.query(uri, null, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (columnIndex != -1) {
                            result = it.getString(columnIndex)
                        }
                    }
                }
            } else {
                result = uri.toFile().name
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e, event = true)
        }
        return result
    }

    /**
     * Fills only the fields whose columns the provider reports, so any field it lacks keeps its
     * MediaMetaData default.
     */
    @JvmStatic
    fun readMediaMetaData(contentResolver: ContentResolver, uri: Uri): MediaMetaData {
        val metaData = MediaMetaData()
        try {
            contentResolver.query(uri, null, null, null, null)?.let { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) metaData.display_name = cursor.getString(nameIndex)

                    // Dates are stored in seconds; converted to ms.

                    val dateAddedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                    // The provider stores seconds, so a value of 1,000 becomes 1,000,000 ms.
                    if (dateAddedIndex != -1) metaData.created_at = cursor.getLong(dateAddedIndex) * 1000

                    val dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    if (dateModifiedIndex != -1) metaData.modified_at = cursor.getLong(dateModifiedIndex) * 1000

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex != -1) metaData.size = cursor.getLong(sizeIndex)

                    val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    if (widthIndex != -1) metaData.width = cursor.getInt(widthIndex)

                    val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                    if (heightIndex != -1) metaData.height = cursor.getInt(heightIndex)

                    // We set the original URI here
                    metaData.image_path = uri.toString()
                }
                cursor.close()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e, event = true)
        }
        return metaData
    }

    /**
     * Builds one picker item per file, marking the item whose index equals selectedIndex; an index
     * outside the list marks none. A null context returns an empty list at once.
     */
    @JvmStatic
    fun buildLocalMediaItems(
        context: Context?,
        selectedIndex: Int,
        fileList: List<LocalMediaFile>
    ): ArrayList<LocalMediaItemData> {
        val localMediaFileList = arrayListOf<LocalMediaItemData>()
        context ?: return localMediaFileList
        fileList.forEachIndexed { index, localMediaFile ->
            val isSelected = index == selectedIndex
            val localMediaFileUri = localMediaFile.uriString.toUri()
            val fileExtension = FileUtils.getMimeType(context, localMediaFileUri)
            try {
                val itemData = LocalMediaItemData(
                    localMediaFile.fileId,
                    localMediaFile.uriString,
                    isSelected,
                    ChatSdkConfig.colorConfig?.photoPicker?.selectionColor,
                    mediaType = when {
                        // The kind comes from the resolved mime type: "image/..." and "video/..."
                        // by prefix, "application/pdf" as PDF, and anything else, including a null
                        // type, as FILE.
                        fileExtension?.startsWith("image") == true -> LocalMediaType.IMAGE
                        fileExtension?.startsWith("video") == true -> LocalMediaType.VIDEO
                        fileExtension?.startsWith("application/pdf") == true -> LocalMediaType.PDF
                        else -> LocalMediaType.FILE
                    },
                    duration = if (fileExtension?.startsWith("video") == true) {
                        FileUtils.getVideoDuration(
                            context = context,
                            uri = localMediaFileUri
                        )
                    } else 0,
                    fileName = TextData(getDisplayName(localMediaFileUri)),
                    uploadStatus = localMediaFile.uploadStatus,
                )
                localMediaFileList.add(itemData)
            } catch (e: Exception) {
                // A failing item is logged and skipped, so the result can be shorter than fileList
                // and later items shift to lower positions.
                AnalyticsTracker.logException(e, event = true)
            }
        }
        return localMediaFileList
    }

    @JvmStatic
    fun getAllowedMediaChooseType(): ChatMediaChooseType {
        // Applies getMediaChooseType to the configured allowed types, so a null config list yields
        // PHOTOS.
        return getMediaChooseType(ChatSdkConfig.libraryConfig.allowedMediaTypes)
    }

    /**
     * Works like readMediaMetaData, with two differences: file_name is preset to a timestamp name,
     * so it is set even if the query fails, and modified_at can come from a last_modified column.
     */
    @JvmStatic
    fun readMediaMetaDataWithFallback(
        contentResolver: ContentResolver,
        uri: Uri,
        defaultExtension: String
    ): MediaMetaData {
        // Start with a timestamp based file name
        val metaData = MediaMetaData().apply {
            file_name = buildTimestampFileName(defaultExtension)
        }

        try {
            contentResolver.query(uri, null, null, null, null)?.let { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) metaData.display_name = cursor.getString(nameIndex)

                    // Dates are stored in seconds; converted to ms.

                    val dateAddedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                    if (dateAddedIndex != -1) metaData.created_at = cursor.getLong(dateAddedIndex) * 1000

                    val dateModifiedIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)

                    // Fall back to last_modified when date_modified is missing
                    if (dateModifiedIndex != -1) {
                        metaData.modified_at = cursor.getLong(dateModifiedIndex) * 1000
                    } else {
                        // Read only when the provider has no DATE_MODIFIED column; this column is
                        // also converted from seconds to ms.
                        val lastModifiedIndex = cursor.getColumnIndex("last_modified")
                        if (lastModifiedIndex != -1) {
                            metaData.modified_at = cursor.getLong(lastModifiedIndex) * 1000
                        }
                    }

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex != -1) metaData.size = cursor.getLong(sizeIndex)

                    val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                    if (widthIndex != -1) metaData.width = cursor.getInt(widthIndex)

                    val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                    if (heightIndex != -1) metaData.height = cursor.getInt(heightIndex)

                    // We set the original URI here
                    metaData.image_path = uri.toString()
                }
                cursor.close()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e, event = true)
        }
        return metaData
    }

    /**
     * Joins the current millisecond time and the extension, so 1234 with "jpeg" gives "1234.jpeg".
     * A null extension is written out as "null" by the string template.
     */
    @JvmStatic
    fun buildTimestampFileName(defaultExtension: String?) =
        "${System.currentTimeMillis()}.$defaultExtension"

    /**
     * Decodes, rotates and JPEG-compresses an image into the temp media folder and returns its
     * metadata with the output path. Returns null when the temp file can't be made or any step
     * throws. Paths under the app's files directory are treated as camera captures and everything
     * else as gallery content.
     */
    @JvmStatic
    fun processImageUpload(uri: String): MediaMetaData? {
        val quality = ChatSdkConfig.compressionRatio
        val context = ChatSdk.getApplication()

        try {
            val isInternalImage = isInternalFilePath(uri)
            val isFileType = uri.startsWith("file://")
            val cleanedUriString = if (isFileType) uri.replace("file://", "") else uri
            val imageUri = cleanedUriString.toUri()
            // The stream is opened before decoding and is read later only for EXIF; the bitmap
            // itself is loaded from the URI.
            val file = if (isInternalImage) File(imageUri.toString()) else null
            val inputStream: InputStream? =
                if (isInternalImage) file?.let { FileInputStream(it) } else context.contentResolver.openInputStream(imageUri)

            var bitmap: Bitmap
            val metaData: MediaMetaData

            if (file != null) {
                // Camera file stored in the app's files directory
                bitmap = ImageUtils.loadConstrainedBitmap(Uri.fromFile(file), context, ChatSdkConfig.maxImageDimen)!!
                metaData = buildMetaDataForExtension("jpeg")
                // The camera file is deleted once decoded. The input stream opened above is still
                // read for EXIF after this delete.
                file.delete()
            } else {
                // Gallery file read through the content resolver
                bitmap = ImageUtils.loadConstrainedBitmap(imageUri, context, ChatSdkConfig.maxImageDimen)!!
                metaData = readMediaMetaDataWithFallback(context.contentResolver, imageUri, "jpeg")
            }

            // Rotation angle from the EXIF orientation tag
            var tags: DoubleArray? = null
            val angle =
                try {
                    val orientation = inputStream?.let {
                        // The GPS pair is captured from the same ExifInterface before the
                        // orientation is read, so the stream is parsed only once.
                        ExifInterface(it).also { exif -> tags = exif.latLong }
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                    }
                    // Only the three pure rotations are handled; mirrored orientations, a missing
                    // tag (-1) and a null stream all map to 0.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }.also {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                        }
                    }
                } catch (e: IOException) {
                    // An unreadable EXIF block means no rotation rather than a failed upload.
                    0
                }

            // Apply rotation if needed
            if (angle != 0) {
                // For example, ORIENTATION_ROTATE_90 turns a 400x300 bitmap into a new 300x400
                // one, with filtering on.
                val matrix = Matrix().apply { postRotate(angle.toFloat()) }
                bitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            // The location is taken from the same ExifInterface used for the orientation read above.
            tags?.let {
                // latLong gives latitude at index 0 and longitude at index 1; it is null when the
                // image has no GPS tags, and the metadata then keeps its defaults.
                metaData.latitude = it[0]
                metaData.longitude = it[1]
            }

            // A missing display name falls back to the timestamp file name;
            // an existing file with the same name is overwritten by the compressed output.
            val outputFile = createTempMediaFile(
                metaData.display_name?.takeIf { it.isNotEmpty() } ?: metaData.file_name.orEmpty()
            )

            // createTempMediaFile returns null for a name that resolves outside the temp folder,
            // and the method then returns null without writing.
            if (outputFile != null) {
                // use closes the stream even if compress throws; the quality value comes from
                // ChatSdkConfig.compressionRatio.
                FileOutputStream(outputFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                }

                // The written file is decoded for bounds only, so width and height describe the
                // constrained, rotated output and replace any values read from the provider.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(outputFile.path, options)
                val (imageWidthProcessed, imageHeightProcessed) = Pair(options.outWidth, options.outHeight)
                metaData.width = imageWidthProcessed
                metaData.height = imageHeightProcessed
                // The size is replaced with the compressed file's length, not the source size.
                metaData.size = outputFile.length()
                // File.toURI gives a "file:" URI string that callers can use as the upload path.
                val outputFileUri = outputFile.toURI().toString()
                metaData.output_image_path = outputFileUri
                metaData.source = if (isInternalImage) "Camera" else "Gallery"
                return metaData
            }

            return null
        } catch (e: Exception) {
            AnalyticsTracker.logException(e, event = true)
            return null
        }
    }

    /**
     * Ensures temp_chat_media exists under filesDir and resolves the name inside it. Any name
     * whose canonical path is not below that folder, such as "../x", yields null, as does a
     * missing filesDir.
     */
    @JvmStatic
    fun createTempMediaFile(fileName: String): File? {
        val fileTypeFilesDir = ChatSdk.getApplication().filesDir?.let {
            File(it, "temp_chat_media").apply { mkdirs() }
        }
        return fileTypeFilesDir?.let { dir ->
            val file = File("${dir.path}${File.separator}$fileName")
            file.takeIf { it.canonicalPath.startsWith(dir.canonicalPath + File.separator) }
        }
    }

    /**
     * A null folder path is written out as "null", giving "null/<messageId>.jpeg".
     */
    @JvmStatic
    fun buildImageFilePath(messageId: String, fileTypeFilesDirPath: String?): String {
        return "$fileTypeFilesDirPath/$messageId.jpeg"
    }

    /**
     * Builds the same shape of path as buildImageFilePath, but with an .mp4 extension.
     */
    @JvmStatic
    fun buildVideoFilePath(messageId: String, fileTypeFilesDirPath: String?): String {
        return "$fileTypeFilesDirPath/$messageId.mp4"
    }

    /**
     * Used for app-captured media that has no provider row: only a timestamp file name and
     * matching created and modified times are set, so display_name stays unset.
     */
    @JvmStatic
    fun buildMetaDataForExtension(extension: String?): MediaMetaData {
        return MediaMetaData(
            file_name = buildTimestampFileName(extension)
        ).apply {
            created_at = System.currentTimeMillis()
            modified_at = created_at
        }
    }

    /**
     * Builds upload metadata for a video; the caller supplies the duration. Returns null and logs
     * if any step throws, including a metadata read error.
     */
    @JvmStatic
    fun createVideoMetaData(duration: Long, uriString: String): MediaMetaData? {
        val context = ChatSdk.getApplication()
        try {
            val isInternalVideo = isInternalFilePath(uriString)
            val uri = uriString.toUri()
            val metaData = if (isInternalVideo) {
                // Internal video: metadata built locally
                buildMetaDataForExtension("mp4")
            } else {
                // External video: metadata read from the content resolver
                readMediaMetaDataWithFallback(
                    context.contentResolver,
                    uri,
                    "mp4"
                )
            }
            if (isInternalVideo) {
                // Camera videos take their dimensions from the file path and their size from the
                // file length, since no provider row exists.
                val (videoWidth, videoHeight) = getVideoDimensionsFromPath(uri.path)
                metaData.width = videoWidth
                metaData.height = videoHeight
                metaData.size = File(uriString).length()
            }
            // When both dimensions are still missing or zero, such as a gallery provider without
            // WIDTH and HEIGHT, the retriever is asked through the URI.
            if ((metaData.height ?: 0) == 0 && (metaData.width ?: 0) == 0) {
                val (videoWidth, videoHeight) = getVideoDimensionsFromUri(uri)
                metaData.width = videoWidth
                metaData.height = videoHeight
            }
            // The Long duration is narrowed to Int, as the metadata field holds it.
            metaData.duration = duration.toInt()
            metaData.output_image_path = uriString
            metaData.source = if (isInternalVideo) "Camera" else "Gallery"
            return metaData
        } catch (e: Exception) {
            AnalyticsTracker.logException(e, event = true)
            return null
        }
    }

    @JvmStatic
    fun isInternalFilePath(uri: String): Boolean {
        val filePath = ChatSdk.getApplication().filesDir.path

        return uri.startsWith(filePath)
    }

    /**
     * Compares both ids with the values stored in the SDK instance, using Kotlin equality on
     * nullable values.
     */
    @JvmStatic
    fun isCurrentUserMessage(clientId: Int?, userId: String?): Boolean {
        // Both the string id and the int id must match the current SDK user; a null client id never
        // matches unless the SDK's int id is also null.
        return userId == ChatCoreState.getSdkInstance().getUserId() &&
            clientId == ChatCoreState.getSdkInstance().getClientId()
    }

    /**
     * Returns a lazy sequence of chunks with the stream's available() count, or null if the
     * content resolver gives no stream. A path without a scheme is opened as a plain file. With
     * chunkSize 4 and a 10-byte file, iteration yields chunks of 4, 4 and 2 bytes, then closes the
     * stream at end of input.
     */
    @JvmStatic
    @SuppressLint("Recycle")
    fun openChunkedStream(
        chunkSize: Int,
        path: String
    ): Pair<Sequence<ByteArray>, Int>? {
        val inputStream: InputStream? =
            if (path.toUri().scheme == null) {
                FileInputStream(path)
            } else {
                ChatSdk
                    .getApplication()
                    .contentResolver
                    .openInputStream(
                        path.toUri()
                    )
            }
        // One buffer is reused for every read, so each chunk is copied to exactly bytesRead bytes
        // before the next read overwrites it.
        val buffer = ByteArray(chunkSize)

        if (inputStream == null) return null
        // generateSequence with only a next function can be iterated once, matching the single
        // underlying stream.
        val sequence =
            generateSequence {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead >= 0) buffer.copyOf(bytesRead) else null.also {
                    inputStream.close()
                }
            }
        // available() is the count the stream reports as readable without blocking, taken before
        // any chunk is read.
        return Pair(sequence, inputStream.available())
    }

    /**
     * Sends a start or end typing event to one MQTT topic. Nothing is sent, queued or retried when
     * MQTT is disconnected, the topic is empty or no client is held.
     */
    @JvmStatic
    fun publishTypingStatus(
        status: MessageInputSnippet.TypingStatus,
        typingTopic: String
    ) {
        val typingStatusType =
            when (status) {
                MessageInputSnippet.TypingStatus.TYPING -> "start"
                MessageInputSnippet.TypingStatus.NOT_TYPING -> "end"
            }

        if (ChatCoreState.isMqttConnected() && typingTopic.isNotEmpty()) {
            val messageIdentifier = System.currentTimeMillis().toString()
            val typingUserid = ChatCoreState.getSdkInstance().getUserId()
            val typinguserIdInt = ChatCoreState.getSdkInstance().getClientId()
            val typingUserName = ChatCoreState.getSdkInstance().getUserName()
            val typingMessage =
                MqttTypingEvent(
                    type = typingStatusType,
                    userId = typingUserid,
                    clientId = typinguserIdInt,
                    name = typingUserName
                )

            val typingMqttMessageData =
                MqttMessageData(
                    data = typingMessage,
                    type = "typingEvents"
                )
            // The event is serialised twice: first the typed MqttMessageData, then a super payload
            // that carries that JSON string as data along with a millisecond timestamp.
            val typingMessageJson = ChatCoreHelpers.toJsonString(typingMqttMessageData)

            val typingMqttSuperPayload =
                MqttSuperPayload(
                    timestamp = messageIdentifier,
                    data = typingMessageJson
                )
            // The publish is skipped when serialising the outer payload returns null.
            ChatCoreHelpers.toJsonString(typingMqttSuperPayload)?.let {
                MqttClientHolder.client?.publish(it, listOf(typingTopic))
            }
        }
    }
}
