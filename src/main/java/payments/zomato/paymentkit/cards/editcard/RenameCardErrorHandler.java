/*
 * Turns a failed card rename into feedback on the screen. It fetches the rename view through the
 * presenter's reference and, if a view is returned, ends the loading state and shows a message.
 * When the given message is null it uses the try-again string resource instead.
 */
package payments.zomato.paymentkit.cards.editcard;

import android.content.res.Resources;

import com.application.zomato.R;

import org.jetbrains.annotations.NotNull;

public final class RenameCardErrorHandler implements RenameCardListener {

    public final EditCardPresenter presenter;
    public final Resources resources;

    public RenameCardErrorHandler(EditCardPresenter presenter, Resources resources) {
        this.presenter = presenter;
        this.resources = resources;
    }

    public final void onError(@NotNull String errorMessage) {
        EditCardPresenter presenter = this.presenter;
        Resources resources = this.resources;
        // When the reference yields no view, nothing is shown and the error is dropped.
        RenameCardView view = presenter.getViewRef().get();
        if (view != null) {
            String message;
            message = errorMessage;
            if (errorMessage == null) {
                message = resources.getString(R.string.renamederror_try_again);
            }
            view.setLoading(false);
            view.showError(message);
        }
    }
}
