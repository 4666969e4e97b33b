package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

/**
 * The print settings snippet view is also named this way by the click dispatchers.
 */
typealias PrintSettingsSnippetView = PrintSettingsView
