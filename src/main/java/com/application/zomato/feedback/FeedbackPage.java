/*
 * Shows a free-text feedback form with a submit button and a help snippet below it. onCreate reads
 * the launching intent and builds the form. It wires FeedbackTextWatcher, which toggles the submit
 * button, and FeedbackSubmitListener, which sends the text and hands the reply to
 * FeedbackSubmitCallback. These helpers share this activity's public fields binding, emptyState,
 * feedbackType and self, so onCreate must run before they are used. The helpers end a request by
 * calling back into showError and goBack.
 */
package com.application.zomato.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.brandreferral.view.ViewClickDispatcher;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.databinding.FeedbackFormBindingBase;
import com.zomato.ui.android.emptyStates.EmptyStateView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;
import com.application.zomato.app.ZomatoApp;

public class FeedbackPage extends ZToolBarActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Intent key for the integer source; 1 and 2 are the only values onCreate recognises.
     */
    private static final String FEEDBACK_TYPE_EXTRA = "FEEDBACK_TYPE_EXTRA";
    public FeedbackFormBindingBase binding;
    public EmptyStateView emptyState;
    public String feedbackType;
    /**
     * Source code from the intent. It stays 2 unless the intent carries 1, and only 2 triggers the
     * page-load event.
     */
    public int feedbackSource = 2;
    /**
     * Gives the submit listener a Context for its network check.
     */
    public final FeedbackPage self = this;
    public String triggerPage;
    public ZomatoApp zomatoApp;

    /**
     * Always marks the launch as source 2, so the page-load event is tracked.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FeedbackPage.class);
        intent.putExtra(FEEDBACK_TYPE_EXTRA, 2);
        return intent;
    }

    /**
     * Ends a pending submit by hiding the overlay and progress. The toast message then depends on
     * whether a network is available right now.
     */
    public final void showError() {
        this.emptyState.showOverlay(false);
        this.emptyState.showProgress(false);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, ResourceUtils.getString(R.string.app_no_internet_message), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, so a late network reply does not
     * trigger a second back press.
     */
    public void goBack(View view) {
        if (!isDestroyed() && !isFinishing()) {
            onBackPressed();
        }
    }

    /**
     * Hides the keyboard first so it does not stay open after the page closes.
     */
    @Override
    public final void onBackPressed() {
        ViewUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (FeedbackFormBindingBase) DataBindingUtil.setContentView(this, R.layout.feedback_page_ui_kit);
        showToolbar("", true, 0, null);
        // The application, whose user id goes with the feedback.
        this.zomatoApp = (ZomatoApp) getApplicationContext();
        // Extras are read only when the intent has a bundle; otherwise triggerPage and
        // feedbackType stay null.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            if (getIntent().getExtras().containsKey("trigger_page")) {
                this.triggerPage = getIntent().getStringExtra("trigger_page");
            }
            if (getIntent().getExtras().containsKey("FEEDBACK_TYPE")) {
                this.feedbackType = getIntent().getStringExtra("FEEDBACK_TYPE");
            }
            // Defaults to 2 when missing. Only 1 changes feedbackSource; any other value, such as
            // 5, leaves it at its initial 2.
            int intExtra = getIntent().getIntExtra(FEEDBACK_TYPE_EXTRA, 2);
            if (intExtra != 1) {
                if (intExtra == 2) {
                    this.feedbackSource = 2;
                }
            } else {
                this.feedbackSource = 1;
            }
        }
        if (this.feedbackSource == 2) {
            Jumbo.trackEvent("Feedback_pageload", this.triggerPage, "", "", "passive");
        }
        this.binding.setViewModel(new PageHeaderViewModel(ResourceUtils.getString(R.string.ui_kit_feedback_header_title), ResourceUtils.getString(R.string.app_feedback_description), null));
        ZTextInputField zTextInputField = this.binding.inputField;
        zTextInputField.setMaxLines(10);
        zTextInputField.setTextWatcher(new FeedbackTextWatcher(this));
        // Applies the text watcher's rule to the starting text: blank or whitespace-only text
        // disables the button and greys it.
        if (TextUtils.isEmpty(zTextInputField.getInputText().toString().trim())) {
            this.binding.submitButton.setClickable(false);
            this.binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
        } else {
            this.binding.submitButton.setClickable(true);
            this.binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_500));
        }
        this.binding.submitButton.setOnClickListener(new FeedbackSubmitListener(this, zTextInputField));
        TextData textData = new TextData(ResourceUtils.getString(R.string.go_to_order));
        Double zero = Double.valueOf(0.0d);
        textData.setColor(new ColorData("red", "500", null, null, zero, zero));
        this.binding.snippet.setRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base));
        this.binding.snippet.setElevation(ResourceUtils.getDimension(R.dimen.sushi_spacing_nano));
        this.binding.snippet.setData(new ImageTextSnippetDataType33(new TextData(ResourceUtils.getString(R.string.need_help_with_your_order)), null, new ImageData("https://images.example/assets/need_help.png"), null, null, new TextData(ResourceUtils.getString(R.string.get_instant_help)), textData, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null));
        this.binding.snippet.setOnClickListener(new ViewClickDispatcher(this, 1));
        // Created last, so showError or the submit listener would find it null if they ran before
        // onCreate returns.
        this.emptyState = new EmptyStateView(findViewById(R.id.overlay_viewholder));
    }
}
