/*
 * A FrameLayout that inflates its layout once and binds an ImageTextSnippetDataType16 into a
 * title, a subtitle, an image, an optional right icon, and either a background image or a rounded
 * colored background. It forwards clicks to an Interaction. The click listener reads snippetData,
 * which setData assigns only as its last step, so clicks report nothing until setData has received
 * non-null data. A null argument leaves both the views and the stored data unchanged.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType16View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    val interaction: Interaction? = null
) : FrameLayout(ctx, set, defStyleAttr),
    DataHolder<ImageTextSnippetDataType16> {

    companion object {
        /**
         * Passed as the default defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAGS = 0
    }

    private val bgImageView: ZRoundedImageView
    private val container: FrameLayout
    private val imageView: ImageView
    private val rightIcon: ZIconFontTextView
    private val subtitle: ZTextView
    private val title: ZTextView
    /**
     * Holds the last non-null data given to setData; the click listener hands it to interaction.
     */
    var snippetData: ImageTextSnippetDataType16?

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_16, this)
        this.bgImageView = findViewById(R.id.bgImageView)
        this.container = findViewById(R.id.container)
        this.imageView = findViewById(R.id.imageView)
        this.rightIcon = findViewById(R.id.rightIcon)
        // The subtitle view is looked up under the id textButton, so the layout must define that
        // id.
        this.subtitle = findViewById(R.id.textButton)
        this.title = findViewById(R.id.title)
        this.snippetData = null
        // Sets full width and content height; a parent that adds this view with its own params
        // replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            snippetData?.let { interaction?.onImageTextType16Click(it) }
        }
    }

    override fun setData(data: ImageTextSnippetDataType16?) {
        // Returning early on null keeps the previous content visible.
        data ?: return
        ViewUtils.setTextData(this.title, ZTextData.create(22, data.titleData, defaultTextColor = R.color.sushi_grey_900))
        val titleGravity: Int
        val titleData = data.titleData
        val titleAlignment = titleData?.alignment
        // Gravity falls back to START when the title or its alignment is absent. For example, a
        // title with text but no alignment is drawn at START.
        titleGravity = if (titleData == null || titleAlignment == null) {
            GravityCompat.START
        } else {
            ViewUtils.getGravityFromAlignment(titleAlignment)
        }
        this.title.gravity = titleGravity
        ViewUtils.setTextData(this.subtitle, ZTextData.create(21, data.subtitleData1, defaultTextColorAttr = R.attr.themeColor400))
        val subtitleGravity: Int
        val subtitleData = data.subtitleData1
        val subtitleAlignment = subtitleData?.alignment
        subtitleGravity = if (subtitleData == null || subtitleAlignment == null) {
            GravityCompat.START
        } else {
            ViewUtils.getGravityFromAlignment(subtitleAlignment)
        }
        this.subtitle.gravity = subtitleGravity
        ViewUtils.setImageData(this.imageView, data.imageData, null)
        // The icon's code is set as text on an icon-font view; without an icon the view is GONE so
        // it takes no space.
        if (data.rightIcon != null) {
            this.rightIcon.visibility = View.VISIBLE
            this.rightIcon.text = data.rightIcon!!.code
        } else {
            this.rightIcon.visibility = View.GONE
        }
        // Without a background image, the container gets a rounded background instead. Its fill is
        // bgColor, or white if that is missing or unresolved. Its border is borderColor, or black,
        // with a width of dimen_point_five in pixels. Its corner radius is v15_corner_radius.
        if (data.bgImageData == null) {
            this.bgImageView.visibility = View.GONE
            val context = this.context
            val bgColor: Int =
                ViewUtils.getColorInt(context, data.bgColor)
                    ?: ContextCompat.getColor(this.context, R.color.sushi_white)
            val dimension: Float = context.getResources().getDimension(R.dimen.v15_corner_radius)
            val borderColor: Int =
                ViewUtils.getColorInt(context, data.borderColor)
                    ?: ContextCompat.getColor(this.context, R.color.sushi_black)
            ViewUtils.setRoundedBackground(
                this.container,
                bgColor,
                dimension,
                borderColor,
                this.context.getResources().getDimensionPixelOffset(R.dimen.dimen_point_five),
                null
            )
        } else {
            this.bgImageView.visibility = View.VISIBLE
            ViewUtils.setImageData(this.bgImageView, data.bgImageData, null,null ,30)
        }
        val container = this.container
        // A missing layoutConfig is replaced by a default LayoutConfigData, so setLayoutConfig
        // always receives a non-null value.
        ViewUtils.setLayoutConfig(container, data.layoutConfig ?: LayoutConfigData())
        // Stored only after every view is bound, so a click reports the data that is currently
        // shown.
        snippetData = data
    }
    /**
     * Implemented by the host to handle taps on the whole snippet.
     */
    public interface Interaction {
        public abstract fun onImageTextType16Click(data: ImageTextSnippetDataType16)
    }
}
