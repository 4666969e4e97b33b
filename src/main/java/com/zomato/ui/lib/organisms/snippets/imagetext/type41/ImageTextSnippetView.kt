/*
 * Binds an ImageTextSnippetDataType41 onto an inflated layout. Image, title and subtitle go
 * through ViewUtils2, while the dummy title's minimum lines and the dummy subtitle's visibility
 * are adjusted from the same data. The background comes from the data or a default color, and taps
 * are forwarded to the interaction callback. The click listener reads currentData when a tap
 * happens, so it always reports the most recently bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType41> {

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val dummyTitleView: ZTextView
    private val dummySubtitleView: ZTextView

    /**
     * Assigned only at the end of a setData call with non-null data, and read lazily by the click
     * listener.
     */
    var currentData: ImageTextSnippetDataType41? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_41, this)

        dummySubtitleView = findViewById(R.id.dummySubtitleTextView)
        dummyTitleView = findViewById(R.id.dummyTitle)
        imageView = findViewById(R.id.imageContainer)
        subtitleView = findViewById(R.id.subtitleTextView)
        titleView = findViewById(R.id.title)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false
    }

    override fun setData(data: ImageTextSnippetDataType41?) {
        // Null input leaves every earlier binding and currentData untouched.
        data ?: return

        ViewUtils2.setImageData(imageView, data.imageData, null)
        ViewUtils2.setTextData(titleView, ZTextData.create(type = 23, data = data.titleData, textColor = R.color.sushi_black))
        if(data.titleMinLines != Int.MIN_VALUE){
            dummyTitleView.setMinLines(data.titleMinLines)
        }else{
            dummyTitleView.setMinLines(1)
        }
        ViewUtils2.setTextData(subtitleView, ZTextData.create(type = 22, data = data.subtitleData, textColor = R.color.sushi_grey_500))

        val isSubtitleVisible = data.subtitleData?.text?.isNotEmpty() == true
        // Non-empty subtitle text keeps the dummy subtitle INVISIBLE, so it still takes layout
        // space. A null or empty subtitle makes it GONE.
        dummySubtitleView.visibility = if (isSubtitleVisible) INVISIBLE else GONE

        // A bgColor that resolves to null falls back to transparent, not to the default background
        // used when bgColor itself is null.
        if (data.bgColor != null) {
            setBackgroundColor (
                ViewUtils2.resolveColor(imageView.context, data.bgColor)
                    ?: ContextCompat.getColor(imageView.context, R.color.color_transparent)
            )
        } else {
            setBackgroundColor (
                ContextCompat.getColor(imageView.context, R.color.z_color_background)
            )
        }

        if (data.clickAction != null) {
            // Because the lambda looks up currentData at tap time rather than capturing data, a
            // reused view reports whichever snippet was bound last.
            setOnClickListener {
                currentData?.let { interaction?.onImageTextType41Click(it) }
            }
        } else {
            isClickable = false;
        }
        // Stored after the listener is wired, which is fine because the listener only reads it
        // later, on a tap.
        currentData = data
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
