/*
 * Packs one of two deferred UI actions into a single Runnable. The constructor used decides which,
 * and records it in kind. The saved-cart form removes an aerobar, clears the saved cart config and
 * then asks the provider to show the saved cart. The list form pushes a width-update payload to
 * one adapter item. The four untyped fields are cast back in run, so what each one holds depends
 * on kind.
 */
package com.application.zomato.app.orderkit

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import kotlin.math.roundToInt

class ActionRunnable : Runnable {
    /**
     * Set only by the constructors: 0 for the saved-cart form and 1 for the list form. run treats
     * any value other than 0 as the list form.
     */
    val kind: Int
    val owner: Any
    val data: Any
    val extra: Any?
    val size: Int

    constructor(
        provider: SavedCartAerobarProviderImpl,
        aeroBarData: AeroBarData,
        zvalue: Int,
        identifier: SavedCartIdentifier?
    ) : super() {
        this.kind = 0
        this.owner = provider
        this.data = aeroBarData
        this.size = zvalue
        this.extra = identifier
    }

    constructor(
        holder: RecyclerView.ViewHolder,
        recycler: RecyclerView,
        adapter: UniversalAdapter,
        width: Int
    ) : super() {
        this.kind = 1
        this.owner = holder
        this.data = recycler
        this.extra = adapter
        this.size = width
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val provider = owner as SavedCartAerobarProviderImpl
                val aeroBarData = data as AeroBarData
                val zvalue = size
                val identifier = extra as SavedCartIdentifier?

                provider.aerobar.removeAeroBar(aeroBarData)
                PreferencesManager.clearSavedCartConfig()
                provider.showSavedCart(zvalue, identifier)
            }
            else -> {
                val holder = owner as RecyclerView.ViewHolder
                val recycler = data as RecyclerView
                val adapter = extra as UniversalAdapter
                val width = size
                // bindingAdapterPosition is negative when the holder is no longer bound to the
                // adapter, so the update is skipped instead of being sent to an invalid position.
                val length = holder.bindingAdapterPosition.let { if (it < 0) null else it }
                if (length != null) {
                    val position = length
                    // The item is notified only while the list is attached and has children on
                    // screen; otherwise the runnable does nothing.
                    if (recycler.isAttachedToWindow && recycler.getChildCount() != 0) {
                        // The payload width is 90% of the passed width, rounded: 401 becomes
                        // 360.9, which is sent as 361.
                        adapter.notifyItemChanged(position, HorizontalListVR.HorizontalVRPayload.WidthUpdate((width.toFloat() * 0.9f).roundToInt(), 180))
                    }
                }
            }
        }
    }
}
