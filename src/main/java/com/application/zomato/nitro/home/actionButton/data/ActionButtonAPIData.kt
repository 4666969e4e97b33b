package com.application.zomato.nitro.home.actionButton.data

import java.io.Serializable

/**
 * The strings block of a home action button as sent by the server; TimerData holds it under
 * "timer_strings" and reads none of its fields.
 */
class ActionButtonAPIData : Serializable
