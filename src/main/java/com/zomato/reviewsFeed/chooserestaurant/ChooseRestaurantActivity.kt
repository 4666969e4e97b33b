package com.zomato.reviewsFeed.chooserestaurant

import com.library.zomato.commonskit.communicator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.databinding.ChooseRestaurantBinding
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * Screen where the user can search for or choose a restaurant
 */
class ChooseRestaurantActivity : ViewModelActivity() {
    lateinit var binding: ChooseRestaurantBinding
    lateinit var viewModel: ChooseRestaurantViewModel

    /**
     * Purpose of visiting this page
     */
    enum class Target {
        TARGET_PHOTOS, TARGET_REVIEW, TARGET_PHOTOS_RESULT
    }

    interface ActivityListener

    /**
     * A listener that can hand out the hosting activity (the view model hides the keyboard in it).
     */
    interface ChooseRestaurantActivityHost : ActivityListener {
        val activity: android.app.Activity?
    }

    /**
     * The search field gets its rounded background here, right after the content view is set and
     * before the view model is bound.
     */
    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_restaurant)
        val searchEditText: SecondarySearchEditText = binding.searchEditText
        val backgroundColor = ResourceUtils.getColor(R.color.color_background_new)
        ViewUtils.setRoundedBackground(ResourceUtils.getDimension(R.dimen.corner_radius), backgroundColor, searchEditText)
        return binding
    }

    override fun createViewModel(bundle: Bundle?): ViewModel {
        // The listener hands out this activity (a row's tap opens the next screen from it); the
        // view model receives the launch extras, which may be null.
        viewModel = ChooseRestaurantViewModel(object : ChooseRestaurantActivityHost {
            override val activity get() = this@ChooseRestaurantActivity
        }, intent?.extras)
        return viewModel
    }


    override fun onViewModelReady() {
        binding.setHandler(viewModel)
        // An empty title is set so the toolbar shows no text.
        setToolbarTitle("")
    }

    /**
     * Back first clears any search text; only an empty field hides the keyboard and leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(binding.searchEditText.text)) {
            binding.searchEditText.clearText()
        } else {
            KeyboardUtils.hideKeyboard(this)
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_TARGET = 0

        /**
         * Logged-out users are sent to login instead, so this screen is only started for a
         * logged-in session.
         */
        fun launch(activity: FragmentActivity, target: Target?) {
            if (CommonLib.isLoggedIn()) {
                val intent = Intent(activity, ChooseRestaurantActivity::class.java)
                // Target is an enum, so it travels as a serializable extra and may be null.
                intent.putExtra("target", target)
                activity.startActivity(intent)
            } else {
                // the communicator has to be initialised before the login page is opened
                communicator
                com.zomato.ui.android.utils.CommonLib.openLoginActivity(false, activity, "ChooseRestaurantPage", null)
            }
        }
    }
}
