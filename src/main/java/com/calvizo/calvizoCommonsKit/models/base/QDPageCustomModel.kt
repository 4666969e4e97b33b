package com.calvizo.calvizoCommonsKit.models.base

import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import java.io.Serializable

/**
 * A screen's launch model that also says how the screen is navigated to.
 */
abstract class QDPageCustomModel : QDPageModel, Serializable {
    abstract var navType: NavigationType?
}
