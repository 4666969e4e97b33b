/*
 * Exposes one wallet item row layout's icon, title and subtitle as typed fields. Its only inflate
 * overload inflates the row detached and passes the root to bind. bind looks up three ids in order
 * and throws, naming the first one absent.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * One row of the order-cancel sheet: the icon with its title and subtitle.
 */
public final class QdCalvizoLayoutCartWalletItemBinding implements ViewBinding {

    /**
     * Typed LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZIconFontTextView image;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    public QdCalvizoLayoutCartWalletItemBinding(@NonNull LinearLayout rootView, @NonNull ZIconFontTextView image, @NonNull ZTextView title, @NonNull ZTextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCalvizoLayoutCartWalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind receives the row's own root; parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.qd_calvizo_layout_cart_wallet_item, parent, false);
        if (attachToParent) {
            // Appends the row to parent when asked, so one call can both inflate and add it.
            // parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static QdCalvizoLayoutCartWalletItemBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.image;
            ZIconFontTextView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // Searched only under this row's root, so views with the same title or subtitle id in
            // other layouts are not matched.
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new QdCalvizoLayoutCartWalletItemBinding((LinearLayout) rootView, image, title, subtitle);
        }
        // For example, a row without subtitle leaves id at R.id.subtitle, and that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
