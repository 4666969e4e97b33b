/*
 * Shows either the users found for a tag lookup or one status row, never both. A non-null state
 * puts the list in status mode: one item of the status type. replaceItems and clearItems set the
 * state back to null and show the items. Each holder gets its own view model when it is created.
 * Binding only hands that view model new data, whose setter calls notifyChange to refresh the
 * layout.
 */
package com.zomato.library.mediakit.reviews.writereview.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.databinding.ItemTagUserBinding
import com.zomato.library.mediakit.databinding.LoadingItemBinding
import com.zomato.library.mediakit.model.UserTag

/**
 * The users suggested for tagging in a review, or a single status row while there are none:
 * state 0 while a lookup runs, 1 before any lookup, 2 when nobody was found.
 */
class TagAdapter(private val onTagSelected: (UserTag) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The user rows; they are shown only while state is null.
     */
    private val items = ArrayList<RvUserTag>()

    /**
     * Null means the user rows are shown; only setState makes it non-null.
     */
    private var state: Int? = null

    /** Marks a class that hears about user tags in this list; it declares no callbacks of its own. */
    interface UserTagListener

    class UserTagHolder(val binding: ItemTagUserBinding) : RecyclerView.ViewHolder(binding.root)

    class StatusHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun replaceItems(list: ArrayList<RvUserTag>) {
        state = null
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setState(state: Int) {
        this.state = state
        // Entering status mode drops the old rows as well.
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Leaves both the rows and the status empty, so the list shows nothing.
     */
    fun clearItems() {
        state = null
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, state 2 gives 1 item; state null with 5 users gives 5 items.
     */
    override fun getItemCount(): Int = if (state != null) 1 else items.size

    /**
     * Every position has the same type, chosen by the state alone.
     */
    override fun getItemViewType(position: Int): Int = if (state != null) TYPE_STATUS else TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_STATUS) {
            val binding: LoadingItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_loading, parent, false)
            // Set once here; onBindViewHolder only swaps the view model's data.
            binding.setViewModel(LoadingItemViewModel())
            StatusHolder(binding)
        } else {
            val binding: ItemTagUserBinding = DataBindingUtil.inflate(inflater, R.layout.item_tag_user, parent, false)
            // Each user row's view model gets the selection callback.
            binding.setViewModel(UserTagViewModel(onTagSelected))
            UserTagHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StatusHolder -> holder.binding.viewModel?.data = LoadingData(
                when (state) {
                    // State 1, or any other value, falls through to a null title.
                    0 -> ResourceUtils.getString(R.string.fetching_tags)
                    2 -> ResourceUtils.getString(R.string.no_user_found)
                    else -> null
                }
            )
            is UserTagHolder -> holder.binding.viewModel?.userTag = items[position].userTag
        }
    }

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_STATUS = 1
    }
}
