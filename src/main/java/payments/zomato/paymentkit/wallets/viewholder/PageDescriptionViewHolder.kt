/*
 * Holds the single view used for description rows.
 */
package payments.zomato.paymentkit.wallets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageDescriptionViewHolder(val view: View) : RecyclerView.ViewHolder(view)
