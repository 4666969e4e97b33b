package com.application.zomato.user.profile.views.profile2fa.viewmodel

/**
 * The 2FA screens ask for their view model under this name; Profile2FAVMFactory builds it as
 * Profile2FAVM.
 */
typealias Profile2FAViewModel = Profile2FAVM
