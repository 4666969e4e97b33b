/*
 * Renders RiderTipSnippetData as a list item: createViewHolder inflates the rider tip layout and
 * wraps its binding, and bindView shows or hides the title, subtitle, bottom button, left image
 * and tip options depending on whether each is present. Button clicks and tip pill clicks go to
 * the injected RiderTipInteraction; the tip pills reach it through a RiderTipOptionListener
 * created on each bind. Holders are rebound with new items, so every branch sets visibility and
 * layout params explicitly instead of relying on defaults.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.RiderTipSnippetData
import com.calvizo.calvizoCommonsKit.base.ui.viewholder.BindingViewHolder
import com.calvizo.calvizoCommonsKit.databinding.RiderTipSnippetBinding
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils

class RiderTipSnippetRenderer(
    val interaction: RiderTipInteraction
) : ViewRenderer<RiderTipSnippetData, BindingViewHolder<RiderTipSnippetBinding>>(
    RiderTipSnippetData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RiderTipSnippetBinding> {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.qd_layout_crystal_rider_tip_snippet, parent, false)
        return BindingViewHolder(RiderTipSnippetBinding.bind(inflatedView))
    }

    override fun bindView(item: RiderTipSnippetData, holder: BindingViewHolder<RiderTipSnippetBinding>?) {
        super.bindView(item, holder)
        // A null holder or binding ends binding silently, after the base class call has already
        // run.
        holder ?: return
        val binding = holder.binding ?: return
        // Each optional field uses let/run so that a missing value hides its view; otherwise a
        // rebound holder would keep the previous item's content.
        item.title?.let {
            binding.tipTitle.visibility = View.VISIBLE
            ViewUtils.setTextData(binding.tipTitle, ZTextData.Companion.plainText(
                zTextData = 23,
                textData = it,
                defaultTextColor = android.R.attr.textColorPrimary
            ))
        }?:run {
            binding.tipTitle.visibility = View.GONE
        }
        item.subtitle?.let {
            binding.subtitle.visibility = View.VISIBLE
            ViewUtils.setTextData(binding.subtitle, ZTextData.Companion.plainText(
                zTextData = 12,
                textData = it,
                defaultTextColor = R.color.sushi_grey_700
            ))
        }?:run {
            binding.subtitle.visibility = View.GONE
        }
        item.bottomButton?.let { button ->
            if (ViewUtils2.getButtonTypeIndex(button.type) == 1) {
                binding.giveRiderTipButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val hasIcon = button.prefixIcon != null
                // The code falls back from prefixIcon to suffixIcon to an empty string. It is
                // passed on only when a prefix icon exists, so a suffix-only button gets null
                // here.
                val iconCode: String = button.prefixIcon?.let { it.code ?: "" } ?: button.suffixIcon?.code ?: ""

                button.modifiedCharsequence = ViewUtils2.createIconSequence(
                    binding.giveRiderTipButton.context,
                    button.text ?: "",
                    binding.giveRiderTipButton.currentTextColor,
                    null,
                    iconCode.takeIf { hasIcon },
                    binding.giveRiderTipButton.textSize,
                    false,
                    intArrayOf(ViewUtils.resolveColor(holder.itemView.context, button.bgColor) ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_red_400)),
                    floatArrayOf(ViewUtils.getDimensionFloat(R.dimen.sushi_textsize_300, binding.giveRiderTipButton.context))
                )
                binding.giveRiderTipButton.setButtonData(item.bottomButton)
                // Assigned after setButtonData, so this sequence is the final text on the button.
                binding.giveRiderTipButton.text = button.modifiedCharsequence
            } else {
                // Cleared so that no sequence from an earlier full-width bind stays on this button
                // data.
                button.modifiedCharsequence = null
                binding.giveRiderTipButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.giveRiderTipButton.setButtonData(item.bottomButton)
            }
            binding.giveRiderTipButton.visibility = View.VISIBLE
            binding.giveRiderTipButton.setOnClickListener {
                // The callback always reports true and receives no item data.
                interaction.onTipRiderButtonClicked(true)
            }
        }?:run {
            binding.giveRiderTipButton.visibility = View.GONE
        }
        // The tip layout is shown only with at least one tip button; a null list counts as size 0.
        val hasImage = item.tipButtons?.size?:0 > 0
        if (hasImage) binding.tipLayout.visibility = View.VISIBLE else binding.tipLayout.visibility = View.GONE
        item.leftImage?.let {
            binding.leftImage.visibility = View.VISIBLE
            ViewUtils.setImageData(image = binding.leftImage, imageData = it)
        }?:run {
            binding.leftImage.visibility = View.GONE
        }
        // Options and the listener are set only when tips exist; with none, the hidden layout
        // keeps whatever options it had before.
        if (item.tipButtons?.isNotEmpty() == true) {
            CartRiderTipOptionView.setTipOptions(binding.tipLayout, item.tipButtons)
            binding.tipLayout.setCartRiderTipOptionViewListener(RiderTipOptionListener(this))
        }

    }
}
