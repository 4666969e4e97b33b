/*
 * Runs the account deletion flow as a series of list pages. The first page offers six reasons.
 * Picking a reason stores a reason string, logs the tap and swaps in a follow-up page, and a final
 * page built by UI.buildDeleteAccountPage comes last. The reason and comments fields carry the
 * user's choice across pages and across recreation of the activity, and submitDeletion posts them
 * as the "reason" and "comment" form fields. Follow-up pages either open another screen (feedback,
 * notification settings) while this flow stays underneath, or continue through
 * onContinueDeletionClicked to the final page. The request is kept in deleteCall, and
 * DeleteAccountCallback turns its answer into this activity's dialog state.
 */
package com.application.zomato.settings.account.accountDeletion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.feedback.FeedbackPage;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.main.LogoutHelper;
import com.application.zomato.notification.NotificationPrefActivity;
import com.application.zomato.settings.account.accountDeletion.UI;
import com.application.zomato.settings.account.accountDeletion.fragments.DeleteAccountFragment;
import com.application.zomato.settings.account.accountDeletion.interfaces.DeleteAccountNavigator;
import com.application.zomato.settings.account.accountDeletion.interfaces.DeleteReasonListener;
import com.application.zomato.settings.account.accountDeletion.network.DeleteAccountApi;
import com.application.zomato.settings.account.accountDeletion.network.DeleteAccountApiResponse;
import com.application.zomato.settings.generic.activities.ResultDialogListFragmentActivity;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.dialog.DeleteAccountDialog;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.FormBody;
import retrofit2.Call;

