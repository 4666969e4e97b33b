/*
 * Renders a card of previously ordered items. bindView stores the data on the holder, shows or
 * hides the header, and sets the price. It delegates the item rows and the action button to
 * renderItems and bindActionButton, styles the backgrounds, and then decides the separator from
 * the resulting visibilities. A one-time impression event goes to Jumbo. rebindView handles
 * partial updates: for V1 data it rebinds the action button, otherwise it finds the item row whose
 * tag matches the payload id and updates that row's stepper.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.viewholders.PreviousOrderRailViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextOrHide

/**
 * This listener is handed to every holder built by createViewHolder.
 */
class PreviousOrderRailRenderer(
    private var interaction: PreviousOrderRailViewHolder.PreviousOrderListener
) : ViewRenderer<PreviousOrderRailRVData, PreviousOrderRailViewHolder>(PreviousOrderRailRVData::class.java) {

    override fun bindView(data: PreviousOrderRailRVData, holder: PreviousOrderRailViewHolder?) {
        super.bindView(data, holder)
        holder?.apply {
            orderRailData = data
            titleView.letterSpacing = data.header?.letterSpacing ?: 0f
            val title = data.header?.titleData?.text
            val subTitle = data.header?.subtitleData?.text
            // The header is hidden only when both title and subtitle text are null or empty. If
            // either has text, the container shows, and each part with no data is hidden on its
            // own.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                headerContainer.visibility = View.GONE
            } else {
                headerContainer.visibility = View.VISIBLE
                data.header?.titleData?.let {
                    titleView.setTextData(ZTextData.Companion.create(32, it, color = R.color.sushi_grey_900))
                } ?: run { titleView.visibility = View.GONE }
                data.header?.subtitleData?.let {
                    subtitleView.setTextData(ZTextData.Companion.create(22, it, color = R.color.sushi_grey_800))
                } ?: run { subtitleView.visibility = View.GONE }
            }
            originalPriceView.setTextOrHide(data.computedPrice)
            // The separator check below reads the visibility of actionStepper, originalPriceView
            // and bottomContainer after these calls, so it must stay after them.
            renderItems(data)
            bindActionButton(data)

            // main container bg
            val mainContainerBgColor = ContextCompat.getColor(mainContainer.context, R.color.sushi_white)
            // The main card gets a 12dp radius and a pico-width grey_200 border on a white fill.
            val mainContainerBgRadius =
                dpToPx(R.dimen.dimen_12, mainContainer.context).toFloat()
            val mainContainerBorderColor = ContextCompat.getColor(mainContainer.context, R.color.sushi_grey_200)
            val mainContainerBorderWidth =
                dpToPx(R.dimen.sushi_spacing_pico, mainContainer.context)
            mainContainer.setRoundedRectBackground(
                mainContainerBgColor,
                mainContainerBgRadius,
                mainContainerBorderColor,
                mainContainerBorderWidth,
            )

            // header container bg
            val corners = dpToPx(R.dimen.dimen_12, headerContainer.context).toFloat()
            val headerContainerBgColor = ContextCompat.getColor(headerContainer.context, R.color.sushi_grey_050)
            // The first four values are the 12dp corners and the last four are zero. The header
            // therefore rounds on only one side while sharing the main container's 12dp radius and
            // border.
            val headerContainerBorderRadii =
                floatArrayOf(
                    corners,
                    corners,
                    corners,
                    corners,
                    0f,
                    0f,
                    0f,
                    0f
                )
            val headerContainerBorderColor = ContextCompat.getColor(headerContainer.context, R.color.sushi_grey_200)
            val headerContainerBorderWidth =
                dpToPx(R.dimen.sushi_spacing_pico, headerContainer.context)
            headerContainer.setRoundedBackground(headerContainerBgColor,headerContainerBorderRadii,headerContainerBorderColor,headerContainerBorderWidth)

            // separator
            if (((actionStepper?.visibility == View.GONE) && originalPriceView?.visibility == View.GONE) || bottomContainer.visibility == View.GONE) {
                // The separator is hidden when both the stepper and price are gone, or when the
                // bottom container is gone. For example, a hidden price with a visible stepper and
                // a visible bottom container keeps it shown.
                separatorView.visibility = View.GONE
            } else {
                separatorView.visibility = View.VISIBLE
            }
            if (!data.isTracked) {
                // The flag is set before the event is built, so the impression is sent once per
                // data object however often it is rebound.
                data.isTracked = true
                val resId = data.resId.toString()
                val orderHash = MenuCartHelper.toOrderItemsJson(data.porItems)
                val itemCount = data.porItems.size.toString()
                var billValue = 0
                // Each item's total_cost is converted with toInt before it is added, so the
                // reported bill is an integer sum.
                data.porItems.forEach {
                    billValue += it.total_cost.toInt()
                }
                val billAmt = billValue.toString()
                val version =
                    if (data.version == Version.V1) "V1" else "V2"
                val porUserQueryParams = data.queryParams.toString()
                val impressionRecord = EventRecord.EventRecordBuilder()
                // The event's six variables carry, in order: restaurant id, items JSON, item
                // count, bill, version label and query params.
                impressionRecord.eventName = "O2MenuPORImpression"
                impressionRecord.var1 = resId
                impressionRecord.var2 = orderHash
                impressionRecord.var3 = itemCount
                impressionRecord.var4 = billAmt
                impressionRecord.var5 = version
                impressionRecord.var6 = porUserQueryParams
                Jumbo.sendEvent(impressionRecord.build())
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        PreviousOrderRailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_prev_orders, parent, false),
            interaction
        )

    override fun rebindView(data: PreviousOrderRailRVData, holder: PreviousOrderRailViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        holder?.apply {
            // For V1 the payloads are not inspected. The action button is rebound from the full
            // data instead.
            if (data.version == Version.V1) {
                bindActionButton(data)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        is MenuItemPayload -> {
                            // Item rows are matched by comparing each child's view tag with the
                            // payload id. When no row matches, the payload is dropped silently.
                            val child = itemContainer.children.find { it.tag == payload.id }
                            if (child != null) {
                                // Only the row's own dish_stepper is updated. The card's
                                // actionStepper and the rest of the row are left unchanged.
                                val stepper = child.findViewById<ZStepper>(R.id.dish_stepper)
                                stepper?.updateCount(payload.qty, true)
                            }
                        }
                    }
                }
            }
        }
    }
}
