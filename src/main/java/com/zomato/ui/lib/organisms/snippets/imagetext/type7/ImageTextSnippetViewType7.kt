/*
 * Builds a card in code: a rounded, black-backed image fills a FrameLayout, and a vertical
 * LinearLayout of three texts sits over its bottom edge. The constructor creates and styles every
 * view, and sets the press animation and a click handler. setData loads the image and binds the
 * texts. It stores the data first, so a tap sends the listener the last bound data, or null before
 * any non-null bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetViewType7 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null, defStyle:Int=0,
    var interaction:ImageTextType7Interaction?=null
): FrameLayout(context,attributeSet,defStyle) ,
    DataHolder<ImageTextSnippetDataType7> {
    val imageView: ZRoundedImageView
    val titleView: ZTextView
    val subtitleView: ZTextView
    val subtitle2View: ZTextView
    var snippetData: ImageTextSnippetDataType7? = null
    // Shared by all three text views added to the bottom container
    private val params : LayoutParams
    init {
        imageView = ZRoundedImageView(context)
        titleView = ZTextView(context)
        subtitleView = ZTextView(context)
        subtitle2View = ZTextView(context)
        val margin = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)


        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // This fills the parent unless the parent replaces these params when it adds the view.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener { interaction?.onImageTextType7Click(snippetData) }

        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.setBackgroundColor(Color.BLACK)
        imageView.cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius_base)
        // setData passes the same 1.46 to loadImageWithAspect, so both values must change together
        // to keep the image shape consistent.
        imageView.aspectRatio = 1.46f
        // A View foreground needs API 23, so below that the bottom gradient is skipped and text
        // sits straight on the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView.foreground = imageView.context.getDrawable(R.drawable.gradient_bottom_rounded)
        }
        // FrameLayout draws its children in the order they are added, so the image goes in before
        // the text container to stay underneath it.
        addView(imageView)

        val container = LinearLayout(context)
        val layoutParams= LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(margin,margin,margin,margin)
        // Bottom gravity with equal margins on all sides pins the text block to the lower edge,
        // inset by the base spacing.
        layoutParams.gravity = Gravity.BOTTOM
        container.layoutParams =layoutParams
        container.orientation = LinearLayout.VERTICAL


        // The order of these calls sets the top-to-bottom order: title, subtitle, then subtitle2.
        setTitleView(container)
        setSubTitle(container)
        setDescription(container)
        addView(container)

    }

    private fun setDescription(container: LinearLayout){

        subtitle2View.setTextColor(ContextCompat.getColor(subtitle2View.context, R.color.sushi_grey_300))
        subtitle2View.setTextViewType(12)
        params.gravity = Gravity.BOTTOM
        container.addView(subtitle2View, params)
    }
    private fun setSubTitle(container: LinearLayout){

        subtitleView.setTextColor(ContextCompat.getColor(subtitleView.context, R.color.sushi_white))
        subtitleView.setTextViewType(11)
        container.addView(subtitleView, params)
    }

    private fun setTitleView(container: LinearLayout){

        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.setTextViewType(25)
        container.addView(titleView, params)
    }
    companion object {
        private const val DEFAULT_VALUE = 0
    }
    override fun setData(data: ImageTextSnippetDataType7?) {
        // A null argument leaves the views and the stored data as they were.
        if (data == null) return

        // The data is stored before binding, so the click handler already sees it even while the
        // texts are still being filled.
        snippetData = data

        // Load image
        imageView.loadImageWithAspect(data.imageData, aspectRatio =1.46f )

        // The title is capped at one line and the first subtitle at two. The second subtitle has
        // no maxLines, so its limit depends on bindTextOrHide and the text view.
        titleView.bindTextOrHide(ZTextData.create(25, data.titleData, colorResId = R.color.sushi_white, maxLines = 1))
        subtitleView.bindTextOrHide(ZTextData.create(11, data.subtitleData,colorResId = R.color.sushi_white,  maxLines = 2))
        subtitle2View.bindTextOrHide(ZTextData.create(12, data.subtitle2Data, colorResId = R.color.sushi_grey_300))
    }

}
