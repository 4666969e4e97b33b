/*
 * A framed overlay that shows a download, upload or stop icon and shows its indeterminate progress
 * bar only for the stop icon. The starting icon comes from the first attribute of the
 * ImageBubbleProgressBar styleable and defaults to DOWNLOAD_ICON. setIcon swaps the icon glyph,
 * its size and the progress visibility. The public setProgressForegroundColor resolves a ColorData
 * and tints the progress bar's indeterminate drawable, and init applies the stored colour once.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionInPixels
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setZIconData

class ImageBubbleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the last colour used to tint the progress bar and is applied once during init.
     */
    private var progressForegroundColor: Int = ChatUiKitInitHelper.getThemeId()

    /**
     * XML attribute values index this enum by ordinal, so reordering the entries changes what
     * existing layouts display.
     */
    enum class Icon {
        DOWNLOAD_ICON,
        UPLOAD_ICON,
        STOP_ICON,
    }

    private var progressBar: ProgressBar? = null
    private var iconView: ZIconFontTextView? = null

    private var icon: Icon = Icon.DOWNLOAD_ICON

    init {
        // Makes the view fill its parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        
        // Background and border both use sushi_white, with a border width of corner_stroke_one.
        val bgColor = ContextCompat.getColor(context, R.color.sushi_white)
        val borderColor = ContextCompat.getColor(context, R.color.sushi_white)
        val borderWidth = getDimensionInPixels(R.dimen.corner_stroke_one, context).toInt()
        setBackgroundWithBorder(
            this, bgColor, borderColor, borderWidth
        )

        // The layout must be inflated before the findViewById lookups below.
        View.inflate(context, R.layout.layout_image_bubble_progress_bar, this)
        progressBar = findViewById(R.id.progressBar)
        iconView = findViewById(R.id.icon)

        // Reads the first attribute of the styleable as an ordinal, falling back to the current
        // icon's ordinal. recycle runs in finally so the TypedArray is released even if the read
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.ImageBubbleProgressBar).apply {
            try {
                icon = Icon.entries[getInt(0, icon.ordinal)]
            } finally {
                recycle()
            }
        }

        // The field is an Int, so this call goes to the private overload that only tints the
        // drawable.
        setProgressForegroundColor(progressForegroundColor)
        setIcon(icon)
    }

    private fun getDownloadIconData(): ZIconData {
        return ZIconData.create(
            iconStartIcon = AtomicLibGlobals.getString3(
                R.string.icon_font_download
            ),
            iconStartPrimary = R.color.sushi_grey_700
        )
    }

    private fun getUploadIconData(): ZIconData {
        return ZIconData.create(
            iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_upload),
            iconStartPrimary = R.color.sushi_grey_700
        )
    }

    private fun getStopIconData(): ZIconData {
        return ZIconData.create(
            iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_square_box),
            iconStartPrimary = R.color.sushi_grey_300
        )
    }

    /**
     * Download and upload use size_6 and sushi_grey_700 and hide the progress bar. Stop uses the
     * smaller size_4 and sushi_grey_300 and shows the progress bar.
     */
    fun setIcon(icon: Icon) {
        when (icon) {
            Icon.DOWNLOAD_ICON -> {
                iconView?.textSize = getDimensionInPixels(
                    R.dimen.size_6, context
                )
                iconView?.setZIconData(getDownloadIconData())
                progressBar?.visibility = View.GONE
            }

            Icon.UPLOAD_ICON -> {
                iconView?.textSize = getDimensionInPixels(
                    R.dimen.size_6, context
                )
                iconView?.setZIconData(getUploadIconData())
                progressBar?.visibility = View.GONE
            }

            Icon.STOP_ICON -> {
                iconView?.textSize = getDimensionInPixels(
                    R.dimen.size_4, context
                )
                iconView?.setZIconData(getStopIconData())
                progressBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * If the ColorData resolves to null, both the stored colour and the current tint stay
     * unchanged.
     */
    fun setProgressForegroundColor(color: ColorData?) {
        getColorFromData(context, color)?.let {
            progressForegroundColor = it
            setProgressForegroundColor(it)
        }
    }

    /**
     * Tints only the indeterminate drawable, and does nothing if the progress bar or its drawable
     * is missing.
     */
    private fun setProgressForegroundColor(color: Int) {
        val foreGroundDrawable = progressBar?.indeterminateDrawable
        foreGroundDrawable?.setTintList(
            ColorStateList.valueOf(color)
        )
    }
}
