/*
 * Renders locally picked media items as square tiles. createViewHolder inflates the tile layout
 * and passes the optional interaction to LocalImageViewHolder. bindView stores the item on the
 * holder and sizes the tile from the screen width. It then wires the clicks, shows the image,
 * video or file section that matches the media type, and sets the upload-status badges. rebindView
 * handles SelectionPayload by redrawing only the selection border and leaves the rest of the tile
 * as it was last bound.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaUploadStatus
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.ceil

class LocalImageItemVR(val interaction: LocalImageViewHolder.LocalImageViewHolderInteraction? = null) : ViewRenderer<LocalMediaItemData, LocalImageViewHolder>(LocalMediaItemData::class.java){

    override fun createViewHolder(parent: ViewGroup): LocalImageViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.layout_local_image_item, parent, false)
        return LocalImageViewHolder(inflatedView, interaction)
    }

    override fun bindView(data: LocalMediaItemData, holder: LocalImageViewHolder?) {
        super.bindView(data, holder)

        holder?.let {
            // The item is stored first because the file-name suffix and the upload-status code
            // below read it back from the holder, not from data.
            it.mediaItemData = data
            val imageContainer = it.rootContainer
            if (imageContainer != null) {
                // Square tiles sized so that 4.5 of them, with spacing, fit the screen width
                val context = imageContainer.context
                // The spacing unit is twice the size_3 dimension, in pixels.
                val mediaSize = it.rootView.context.resources.getDimension(R.dimen.size_3) * 2
                val width = ChatViewHelper.getScreenWidth(context)

                val nbColumns = 4.5f
                // ceil(4.5) reserves 5 spacing gaps.
                val nbSpacing = ceil(nbColumns.toDouble()).toFloat()
                val totalSpacingSize = nbSpacing * mediaSize
                val onePixelScrollVisible = mediaSize / 2

                // For example, with a 1080 px screen and a 12 px spacing unit: 1080 - 5*12 - 12/2
                // = 1014, and 1014 / 4.5 = 225.3, which truncates to 225 px per side.
                val widthAvailableForImage = width - totalSpacingSize - onePixelScrollVisible
                val wantedImageWidth = (widthAvailableForImage / nbColumns).toInt()
                // Width and height get the same value, which keeps the tile square; the existing
                // layout params object is changed in place.
                imageContainer.layoutParams.width = wantedImageWidth
                imageContainer.layoutParams.height = wantedImageWidth
            }
            it.updateImageBorder(data.isSelected)
            // A tap on the tile dispatches with index 0 and a tap on the check icon with index 1;
            // both carry the holder and the bound item.
            it.rootView.setOnClickListener(ViewHolderClickDispatcher(0, it, data))

            // The theme id from ChatUiKitInitHelper is used both for the icon's text colour and in
            // its rounded background, which is drawn with white and a nano-spacing offset.
            it.checkIcon?.setTextColor(ChatUiKitInitHelper.getThemeId())
            it.checkIcon?.setRoundedBackground(
                ContextCompat.getColor(it.rootView.context, R.color.sushi_white),
                it.rootView.context.resources.getDimension(R.dimen.sushi_spacing_loose),
                ChatUiKitInitHelper.getThemeId(),
                ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
            it.checkIcon?.setOnClickListener(ClickDispatcher(1, it, data))

            // The IMAGE, FILE/PDF and VIDEO branches each set all three of videoInfoView,
            // fileDetails and imageView, so a recycled holder drops the sections of an earlier
            // media type; the empty else branch leaves them as they were.
            when (data.mediaType) {
                LocalMediaType.IMAGE -> {
                    ZImageLoader.loadImage(it.imageView, data.uri, null)
                    it.videoInfoView?.visibility = View.GONE
                    it.fileDetails?.visibility = View.GONE
                    it.imageView?.visibility = View.VISIBLE
                }
                LocalMediaType.FILE, LocalMediaType.PDF -> {
                    it.fileName?.let { fileNameView ->
                        val fileNameData = ZTextData.Companion.create(20, data.fileName, color = R.color.sushi_grey_700)
                        // Suffix kept visible after truncation: last characters before the extension plus the extension
                        val suffix = it.mediaItemData?.fileName?.text?.let { text ->
                            val dotIndex = text.lastIndexOf(".")
                            // Two characters before the last dot are kept: "report_final.pdf" has
                            // its dot at 12, so the suffix is substring(10) = "al.pdf". A dot at
                            // index 0 or 1 clamps to the start of the name, and a name without a
                            // dot gives an empty suffix.
                            if (dotIndex < 0) "" else text.substring((dotIndex - 2).coerceAtLeast(0))
                        } ?: ""
                        ZTruncatedTextView.applyTruncation(fileNameView, fileNameData, 2, "...", suffix, 10, color = R.color.sushi_grey_700)
                    }

                    // PDFs get the PDF icon glyph and every other file gets the note glyph, both
                    // in grey 700, with data.fileIcon as the base icon data.
                    it.fileIcon?.setIconData(
                        ZIconData.create(
                            data.fileIcon,
                            if (data.mediaType == LocalMediaType.PDF) ChatUiKitInitHelper.getString(R.string.icon_font_pdf) else ChatUiKitInitHelper.getString(
                                R.string.icon_font_note
                            ),
                            R.color.sushi_grey_700
                        )
                    )

                    it.videoInfoView?.visibility = View.GONE
                    it.fileDetails?.visibility = View.VISIBLE
                    it.imageView?.visibility = View.GONE
                }
                LocalMediaType.VIDEO -> {
                    // A video shows the duration overlay on top of the same URI thumbnail load
                    // that images use.
                    it.videoInfoView?.setVideoDuration(data.duration)
                    ZImageLoader.loadImage(it.imageView, data.uri, null)
                    it.videoInfoView?.visibility = View.VISIBLE
                    it.fileDetails?.visibility = View.GONE
                    it.imageView?.visibility = View.VISIBLE
                }
                else -> {
                }
            }

            // A null upload status hides the whole status container; UPLOADING shows the overlay
            // and hides the done icon, and any other status does the reverse.
            it.mediaItemData?.uploadStatus?.let { uploadStatus ->
                if (uploadStatus == MediaUploadStatus.UPLOADING) {
                    it.uploadOverlay?.visibility = View.VISIBLE
                    it.uploadDoneIcon?.visibility = View.GONE
                }
                else {
                    it.uploadOverlay?.visibility = View.GONE
                    it.uploadDoneIcon?.visibility = View.VISIBLE
                }
                it.statusContainer?.visibility = View.VISIBLE
            } ?: run {
                it.statusContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Only SelectionPayload is handled in rebindView; other payloads get only the base rebind.
     */
    sealed class Payload {
        class SelectionPayload(val selected: Boolean) : Payload()
    }

    override fun rebindView(
        data: LocalMediaItemData,
        holder: LocalImageViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is Payload.SelectionPayload -> {
                    // Only the border changes here; the item's isSelected is not updated, so a
                    // later full bind draws the border from whatever data it receives.
                    holder?.updateImageBorder(payload.selected)
                }
            }
        }
    }
}
