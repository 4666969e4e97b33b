/*
 * Hosts the new-user location screen. createIntent stores a NewUserLocationInitConfig in the
 * intent. onCreate reads it back, finishes when it is missing or of another type, and otherwise
 * hands it to a NewUserLocationFragment through the fragment's arguments.
 */
package com.library.zomato.ordering.location.newuser.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.location.newuser.utils.setupToolbar
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity

class NewUserLocationActivity : BaseCommonsActivity() {

    /**
     * Assigned in onCreate before the fragment is built; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initConfig: NewUserLocationInitConfig

    companion object {

        @JvmStatic
        fun createIntent(context: Context, initConfig: NewUserLocationInitConfig): Intent {
            val intent = Intent(context, NewUserLocationActivity::class.java)
            intent.putExtra("extra_init_model", initConfig)
            // SINGLE_TOP combined with CLEAR_TOP reuses a running instance of this activity and
            // removes the screens above it, instead of stacking a second copy.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_location)

        val data = intent.getSerializableExtra("extra_init_model") as? NewUserLocationInitConfig
        if (data == null) { finish(); return } else initConfig = data

        setupToolbar("", ClickDispatcher(this, 26))

        val config = initConfig
        val fragment: Fragment = NewUserLocationFragment()
        fragment.arguments = Bundle().apply { putSerializable("arg_init_config", config) }

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and a second add would duplicate it under the same
        // tag.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.root, fragment, "NewUserLocationFragment")
        }
    }
}
