/*
 * Shows FAQ content in a fragment under a custom toolbar. createIntent puts the FAQ type and
 * params into the intent extras, and onCreate copies them into the fragment's arguments under the
 * same keys, so these key strings must stay identical in both places. onToolbarClick applies a
 * toolbar model to the toolbar found in onCreate. Until onCreate runs, the toolbar is null and
 * toolbar updates do nothing.
 */
package com.application.zomato.faq.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.faq.helpers.ToolbarClickListener
import com.application.zomato.faq.models.ZGenericFaqToolbarModel
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.utils.ViewUtils

class GenericFaqActivity : BaseAppCompactActivity(), ToolbarClickListener {

    companion object {
        /**
         * Either argument may be null; a null extra reads back as null in onCreate and is passed
         * on unchanged.
         */
        fun createIntent(
            context: Context,
            faqType: String?,
            faqParams: String?
        ): Intent {
            val intent = Intent(context, GenericFaqActivity::class.java)
            intent.putExtra("faq_type", faqType)
            intent.putExtra("faq_params", faqParams)
            return intent
        }
    }

    /**
     * Set in onCreate; while it is null, onToolbarClick only does nothing.
     */
    private var toolbar: GenericFaqToolbar? = null

    override fun onToolbarClick(model: ZGenericFaqToolbarModel) {
        toolbar?.model = model
        toolbar?.let { toolbar ->
            ViewUtils.setIconData(toolbar.leftIconView, model.leftAction)
            // When the model has no left icon, the back glyph is shown instead, so the left button
            // never disappears.
            if (model.leftAction.icon.isEmpty()) {
                toolbar.leftIconView.visibility = View.VISIBLE
                toolbar.leftIconView.text = toolbar.leftIconView.context.getString(R.string.icon_font_back_thick)
            }
            toolbar.setToolbarTitle(model.titleData)
            toolbar.setRightActionButtons(model.rightButtons)
            // A model colour that cannot be resolved falls back to white.
            toolbar.setBackgroundColor(model.bgColor.getColor(toolbar.context, ContextCompat.getColor(toolbar.context, R.color.color_white)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_faq)

        toolbar = findViewById<GenericFaqToolbar>(R.id.toolbar_generic_faq)
        toolbar?.setInteraction(ToolbarInteractionHandler(this))
        // Default back glyph shown before any toolbar model arrives.
        toolbar?.leftIconView?.text = toolbar?.leftIconView?.context?.getString(R.string.icon_font_back_thick)
        val intent = intent
        val faqType = intent?.getStringExtra("faq_type")
        val faqParams = intent?.getStringExtra("faq_params")
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Built on every creation, but after recreation this instance is discarded and the
        // restored fragment keeps its own arguments.
        val genericFaqFragment: Fragment = GenericFaqFragment()
        val fragmentBundle = Bundle()
        fragmentBundle.putString("faq_type", faqType)
        fragmentBundle.putString("faq_params", faqParams)
        genericFaqFragment.arguments = fragmentBundle
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) fragmentTransaction.add(R.id.fl_generic_faq_container, genericFaqFragment, null)
        fragmentTransaction.commit()
    }
}
