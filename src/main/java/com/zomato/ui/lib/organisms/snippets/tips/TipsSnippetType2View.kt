/*
 * A self-inflating tip snippet view that shows a title, a subtitle, a right title and a row of tip
 * pills. Pill colours start from fixed defaults in init, and setData overrides only those the data
 * provides. Pill events go to an optional Interaction through an anonymous listener that is
 * rebuilt on each setData and captures that call's data for the id it reports. updateSelection
 * later changes the texts without rebinding.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class TipsSnippetType2View @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0,
   var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TipsSnippetDataType2> {

   interface Interaction {
      fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, id: String?)
      fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?)
      fun onTipsSnippetType2ToggleKeyboard(show: Boolean)
   }

   private var data: TipsSnippetDataType2? = null

   // The layout has to be inflated before the views below are looked up
   init {
      View.inflate(context, R.layout.tip_snippet_type_2, this)
   }

   private val title: ZTextView = findViewById(R.id.title)
   private val subtitle: ZTextView = findViewById(R.id.subtitle)
   private val rightTitle: ZTextView = findViewById(R.id.right_title)
   private val tipOptionsView: TipOptionViewHolder = findViewById(R.id.cart_tip_options_view)

   /**
    * These defaults apply before any bind; setData falls back to them when the data has no state
    * colours.
    */
   init {
      tipOptionsView.apply {
         selectedBgColor = ColorData("blue", "050")
         selectedBgBorderColour = ColorData("blue", "300")
         defaultBgColor = ColorData("white", "500")
         defaultBorderColor = ColorData("grey", "200")
      }
   }

   override fun setData(data: TipsSnippetDataType2?) {
      data ?: return
      this.data = data

      // Text style and colour are fixed here; the data supplies only the text content.
      ViewUtils.setTextData(
         title,
         ZTextData.create(
            type = 24,
            textData = data.titleData,
            colorRes = R.color.sushi_black
         )
      )

      ViewUtils.setTextData(
         subtitle,
         ZTextData.create(
            type = 12,
            textData = data.subtitleData,
            colorRes = R.color.sushi_grey_600
         )
      )

      ViewUtils.setTextData(
         rightTitle,
         ZTextData.create(
            type = 14,
            textData = data.rightContainer?.titleData,
            colorRes = R.color.sushi_black
         )
      )

      // Selected colours are read from the first states entry's selected field, and unselected
      // colours from the second entry's unselected field.
      val selectedState = data.states?.let { ListUtils.getItemAt(0, it) }?.selected
      val unselectedState = data.states?.let { ListUtils.getItemAt(1, it) }?.unselected

      tipOptionsView.apply {
         defaultBgColor = unselectedState?.bgColor ?: defaultBgColor
         defaultBorderColor = unselectedState?.borderColor ?: defaultBorderColor
         selectedBgColor = selectedState?.bgColor ?: selectedBgColor
         selectedBgBorderColour = selectedState?.borderColor ?: selectedBgBorderColour
      }

      data.pillButtons?.let { pills ->
         tipOptionsView.visibility = View.VISIBLE
         pills.forEach { it.currency = data.currency }
         TipOptionViewHolder.setTipOptions(tipOptionsView, pills, data.disableDeselect ?: true)
      } ?: run {
         tipOptionsView.visibility = View.GONE
      }

      // The listener is rebuilt on each bind, so the reported id matches the latest data.
      setTipOptionViewListener(data)
   }

   /**
    * Shows the picked tip's text on the right title and the amount's assistive title as the
    * subtitle (TipsSnippetViewRendererType2.UpdatePayload); a null value keeps what is shown.
    */
   fun updateSelection(text: String?, cartTitle: String?) {
      text?.let {
         rightTitle.text = it
         rightTitle.visibility = View.VISIBLE
      }
      cartTitle?.let {
         subtitle.text = it
         subtitle.visibility = View.VISIBLE
      }
   }

   private fun setTipOptionViewListener(tipData: TipsSnippetDataType2) {
      tipOptionsView.listener = object : TipOptionViewHolder.TipOptionListener {
         override fun onCustomViewVisibilityChanged(customView: View, isVisible: Boolean) {
            interaction?.onTipsSnippetType2ToggleKeyboard(isVisible)
         }

         override fun onTipToggled(zTipPillViewData: ZTipPillViewData?, isSelected: Boolean) {
         }

         override fun onCustomTipSubmitted(zTipPillViewData: ZTipPillViewData?) {
         }

         override fun onTipLongPressed(zTipPillViewData: ZTipPillViewData?) {
         }

         // A dismissal is reported as an apply click.
         override fun onTipDismissed(zTipPillViewData: ZTipPillViewData?) {
            interaction?.onTipsSnippetType2ApplyClicked(zTipPillViewData)
         }

         override fun onTipSelectionChanged(zTipPillViewData: ZTipPillViewData?, isSelected: Boolean) {
            // Reports every selection change, selected or not, with the id captured at bind time;
            // isSelected is not passed on.
            interaction?.onTipsSnippetType2TipClicked(zTipPillViewData, tipData.identificationData?.id)
         }
      }
   }

}
