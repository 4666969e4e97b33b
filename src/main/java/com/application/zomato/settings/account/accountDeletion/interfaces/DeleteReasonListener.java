package com.application.zomato.settings.account.accountDeletion.interfaces;

import com.application.zomato.settings.generic.interfaces.SettingsListener;

/**
 * Taps on the pages of the account deletion flow: a reason, a follow-up choice, or the final
 * continue and back rows.
 */
public interface DeleteReasonListener extends SettingsListener {
    void onAppNotWorkingClicked();

    void onPrivacyConcernsClicked();

    void onDontWantToUseClicked();

    void onDifferentAccountClicked();

    void onTooManyEmailsClicked();

    void onOtherReasonClicked();

    void onAnythingElseClicked();

    void onPrivacyFeedbackClicked();

    void onReportIssuesClicked();

    void onEditNotificationSettingsClicked();

    void onContinueDeletionClicked();

    void onBackToSettingsClicked();

    /**
     * Gets what the comment box holds.
     */
    void setComments(String comments);

    void onDefaultAction();
}
