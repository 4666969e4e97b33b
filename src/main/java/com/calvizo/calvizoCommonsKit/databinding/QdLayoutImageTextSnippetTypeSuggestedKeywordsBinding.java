/*
 * Gives typed access to the suggested keyword row's three child views. inflate builds the tree
 * from its layout resource and passes the root to bind, which looks up the image, the text and the
 * subtext in that order. The binding is built only when all three are found; otherwise bind
 * throws, naming the first absent id.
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
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The suggested keyword row: the leading image, the keyword text and its subtext.
 */
public final class QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvText;

    @NonNull
    public final ZTextView tvSubtext;

    public QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding(@NonNull LinearLayout rootView, @NonNull ZRoundedImageView image, @NonNull ZTextView tvText, @NonNull ZTextView tvSubtext) {
        this.rootView = rootView;
        this.image = image;
        this.tvText = tvText;
        this.tvSubtext = tvSubtext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is handed to the inflater only for layout params and the root is attached by hand
     * afterwards, so attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_layout_image_text_snippet_type_suggested_keywords, parent, false);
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
    public static QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this labeled block before the constructor runs, with id still set to the
        // lookup that failed.
        missingId: {
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.tv_text;
            ZTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            id = R.id.tv_subtext;
            ZTextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtext == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a LinearLayout.
            return new QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding((LinearLayout) rootView, image, tvText, tvSubtext);
        }
        // Resolves the failed id to its resource name; if only the subtext is absent, the message
        // ends with package:id/tv_subtext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
