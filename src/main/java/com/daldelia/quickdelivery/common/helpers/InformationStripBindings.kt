package com.daldelia.quickdelivery.common.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.daldelia.quickdelivery.databinding.InformationStripBinding
import com.daldelia.quickdelivery.ui.widgets.common.models.ScreenBottomViewData
import com.zomato.ui.lib.utils.LiveDataProvider
import com.zomato.ui.lib.utils.ScreenBottomViewHost

/**
 * Shows and hides the strip as the rule set, the cart and the aerobar change. The host passes its
 * aerobar state when it has one.
 */
fun InformationStripBinding.bindInformationStrip(fragment: Fragment, aeroBarHost: Any?) =
    handleInformationStripUpdates(fragment, aeroBarHost as? LiveDataProvider)

fun setupInformationStrip(binding: InformationStripBinding, fragment: Fragment, aeroBarHost: Any?) =
    binding.handleInformationStripUpdates(fragment, aeroBarHost as? LiveDataProvider)

fun initialiseInformationSnippet(
    informationStripCallback: StripActionListener?,
    informationStripBinding: InformationStripBinding,
    analyticsPayload: HashMap<String, String?>
) = showInformationStripWithAnalytics(informationStripCallback, informationStripBinding, analyticsPayload)

fun resetInformationStripLayout(
    informationStripCallback: StripActionListener?,
    informationStripBinding: InformationStripBinding
) = hideInformationStrip(informationStripCallback, informationStripBinding)

/**
 * The height the list must leave free at the bottom for what is shown there.
 */
fun ScreenBottomViewData?.getBottomSpacing(): Int = this?.let { getBottomContentHeight(it) } ?: 0

/**
 * What is shown at the bottom of the host's screen, updated as it changes.
 */
fun ScreenBottomViewHost?.getScreenBottomViewData(): MediatorLiveData<ScreenBottomViewData> =
    getBottomContentHeightLiveData(this as? LiveDataProvider)
