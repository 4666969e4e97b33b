/*
 * Lists the three tab states; OOSTabView styles only SELECTED and NORMAL.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views

enum class OOSTabState{
    SELECTED,
    DISABLED,
    NORMAL
}
