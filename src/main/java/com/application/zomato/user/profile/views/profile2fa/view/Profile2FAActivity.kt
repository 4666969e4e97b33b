/*
 * Runs the profile two-factor screen. onCreate stores the "user_data" extra in the view model. It
 * then starts the challenge for the "entity_type" extra, which defaults to "email". While LOADING,
 * the progress bar is shown. On SUCCESS, the entity and the reply are saved in the view model and
 * Otp2FAFragment replaces the container. On ERROR, a message is shown and the activity finishes
 * with RESULT_CANCELED.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAViewModel
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData
import com.zomato.ui.android.utils.MessageUtils
import com.zomato.ui.atomiclib.atom.ZProgressBar
import java.util.concurrent.TimeUnit

class Profile2FAActivity : BaseAppCompactActivity() {

    companion object {
        private val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }

    private lateinit var progresBar: ZProgressBar
    private var viewModel: Profile2FAViewModel? = null
    private var handler: Handler? = null

    /**
     * Tags the fragment with its class name. It adds the fragment to the back stack only when
     * addToBackstack is exactly true, so null or false leave it off. commitAllowingStateLoss lets
     * a reply that arrives after the state is saved still swap the fragment.
     */
    fun showFragment(fragment: LazyStubFragment, addToBackstack: Boolean?) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frame_layout_container,fragment,fragment.javaClass.name)
        if (addToBackstack == true)
            ft.addToBackStack(fragment.javaClass.name)
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2fa_profile)
        progresBar = findViewById(R.id.progresBar)

        supportActionBar?.let {
            it.hide()
        }

        handler = Handler()
        val factory = Profile2FAVMFactory()
        viewModel = ViewModelProvider(this,factory).get(Profile2FAViewModel::class.java)
        viewModel?.let {
            // The safe cast leaves editProfileData null when the extra is missing or has another
            // type.
            it.editProfileData = (intent?.extras?.getSerializable("user_data") as? EditProfileData)
        }
        // Initiates on first creation, or after recreation when no reply was stored yet. After a
        // stored success, the restored fragment is kept and no second code is requested.
        viewModel?.takeIf { savedInstanceState == null || it.initiate2FAResponse == null }?.let {
            val value = intent?.getStringExtra("entity_type") ?: "email"
            // makeCall false and a null message id ask for the first, non-call delivery.
            it.initiateSFA(false,null,value).observe(this, {resource ->
                progresBar.visibility = if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                when(resource.status){
                    Resource.Status.SUCCESS -> {
                        // Set before the OTP fragment is shown, using the same extra and default
                        // as the initiation request; the fragment reads the reply's texts and hash.
                        viewModel?.pendingValue = intent?.getStringExtra("entity_type") ?: "email"
                        viewModel?.initiate2FAResponse = resource.data
                        // A null addToBackstack keeps the fragment off the back stack, so back
                        // leaves the activity.
                        showFragment(Otp2FAFragment.newInstance(null),null)
                    }
                    Resource.Status.ERROR -> {
                        MessageUtils.showMessage(this,resource.message?: ResourceUtils.getString(R.string.error_generic))
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                    else -> {}
                }
            })
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing posted runs after
        // destruction.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
