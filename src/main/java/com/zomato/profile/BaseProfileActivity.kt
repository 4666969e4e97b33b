package com.zomato.profile

import android.os.Bundle
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity

/**
 * A profile screen; [setupContent] sets up its content once the activity is created.
 */
abstract class BaseProfileActivity : BaseCommonsActivity() {
    abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
    }
}
