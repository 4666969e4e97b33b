/*
 * Shows a bitmap as the right-hand drawable of the activity's card number field, as a Runnable
 * that can be posted to run later; the field's other compound drawables are cleared.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class CardBitmapRunnable implements Runnable {
    public final ZomatoAddCardActivity.CardImageHolder parent;

    public final Bitmap bitmap;

    public CardBitmapRunnable(ZomatoAddCardActivity.CardImageHolder parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BitmapDrawable d = new BitmapDrawable(parent.activity.getResources(), bitmap);
        parent.activity.cardNumberField.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }
}
