/*
 * Copies selected and unselected font sizes onto pagerAdapter when it exists.
 */
package com.application.zomato.tabbed.home

private fun HomeActivity.updateTabFontSizes(data: TabsFontSizeData) {
    pagerAdapter?.selectedFontSizeData = data.selectedFontSizeData
    pagerAdapter?.tabFontSizeData = data.unSelectedFontSizeData
}
