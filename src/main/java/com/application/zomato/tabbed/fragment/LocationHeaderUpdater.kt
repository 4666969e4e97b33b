/*
 * When run, this applies the location header's title and subtitle colours and its left image to
 * the fragment's view model. It resets the location header instead if that data or the view model
 * is missing, because the run block then yields null.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.ui.atomiclib.utils.getColorFromTheme

class LocationHeaderUpdater constructor(private val fragment: TabsFragment, private val headerData: SearchHeaderData) : Runnable {

    override fun run() {
        headerData.locationHeaderData?.let {
            fragment.viewModel?.run {
                val titleColor = fragment.context?.getColorFromTheme(it.title?.color)
                val subtitleColor = fragment.context?.getColorFromTheme(it.subtitle?.color)
                val leftImage = it.leftImage
                setTitleColor(titleColor)
                setSubtitleColor(subtitleColor)
                setLeftImage(leftImage)

                // The action colours follow the title colour only when it resolved; a null title
                // colour still reaches setTitleColor but leaves the action colours unchanged.
                if (titleColor != null) {
                    setFirstActionColor(titleColor)
                    setSecondActionColor(titleColor)
                    setThirdActionColor(titleColor)
                }
            }
        } ?: fragment.resetLocationHeader()
    }
}
