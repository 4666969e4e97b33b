/*
 * LinearLayout that inflates a binding holding a title, a subtitle, a right button and a right
 * icon. setData stores the item and shows or hides each optional part. The click handlers set in
 * init read that stored item. They report only the most recently bound item, do nothing before the
 * first non-null setData, and stay silent when the item lacks the tapped element. Clicks go to the
 * optional TypeButtonAndIconListener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutTextSnippetTypeButtonAndIconBinding
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargins
import com.zomato.ui.atomiclib.utils.applyLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

class TypeButtonAndIconView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: TypeButtonAndIconListener? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<TextSnippetDataTypeButtonAndIcon> {

    /**
     * attachToRoot is true, so the inflated layout becomes children of this view.
     */
    private val binding: QdLayoutTextSnippetTypeButtonAndIconBinding =
        QdLayoutTextSnippetTypeButtonAndIconBinding.inflate(LayoutInflater.from(ctx), this, true)
    var snippetData: TextSnippetDataTypeButtonAndIcon? = null

    init {
        // These let children draw beyond this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // The !! holds because snippetData was just read as non-null in this same handler.
        binding.rightButton.setOnClickListener {
            snippetData?.rightButtonData?.let {
                listener?.onTypeButtonClicked(snippetData!!)
            }
        }
        binding.rightIcon.setOnClickListener {
            snippetData?.rightIconData?.let {
                listener?.onTypeIconClicked(snippetData!!)
            }
        }
    }

    interface TypeButtonAndIconListener {
        fun onTypeButtonClicked(item: TextSnippetDataTypeButtonAndIcon)
        fun onTypeIconClicked(item: TextSnippetDataTypeButtonAndIcon)
    }

    override fun setData(data: TextSnippetDataTypeButtonAndIcon?): Unit = with(binding) {
        // Null data returns early. The view keeps its previous content and snippetData.
        data ?: return@with
        snippetData = data
        // The title is always set, with a fixed black colour. The subtitle below uses a fixed
        // grey.
        tvTitle.setTextData(
            ZTextData.create(45, data.titleData, colorRes = R.color.sushi_black)
        )
        if (data.subtitleData != null) {
            tvSubtitle.visibility = VISIBLE
            tvSubtitle.setTextData(
                ZTextData.create(13, data.subtitleData, colorRes = R.color.sushi_grey_900)
            )
        } else tvSubtitle.visibility = GONE

        if (data.rightButtonData != null) {
            rightButton.visibility = VISIBLE
            rightButton.setButtonData(data.rightButtonData)

            // When layoutConfig is null, padding and margins from an earlier binding stay on the
            // button.
            if (data.rightButtonData.layoutConfig != null) {
                rightButton.applyLayoutConfigPadding(data.rightButtonData.layoutConfig)
                rightButton.applyLayoutConfigMargins(data.rightButtonData.layoutConfig)
            }
        } else rightButton.visibility = GONE

        if (data.rightIconData != null) {
            rightIcon.visibility = VISIBLE
            rightIcon.setIconData(ZIconData.create(data.rightIconData))
        } else rightIcon.visibility = GONE

        root.applyLayoutConfigPadding(data.layoutConfigData)
        this@TypeButtonAndIconView.applyLayoutConfigMargins(data.layoutConfigData)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
