package com.application.zomato.appblocker

import java.io.Serializable

/**
 * Restaurant page settings of the app start response ("res" page config); the app reads none of
 * its values.
 */
class ResPageConfig : Serializable
