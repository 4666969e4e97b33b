package com.application.zomato.settings.account.accountDeletion.interfaces;

/**
 * Drives the end of the account deletion flow: posting the request, closing its progress dialog
 * and signing out once the account is gone.
 */
public interface DeleteAccountNavigator {
    void submitDeletion();

    void dismissProgressDialog();

    void logoutAndExit();
}
