/*
 * Turns any widget model into one search bar row with medium elevation. Tapping the bar opens the
 * widget's default deeplink.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBarData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BSearchZSearchBarTransformer : WidgetTransformer {
    /**
     * The result always holds exactly one item, because the constructed data is never null and
     * filterNotNull drops nothing. If data.action or its defaultUri is null, the click action is
     * still attached but carries a null deeplink.
     */
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> = listOf(
        QdSearchBarData(
            elevation = R.dimen.elevation_medium,
            clickAction = ActionItemData(
                actionData = CalvizoDeeplinkActionData(deeplink = data.action?.defaultUri)
            )
        )
    ).filterNotNull()
}
