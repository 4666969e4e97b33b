package com.application.zomato.red.data

import java.io.Serializable

/**
 * The "timer" object of a gold lightning section. Nothing reads its fields yet, so Gson fills
 * none.
 */
class GoldLightningTimerData : Serializable
