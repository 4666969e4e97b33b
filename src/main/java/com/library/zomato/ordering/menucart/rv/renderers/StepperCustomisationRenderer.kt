/*
 * Shows one customisation item as a row holding its name, its price and a quantity stepper, with
 * the row built in code. createViewHolder builds a horizontal LinearLayout holding a title, a
 * subtitle and a ZStepper with fixed ids, and wraps it in DishStepperViewHolder. bindView fills
 * those views from the data's zMenuItem. It also attaches a CustomisationStepperListener built
 * from the item, the data and stepperListener, so stepper events are handed to the
 * MenuCustomizationListener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationStepperListener
import com.library.zomato.ordering.menucart.rv.viewholders.DishStepperViewHolder
import com.library.zomato.ordering.menucart.views.MenuCustomizationListener
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class StepperCustomisationRenderer(var stepperListener: MenuCustomizationListener) : ViewRenderer<StepperCustomisationData, DishStepperViewHolder>(
    StepperCustomisationData::class.java
) {
    /**
     * Nothing is bound when the holder or zMenuItem is null, and the row then keeps whatever a
     * recycled holder showed before.
     */
    override fun bindView(data: StepperCustomisationData, holder: DishStepperViewHolder?) {
        super.bindView(data, holder)
        holder?.let {
            stepperListener.let { listener ->
                data.zMenuItem?.let {

                    it.let { item ->
                        holder.stepper.setCount(item.quantity)
                        holder.stepper.setStepperInterface(CustomisationStepperListener(it, data, listener))
                    }
                    holder.titleView.text = it.name
                    // A price of exactly 0.0 clears the subtitle, so a free item shows no price.
                    // Any other value, for example 40.0, is formatted with data.currency and the
                    // isCurrencySuffix flag.
                    if (it.price == 0.0) {
                        holder.subtitleView.text = ""
                    } else {
                        holder.subtitleView.text = ZUtil.formatPrice(data.currency, (it.price), data.isCurrencySuffix)
                    }
                    // Marks the item itself as shown, which changes the item object during
                    // binding.
                    it.displayed = true
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        // Builds the row in code instead of inflating it from xml
        val context = parent.context
        val linearLayout = LinearLayout(parent.context)
        linearLayout.setOrientation(LinearLayout.HORIZONTAL)
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // dimens
        val macro = ViewUtils2.getDimenInPixels(R.dimen.sushi_spacing_macro, context)
        val baseSpacing = ViewUtils2.getDimenInPixels(R.dimen.sushi_spacing_base, context)
        val extra = ViewUtils2.getDimenInPixels(R.dimen.sushi_spacing_extra, context)

        // A single LayoutParams object, wrap content and vertically centred, is shared by the
        // subtitle and the stepper.
        val textLp =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        textLp.gravity = Gravity.CENTER_VERTICAL

        val dishStepper = ZStepper(context)
        dishStepper.id = R.id.dish_stepper
        val titleView = ZTextView(context)
        titleView.id = R.id.titleTV
        val subtitleView = ZTextView(context)
        subtitleView.id = R.id.subtitleTV

        // The row gets padding on both sides and on the bottom only, and the subtitle's right
        // padding keeps the price apart from the stepper.
        linearLayout.setPadding(baseSpacing, 0, baseSpacing, macro)
        subtitleView.setPadding(0, 0, extra, 0)
        titleView.setPadding(0, 0, 0, 0)

        // Zero width with weight 1 lets the title take all the width that the subtitle and the
        // stepper leave, which pushes them to the end of the row.
        val textView =
            LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
            )
        textView.gravity = Gravity.CENTER_VERTICAL
        // The order of the addView calls sets the left-to-right order: title, then price, then
        // stepper.
        linearLayout.addView(titleView, textView)
        linearLayout.addView(subtitleView, textLp)
        linearLayout.addView(dishStepper, textLp)
        return DishStepperViewHolder(linearLayout)
    }
}
