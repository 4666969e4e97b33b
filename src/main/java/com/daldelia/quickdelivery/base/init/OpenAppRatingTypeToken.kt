/*
 * Subclassing TypeToken captures OpenAppRatingAction's type for the open_app_rating mapping.
 */
package com.daldelia.quickdelivery.base.init

import com.calvizo.calvizoCommonsKit.base.data.OpenAppRatingAction
import com.google.gson.reflect.TypeToken

class OpenAppRatingTypeToken : TypeToken<OpenAppRatingAction>()
