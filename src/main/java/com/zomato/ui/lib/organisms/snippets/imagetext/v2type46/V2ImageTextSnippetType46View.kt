/*
 * This view shows a type-46 snippet as a title and a subtitle next to a rounded right image. init
 * inflates the layout, finds the three child views and sets one click listener on the whole view.
 * setData stores the data and binds the texts and the image. A tap reports whatever was bound
 * last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V2ImageTextSnippetType46View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: V2ImageTextSnippetType46Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetDataType46> {

    private val rightImage: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    var currentData: V2ImageTextSnippetDataType46? = null

    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_46, this)
        rightImage = findViewById(R.id.rightImage)
        subtitleView = findViewById(R.id.subtitle1)
        titleView = findViewById(com.appsflyer.R.id.title)
        // The listener reads currentData at tap time, so it reports the most recently bound item.
        setOnClickListener {
            interaction?.onV2ImageTextSnippetType46Clicked(
                this.currentData
            )
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType46?) {
        currentData = data
        // Null data clears currentData but leaves the earlier text and image on screen.
        if (data == null) return

        titleView.apply {
            // The title is bound as markdown with text type 48 and a black default colour. The
            // subtitle below uses type 24 with grey 700.
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    48,
                    data.titleData,
                    defaultColorRes = R.color.sushi_black
                )
            )
        }

        subtitleView.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    24,
                    data.subtitleData,
                    defaultColorRes = R.color.sushi_grey_700
                )
            )
        }

        // The right image is bound from imageData, with null passed as the third argument.
        ViewUtils2.loadImageOrHide(
            rightImage,
            data.imageData,
            null
        )
    }
}
