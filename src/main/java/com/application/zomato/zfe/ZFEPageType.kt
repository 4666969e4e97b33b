/*
 * Lists the three page kinds: dashboard, onboarding and full KYC.
 */
package com.application.zomato.zfe

enum class ZFEPageType {
    DASHBOARD,
    ONBOARDING,
    FULL_KYC
}
