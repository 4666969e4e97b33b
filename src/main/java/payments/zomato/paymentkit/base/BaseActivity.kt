/*
 * Base activity that wraps every subclass layout in a shared toolbar frame and keeps the SDK state
 * across recreation through ActivityStateHelper. onCreate restores the state and
 * onSaveInstanceState saves it, and both go through the open hooks restoreState and saveState.
 */
package payments.zomato.paymentkit.base

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity() {
    var pageTitleView: ZTextView? = null
    var backButtonView: ZTextView? = null
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
    }

    /**
     * The state is written before super so it goes into the bundle the framework saves.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Final, so every subclass layout is placed inside the activity_content frame of activity_base
     * and gets the toolbar, title and back button.
     */
    final override fun setContentView(layoutResID: Int) {
        val wrapperView = layoutInflater.inflate(R.layout.activity_base, null) as LinearLayout
        val contentLayout = wrapperView.findViewById(R.id.activity_content) as FrameLayout
        layoutInflater.inflate(layoutResID, contentLayout, true)

        super.setContentView(wrapperView)
        // These lookups work only after super.setContentView has attached the wrapper.
        pageTitleView = findViewById(R.id.PageTitle)
        backButtonView = findViewById(R.id.BackButton)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Blanked so the action bar shows no title of its own.
        supportActionBar?.title = ""

        backButtonView?.setOnClickListener(
            SnippetClickDispatcher(this, 26)
        )
    }

    /**
     * Overrides that skip the super call also skip re-initializing the SDK.
     */
    open fun restoreState(savedInstanceState: Bundle?) {
        ActivityStateHelper.restore(
            savedInstanceState,
            applicationContext,
            WeakReference<Activity>(this)
        )
    }

    open fun saveState(outState: Bundle) {
        ActivityStateHelper.save(outState)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Does nothing until setContentView has found the title view.
     */
    fun setPageTitle(pageTitle: String) {
        pageTitleView?.text = pageTitle
    }
}
