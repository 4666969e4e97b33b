/*
 * Wraps a list item view in a RecyclerView view holder that binds no child views; toString returns
 * the base class's text unchanged.
 */
package payments.zomato.paymentkit.wallets.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WalletProgressViewHolder extends RecyclerView.ViewHolder {

    public WalletProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
