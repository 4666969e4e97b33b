/*
 * Renders one card for V2ImageTextSnippetDataType51. It inflates a data-bound layout into itself
 * and styles the card corners and border once, at construction. Each setData call binds the item
 * to two parallel view sets: the main fields, and a second set fed from dummyData. Clicks go to
 * the optional listener and read whichever item setData stored last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.SnippetContentBinding
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper

class V2ImageTextSnippetType51View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: V2ImageTextType51Interaction? = null
) : CardView(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType51> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: SnippetContentBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_v2_image_text_snippet_type_51,
        this,
        true,
        null
    )

    /**
     * Kept so that the click listeners set in init, which fire later, act on the most recently
     * bound item. It stays null until setData runs.
     */
    var currentData: V2ImageTextSnippetDataType51? = null

    init {
        radius = context.resources.getDimension(R.dimen.sushi_spacing_base)
        binding.button.setOnClickListener {
            // The button forwards only a non-null click action. With no button data or no action,
            // a tap does nothing.
            currentData?.button?.clickAction?.let {
                listener?.onV2ImageTextType51ActionClicked(it)
            }
        }

        setOnClickListener {
            // Unlike the button, the card forwards currentData?.clickAction even when it is null,
            // so the listener receives the null case.
            listener?.onV2ImageTextType51ActionClicked(currentData?.clickAction)
        }
        // Uses the same sushi_spacing_base radius as the card, so the white fill and grey stroke
        // follow the card's rounded corners.
        binding.root.background = ViewUtils2.getRoundedRectDrawable(
            color = context.resources.getColor(R.color.sushi_white),
            radius = context.resources.getDimension(R.dimen.sushi_spacing_base),
            strokeColor = context.resources.getColor(R.color.sushi_grey_300),
            strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
        )
    }

    override fun setData(data: V2ImageTextSnippetDataType51?) {
        currentData = data
        ViewUtils2.bindImage(binding.eventImage, ZImageData.create(data?.imageData), null)
        ViewUtils2.bindTextData(
            binding.title,
            ZTextData.create(34, data?.titleData)
        )
        ViewUtils2.bindTextData(
            binding.subtitle,
            ZTextData.create(
                23,
                data?.subtitleData,
                textColorRes = R.color.sushi_grey_500
            )
        )
        ViewUtils2.setIconData(binding.leftIconText, ZIconData.create(data?.prefixIcon))
        // Tags are added, with numRows = 2, only for a non-empty list. For a null or empty list
        // the elvis branch sets the container to GONE, so a view bound again does not stay visible
        // from an earlier item.
        data?.tags?.takeIf { it.isNotEmpty() }?.let {
            binding.textTagsContainer.visibility = View.VISIBLE
            SnippetTagHelper.addTagViews(
                tagsLayout = binding.textTagsContainer,
                tags = it,
                numRows = 2,
                usePaddingInsteadofMargin = false
                )
        } ?: also {
            binding.textTagsContainer.visibility = View.GONE
        }

        ZButton.setData(binding.button, data?.button)

        // This set mirrors the main one field for field but reads from dummyData. A null dummyData
        // passes nulls to every binder, just as a null data does for the main set.
        ViewUtils2.bindImage(
            binding.dummyEventImage,
            ZImageData.create(data?.dummyData?.imageData),
            null
        )
        ViewUtils2.bindTextData(
            binding.dummyTitle,
            ZTextData.create(34, data?.dummyData?.titleData)
        )
        ViewUtils2.bindTextData(
            binding.dummySubtitle,
            ZTextData.create(
                23,
                data?.dummyData?.subtitleData,
                textColorRes = R.color.sushi_grey_500
            )
        )
        ViewUtils2.setIconData(binding.leftIconText, ZIconData.create(data?.prefixIcon))
        data?.dummyData?.tags?.takeIf { it.isNotEmpty() }?.let {
            binding.dummyTextTagsContainer.visibility = View.VISIBLE
            SnippetTagHelper.addTagViews(
                tagsLayout = binding.dummyTextTagsContainer,
                tags = it,
                numRows = 2,
                usePaddingInsteadofMargin = false

            )
        } ?: also {
            binding.dummyTextTagsContainer.visibility = View.GONE
        }

        ZButton.setData(binding.dummyButton, data?.dummyData?.button)
    }
}
