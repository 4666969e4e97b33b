/*
 * Builds a showcase dialog with an optional image, a title, a description and an optional action
 * button, sized to nine tenths of the screen width. createShowcaseDialog reads the content from a
 * ShowcaseViewObject and fills the showcase layout in a new Dialog. It stores that dialog in a
 * static field shared by every caller, so only the latest one is held. The action button's click
 * runs the supplied handler and then dismisses whatever that field holds. The dialog is returned
 * without being shown.
 */
package com.zomato.android.zcommons.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.zimageloader.ZImageLoader;

public class Showcase {

    /**
     * Holds the last dialog built; it is returned as is when no content object is given, and each
     * action button reads it at click time.
     */
    public static Dialog dialog;
    /**
     * Shared across calls; each call sets it from its own action text, after the padding check
     * that reads it.
     */
    public static boolean noAction = false;

    public static Dialog createShowcaseDialog(final Context context, final Drawable sourceDrawable, final ShowcaseViewObject showcaseViewObject) {

        // With null content nothing is built, so the result is whatever dialog an earlier call
        // left, or null if there was none.
        if (showcaseViewObject == null) return dialog;

        final String title = showcaseViewObject.title;
        CharSequence description = showcaseViewObject.description;
        final String actionText = showcaseViewObject.actionText;
        final int color = showcaseViewObject.textColor;

        final ClickActionHandler actionHandler = showcaseViewObject.actionListener;
        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationWithOvershoot;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.showcase_layout);
        View dialogLayout = dialog.findViewById(R.id.root_showcase_layout);
        // Nine tenths of the screen width, e.g. a width of 1080 pixels gives 972.
        float width = ViewUtils2.getScreenWidth() * 9 / 10;
        ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    (int) width, dialogLayout.getHeight());
        } else {
            layoutParams.width = (int) width;
        }
        dialogLayout.setLayoutParams(layoutParams);
        View imageView = dialog.findViewById(R.id.showcase_imageview);
        // Image height is the dialog width divided by 2.23, e.g. 972 / 2.23 is about 435.9, which
        // the cast turns into 435.
        ViewUtils.setViewHeight((int) (ViewUtils2.getScreenWidth() * 9 / 10 / 2.23), imageView);
        NitroTextView titleTextView = dialog.findViewById(R.id.showcase_title);
        titleTextView.setText(title);
        final NitroTextView descriptionTextView = dialog.findViewById(R.id.showcase_description);
        descriptionTextView.setText(description);        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.showcase_background));

        // A given drawable is shown in the image view; without one, the image view is removed from
        // the layout.
        if (sourceDrawable != null) {
            ((ImageView) dialog.findViewById(R.id.showcase_imageview))
                    .setImageDrawable(sourceDrawable);
        } else if (!TextUtils.isEmpty(null)) {
            // No image URL is passed here, so this branch is never taken
            ZImageLoader.loadImageWithType((ImageView) dialog.findViewById(R.id.showcase_imageview), null, 0, null);
        } else {
            dialog.findViewById(R.id.showcase_imageview).setVisibility(View.GONE);
        }

        if(noAction){
            descriptionTextView.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side), ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium));
        }
        noAction = actionText == null || actionText.isEmpty();
        final NitroTextView action1 = dialog.findViewById(R.id.showcase_action1);
        // The button appears only for non-empty action text; its click passes null to the handler,
        // if there is one, then dismisses the dialog.
        if (!(actionText == null || actionText.isEmpty())) {
            action1.setVisibility(View.VISIBLE);
            action1.setText(actionText);
            action1.setTextColor(color);
            action1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (actionHandler != null) {
                        actionHandler.onClick(null);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            action1.setVisibility(View.GONE);
        }

        // The window wraps its content, so the root's computed width sets the dialog width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                     ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
