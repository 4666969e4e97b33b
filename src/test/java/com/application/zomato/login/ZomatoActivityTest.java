/*
 * Drives the login screen ZomatoActivity under Robolectric along its phone, email and sign-up
 * paths, with StandInServer answering each endpoint. Most tests open it through startFromSplash;
 * one starts Splash itself so the login-configs answer shapes its buttons. Each step fills a
 * field, clicks the page's button, checks the form body sent through StandInServer.request, and
 * waits with StandInServer.await for the next page, a toast, or the activity finishing with the
 * user id and token saved and HomeActivity started. Pages are reached through the activity's
 * fields, such as otpPage, which is null until an OTP page comes up.
 */
package com.application.zomato.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.app.StandInServer;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen as Splash opens it on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class ZomatoActivityTest {

    /**
     * Builds the intent Splash sends on a fresh install: trigger SplashScreen plus the fromSplash
     * and freshstart extras; the trigger comes back on HomeActivity's intent as
     * trigger_identifier.
     */
    private static ZomatoActivity startFromSplash() {
        Intent intent = ZomatoActivity.getStartIntent(RuntimeEnvironment.getApplication(), "SplashScreen")
                .putExtra("fromSplash", true).putExtra("freshstart", true);
        return Robolectric.buildActivity(ZomatoActivity.class, intent).setup().get();
    }

    @Test
    public void phoneLoginSendsTheNumberVerifiesTheOtpSignsInAndOpensHome() {
        // The first send's answer carries message_uuid m-1, which the resend below must send back.
        StandInServer.answer("/user_login/initiate", "{\"status\":\"success\",\"message_uuid\":\"m-1\"}");
        StandInServer.answer("/user_login/verify_otp",
                "{\"status\":true,\"access_token\":\"tok-42\",\"user_id\":42,\"name\":\"Asha\"}");
        ZomatoActivity activity = startFromSplash();
        // The page's words: the phone field's hint, the button's word, the heading and the email option.
        assertEquals("Phone number", String.valueOf(activity.phoneBinding.mobileEditText.getHint()));
        assertEquals("Continue", activity.phoneBinding.sendOtpButton.getText().toString());
        assertEquals("Log in or sign up", activity.viewHolder.loginOrSignupText.getText().toString());
        assertEquals(activity.getString(R.string.email), ((TextView) activity.findViewById(R.id.login_button_email)).getText().toString());
        // The send button is disabled while no number is entered.
        assertFalse(activity.phoneBinding.sendOtpButton.isEnabled());

        activity.phoneBinding.mobileEditText.setText("9876543210");
        activity.phoneBinding.sendOtpButton.performClick();
        // The number goes out form-encoded with country_id 1 and the package name.
        assertEquals("phone=9876543210&country_id=1&package_name=com.application.zomato",
                StandInServer.request("/user_login/initiate").getBody().readUtf8());
        // await's result is not asserted here; the visibility check below fails instead if the
        // page never comes up.
        StandInServer.await(() -> activity.otpPage != null);
        assertEquals(View.VISIBLE, activity.otpPage.rootView.getVisibility());
        assertEquals("9876543210", activity.otpPage.otpMessageText.getText().toString());
        assertEquals("Verify", activity.otpPage.verifyButton.getText().toString());

        // Resend asks the phone's OTP again by SMS, with the first send's message id, and says it is sent.
        StandInServer.answer("/user_login/initiate", "{\"status\":\"success\",\"message_uuid\":\"m-2\"}");
        activity.otpPage.resendButton.performClick();
        // Two initiate requests means the first send plus the resend; skip(1) below then reads the
        // resend.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .filter(r -> r.getPath().startsWith("/user_login/initiate")).count() == 2));
        assertEquals("phone=9876543210&country_id=1&package_name=com.application.zomato&verification_type=sms&message_uuid=m-1",
                StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/user_login/initiate"))
                        .skip(1).findFirst().get().getBody().readUtf8());
        assertTrue(StandInServer.await(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast())));
        // The phone path must not reach /auth/token, the email login endpoint.
        assertTrue(StandInServer.requests().stream().noneMatch(r -> r.getPath().startsWith("/auth/token")));

        // The OTP box is filled through its hidden EditText, the field its digits are typed into.
        activity.otpPage.otpInput.hiddenEditText.setText("123456");
        activity.otpPage.verifyButton.performClick();
        // verify_otp sends the phone number as hash and the typed OTP as token.
        assertEquals("hash=9876543210&token=123456",
                StandInServer.request("/user_login/verify_otp").getBody().readUtf8());
        assertTrue(StandInServer.await(activity::isFinishing));
        // Sign-in stores the answer's user_id and access_token.
        assertEquals(42, PreferencesManager.getUserId());
        assertEquals("tok-42", BasePreferencesManager.getString("access_token", ""));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("SplashScreen", home.getStringExtra("trigger_identifier"));
    }

    @Test
    public void aNewUsersVerifiedOtpOpensTheSignUpPageWhoseNameCreatesTheUserAndOpensHome() {
        StandInServer.answer("/user_login/initiate", "{\"status\":\"success\",\"message_uuid\":\"m-2\"}");
        // A verify answer with an identifier_hash and no token is what leads to the sign-up page.
        StandInServer.answer("/user_login/verify_otp", "{\"status\":true,\"identifier_hash\":\"new-9\"}");
        StandInServer.answer("/user_login/create_user",
                "{\"status\":true,\"access_token\":\"tok-9\",\"user_id\":9,\"name\":\"Asha\"}");
        ZomatoActivity activity = startFromSplash();
        activity.phoneBinding.mobileEditText.setText("9876500000");
        activity.phoneBinding.sendOtpButton.performClick();
        StandInServer.await(() -> activity.otpPage != null);
        activity.otpPage.otpInput.hiddenEditText.setText("123456");
        activity.otpPage.verifyButton.performClick();

        LoginViewHolder.PersonalDetailsHolder signUp = activity.personalDetailsViewHolder;
        assertTrue(StandInServer.await(() -> signUp.getContainerView().getVisibility() == View.VISIBLE));
        signUp.getNameField().getEditText().setText("Asha");
        signUp.submitButton.performClick();
        // create_user sends back the verify answer's hash, the entered name and an empty email,
        // since none was typed.
        assertEquals("hash=new-9&name=Asha&email=",
                StandInServer.request("/user_login/create_user").getBody().readUtf8());
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(9, PreferencesManager.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnregisteredEmailOpensTheSignUpPageWhoseNameAndEmailSignTheUserUp() {
        // error_type not_registered on the email's token request sends the user to the sign-up
        // page.
        StandInServer.answer("/auth/token", "{\"status\":\"success\",\"error_type\":\"not_registered\"}");
        StandInServer.answer("/signup.json", "{\"response\":{\"status\":true,\"access_token\":\"tok-8\",\"user_id\":8}}");
        ZomatoActivity activity = startFromSplash();
        activity.findViewById(R.id.login_button_email).performClick();
        activity.viewHolder.loginPage.emailInput.getEditText().setText("new@example.com");
        activity.viewHolder.loginPage.submitButton.performClick();

        LoginPageViewHolder.FormPage signUp = activity.viewHolder.signupPage;
        assertTrue(StandInServer.await(() -> signUp.rootView.getVisibility() == View.VISIBLE));
        // The sign-up form is prefilled with the email entered on the login page.
        assertEquals("new@example.com", signUp.emailInput.getEditText().getText().toString());
        signUp.nameInput.getEditText().setText("Ravi");
        signUp.submitButton.performClick();
        // The body is form-encoded, so the @ in the email becomes %40.
        assertEquals("email=new%40example.com&name=Ravi", StandInServer.request("/signup.json").getBody().readUtf8());
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(8, PreferencesManager.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginConfigsButtonsShowOnTheLoginPageAndTheEmailOneOpensTheEmailPage() {
        // Three configured buttons, but the facebook one has should_hide, so two are added: email
        // at index 0 and google, present but not enabled, at index 1.
        StandInServer.answer("/get_login_configs.json", """
                {"login_buttons_v2":[{"type":"email","title":{"text":"Continue with Email"},"enabled":true},
                {"type":"google","title":{"text":"Continue with Google"},"enabled":false},
                {"type":"facebook","title":{"text":"Facebook"},"enabled":true,"should_hide":true}]}""");
        // Starts through Splash, whose next started activity is the login screen, rather than
        // through startFromSplash.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ZomatoActivity activity = Robolectric.buildActivity(ZomatoActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        LinearLayout options = activity.viewHolder.loginOptionsContainer;
        assertTrue(StandInServer.await(() -> options.getChildCount() == 2));
        assertEquals("Continue with Google", ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        // Tapping the disabled option shows the temporarily-disabled message and opens no page.
        assertEquals(activity.getString(R.string.the_login_option_you_selected_is_temp_disabled), ShadowToast.getTextOfLatestToast());

        assertEquals("Continue with Email", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.viewHolder.loginPage.rootView.getVisibility());
    }

    @Test
    public void aRefusedNumberShowsTheServersMessageAndKeepsThePhonePage() {
        // A failed status with a message is a refusal: the message shows as a toast and no OTP
        // page opens.
        StandInServer.answer("/user_login/initiate", "{\"status\":\"failed\",\"message\":\"Enter a valid number\"}");
        ZomatoActivity activity = startFromSplash();
        activity.phoneBinding.mobileEditText.setText("12");
        activity.phoneBinding.sendOtpButton.performClick();

        assertTrue(StandInServer.await(() -> "Enter a valid number".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(activity.otpPage);
        // The send button is enabled again after the refusal.
        assertTrue(activity.phoneBinding.sendOtpButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emailLoginMailsAnOtpThatTheManualOtpPageLogsInWith() {
        // The token answer's otp_message is the text the manual OTP page shows; retry_interval is
        // 30.
        StandInServer.answer("/auth/token", "{\"status\":\"success\",\"meta_data\":"
                + "{\"otp_message\":\"Enter the OTP sent to asha@example.com\",\"retry_interval\":30}}");
        StandInServer.answer("/auth", "{\"response\":{\"status\":true,\"access_token\":\"tok-7\",\"user_id\":7}}");
        ZomatoActivity activity = startFromSplash();
        activity.findViewById(R.id.login_button_email).performClick();
        LoginPageViewHolder.FormPage page = activity.viewHolder.loginPage;
        assertEquals(View.VISIBLE, page.rootView.getVisibility());

        page.emailInput.getEditText().setText("asha@example.com");
        page.submitButton.performClick();
        assertEquals("email=asha%40example.com", StandInServer.request("/auth/token").getBody().readUtf8());
        LoginPageViewHolder.VerifyPage verify = activity.viewHolder.verifyPage;
        assertTrue(StandInServer.await(() -> verify.rootView.getVisibility() == View.VISIBLE));
        // The verify page repeats the entered email.
        assertEquals("asha@example.com", verify.emailSubtext.getText().toString());

        // The manual OTP link opens otpPage with otp_message as its text.
        verify.manualOtpText.performClick();
        assertEquals("Enter the OTP sent to asha@example.com", activity.otpPage.otpMessageText.getText().toString());
        activity.otpPage.otpInput.hiddenEditText.setText("654321");
        activity.otpPage.verifyButton.performClick();
        // /auth receives the email together with the typed OTP.
        assertEquals("email=asha%40example.com&otp=654321", StandInServer.request("/auth").getBody().readUtf8());
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(7, PreferencesManager.getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theManualOtpPagesResendMailsTheOtpAgainToTheEmail() {
        StandInServer.answer("/auth/token", "{\"status\":\"success\",\"meta_data\":"
                + "{\"otp_message\":\"Enter the OTP sent to asha@example.com\",\"retry_interval\":30}}");
        ZomatoActivity activity = startFromSplash();
        activity.findViewById(R.id.login_button_email).performClick();
        activity.viewHolder.loginPage.emailInput.getEditText().setText("asha@example.com");
        activity.viewHolder.loginPage.submitButton.performClick();
        LoginPageViewHolder.VerifyPage verify = activity.viewHolder.verifyPage;
        assertTrue(StandInServer.await(() -> verify.rootView.getVisibility() == View.VISIBLE));

        // On the email path the OTP page's resend calls /auth/token again with the same body,
        // never the phone's /user_login/initiate.
        verify.manualOtpText.performClick();
        activity.otpPage.resendButton.performClick();
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .filter(r -> r.getPath().startsWith("/auth/token")).count() == 2));
        assertEquals("email=asha%40example.com", StandInServer.requests().stream()
                .filter(r -> r.getPath().startsWith("/auth/token")).skip(1).findFirst().get().getBody().readUtf8());
        assertTrue(StandInServer.await(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInServer.requests().stream().noneMatch(r -> r.getPath().startsWith("/user_login/initiate")));

        // A refused resend (status 0) shows the server's message, not "OTP sent".
        StandInServer.answer("/auth/token", "{\"status\":0,\"message\":\"Too many attempts\"}");
        activity.otpPage.resendButton.performClick();
        assertTrue(StandInServer.await(() -> "Too many attempts".equals(ShadowToast.getTextOfLatestToast())));
    }
}
