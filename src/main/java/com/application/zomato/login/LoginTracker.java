/*
 * Supports the login screens of an activity held through a weak reference. Static helpers build
 * EventRecord entries and send them to Jumbo. Instance methods show or slide in pages, finish
 * login and route to the next screen, and turn the legal labels of the terms text into links.
 * ColorResetAnimationListener and LinkSpan read activityRef back from the tracker, so the parts
 * that need the activity check for a collected one before using it.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.helpers.BookKitHelper;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.views.spannables.TextColorSpan;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.zcommons.aerobar.AeroBarHelper;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier;
import com.zomato.android.zcommons.baseinterface.UserLoginListener;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.FontWrapper;

import java.lang.ref.WeakReference;

public final class LoginTracker {

    /**
     * A weak reference does not keep the activity alive, and get() returns null once it is
     * collected, which every reader here checks.
     */
    public WeakReference<Activity> activityRef;

    public LoginTracker(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Logs an event that carries only its name; category, label and detail keep the builder's
     * defaults.
     */
    public static void trackSimpleEvent(String eventName) {
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.eventName = eventName;
        Jumbo.logEvent(builder.build());
    }

    /**
     * Shorthand for trackDetailedEvent with an empty label and detail.
     */
    public static void trackEvent(String eventName, String category) {
        trackDetailedEvent(eventName, category, "", "");
    }

    /**
     * Fills the name, category, label and detail of one EventRecord and hands it to
     * Jumbo.logEvent. The method is static, so callers reach it through the class even when they
     * hold a tracker instance.
     */
    public static void trackDetailedEvent(String eventName, String category, String label, String detail) {
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.eventName = eventName;
        builder.category = category;
        builder.label = label;
        builder.detail = detail;
        Jumbo.logEvent(builder.build());
    }

    /**
     * Shows a page of the login screen and logs that it was shown, with the tracking data as the
     * category.
     */
    public final void onViewShown(String trackingData, View view) {
        view.setVisibility(View.VISIBLE);
        trackEvent("LoginPageShown", trackingData);
    }

    /**
     * Makes the view visible before animating it, because a view that is not visible would not
     * show the slide. When the slide ends, ColorResetAnimationListener resets the status bar
     * colour.
     */
    public final void animateSlideIn(int startOffsetY, View view) {
        view.setVisibility(View.VISIBLE);
        // Moves on the y axis only, from startOffsetY pixels down to its laid-out position over 300 ms. For
        // example, startOffsetY = 600 starts the view 600 px below.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) startOffsetY, 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
        translateAnimation.setAnimationListener(new ColorResetAnimationListener(this));
        view.startAnimation(translateAnimation);
    }

    /**
     * Finishes login. It first sets up app-wide services and listeners, then, if the activity is
     * still alive, either opens HomeActivity or returns to the caller.
     */
    public final void navigateAfterLogin(boolean openHome, boolean returnResultOk, String triggerIdentifier, ZLatLng zLatLng, Bundle bundle) {
        ZomatoApp zomatoApp = ZomatoApp.instance;
        // These steps run even when the activity is already gone: the order SDK is initialised and
        // an FCM token sync is scheduled with the guest-login source.
        zomatoApp.initOrderSdk();
        Context applicationContext = zomatoApp.getApplicationContext();
        FCMTokenSyncTask.TokenSource.Companion.getClass();
        FCMTokenSyncTask.INSTANCE.scheduleTokenSync(applicationContext, FCMTokenSyncTask.TokenSource.GUEST_LOGIN_HELPER);
        UserLoggedInNotifier.Companion.getClass();
        // Every registered UserLoginListener is told that the user has logged in.
        for (UserLoginListener listener : UserLoggedInNotifier.Companion.getInstance().userLoggedInCallbacks) {
            listener.userHasLoggedIn();
        }
        // The aerobar is refreshed only if it currently has items.
        if (!ListUtils.isNullOrEmpty(AeroBarManager.instance.getAeroBarDataArrayList())) {
            AeroBarHelper.refreshAeroBar("aerobar_api_refresh_source_app_login_activity_helper");
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // bundle must not be null here. A missing deeplink key yields null, and a blank
            // deeplink counts as absent.
            String deeplink = bundle.getString("calvizo_deeplink", null);
            // Opens a new HomeActivity when openHome is set, when this activity is the root of its task,
            // or when a deeplink is present. Otherwise the activity just returns to its caller.
            if (openHome || activity.isTaskRoot() || (deeplink != null && deeplink.trim().length() > 0)) {
                activity.finish();
                // Any exception while building or starting the intent is logged and swallowed, and
                // by then the login activity has already been finished.
                try {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("trigger_identifier", triggerIdentifier);
                    if (zLatLng != null) {
                        // The location is added only when one is given, cast to Parcelable for
                        // putExtra.
                        intent.putExtra("geo_intent_latitude_longitude", (android.os.Parcelable) zLatLng);
                    }
                    if (deeplink != null && deeplink.trim().length() > 0) {
                        intent.putExtra("calvizo_deeplink", deeplink);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            } else {
                // On the return-to-caller path, BookKit is initialised with the application
                // context before the activity finishes.
                BookKitHelper.initBookKit(activity.getApplicationContext());
                // RESULT_OK is set only when returnResultOk is true. Otherwise the caller sees the default
                // result.
                if (returnResultOk) {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }
        }
    }

    /**
     * Turns the privacy, content policy and terms labels inside text into styled links. Only the
     * first match of each label is linked.
     */
    public final void applyTermsLinks(ZTextView zTextView, int linkColor, String text, FontWrapper.Fonts fonts) {
        // Once the activity is gone nothing is styled, and the view's text is left unchanged.
        if (this.activityRef.get() == null) {
            return;
        }
        String termsText = ResourceUtils.getString(R.string.about_us_terms_of_use);
        String privacyText = ResourceUtils.getString(R.string.about_us_privacypolicy);
        String policyText = ResourceUtils.getString(R.string.content_policies);
        // Each label gets two spans over the same range: a LinkSpan for the tap and the look, and
        // a TextColorSpan built with a grey colour and the label text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        LinkSpan linkSpan = new LinkSpan(this, "https://www.legal-pages.example/privacy_mobile.html", R.string.about_us_privacypolicy, fonts, linkColor);
        LinkSpan linkSpan2 = new LinkSpan(this, "https://www.legal-pages.example/policy_mobile.html", R.string.content_policies, fonts, linkColor);
        LinkSpan linkSpan3 = new LinkSpan(this, "https://www.legal-pages.example/terms_mobile.html", R.string.about_us_terms_of_use, fonts, linkColor);
        TextColorSpan colorSpan = new TextColorSpan(ResourceUtils.getColor(R.color.sushi_grey_400), privacyText);
        TextColorSpan colorSpan2 = new TextColorSpan(ResourceUtils.getColor(R.color.sushi_grey_400), policyText);
        TextColorSpan colorSpan3 = new TextColorSpan(ResourceUtils.getColor(R.color.sushi_grey_400), termsText);
        try {
            // A label missing from text gives indexOf -1, so setSpan throws. Spans set before that
            // stay, the rest are skipped, and the text is still shown.
            spannableStringBuilder.setSpan(linkSpan, text.indexOf(privacyText), text.indexOf(privacyText) + privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Start and end are recomputed for each colour span, so both spans cover the same
            // characters. For example, text "Read our Privacy Policy" with the label "Privacy
            // Policy" gives 9 to 23.
            spannableStringBuilder.setSpan(colorSpan, text.indexOf(privacyText), text.indexOf(privacyText) + privacyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(linkSpan2, text.indexOf(policyText), text.indexOf(policyText) + policyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan2, text.indexOf(policyText), text.indexOf(policyText) + policyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(linkSpan3, text.indexOf(termsText), text.indexOf(termsText) + termsText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan3, text.indexOf(termsText), text.indexOf(termsText) + termsText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        // The builder is set even if setting the spans failed. LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        zTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        zTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
