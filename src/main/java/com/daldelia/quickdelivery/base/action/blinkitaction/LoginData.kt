package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Encapsulated data defining an action for handling "Login" Screen
 */
class LoginData : ActionData