public class DeleteAccountActivity extends ResultDialogListFragmentActivity
    implements DeleteAccountNavigator, DeleteReasonListener {

  /**
   * Tap index passed to trackEvent when an event is not about one of the numbered reason rows;
   * DeleteAccountCallback uses it too.
   */
  public static final int ZERO_VALUE = 0;

  /**
   * Free text sent as the "comment" form field; reset to "" whenever one of the six reasons is
   * picked, and replaced through setComments.
   */
  public String comments = "";

  /**
   * Reason string sent as the "reason" form field; each reason handler fills it from a string
   * resource with an _en suffix, not from the label resource shown in the list.
   */
  public String reason = "";

  /**
   * Kept so onDestroy can cancel a deletion request that is still running.
   */
  public Call<DeleteAccountApiResponse> deleteCall;

  @Override
  public final String getPageName() {
    // Fixed name for this screen, whichever page of the flow is currently showing.
    return "AllReasonPage";
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both choices are saved so a recreated activity still submits the reason and comments the
    // user picked before.
    outState.putString("REASON", reason);
    outState.putString("COMMENTS", comments);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // Each key is checked separately, so a missing key leaves that field at its current value,
    // which is "" for a fresh instance.
    if (savedInstanceState.containsKey("REASON")) {
      reason = savedInstanceState.getString("REASON");
    }

    if (savedInstanceState.containsKey("COMMENTS")) {
      comments = savedInstanceState.getString("COMMENTS");
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // triggerSource comes from the base activity; the event is logged on every creation, including
    // a recreation.
    Jumbo.trackEvent("Account settings delete account", triggerSource, "", "", "");
  }

  @Override
  public final ListFragment createReasonFragment() {
    // Builds the first page: a header and then six clickable rows whose ids 1 to 6 equal the tap
    // indices the reason handlers log, e.g. the privacy row has id 3 and onPrivacyConcernsClicked
    // logs index 3. UI.itemsOne is replaced with a new list on each call, and that list goes into
    // the fragment's bundle.
    Bundle bundle = new Bundle();
    UI.itemsOne = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(
            ResourceUtils.getString(R.string.delete_account),
            ResourceUtils.getString(R.string.why_would_you_like_to_delete_your_account));
    UI.itemsOne.add(pageHeaderData);

    NitroListItemData dontWantItem =
        new NitroListItemData(ResourceUtils.getString(R.string.dont_want_to_use_zomato_anymore), "", 1);
    // The same separator and click settings are repeated on all six rows, so a new row needs them
    // too to look and respond like the others.
    dontWantItem.showTopSeparator = false;
    dontWantItem.showBottomSeparator = true;
    dontWantItem.clickable = true;
    UI.itemsOne.add(dontWantItem);

    NitroListItemData differentAccountItem =
        new NitroListItemData(ResourceUtils.getString(R.string.i_am_using_different_account), "", 2);
    differentAccountItem.showTopSeparator = false;
    differentAccountItem.showBottomSeparator = true;
    differentAccountItem.clickable = true;
    UI.itemsOne.add(differentAccountItem);

    NitroListItemData privacyItem =
        new NitroListItemData(ResourceUtils.getString(R.string.i_am_worried_about_my_privacy), "", 3);
    privacyItem.showTopSeparator = false;
    privacyItem.showBottomSeparator = true;
    privacyItem.clickable = true;
    UI.itemsOne.add(privacyItem);

    NitroListItemData tooManyEmailsItem =
        new NitroListItemData(
            ResourceUtils.getString(R.string.you_are_sending_me_too_many_email_notifications), "", 4);
    tooManyEmailsItem.showTopSeparator = false;
    tooManyEmailsItem.showBottomSeparator = true;
    tooManyEmailsItem.clickable = true;
    UI.itemsOne.add(tooManyEmailsItem);

    NitroListItemData appNotWorkingItem =
        new NitroListItemData(ResourceUtils.getString(R.string.the_app_is_not_working_properly), "", 5);
    appNotWorkingItem.showTopSeparator = false;
    appNotWorkingItem.showBottomSeparator = true;
    appNotWorkingItem.clickable = true;
    UI.itemsOne.add(appNotWorkingItem);

    NitroListItemData otherItem = new NitroListItemData(ResourceUtils.getString(R.string.other), "", 6);
    otherItem.showTopSeparator = false;
    otherItem.showBottomSeparator = true;
    otherItem.clickable = true;
    UI.itemsOne.add(otherItem);

    bundle.putParcelableArrayList("UI_DATA", UI.itemsOne);
    return DeleteAccountFragment.newInstance(bundle);
  }

  /**
   * Cancelling here means a response cannot reach this activity after it is destroyed. A request
   * still running when the user only leaves the app for a while keeps going, and its result is
   * shown on return.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    // deleteCall stays null until submitDeletion runs, so leaving before submitting skips the
    // cancel.
    if (deleteCall != null) {
      deleteCall.cancel();
    }
  }

  @Override
  public final void dismissProgressDialog() {
    // Only dismisses when the base activity reports the dialog available; otherwise nothing
    // happens.
    if (isDialogAvailable()) {
      resultDialog.dismiss();
    }
  }

  @Override
  public final void onAppNotWorkingClicked() {
    // Picking a reason resets comments, so text typed on an earlier path is not sent with the new
    // reason; every reason handler does the same.
    reason = getString(R.string.the_app_is_not_working_properly_en);
    comments = "";
    // Index 5 equals the id of the app-not-working row on the first page.
    trackEvent(
        5,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");
    Bundle bundle = new Bundle();
    // Follow-up page: a header, a report-issues row (id 10), a section header whose type is set to
    // 11, and a continue row with id 15, the same id used on the privacy and notification pages.
    UI.itemsFour = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(
            ResourceUtils.getString(R.string.facing_issues_with_the_app),
            ResourceUtils.getString(R.string.app_issues_with_app_sub_text));
    UI.itemsFour.add(pageHeaderData);

    NitroListItemData reportIssuesItem =
        new NitroListItemData(ResourceUtils.getString(R.string.app_report_issues), "", 10);
    reportIssuesItem.showTopSeparator = false;
    reportIssuesItem.showBottomSeparator = true;
    reportIssuesItem.clickable = true;
    UI.itemsFour.add(reportIssuesItem);

    CustomRecyclerViewData ratherDeleteHeader =
        new HeaderRvData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account), "");
    // Every follow-up page sets this header type to 11; changing it on one page only would make
    // the pages differ.
    ratherDeleteHeader.setType(11);
    UI.itemsFour.add(ratherDeleteHeader);

    NitroListItemData continueItem =
        new NitroListItemData(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
    continueItem.showTopSeparator = false;
    continueItem.showBottomSeparator = true;
    continueItem.clickable = true;
    UI.itemsFour.add(continueItem);

    bundle.putParcelableArrayList("UI_DATA", UI.itemsFour);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "IssuesWithApp",
        true);
  }

  @Override
  public final void onPrivacyConcernsClicked() {
    reason = getString(R.string.i_am_worried_about_my_privacy_en);
    comments = "";
    trackEvent(
        3,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");
    Bundle bundle = new Bundle();
    // Same layout as the app-issues page, but the action row is contact support with id 8; it is
    // stored in UI.itemsTwo.
    UI.itemsTwo = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(
            ResourceUtils.getString(R.string.privacy_concerns),
            ResourceUtils.getString(R.string.app_privacy_concern_subtext));
    UI.itemsTwo.add(pageHeaderData);

    NitroListItemData contactSupportItem =
        new NitroListItemData(ResourceUtils.getString(R.string.contact_zomato_support), "", 8);
    contactSupportItem.showTopSeparator = false;
    contactSupportItem.showBottomSeparator = true;
    contactSupportItem.clickable = true;
    UI.itemsTwo.add(contactSupportItem);

    CustomRecyclerViewData ratherDeleteHeader =
        new HeaderRvData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account), "");
    ratherDeleteHeader.setType(11);
    UI.itemsTwo.add(ratherDeleteHeader);

    NitroListItemData continueItem =
        new NitroListItemData(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
    continueItem.showTopSeparator = false;
    continueItem.showBottomSeparator = true;
    continueItem.clickable = true;
    UI.itemsTwo.add(continueItem);

    bundle.putParcelableArrayList("UI_DATA", UI.itemsTwo);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "PrivacyConcerns",
        true);
  }

  @Override
  public final void onDontWantToUseClicked() {
    reason = getString(R.string.dont_want_to_use_zomato_anymore_en);
    comments = "";
    trackEvent(
        1,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");

    Bundle bundle = new Bundle();
    // Unlike the other pages, this list is local rather than stored in UI. Instead of a continue
    // row it holds a text box of type 14 with up to 5 lines, and the toolbar gets a Next action of
    // type 1.
    ArrayList itemData = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(ResourceUtils.getString(R.string.dont_want_to_use_zomato_anymore), "");
    itemData.add(pageHeaderData);

    EditTextItem editTextItem = new EditTextItem();
    editTextItem.type = 14;
    editTextItem.maxLines = 5;
    editTextItem.hint = ResourceUtils.getString(R.string.app_do_you_have_additional_comments);
    itemData.add(editTextItem);

    bundle.putParcelableArrayList("UI_DATA", itemData);

    // These toolbar keys match those in buildAnythingElseBundle, so both comment pages show the
    // same Next action.
    bundle.putSerializable("TOOLBAR_TYPE", ZToolBar.ZToolbarType.SINGLE_TITLE_TEXT_ACTION);
    bundle.putString("TOOLBAR_ACTION_STRING", getString(R.string.next));
    bundle.putInt("TOOLBAR_ACTION_TYPE", 1);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "DontWantToUseZomato",
        true);
  }

  @Override
  public final void onDifferentAccountClicked() {
    // This reason skips a follow-up page and goes straight to the final page, so comments stay
    // empty unless setComments is called later.
    comments = "";
    trackEvent(
        2,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");
    // reason is set after the tap is logged; trackEvent does not read it, so the order has no
    // effect on the event.
    reason = getString(R.string.i_am_using_different_account_en);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("UI_DATA", UI.buildDeleteAccountPage());
    // The final page gets a white background and elevation 5, built the same way as in
    // onContinueDeletionClicked; the two must change together.
    bundle.putInt("BACKGROUND_COLOR", ResourceUtils.getColor(R.color.color_white));
    bundle.putFloat("ELEVATION", 5.0F);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "FinalDelete",
        true);
    // The page-load event is logged after the navigation call, in the same order as in
    // onContinueDeletionClicked.
    trackEvent(
        0,
        "Delete_page_load",
        "Delete_followup_page",
        "");
  }

  @Override
  public final void onTooManyEmailsClicked() {
    reason = getString(R.string.you_are_sending_me_too_many_email_notifications_en);
    comments = "";
    trackEvent(
        4,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");
    Bundle bundle = new Bundle();
    // Notification follow-up page with an edit-settings row (id 9), stored in UI.itemsThree,
    // followed by the shared header and continue row.
    UI.itemsThree = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(
            ResourceUtils.getString(R.string.too_many_communications_from_us),
            ResourceUtils.getString(R.string.app_notifications_sub_text));
    UI.itemsThree.add(pageHeaderData);

    NitroListItemData notificationSettingsItem =
        new NitroListItemData(ResourceUtils.getString(R.string.edit_notification_settings), "", 9);
    notificationSettingsItem.showTopSeparator = false;
    notificationSettingsItem.showBottomSeparator = true;
    notificationSettingsItem.clickable = true;
    UI.itemsThree.add(notificationSettingsItem);

    CustomRecyclerViewData ratherDeleteHeader =
        new HeaderRvData(ResourceUtils.getString(R.string.would_you_rather_delete_your_account), "");
    ratherDeleteHeader.setType(11);
    UI.itemsThree.add(ratherDeleteHeader);

    NitroListItemData continueItem =
        new NitroListItemData(ResourceUtils.getString(R.string.continue_with_deletion), "", 15);
    continueItem.showTopSeparator = false;
    continueItem.showBottomSeparator = true;
    continueItem.clickable = true;
    UI.itemsThree.add(continueItem);

    bundle.putParcelableArrayList("UI_DATA", UI.itemsThree);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "Notifications",
        true);
  }

  /**
   * Passes its arguments to Jumbo.trackEvent in a different order: tag first, eventName second,
   * text third, tapIndex as a string fourth, and the fixed "button_tap" last. For example,
   * trackEvent(4, "Delete_reason_tap", ..., "") sends "4" as the fourth value.
   */
  public static void trackEvent(int tapIndex, String tag, String eventName, String text) {
    Jumbo.trackEvent(
        tag,
        eventName,
        text,
        String.valueOf(tapIndex),
        "button_tap");
  }

  @Override
  public final void onContinueDeletionClicked() {
    Bundle bundle = new Bundle();
    // The label records whether any comment was collected. Because comments is "" after every
    // reason pick, it reads continue_deletion|text only if setComments has stored non-empty text
    // since then.
    trackEvent(
        0,
        "Delete_followup_tap_continuedeletion",
        "Delete_followup_page",
        Strings.isEmpty(comments) ? "continue_deletion|no_text" : "continue_deletion|text");
    bundle.putParcelableArrayList("UI_DATA", UI.buildDeleteAccountPage());
    bundle.putInt("BACKGROUND_COLOR", ResourceUtils.getColor(R.color.color_white));
    bundle.putFloat("ELEVATION", 5.0F);
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(bundle),
        "FinalDelete",
        true);
    trackEvent(
        0,
        "Delete_page_load",
        "Delete_followup_page",
        "");
  }

  @Override
  public final void onOtherReasonClicked() {
    // Sets a new reason and clears comments before showing the comment page; onAnythingElseClicked
    // shows the same page but keeps both values.
    reason = getString(R.string.other_en);
    comments = "";
    trackEvent(
        6,
        "Delete_reason_tap",
        "Account settings - delete account reasons",
        "");
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(buildAnythingElseBundle()),
        "AnythingElse",
        true);
  }

  @Override
  public final void onPrivacyFeedbackClicked() {
    // Opens the feedback screen on top of this one, so the delete flow stays on the back stack;
    // only FEEDBACK_TYPE differs from onReportIssuesClicked.
    Intent intent = FeedbackPage.createIntent(this);
    intent.putExtra("trigger_page", "Delete_followup_page");
    intent.putExtra("FEEDBACK_TYPE", "delete_privacy");
    startActivity(intent);
  }

  @Override
  public final void onReportIssuesClicked() {
    Intent intent = FeedbackPage.createIntent(this);
    intent.putExtra("trigger_page", "Delete_followup_page");
    intent.putExtra("FEEDBACK_TYPE", "delete_bugs");
    startActivity(intent);
  }

  @Override
  public final void onEditNotificationSettingsClicked() {
    // Opens notification settings with this page's trigger name; reason and comments are left
    // unchanged.
    startActivity(NotificationPrefActivity.IntentFactory.createIntent(this, "Delete_followup_page"));
  }

  @Override
  public final void onBackToSettingsClicked() {
    trackEvent(0,
        "Delete_page_tap",
        "Delete_final_page",
        "Back to Settings");
    // Result code 55 is what the caller receives when the user leaves from the final page without
    // deleting.
    setResult(55);
    finish();
  }

  @Override
  public final void setComments(String comments) {
    // Overwrites any earlier text; a later reason pick clears it again.
    this.comments = comments;
  }

  @Override
  public final void onAnythingElseClicked() {
    goToAnotherFragment(
        DeleteAccountFragment.newInstance(buildAnythingElseBundle()),
        "AnythingElse",
        true);
  }

  /**
   * Replaces UI.itemsFive with a new list, and that same list goes into the bundle; it is shared
   * by onOtherReasonClicked and onAnythingElseClicked.
   */
  public final Bundle buildAnythingElseBundle() {

    Bundle bundle = new Bundle();
    UI.itemsFive = new ArrayList<>();
    NitroPageHeaderData pageHeaderData =
        new NitroPageHeaderData(ResourceUtils.getString(R.string.anything_else_you_would_add), "");
    UI.itemsFive.add(pageHeaderData);

    EditTextItem editTextItem = new EditTextItem();
    editTextItem.type = 14;
    editTextItem.maxLines = 5;
    editTextItem.hint = ResourceUtils.getString(R.string.app_do_you_have_additional_comments);
    UI.itemsFive.add(editTextItem);

    bundle.putParcelableArrayList("UI_DATA", UI.itemsFive);
    bundle.putSerializable("TOOLBAR_TYPE", ZToolBar.ZToolbarType.SINGLE_TITLE_TEXT_ACTION);
    bundle.putString("TOOLBAR_ACTION_STRING", getString(R.string.next));
    bundle.putInt("TOOLBAR_ACTION_TYPE", 1);
    return bundle;
  }

  @Override
  public final void onDefaultAction() {}

  @Override
  public final void submitDeletion() {
    // The request is sent even when the dialog is unavailable; only the progress display is
    // skipped.
    if (isDialogAvailable()) {
      // Show the dialog in its progress state while the request runs
      DeleteAccountDialog dialog = resultDialog;
      dialog.Success.setVisibility(View.GONE);
      dialog.Loading.setVisibility(View.VISIBLE);
      dialog.Failure.setVisibility(View.GONE);
      dialog.show();
    }
    // The form fields are read from reason and comments at this moment, so the earlier pages must
    // have set them before this runs.
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("reason", reason);
    builder.add("comment", comments);
    // Kept in deleteCall so onDestroy can cancel it; a second submit replaces the reference,
    // leaving only the latest call cancellable.
    deleteCall =
        CommonsKitHelper.createService(DeleteAccountApi.class)
            .deleteAccount(builder.build(), NetworkUtils.getDefaultParams());
    // The callback holds this activity and updates its dialog with the outcome.
    deleteCall.enqueue(new DeleteAccountCallback(this));
  }

  @Override
  public final void logoutAndExit() {
    // Clears the stored drafts for the current user id; ActivityActionHandler(0) is the callback
    // and does nothing with the result.
    new DraftDBWrapper(this).clear(PreferencesManager.getUserId(), new ActivityActionHandler(0));
    // Logout receives this activity only through a WeakReference; LogoutRedirectAction is the
    // function handed to it, which opens ZomatoActivity in a fresh task and finishes this
    // activity.
    LogoutHelper.logout(new WeakReference<>(this), new LogoutRedirectAction(this));
  }
}
