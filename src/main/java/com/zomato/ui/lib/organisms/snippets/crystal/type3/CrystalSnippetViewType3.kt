/*
 * Inflates the type-3 crystal layout and fills it from a CrystalSnippetDataType3. The row has a
 * left title, an image, a title, a subtitle with an optional tag, and a right-hand text. The child
 * views are looked up once in init, and setData then binds them on every call. setData takes its
 * fields in a fixed order. When a field is null, its view is hidden. When a field is present, the
 * view gets text data built with a fixed size and color, or, for the image, is made visible and
 * loaded.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImage
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3

class CrystalSnippetViewType3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType3> {

    private val imageView: ZRoundedImageView
    private val leftTitleView: ZTextView
    private val rightTextView: ZTextView
    private val subtitleView: ZTextView
    private val subtitleTagView: ZTag
    private val titleView: ZTextView

    /**
     * The layout must be inflated into this ConstraintLayout before the findViewById calls, or
     * they would find no children to assign to the non-null fields.
     */
    init {
        inflate(context, R.layout.layout_crystal_snippet_type_3, this)

        imageView = findViewById(R.id.image)
        leftTitleView = findViewById(R.id.left_title)
        rightTextView = findViewById(R.id.right_text)
        subtitleView = findViewById(R.id.subtitle)
        subtitleTagView = findViewById(R.id.subtitle_tag)
        titleView = findViewById(R.id.title)
    }

    override fun setData(item: CrystalSnippetDataType3?) {
        // A null item leaves every child exactly as it was left by the previous bind.
        item ?: return

        // The left title and the title below both use size 22 and the theme's primary text color.
        // Only the text string comes from the item.
        item.leftTitle?.let {
            leftTitleView.setTextData(
                ZTextData.create(
                    size = 22,
                    text = it,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
        } ?: leftTitleView.setVisibility(View.GONE)

        // The image is the only child that this method sets back to VISIBLE, and it does so before
        // loading the image.
        item.image?.let {
            imageView.apply {
                visibility = View.VISIBLE
                setImage(it)
            }
        } ?: imageView.setVisibility(View.GONE)

        item.title?.let {
            titleView.setTextData(
                ZTextData.create(
                    size = 22,
                    text = it,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
        } ?: titleView.setVisibility(View.GONE)

        // The subtitle keeps the prefix and suffix texts from its own data, passes them through,
        // and draws them in grey 500.
        item.subtitle?.let {
            subtitleView.setTextData(
                ZTextData.create(
                    size = 12,
                    text = it,
                    prefixData = it.prefixText,
                    suffixData = it.suffixText,
                    colorResId = R.color.sushi_grey_500,
                    typeSize = 30
                )
            )
        } ?: subtitleView?.setVisibility(View.GONE)

        // The tag's visibility is handled inside setZTagDataWithVisibility, based on the ZTagData
        // made from item.subtitleTag, which may be null.
        subtitleTagView.setZTagDataWithVisibility(ZTagData.create(item.subtitleTag))

        // The right text uses size 22 in grey 600 and does not take the theme attribute.
        item.rightTitle?.let {
            rightTextView?.setTextData(
                ZTextData.create(
                    size = 22,
                    text = it,
                    colorResId = R.color.sushi_grey_600
                )
            )
        } ?: rightTextView?.setVisibility(View.GONE)

    }
}
