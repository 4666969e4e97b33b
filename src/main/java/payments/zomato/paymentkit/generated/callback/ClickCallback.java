/*
 * Adapts a view click into a handler call that also passes the position fixed at construction, so
 * one handler can serve many views and tell them apart.
 */
package payments.zomato.paymentkit.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public final ClickCallbackHandler callback;
    public final int position;

    public ClickCallback(ClickCallbackHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.callback._internalCallbackOnClick(this.position, view);
    }

    public interface ClickCallbackHandler {
        void _internalCallbackOnClick(int position, View view);
    }
}
