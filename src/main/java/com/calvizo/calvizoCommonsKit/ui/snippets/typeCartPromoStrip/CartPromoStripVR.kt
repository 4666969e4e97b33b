/*
 * Renders CartPromoStripData rows into CartPromoStripViewHolder views and reports the coupon state
 * to analytics. createViewHolder inflates the row layout and passes the renderer's listener to the
 * holder. bindView then fills the holder's views from promoHeaderData, picks the button text color
 * from its state, sends a CouponDenied or CouponApplied event, and wires both click listeners.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.r
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreEvent
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartPromoStripVR(val listener: CartPromoStripViewHolder.CartPromoStripListener? = null) :
    ViewRenderer<CartPromoStripData, CartPromoStripViewHolder>(CartPromoStripData::class.java) {
    override fun bindView(item: CartPromoStripData, holder: CartPromoStripViewHolder?) {
        super.bindView(item, holder)

        // A null holder gets nothing: no views, no analytics event and no click listeners.
        if (holder == null) return

        // Stored so that the background color lookup below can read it back from the holder; here
        // it is the same object as item.
        holder.boundData = item

        item.promoHeaderData?.let { promoHeaderData ->

            holder.itemView.run {
                // Below API 23, the old background drawable is dropped before the solid color is
                // set.
                if (Build.VERSION.SDK_INT >= 23) r.j(this) else background = null

                // Falls back to sushi_white when bgColor is null or getColorFromData returns null.
                val bgColorInt = ViewUtils.getColorFromData(context, holder.boundData?.bgColor)
                    ?: ContextCompat.getColor(holder.itemView.context,R.color.sushi_white)

                setBackgroundColor(bgColorInt)
            }

            holder.titleView?.let {
                ViewUtils.setTextData(it, promoHeaderData.title)
            }
            holder.subtitleView?.let {
                ViewUtils.setTextData(it, promoHeaderData.subtitle)
            }

            // A tag shows and fills the view, and a missing rightTag hides it, so a recycled row
            // never keeps the previous item's tag.
            promoHeaderData.rightTag?.let { rightTag ->
                holder.tagView?.run {
                    visibility = View.VISIBLE

                    setTagData(rightTag)
                    setTagSize(1)
                } ?: holder.tagView?.run {
                    visibility = View.GONE
                }
            } ?: holder.tagView?.run {
                visibility = View.GONE
            }

            holder.iconView?.let {
                // setIconData receives View.GONE as the visibility for the icon case it handles.
                ViewUtils.setIconData(it, promoHeaderData.leftIcon, View.GONE)
            }

            holder.buttonView?.let {
                it.setButtonData(promoHeaderData.button, R.dimen.dimen_0)
            }

            // For example, state applied gives sushi_red_600, while a null or any other state
            // gives sushi_grey_900. The string comparison is case-sensitive.
            val textColor =
                if (promoHeaderData.state == "invalid" || promoHeaderData.state == "applied") R.color.sushi_red_600
                else R.color.sushi_grey_900

            holder.buttonView?.setTextColor(AtomicLibGlobals.getColor(textColor))
        }

        val trackingMeta = TrackingHelper2.getTrackingMeta(item)
        // The event is built from the widgetMeta map. When that map is null, no event is sent for
        // either state.
        val trackModel = trackingMeta?.parentMeta?.widgetMeta

        // Report the coupon state to analytics
        if (item.promoHeaderData?.state == "invalid") {
            (trackModel as HashMap<String, Any?>?)?.put("event_name", AnalyticsEvent.CouponDenied.event)
            // event_name was just put into this same map, so the map itself becomes the event's
            // properties. Failures inside trackEvent are logged, not thrown. This runs on every
            // bind, so a row that is bound again reports again.
            trackModel?.let {
                try {
                    val eventName = it["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(CoreEvent(eventName as String, it))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
            }
        } else if (item.promoHeaderData?.state == "applied") {
            (trackModel as HashMap<String, Any?>?)?.put("event_name", AnalyticsEvent.CouponApplied.event)
            // This mirrors the invalid branch, with CouponApplied as the event name.
            trackModel?.let {
                try {
                    val eventName = it["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(CoreEvent(eventName as String, it))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
            }
        }

        // The listeners are reset on every bind so that they capture the current item. The button
        // calls onPromoRemoveClicked, and a tap on the rest of the row calls
        // onCartPromoStripClicked.
        holder.buttonView?.setOnClickListener {
            holder.listener?.onPromoRemoveClicked(item)
        }
        holder.itemView.setOnClickListener {
            holder.listener?.onCartPromoStripClicked(item)
        }
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): CartPromoStripViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.qd_layout_promo_header_data, parent, false)
        return CartPromoStripViewHolder(layout, listener)
    }
}
