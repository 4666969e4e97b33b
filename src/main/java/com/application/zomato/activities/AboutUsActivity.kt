package com.application.zomato.activities

import android.os.Bundle
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.AboutUsBinding
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

/**
 * About screen: the version, name, email and terms rows of activity_about_us.
 */
class AboutUsActivity : ZToolBarActivity() {
    lateinit var binding: AboutUsBinding

    /**
     * Observable model of the about page; the binding shows the app version for it.
     */
    class VersionViewModel : BaseObservable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us)
        binding.setViewModel(VersionViewModel())
    }

    /**
     * Toolbar back tap: closes the about page.
     */
    fun onViewClicked() {
        onBackPressed()
    }

    /**
     * Same back/close action for the router's click id 0.
     */
    fun handleClick() {
        onViewClicked()
    }
}
