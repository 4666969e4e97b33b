/*
 * Renders a ticket-style snippet from a ZTicketSnippetType5Data. setData stores the model, fills
 * the footer, background and border, then passes each of the four sub-containers to its own
 * private binder. The binding is inflated once in init, where both click listeners are attached.
 * Both listeners read the stored snippetData at tap time, so they act on the model most recently
 * passed to setData.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type5

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.TicketSectionBinding
import com.zomato.ui.lib.utils.UiViewUtils

class TicketSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    listener: TicketSnippetType5Listener? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ZTicketSnippetType5Data> {

    /**
     * Kept so the click handlers and setRightContainerData can reach the current model; calling
     * setData with null clears it.
     */
    var snippetData: ZTicketSnippetType5Data? = null
    /**
     * Macro spacing in pixels, reused as the corner radius of the right container.
     */
    var spacing: Int = 0
    var binding: TicketSectionBinding? = null

    interface TicketSnippetType5Listener {
        fun onTicketSnippetType5Clicked(actionData: ActionItemData?)
        fun onTicketSnippetType5BottomContainerButtonClicked(actionData: ActionItemData?)
    }

    companion object {
        const val NO_OFFSET = 0
    }

    init {

        spacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

        // Inflated into this layout and attached, so the binding's views become this snippet's
        // children.
        binding = TicketSectionBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A tap on the whole snippet forwards the model's clickAction; nothing happens when no
        // listener was given.
        setOnClickListener {
            listener?.onTicketSnippetType5Clicked(snippetData?.clickAction)
        }
        // The bottom button reports only the bottom container's button clickAction, separately
        // from the whole-snippet tap.
        binding?.actionButton?.setOnClickListener {
            listener?.onTicketSnippetType5BottomContainerButtonClicked(snippetData?.bottomContainerData?.buttonData?.clickAction)
        }
    }

    override fun setData(snippetData: ZTicketSnippetType5Data?) {
        this.snippetData = snippetData
        // With null data only the stored model is reset; the views keep whatever was bound before.
        if (snippetData == null) return

        binding?.footerText?.let { StaticViewUtils.bindText(it, snippetData.titleData) }
        binding?.ticketBackground?.setBgGradient(snippetData.bgGradientData)
        // Falls back to sushi_white when no border color resolves.
        binding?.ticketBackground?.setBorderColor(
            ViewUtils.getColorInt(context, snippetData.borderColorData)
                ?: context.resources.getColor(R.color.sushi_white)
        )

        setTopContainerData(snippetData.topContainerData)
        setMiddleContainerData(snippetData.middleContainerData)
        setBottomContainerData(snippetData.bottomContainerData)
        setRightContainerData(snippetData.rightContainerData)
    }

    /**
     * Shows the right container only when its data exists. It gets a rounded gradient border when
     * the model carries bgGradientData, and otherwise a rounded solid fill.
     */
    private fun setRightContainerData(rightContainerData: ZTicketSnippetType5Data.ZContainerData?) {
        if (rightContainerData != null) {
            binding?.container?.visibility = VISIBLE
            binding?.rightTitle?.let { ViewUtils.setZTextData(it, rightContainerData.titleData) }
            binding?.rightSubtitle?.let { ViewUtils.setZTextData(it, rightContainerData.subtitleData) }

            // Read from the stored model rather than the parameter; setData passes the same
            // object, so both agree.
            val bgGradient = snippetData?.rightContainerData
            val gradientBackground = bgGradient?.bgGradientData

            if (snippetData != null && bgGradient != null && gradientBackground != null && binding?.container != null) {
                // Orientation defaults to top-to-bottom when none resolves; the radius is spacing
                // and no offset is applied.
                UiViewUtils.setGradientBorderWithRadius(
                    binding?.container!!,
                    gradientBackground,
                    spacing.toFloat(),
                    ViewUtils.getGradientOrientation(gradientBackground)
                        ?: GradientDrawable.Orientation.TOP_BOTTOM,
                    context.resources.getColor(R.color.color_transparent),
                    NO_OFFSET
                )
            } else {
                // No gradient given: fall back to a solid background color
                ViewUtils.setCornerBackground(
                    spacing,
                    ViewUtils.getColorInt(context, rightContainerData.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                    binding?.container!!
                )
            }
        } else {
            binding?.container?.visibility = GONE
        }
    }

    private fun setBottomContainerData(bottomContainerData: ZTicketSnippetType5Data.ZContainerData?) {
        if (bottomContainerData != null) {
            binding?.actionButton?.setButtonData(bottomContainerData.buttonData, R.dimen.dimen_0)
            binding?.titleText?.let { StaticViewUtils.bindText(it, bottomContainerData.titleData) }

            // Without separator data the divider is only made visible with its layout defaults.
            // When bottom data is absent, the title, button and divider are hidden together.
            if (snippetData?.separator != null) {
                binding?.divider?.let {
                    ViewUtils.setSeparatorData(it, snippetData?.separator)
                }
            } else {
                binding?.divider?.visibility = VISIBLE
            }
        } else {
            binding?.titleText?.visibility = GONE
            binding?.actionButton?.visibility = GONE
            binding?.divider?.visibility = GONE
        }
    }

    /**
     * Runs even for a null container, passing null fields straight to the bind helpers.
     */
    private fun setTopContainerData(topContainerData: ZTicketSnippetType5Data.ZContainerData?) {
        binding?.logoImage?.let { ViewUtils.setImage(it, topContainerData?.leftImageData, null) }
        binding?.priceSubtext?.let { StaticViewUtils.bindText(it, topContainerData?.titleData) }
        binding?.priceText?.let { StaticViewUtils.bindText(it, topContainerData?.subtitleData) }
    }

    /**
     * Like the top container, null middle data still reaches the image and text helpers as null
     * fields.
     */
    private fun setMiddleContainerData(middleContainerData: ZTicketSnippetType5Data.ZContainerData?) {
        binding?.badgeImage?.let { ViewUtils.setImage(it, middleContainerData?.leftImageData, null) }
        binding?.extraText?.let { StaticViewUtils.bindText(it, middleContainerData?.titleData) }
        binding?.subtitleText?.let { StaticViewUtils.bindText(it, middleContainerData?.subtitleData) }
    }


}
