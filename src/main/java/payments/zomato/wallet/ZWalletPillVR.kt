/*
 * Binds ZWalletPillData items in a recycler list to ZWalletEvents views, sharing one optional
 * listener across every view it creates.
 */
package payments.zomato.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZWalletPillVR(
    val viewConfig: ZWalletEvents.ZWalletEventListener? = null
) : BaseViewRenderer<ZWalletPillData>(ZWalletPillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZWalletEvents(parent.context, listener = viewConfig)
        // The same view serves as both constructor arguments of the holder.
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: ZWalletPillData,
        holder: BaseTypedViewRenderer<ZWalletPillData>?,
        payloads: MutableList<Any>
    ) {
        // The base class does the normal bind; payloads are then applied in order, and only
        // ZWalletPillData ones are used, so the last such payload wins and others are ignored.
        super.rebindView(item, holder, payloads)
        (holder?.itemView as? ZWalletEvents)?.let { view ->
            payloads.forEach { payload ->
                if (payload is ZWalletPillData) {
                    view.setData(payload)
                }
            }
        }
    }
}
