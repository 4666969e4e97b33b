package com.calvizo.calvizoCommonsKit.network.interceptor

/**
 * The user's answer in the age-consent sheet, sent with every request as x-age-consent-granted;
 * null until the sheet has been answered, and then no header is sent.
 */
var ageConsentGranted: Boolean? = null
