package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

/**
 * The print activity: the container the landing and preview pages are committed into.
 */
public final class QdCalvizoActivityPrintBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout printContainer;

    public QdCalvizoActivityPrintBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout printContainer) {
        this.rootView = rootView;
        this.printContainer = printContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCalvizoActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCalvizoActivityPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_calvizo_activity_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static QdCalvizoActivityPrintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.print_container;
            FrameLayout printContainer = ViewBindings.findChildViewById(rootView, id);
            if (printContainer == null) {
                break missingId;
            }
            return new QdCalvizoActivityPrintBinding((FrameLayout) rootView, printContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
