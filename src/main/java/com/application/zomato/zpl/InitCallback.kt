package com.application.zomato.zpl

import androidx.fragment.app.FragmentActivity

/**
 * The activity that hosts the landing page, handed to its view model.
 */
class InitCallback(val activity: FragmentActivity)
