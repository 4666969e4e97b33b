/*
 * Draws an info rail card from InfoRailType9Data. setData stores the item and paints a bordered
 * bottom-to-top gradient with rounded corners. It then binds the title with its icons, a markdown
 * subtitle, the image and a bottom row. The bottom title, button and separator are shown together,
 * and only when the item has both a bottom title and a bottom button. A tap on the bottom button
 * sends the button data of the last bound item to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type9

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class InfoRailType9View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType9Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<InfoRailType9Data> {
    private val bottomSeparator: ZSeparator
    private val bottomTitleView: ZTextView
    private val bottomButton: ZButton
    private val imageView: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    /**
     * The JVM name of this setter is changed because DataHolder's setData(InfoRailType9Data?)
     * would otherwise clash with the generated setter. The field keeps the last non-null item, and
     * the click handler reads it.
     */
    @set:JvmName("setDataValue")
    var data: InfoRailType9Data? = null

    init {
        // The layout is inflated into this view as its root, so it must run before the
        // findViewById lookups below.
        inflate(ctx, R.layout.layout_info_rail_type_9, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        imageView = findViewById(R.id.image)
        bottomTitleView = findViewById(R.id.credits)
        bottomButton = findViewById(R.id.credits_cta)
        bottomSeparator = findViewById(R.id.bottom_separator)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The item is read at click time, not at bind time. Nothing is sent if no item has been
        // bound, if the item has no bottom button, or if there is no listener.
        bottomButton.setOnClickListener {
            data?.bottomButton?.let {
                interaction?.onInfoRailType9ButtonClick(it)
            }
        }
    }

    private fun setImageData(data: ImageData?) {
        UiViewUtils.setImageViewSize(imageView, data, R.dimen.size_94, R.dimen.size_133)
        ViewUtils.loadImageOrHide(
            imageView = imageView,
            imageData = data,
            null
        )
    }

    private fun setSubTitleData(data: TextData?) {
        // The text goes through ZTextData defaults, with sushi_black as the fallback colour id.
        ViewUtils.bindMarkdownTextWithDefaults(
            textView = subtitleView,
            data = ZTextData.Companion.create(
                24,
                textData = data,
                textColorId = R.color.sushi_black
            )
        )
    }

    private fun setTitleData(data: TextData?) {
        // Visibility is set both ways because setData can run again on the same view with a
        // different item.
        if (data == null) {
            titleView.visibility = GONE
        } else {
            titleView.visibility = View.VISIBLE
            // Builds one text with optional prefix and suffix icons. The text uses
            // sushi_textsize_600 and the icons use sushi_textsize_700.
            titleView.text = com.zomato.ui.atomiclib.utils.ViewUtils2.createIconSequence(
                context = context,
                text = data.text,
                textColor = ContextCompat.getColor(context, R.color.sushi_black),
                iconEnd = ZIconData.Companion.create(data.suffixIcon).icon,
                iconStart = ZIconData.Companion.create(data.prefixIcon).icon,
                textSize = ViewUtils.dimenToPixels(R.dimen.sushi_textsize_600, context).toFloat(),
                forceNoTruncate = false,
                iconColors = intArrayOf(
                    context?.let {
                        // The icon colour array holds one entry, taken from the suffix icon's
                        // colour. It falls back to sushi_black when that resolves to null.
                        ViewUtils.resolveColorWithTransparency(
                            context = it,
                            colorData = data.suffixIcon?.color
                        )
                    } ?: ContextCompat.getColor(context, R.color.sushi_black)
                ),
                iconSizes = floatArrayOf(
                    ViewUtils.dimenToPixels(R.dimen.sushi_textsize_700, context).toFloat()
                )
            )
        }
    }


    override fun setData(item: InfoRailType9Data?) {
        // A null item is ignored, so the previous binding and data stay as they were.
        item ?: return
        data = item
        // This changes the stroke fields on the item's own gradient object before it is applied as
        // the background.
        item.bgGradient?.apply {
            this.strokeColor = ZColorData.Companion.create(item.borderColor)
            this.strokeWidth = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_pico, context)
            // The gradient is drawn square. The view's corners are rounded just below with
            // sushi_spacing_base.
            this.cornerRadius = 0f
            ViewUtils.setGradientBackground(
                this@InfoRailType9View,
                this,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        } ?: run {
            // Clears the background so that a gradient from an earlier item does not stay.
            background = null
        }
        ViewUtils.applyCornerRadius(
            view = this,
            cornerRadius = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_base, context).toFloat()
        )
        setTitleData(item.titleData)
        setSubTitleData(item.subtitle1Data)
        setImageData(item.imageData)

        // If either the bottom title or the bottom button is missing, all three bottom views are
        // hidden.
        if (item.bottomTitle != null && item.bottomButton != null) {
            bottomTitleView.visibility = VISIBLE
            bottomButton.visibility = VISIBLE
            bottomSeparator.visibility = VISIBLE
        } else {
            bottomTitleView.visibility = GONE
            bottomButton.visibility = GONE
            bottomSeparator.visibility = GONE
        }

        // The bottom title is bound even when it is hidden, with sushi_grey_800 as the fallback
        // colour id.
        ViewUtils.bindMarkdownTextWithDefaults(
            textView = bottomTitleView,
            data = ZTextData.Companion.create(
                33,
                textData = item.bottomTitle,
                textColorId = R.color.sushi_grey_800
            )
        )
        // The button data is applied even when it is null or the button is hidden.
        ZButton.applyDataDefault(bottomButton, item.bottomButton)
    }

    interface InfoRailType9Listener {
        fun onInfoRailType9ButtonClick(buttonData: ButtonData?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
