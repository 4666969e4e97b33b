package com.calvizo.calvizoCommonsKit.base.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the kit's activities.
 */
abstract class BaseActivity : AppCompatActivity()
