/*
 * An activity with a toolbar that hosts GoldFaqFragment. start and createIntent put a
 * GoldFaqInitModel into the intent as a serializable extra. onCreate reads that extra back and
 * passes it to the fragment. As the fragment's Listener, the activity shows the title and header
 * button the fragment asks for.
 */
package com.application.zomato.red.screens.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.utils.ActivityUtils
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData

class GoldFAQActivity : ZToolBarActivity(), GoldFaqFragment.Listener {

    var headerButton: ZButton? = null

    /**
     * currentToolbar may be null, in which case the title change is skipped.
     */
    override fun onTitleChanged(title: String?) {
        currentToolbar?.setTitleString(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gold_plan)
        headerButton = findViewById(R.id.header_button)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, ResourceUtils.getString(R.string.faq_short), false)
        // The safe cast gives null when the extra is missing or has another type; newInstance
        // accepts a null model.
        val initModel = intent?.getSerializableExtra(KEY_INIT_MODEL) as? GoldFaqInitModel
        val fragment = GoldFaqFragment.newInstance(initModel)
        ActivityUtils.addFragment(fragment, R.id.container, supportFragmentManager, "GoldFaqFragment")
    }

    /**
     * Called by the fragment through Listener; the header button is null-checked because the
     * layout may lack it.
     */
    override fun bindHeaderButton(buttonData: ButtonData) {
        headerButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
        headerButton?.setOnClickListener(ClickDispatcher(1, buttonData, this))
    }

    companion object {

        /**
         * The same key is used when the extra is written in createIntent and read in onCreate.
         */
        private const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun start(context: Context, initModel: GoldFaqInitModel) {
            val intent = createIntent(context, initModel)
            context.startActivity(intent)
        }

        /**
         * Builds the intent without starting it, so callers can launch it themselves; start uses
         * it.
         */
        fun createIntent(context: Context, initModel: GoldFaqInitModel): Intent {
            val intent = Intent(context, GoldFAQActivity::class.java)
            intent.putExtra(KEY_INIT_MODEL, initModel)
            return intent
        }
    }
}
