/*
 * Draws one type-50 image-text snippet as a card and passes its taps to V3ImageTextInteraction.
 * When the layout child is added, onChildAdded caches the text, image, button and gradient views,
 * sets elevation and padding, and attaches the click listeners. setData then stores the snippet
 * and fills those cached views. Both listeners read the data field at tap time, so they report
 * whatever setData last stored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type50

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setClickListenerWithData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setTextViewData

class V3ImageTextSnippetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = defaultValue,
        val interaction: V3ImageTextInteraction? = null
) : ShimmerInflateLayout(context, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType50?> {

    /**
     * Host callbacks. Interaction may be null, and in that case the listeners call nothing.
     */
    interface V3ImageTextInteraction {
        fun onV3Type50Clicked(data: V3ImageTextSnippetDataType50?)
        fun onV3Type50ButtonClicked(data: ActionItemData?)
    }

    var buttonView: ZButton? = null
    var rootLayout: ConstraintLayout? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var subtitle2View: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    var subtitle3View: ZTextView? = null
    var gradientView: FrameLayout? = null
    /**
     * Set by setData, including to null. The click lambdas read this field when tapped.
     */
    @JvmField var data: V3ImageTextSnippetDataType50? = null
    private val layoutId = R.layout.layout_v3_image_text_snippet_type_50

    override fun onChildAdded(child: View) {
        setElevation(context.resources.getDimension(R.dimen.sushi_spacing_extra))
        titleView = child.findViewById(R.id.title)
        subtitleView = child.findViewById(R.id.subtitle1)
        subtitle2View = child.findViewById(R.id.subtitle2)
        subtitle3View = child.findViewById(R.id.subtitle3)
        imageView = child.findViewById(R.id.bg_image)
        buttonView = child.findViewById(R.id.btn)
        rootLayout = child.findViewById(R.id.root)
        gradientView = child.findViewById(R.id.gradient)
        // Pads the root by the page-side spacing on the left and right only. getDimension returns
        // a float, so toInt drops any fraction.
        ViewUtils2.setPadding(rootLayout, resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(), 0, resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(), 0)
        // The data argument is whatever the field holds during setup. The lambda reads the field
        // again when tapped, so a card bound later still reports its current snippet.
        setClickListenerWithData(this, data) { interaction?.onV3Type50Clicked(data) }
        buttonView?.let {
            setClickListenerWithData(it, data?.buttonData) { interaction?.onV3Type50ButtonClicked(data?.buttonData?.clickAction) }
        }
        setClipChildren(true)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setData(snippetData: V3ImageTextSnippetDataType50?) {
        data = snippetData
        // A null snippet clears data, but every view keeps what it showed before.
        if (snippetData == null) return
        titleView.setTextViewData(ZTextData.Companion.create(
                textSize = 44,
                textDataObj2 = snippetData.titleData,
                colorResId = R.color.sushi_grey_100
        ))
        subtitleView.setTextViewData(ZTextData.Companion.create(
                textSize = 13,
                textDataObj2 = snippetData.subtitleData,
                colorResId = R.color.sushi_grey_400
        ))
        // No colorResId is given, so subtitle2's colour is not forced here, unlike the other
        // texts.
        subtitle2View.setTextViewData(ZTextData.Companion.create(
                textSize = 12,
                textDataObj2 = snippetData.subtitle2Data
        ))
        subtitle3View.setTextViewData(ZTextData.Companion.create(
                textSize = 11,
                textDataObj2 = snippetData.subtitle3Data,
                colorResId = R.color.sushi_grey_400
        ))
        imageView.setImageData(snippetData.imageData)
        // With gradient data the frame gets a linear gradient drawable and is shown. Without it
        // the frame is GONE, so a recycled card does not keep an earlier gradient.
        snippetData.gradientColorData?.let {
            gradientView?.setBackground(it.getLinearGradientColorDrawable(context))
            gradientView?.setVisibility(VISIBLE)
        } ?: gradientView?.setVisibility(GONE)
        buttonView?.setButtonData(snippetData.buttonData, prefix = R.dimen.dimen_0)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
