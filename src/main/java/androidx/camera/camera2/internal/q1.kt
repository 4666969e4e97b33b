package androidx.camera.camera2.internal

import androidx.recyclerview.widget.RecyclerView

// Runs one of several captured actions, chosen by kind.
class q1(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                // Posted when a row's disappear animation ends: the row is rebound at the holder's
                // position as it is when the post runs.
                val adapter = second as RecyclerView.Adapter<*>
                val holder = third as RecyclerView.ViewHolder
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
