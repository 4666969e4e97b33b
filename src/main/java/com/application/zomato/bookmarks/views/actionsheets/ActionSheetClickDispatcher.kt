package com.application.zomato.bookmarks.views.actionsheets

/**
 * The action sheets' click listener under the name their observers use; caseId 2 runs a
 * CartActionBottomSheet button (ButtonData payload, the sheet as owner, its click action).
 */
typealias ActionSheetClickDispatcher = ActionSheetClickListener
