/*
 * Contract for an item bound into a nested RecyclerView: it supplies the adapter and item
 * animator, and saves and restores the list's Parcelable state.
 */
package com.zomato.ui.android.mvvm.data

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.recyclerview.ItemBinder

interface RecyclerData<out S : RecyclerView.Adapter<out RecyclerView.ViewHolder>, T> : ItemBinder<T> {

    fun getRecyclerAdapter(): S
    fun getItemAnimator(): RecyclerView.ItemAnimator?
    fun restoreSavedState(savedState: Parcelable)
    fun getSavedState(): Parcelable?
}
