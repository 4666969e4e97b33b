package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Encapsulated data defining an action for handling "AboutUs" Screen
 */
class AboutUsData : ActionData
