/*
 * Binds the views of the cancel_order_policy layout. inflate inflates the layout, optionally adds
 * it to the parent, and passes the root to bind. bind finds the header and the items container by
 * id and wraps them with the root; the constructor only stores the references and leaves the
 * container empty for the caller to fill.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The cancel order policy snippet: a heading above a vertical container that the view fills with
 * one icon-and-title row per policy item.
 */
public final class CancelOrderPolicyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView header;

    @NonNull
    public final LinearLayout itemsContainer;

    public CancelOrderPolicyBinding(@NonNull LinearLayout rootView, @NonNull ZTextView header, @NonNull LinearLayout itemsContainer) {
        this.rootView = rootView;
        this.header = header;
        this.itemsContainer = itemsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelOrderPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand when asked; a true flag with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.cancel_order_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static CancelOrderPolicyBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: each failed lookup breaks out with id still holding the id that
        // failed, skipping the return. If the header is found but the container is not, id is
        // R.id.items_container when the block ends.
        missingId: {
            id = R.id.header;
            ZTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.items_container;
            LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }
            // Casts the root, so a root that is not a LinearLayout throws a ClassCastException.
            return new CancelOrderPolicyBinding((LinearLayout) rootView, header, itemsContainer);
        }
        // getResourceName gives the full package:type/entry name of the id, which the message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
