package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

/**
 * The print settings snippet: choices tapped for colour, orientation and sides, copies counted up
 * and down, and the settings and preview it shows.
 */
interface PrintSettingsInteraction {
    fun onColorSettingClicked(colorKey: String?)
    fun onOrientationSettingClicked(orientationKey: String?)
    fun onSideSettingClicked(sideKey: String?)
    fun onCopyIncrementClicked(): Int
    fun onCopyDecrementClicked(): Int
    fun getLatestConfig(): java.util.ArrayList<String>
    fun getPreviewImageUrl(): String?
    fun isLandscapeMode(): Boolean?
}
