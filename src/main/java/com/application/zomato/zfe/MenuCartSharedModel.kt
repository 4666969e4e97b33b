package com.application.zomato.zfe

/**
 * What the dashboard shares with its menu and cart screens; its listener hears the filter pill the
 * user selects.
 */
interface MenuCartSharedModel {

    interface Listener : ZFEPillView.Listener
}
