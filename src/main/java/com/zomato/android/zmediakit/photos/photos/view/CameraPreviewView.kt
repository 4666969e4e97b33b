/*
 * Shows one thumbnail in the camera screen's strip of selected media. The init block inflates the
 * layout, styles the cross button, the border and the duration badge, and attaches tap handlers
 * that forward to PreviewInteraction. setData later stores the item, sizes the tile to a fraction
 * of the screen width, loads the image and shows the duration for videos. The click handlers read
 * the item stored by setData, so taps before the first bind do nothing.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.ceil

class CameraPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: PreviewInteraction
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<CameraPreviewItemData> {

    /**
     * Set only by setData; the click listeners read it at tap time, so they always report the item
     * bound most recently.
     */
    var previewData: CameraPreviewItemData? = null
    private val videoInfoContainer: LinearLayout?
    private val imageView: ZRoundedImageView?
    private val rootContainer: FrameLayout?
    private val durationText: ZTextView?
    private var columnCount: Float = 5.5f

    init {
        // The layout is inflated with this view as its parent, so the findViewById lookups below
        // search this view's own children.
        View.inflate(context, R.layout.item_camera_preview, this)
        videoInfoContainer = findViewById(R.id.video_info)
        imageView = findViewById(R.id.image_view)
        val imageBorder = findViewById<View>(R.id.image_border)
        val crossButton = findViewById<ZIconFontTextView>(R.id.cross_button)
        rootContainer = findViewById(R.id.root_container)
        durationText = findViewById(R.id.video_duration)

        val backgroundColor = AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty)
        ViewUtils2.setCornerBackground(
            AtomicLibGlobals.getDimensionSize(R.dimen.corner_radius),
            backgroundColor,
            videoInfoContainer
        )

        crossButton?.let {
            ViewUtils2.bindIconTextDefault(
                it,
                ZIconData.create(
                    iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_cross_circle_fill),
                    iconStartPrimary = R.color.sushi_white
                )
            )
        }

        crossButton?.let {
            ViewUtils2.setBackgroundWithStrokeDefaults(
                view = it,
                solidColor = ContextCompat.getColor(context, R.color.sushi_black),
                cornerRadius = context.resources.getDimension(R.dimen.size_20),
                strokeColor = ContextCompat.getColor(context, R.color.sushi_white),
                strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.size_4)
            )
        }

        imageBorder?.let {
            ViewUtils2.setBackgroundWithStrokeDefaults(
                view = it,
                solidColor = AtomicLibGlobals.getColor(R.color.sushi_white),
                cornerRadius = context.resources.getDimension(R.dimen.sushi_corner_radius),
                strokeColor = AtomicLibGlobals.getColor(R.color.sushi_white),
                strokeWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width)
            )
        }

        // A null previewData ends the lambda early, so no interaction call is made.
        crossButton?.setOnClickListener {
            interaction.onRemoveClicked(previewData ?: return@setOnClickListener)
        }

        imageView?.setOnClickListener {
            interaction.onPreviewClicked(previewData ?: return@setOnClickListener)
        }

    }

    override fun setData(data: CameraPreviewItemData?) {

        // A null item leaves the previous content and previewData unchanged.
        if (data == null) {
            return
        }

        this.previewData = data

        rootContainer?.let {
            val size = columnCount
            val spacing = it.context.resources.getDimension(R.dimen.sushi_spacing_mini)
            // Width = (screen width − ceil(columns) × spacing − spacing / 2) / columns, truncated.
            // For example, with a 1080 px screen, 8 px spacing and 5.5 columns: (1080 − 48 − 4) /
            // 5.5 ≈ 186.9, so the tile is 186 px.
            val newWidth =
                ((ViewUtils2.getScreenWidth(context) - ceil(size) * spacing - spacing / 2) / size).toInt()
            it.layoutParams.width = newWidth
            // Height equals width, so each tile is square.
            it.layoutParams.height = newWidth
        }

        imageView?.let { ZImageLoader.loadImageWithConfig(it, data.uri, null) }

        // duration must not be null. A positive value marks a video and shows its formatted
        // length; zero or a negative value hides the badge.
        if (data.duration!! > 0L) {
            durationText?.text = FileUtils.formatDuration(data.duration)
            videoInfoContainer?.visibility = View.VISIBLE
        } else {
            videoInfoContainer?.visibility = View.GONE
        }


    }

    /**
     * Callbacks for the two tappable parts of a tile; each receives the bound item.
     */
    interface PreviewInteraction {
        fun onRemoveClicked(item: CameraPreviewItemData)
        fun onPreviewClicked(item: CameraPreviewItemData)
    }

}
