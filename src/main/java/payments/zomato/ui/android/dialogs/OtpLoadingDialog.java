/*
 * Builds and shows a dialog with an optional title, up to two text buttons and a loader view.
 * Builder collects texts, colors and a ButtonListener. build() calls show() first, because show()
 * runs onCreate, which inflates the layout and creates DialogViews; views is null until then.
 * build() then hides each view whose text is empty. It wires both buttons to PositiveClickListener
 * and NegativeClickListener with the given listener or a NoOpDialogCallback.
 */
package payments.zomato.ui.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.application.zomato.R;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;

import java.util.Objects;

import payments.zomato.molecules.PaymentsNoContentView;

public final class OtpLoadingDialog extends Dialog {
    /**
     * Null until onCreate has run.
     */
    public DialogViews views;

    public static final class DialogViews {
        public ZTextView negativeButton;
        public ZTextView positiveButton;
        public PaymentsNoContentView loader;
        public ZTextView title;

        /**
         * The lookups only succeed after setContentView, which is why onCreate builds this last;
         * Builder finds the loader but never configures it.
         */
        public DialogViews(OtpLoadingDialog dialog) {
            title=dialog.findViewById(com.appsflyer.R.id.message);
            positiveButton=dialog.findViewById(R.id.positive_button);
            negativeButton=dialog.findViewById(R.id.negative_button);
            loader=dialog.findViewById(R.id.loader);
        }
    }

    public interface ButtonListener {
        void onPositive(OtpLoadingDialog dialog);
        void onNegative(OtpLoadingDialog dialog);
    }

    public static final class Builder {
        /**
         * With these empty defaults, a builder whose setters are never called shows neither button
         * nor the title.
         */
        public String positiveText="";
        public String negativeText="";
        /**
         * Both colors default to the theme's colorAccent; there are no setters, only these public
         * fields.
         */
        public int negativeColor;
        public int positiveColor;
        public Context context;
        public Activity activity=null;
        public String titleText="";

        public ButtonListener callback;

        /**
         * Leaves context null; build() uses activity whenever it is non-null.
         */
        public Builder(Activity activity) {
            this.activity=activity;
            positiveColor = ThemeUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, activity);
            negativeColor = ThemeUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, activity);
        }

        /**
         * Leaves activity null, so build() creates the dialog from this context.
         */
        public Builder(Context context) {
            this.context = context;
            positiveColor = ThemeUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, context);
            negativeColor = ThemeUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, context);
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setButtonListener(ButtonListener callback) {
            this.callback = callback;
            return this;
        }

        public OtpLoadingDialog build() {
            OtpLoadingDialog customOneButtonDialog;
            if(activity!=null) {
                 customOneButtonDialog = new OtpLoadingDialog(activity);
            }
            else {
                 customOneButtonDialog = new OtpLoadingDialog(context);
            }
            // Must come before any access to views, which onCreate fills in during show().
            customOneButtonDialog.show();
            // Caps the positive button at a third of the screen width, e.g. 1080 px wide gives 360
            // px; the negative button has no cap.
            customOneButtonDialog.views.positiveButton.setMaxWidth(customOneButtonDialog.getContext().getResources().getDisplayMetrics().widthPixels / 3);

            String positiveText=this.positiveText;
            // TextUtils.isEmpty treats null and "" alike, so either hides the button; the text
            // color below is still applied to a hidden button.
            if(!TextUtils.isEmpty(positiveText))
            {
                customOneButtonDialog.views.positiveButton.setText(positiveText);
                customOneButtonDialog.views.positiveButton.setVisibility(View.VISIBLE);
            }
            else customOneButtonDialog.views.positiveButton.setVisibility(View.GONE);
            customOneButtonDialog.views.positiveButton.setTextColor(this.positiveColor);

            String negativeText=this.negativeText;
            if(!TextUtils.isEmpty(negativeText))
            {
                customOneButtonDialog.views.negativeButton.setText(negativeText);
                customOneButtonDialog.views.negativeButton.setVisibility(View.VISIBLE);
            }
            else customOneButtonDialog.views.negativeButton.setVisibility(View.GONE);
            customOneButtonDialog.views.negativeButton.setTextColor(this.negativeColor);

            String titleText=this.titleText;
            if(!TextUtils.isEmpty(titleText))
            {
                customOneButtonDialog.views.title.setText(titleText);
                customOneButtonDialog.views.title.setVisibility(View.VISIBLE);
            }
            else customOneButtonDialog.views.title.setVisibility(View.GONE);
            // Either way both buttons get listeners, so a tap always reaches some callback.
            if(this.callback!=null) {
                customOneButtonDialog.views.positiveButton.setOnClickListener(new PositiveClickListener(customOneButtonDialog, this.callback));
                customOneButtonDialog.views.negativeButton.setOnClickListener(new NegativeClickListener(customOneButtonDialog, this.callback));
            }
            else
            {
                // Stores the fallback in the builder itself, so a later build() from this builder
                // also uses NoOpDialogCallback.
                this.callback=new NoOpDialogCallback();
                customOneButtonDialog.views.positiveButton.setOnClickListener(new PositiveClickListener(customOneButtonDialog, this.callback));
                customOneButtonDialog.views.negativeButton.setOnClickListener(new NegativeClickListener(customOneButtonDialog, this.callback));
            }
            return customOneButtonDialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(1);
        setContentView(R.layout.renameddialog_zcustom);
        Window window = getWindow();
        // Throws NullPointerException at once if the dialog has no window.
        Objects.requireNonNull(window);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT: full width, with height
        // following the content.
        window.setLayout(-1, -2);
        views = new DialogViews(this);
    }

    public OtpLoadingDialog(Context context) {
        super(context);
    }

    public OtpLoadingDialog(Activity activity) {
        super(activity);
    }
}
