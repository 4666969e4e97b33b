/*
 * Holds the date, description, amount and separator views of one transaction row, found once at
 * construction. It also provides a helper that fills a text view or hides it.
 */
package payments.zomato.paymentkit.wallets.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

    public ZTextView dateView;

    public ZTextView descriptionView;

    public ZTextView amountView;

    public ZSeparator separatorView;

    public TransactionHistoryViewHolder(View view) {
        super(view);
        dateView = (ZTextView) view.findViewById(R.id.renameddate_textview);
        descriptionView = (ZTextView) view.findViewById(R.id.renameddescription);
        amountView = (ZTextView) view.findViewById(R.id.renamedamount);
        separatorView = (ZSeparator) view.findViewById(R.id.renamedwallet_history_separator);
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space. Otherwise the text is set
     * and the view is made visible again, since a recycled holder may arrive hidden from an
     * earlier row.
     */
    public void setTextOrHide(TextView textView, String text) {
        if(TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
