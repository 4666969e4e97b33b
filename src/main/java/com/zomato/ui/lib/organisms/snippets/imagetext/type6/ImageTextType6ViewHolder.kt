/*
 * Shows an image card with three stacked texts, inflated from a layout, and reports taps to an
 * optional listener. setData fills the image, an optional left gradient overlay and the texts from
 * an ImageTextSnippetDataType6, then stores that object in snippetData. The click handler reads
 * snippetData only when a tap happens, so the listener gets the most recently bound data, or null
 * if setData has not yet run with a non-null value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextType6ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    var interaction: ImageTextType6Listener? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<ImageTextSnippetDataType6> {

    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val titleView: ZTextView
    private val imageView: ZRoundedImageView
    var snippetData: ImageTextSnippetDataType6? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_6, this)
        imageView = findViewById(R.id.image)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)
        // The lambda reads snippetData and interaction when tapped, so later calls to setData or a
        // new interaction are picked up without re-registering.
        setOnClickListener { interaction?.onImageTextType6Click(snippetData) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ImageTextSnippetDataType6?) {
        // A null argument changes nothing, so the views keep whatever the previous call bound.
        if (data == null) return
        imageView.loadImageWithAspect(data.imageData)
        // A foreground on a plain View exists only from API 23, so older devices never get the
        // gradient overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Comparing with true treats a null flag as false, so the gradient is shown unless the
            // data sets the flag to true.
            if (data.shouldHideGradient == true) {
                imageView?.foreground = null
            } else {
                imageView?.foreground = ContextCompat.getDrawable(context, R.drawable.gradient_left_drawable)
            }
        }
        subtitleView.bindTextOrHide(ZTextData.create(11, data.subtitleData, colorResId = R.color.sushi_white))
        subtitle2View.bindTextOrHide(ZTextData.create(12, data.subtitle2Data, colorResId = R.color.sushi_grey_300))
        titleView.bindTextOrHide(ZTextData.create(25, data.titleData, colorResId = R.color.sushi_white))
        snippetData = data
    }
}
