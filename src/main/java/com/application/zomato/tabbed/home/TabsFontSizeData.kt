/*
 * A serializable pair of tab text sizes, one for the selected state and one for the unselected
 * state.
 */
package com.application.zomato.tabbed.home

import com.zomato.ui.atomiclib.data.text.TextSizeData

import java.io.Serializable

data class TabsFontSizeData
    (val selectedFontSizeData: TextSizeData?, val unSelectedFontSizeData: TextSizeData?) : Serializable
