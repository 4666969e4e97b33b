/*
 * Holds the credits amount text view of one list row. The view is looked up once when the holder
 * is built, so binding code can set the amount without searching the view tree again.
 */
package payments.zomato.paymentkit.wallets.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CreditsAmountViewHolder extends RecyclerView.ViewHolder {

    public ZTextView creditsAmountView;

    public CreditsAmountViewHolder(View view) {
        super(view);
        creditsAmountView = (ZTextView) view.findViewById(R.id.renamedcredits_amount);
    }
}
