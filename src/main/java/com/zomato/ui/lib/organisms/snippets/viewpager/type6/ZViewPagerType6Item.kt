/*
 * Shows one item of the type 6 view pager as a card holding an image at a fixed 1.67 aspect ratio,
 * a tag and a title. The constructor inflates the layout and pads the card by the border stroke
 * width. It then draws a white background with a grey stroke and rounded corners, and clips the
 * card to a rounded outline with the same radius. setData hides the card when the data is null and
 * otherwise binds the image, the tag and the title.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class ZViewPagerType6Item @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ViewPagerSnippetType6ItemData> {

    private val imageView: ZRoundedImageView
    private val tagView: ZImageTagView
    private val titleView: ZTextView

    init {
        inflate(context, R.layout.item_viewpager_type6, this)
        imageView = findViewById(R.id.image)
        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)

        val microSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        val macroSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        val almostMacroSpacing = resources.getDimensionPixelSize(R.dimen.ui_sushi_spacing_10)
        val borderStrokeWidth = resources.getDimensionPixelOffset(R.dimen.border_stroke_width)

        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        // Padding equal to the stroke width keeps the children inside the drawn border rather than
        // on top of it.
        setPadding(borderStrokeWidth, borderStrokeWidth, borderStrokeWidth, borderStrokeWidth)

        imageView.setAspectRatio(1.67f)
        // Padding of the inner text container: 10 spacing on the left, macro on the top and right,
        // and micro at the bottom.
        findViewById<LinearLayout>(R.id.containerView).setPadding(almostMacroSpacing, macroSpacing, macroSpacing, microSpacing)

        // The outline and the background use the same cornerRadius, so the clip matches the drawn
        // rounded border.
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        ViewUtils2.setBackgroundWithStrokeDefaults(this, resources.getColor(R.color.sushi_white), cornerRadius, resources.getColor(R.color.sushi_grey_300), borderStrokeWidth)
    }

    override fun setData(data: ViewPagerSnippetType6ItemData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        // Set again here because an earlier null binding may have left the view GONE.
        visibility = View.VISIBLE

        ViewUtils2.loadImage(imageView, ZImageData.create(imageData = data.imageData, placeholderColor = R.color.color_transparent), null)
        tagView.bindTagView(data.tag)
        titleView.setData(
            data.titleData?.isMarkdown?.takeIf { it == 1 }?.let {
                ZTextData.create(
                    23,
                    data.titleData,
                    markdownText = ViewUtils2.parseMarkdownTextWithDefaults(context, data.titleData?.text, false, data.titleData?.markDownVersion),
                    maxLines = 3
                )
            } ?: ZTextData.create(23, data.titleData)
        )
    }

    /**
     * Clips the view to a rounded rectangle covering its current width and height with the given
     * radius; when the view is null it returns without setting anything.
     */
    private class RoundedOutlineProvider(private val radius : Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null) return
            outline?.setRoundRect(0, 0, view.width, view.height, radius)
            view.clipToOutline = true
        }
    }
}
