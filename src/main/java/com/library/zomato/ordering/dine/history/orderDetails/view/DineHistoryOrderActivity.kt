/*
 * Hosts the order history page. It reads the init model from the launching intent and hands it to
 * a DineHistoryOrderFragment that is added once under a fixed tag. It then draws the title bar
 * that the fragment feeds back through HeaderUpdater. The fragment finds this activity through
 * get, which answers only for that interface.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DineHistoryOrderActivity : BaseAppCompactActivity(), ActivityCallbacks2, DineHistoryOrderFragment.HeaderUpdater {

    companion object

    var initModel: DineHistoryInitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dine_history_order)
        // This key must match the one the fragment reads from its arguments; a missing extra or
        // one of another type leaves initModel null.
        val model = intent.getSerializableExtra("HISTORY_INIT_MODEL")
        initModel = if (model is DineHistoryInitModel) model as DineHistoryInitModel else null
        val backButton = findViewById<View>(R.id.backButton)
        backButton.setOnClickListener {
            finish()
        }
        // After recreation the fragment manager restores the fragment under this tag, so a new one
        // is added only when none is found; this keeps two copies from stacking in the container.
        val fragment = supportFragmentManager.findFragmentByTag("DineHistoryOrderFragment")
            as? DineHistoryOrderFragment
        if (fragment == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                fragment ?: DineHistoryOrderFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("HISTORY_INIT_MODEL", initModel)
                    }
                },
                "DineHistoryOrderFragment"
            )
        }.commit()
    }

    /**
     * A null pair or null text hides the title. The right button takes only the first button in
     * the list, and keeps its previous state when the list is null or empty.
     */
    override fun updateHeader(pair: Pair<ZTextData, List<ButtonData>>?) {
        ViewUtils2.bindTextOrHide(
            findViewById<ZTextView>(R.id.pageTitle),
            pair?.first
        )
        findViewById<ZButton?>(R.id.rightButton)?.let { zButton ->
            pair?.second?.let { buttonList->
                ListUtils2.getOrNull(0, buttonList)?.let {
                    zButton.setButtonData(it, R.dimen.dimen_0)
                    zButton.setOnClickListener(SwitchClickListener(6, this, it))
                }
            }
        }
    }

    /**
     * Returns this only when the requested class is HeaderUpdater or one of its supertypes; any
     * other request yields null.
     */
    override fun <T> get(clazz: Class<T>): T? {
        return (this as? T).takeIf {
            clazz.isAssignableFrom(DineHistoryOrderFragment.HeaderUpdater::class.java)
        }
    }
}
