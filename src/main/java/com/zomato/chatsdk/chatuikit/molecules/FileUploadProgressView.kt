/*
 * Shows a file upload's state as an icon, a title, a subtitle and a linear progress bar, all
 * filled in by a single setData call. The bar can be indeterminate, determinate, or hidden. Colors
 * from the data are applied only when they resolve, so the view otherwise keeps its current or
 * default styling.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FileUploadProgressView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes) {

    private val progressBar: LinearProgressIndicator
    private val progressIconView: ZIconFontTextView
    private val titleView: ZTextView
    private val subtitleView: ZTextView


    init {
        View.inflate(ctx, R.layout.chat_sdk_file_upload_progress_view, this)

        progressBar = findViewById(R.id.upload_progress_bar)
        progressIconView = findViewById(R.id.progress_icon_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        orientation = VERTICAL
    }

    fun setData(data: FileUploadProgressViewData) {
        val isIndeterminate = data.intermediate

        // The bar is hidden while the indeterminate mode is switched and then shown again. Its
        // final visibility is set a few lines below from the rule in the existing comment.
        progressBar.apply {
            visibility = View.GONE
            this.isIndeterminate = isIndeterminate
            visibility = View.VISIBLE

            // Hidden only when there is neither a maximum nor indeterminate progress
            val isVisible = isIndeterminate || (data.maxProgress != 0)
            setVisibility(if (isVisible) View.VISIBLE else View.GONE)

            // For example, maxProgress 100 and progress 40 give a visible bar at 40%. With
            // intermediate false and maxProgress 0, the bar is GONE even though max and progress
            // are still set.
            setMax(data.maxProgress)
            setProgress(data.progress)
            // An unresolved color leaves the bar's previous track or indicator color in place, so
            // a reused view can keep colors from earlier data.
            ChatUiKitInitHelper.resolveColor(data.trackColorData)
                ?.let { setTrackColor(it) }
            ChatUiKitInitHelper.resolveColor(data.indicatorColorData)
                ?.let { setIndicatorColor(it) }

        }

        // The icon falls back to green when its data gives no color. Its background changes only
        // when icon.bgColor resolves.
        ViewUtils2.setIconData(
            progressIconView,
            ZIconData.create(
                iconData = data.icon,
                defaultColor = R.color.sushi_green_500
            )
        )
        ChatUiKitInitHelper.resolveColor(data.icon.bgColor)?.let {
            ChatViewHelper.changeBackgroundColor(progressIconView, it)
        }

        ViewUtils2.setTextData(
            titleView,
            ZTextData.textData(
                24,
                data.title
            )
        )

        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.textData(
                13,
                data.subtitle,
                color = R.color.sushi_grey_600
            )
        )
    }
}
