package payments.zomato.ui.android.sexyadapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list of CustomRecyclerViewData items that takes each row's view type from the
 * item itself.
 */
abstract class SexyAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: ArrayList<Any?>? = ArrayList()

    override fun getItemViewType(position: Int): Int = (items!![position] as CustomRecyclerViewData).viewType

    override fun getItemCount(): Int = items?.size ?: 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    /**
     * Redraws every row after the items were replaced.
     */
    fun refresh() = notifyDataSetChanged()
}
