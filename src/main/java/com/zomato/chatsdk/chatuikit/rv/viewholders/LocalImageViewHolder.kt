package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setCornerBackground

class LocalImageViewHolder(
    view: View,
    val listener: LocalImageViewHolderInteraction? = null
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val UNUSED_FLAGS = 0b0
    }

    interface LocalImageViewHolderInteraction {
        fun onRemove(data: LocalMediaItemData)
        fun onRetry(data: LocalMediaItemData)
        fun onPreview(data: LocalMediaItemData)
    }

    val rootView: View = view
    val imageView: ZRoundedImageView? = view.findViewById(R.id.image_view)
    val crossButton: ZIconFontTextView? = view.findViewById(R.id.cross_button)
    val rootContainer: FrameLayout? = view.findViewById(R.id.root_container)
    val imageBorder: View? = view.findViewById(R.id.image_border)
    val videoInfoView: VideoInfoView? = view.findViewById(R.id.video_info)
    val fileDetails: LinearLayout? = view.findViewById(R.id.file_details)
    val fileIcon: ZIconFontTextView? = view.findViewById(R.id.file_icon)
    val fileName: ZTruncatedTextView? = view.findViewById(R.id.file_name)
    val uploadOverlay: FrameLayout? = view.findViewById(R.id.upload_overlay)
    val uploadingText: ZTextView? = view.findViewById(R.id.uploading_text)
    val retryLayout: LinearLayout? = view.findViewById(R.id.retry_layout)
    val checkIcon: ZIconFontTextView? = view.findViewById(R.id.check_icon)
    val uploadDoneIcon: View? = view.findViewById(R.id.upload_done_icon)
    val statusContainer: View? = view.findViewById(R.id.status_container)

    var mediaItemData: LocalMediaItemData? = null

    init {
        uploadOverlay?.let {
            val overlayColor = ChatUiKitInitHelper.getColor(R.color.color_black_alpha_sixty)
            setCornerBackground(
                ChatUiKitInitHelper.getDimension(R.dimen.sushi_spacing_macro),
                overlayColor,
                it
            )
        }

        retryLayout?.setOnClickListener {
            mediaItemData?.let {
                listener?.onRetry(it)
            }
        }
    }

    fun updateImageBorder(showBorder: Boolean?) {
        imageBorder?.let {
            if (showBorder == true || isDocumentType()) {
                it.visibility = View.VISIBLE
                it.setBackgroundWithStrokeDefaults(
                    getBorderColor(),
                    ChatUiKitInitHelper.getDimension(R.dimen.sushi_corner_radius),
                    getBorderColor(),
                    ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.border_stroke_width)
                )
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun getBorderColor(): Int {
        return if (isDocumentType()) {
            ChatUiKitInitHelper.getColor(R.color.sushi_grey_100)
        } else {
            ChatUiKitInitHelper.resolveColor(mediaItemData?.selectedImageBorderColor)
                ?: ChatUiKitInitHelper.getThemeId()
        }
    }

    fun isDocumentType() = (mediaItemData?.mediaType == LocalMediaType.FILE || mediaItemData?.mediaType == LocalMediaType.PDF)
}
