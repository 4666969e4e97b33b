/*
 * Defers inflating a fragment's real layout. onCreateView returns a holder containing a ViewStub
 * whose layout resource comes from the subclass. The stub inflates only while the fragment is
 * user-visible, either in onViewCreated or on a later visibility hint, and inflation calls back
 * through StubInflateListener. Once the layout is inflated, each further visible hint runs any
 * invalidation requested through shouldInvalidate and then onFragmentShown. A stub hash code is
 * restored from arguments or saved state and written back on save. Every visibility hint may also
 * cancel or refresh an aerobar found through parent lookups.
 */
package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.databinding.ViewStubHolderBinding
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.lib.utils.MenuTabListener

abstract class LazyStubFragment : BaseFragment() {
    private var viewStubProxy: ViewStubProxy? = null
    /**
     * Set by shouldInvalidate, then consumed and cleared the next time the fragment is shown after
     * inflation.
     */
    private var shouldInvalidateData: Boolean = false
    var stubHashCode: Long = DEFAULT_STUB_VALUE.toLong()
        private set

    companion object {

        const val DEFAULT_STUB_VALUE = 0
    }

    abstract fun getLayoutResourceId(): Int
    abstract fun onViewInflated(view: View, savedInstanceState: Bundle?)
    open fun onFragmentShown() {}
    open fun getThemedInflater(inflater: LayoutInflater) = inflater
    open fun shouldShowAerobarInFragment() = true

    open fun invalidateDataIntoView() {}

    fun shouldInvalidate() {
        shouldInvalidateData = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, saved state is never read, even if the key is absent from the
        // arguments. In that case the value falls back to 0.
        setStubHashCode(if (arguments != null) arguments?.getLong("STUB_HASH_CODE_KEY", DEFAULT_STUB_VALUE.toLong()) ?: DEFAULT_STUB_VALUE.toLong() else savedInstanceState?.getLong("STUB_HASH_CODE_KEY", DEFAULT_STUB_VALUE.toLong()) ?: DEFAULT_STUB_VALUE.toLong())
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CommonsHolder.communicator.setLanguage(this::class.java.simpleName)
        // The holder is inflated without a parent because the fragment framework attaches the
        // returned root itself.
        val view = ViewStubHolderBinding.inflate(getThemedInflater(inflater), null, false)
        viewStubProxy = view.viewStubProxy
        viewStubProxy?.viewStub?.apply {
            // The stub gets the same themed inflater, so the lazily inflated layout uses the same
            // theme as the holder.
            this.layoutInflater = getThemedInflater(inflater)
        }
        viewStubProxy?.viewStub?.apply { layoutResource = this@LazyStubFragment.getLayoutResourceId() }
        // The listener captures this call's savedInstanceState and hands it to onViewInflated
        // whenever inflation happens later.
        viewStubProxy?.apply { setOnInflateListener(StubInflateListener(this@LazyStubFragment, savedInstanceState)) }
        return view.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("STUB_HASH_CODE_KEY", this.stubHashCode)
    }

    fun updateHashCodeInBundle(bundle: Bundle?, hashCode: Long): Bundle {
        val outState: Bundle = bundle ?: Bundle()
        outState.putLong("STUB_HASH_CODE_KEY", hashCode)
        return outState
    }

    fun setStubHashCode(hashCode: Long) {
        this.stubHashCode = hashCode
        CommonsHolder.communicator.setLanguage("Setting stubHashCode for ${this.stubHashCode} ${this::class.java.simpleName}")
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonsHolder.communicator.setLanguage(this::class.java.simpleName)
        inflateStubIfVisible()
    }

    fun inflateStubIfVisible() {
        // This guards against a second inflation, because ViewStub.inflate throws once the stub
        // has been removed from its parent.
        if (viewStubProxy != null && viewStubProxy?.isInflated == true) {
            return
        }
        // userVisibleHint defaults to true, so a fragment that never receives a hint inflates
        // right away in onViewCreated.
        if (userVisibleHint) {
            CommonsHolder.communicator.setLanguage(this::class.java.simpleName)
            viewStubProxy?.viewStub?.inflate()
        }
    }

    private fun checkIfInvalidateRequired(isVisibleToUser: Boolean) {
        CommonsHolder.communicator.setLanguage(this::class.java.simpleName + "checkIfInvalidateRequired " + shouldInvalidateData)
        if (shouldInvalidateData) {
            shouldInvalidateData = false
            invalidateDataIntoView()
        }
        onFragmentShown()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        CommonsHolder.communicator.setLanguage(this::class.java.simpleName + "isVisibleToUser " + isVisibleToUser)
        if (isVisibleToUser) {
            // Before onCreateView the proxy is null. The call then falls to inflateStubIfVisible,
            // where the null-safe chain does nothing.
            if (viewStubProxy != null
                && viewStubProxy?.isInflated == true
            ) {
                checkIfInvalidateRequired(true)
            } else {
                inflateStubIfVisible()
            }
        }
        // This runs on every hint, visible or not. A fragment that wants the aerobar cancels it
        // when the visibility data is false, and one that opts out requests a refresh when that
        // data is true.
        if (shouldShowAerobarInFragment()) {
            if (getFromParent(MenuTabListener::class.java)?.getAerobarVisibilityLiveData()?.value == false) {
                getFromParent(
                    AerobarHelper::class
                        .java
                )
                    ?.onCancelled()
            }
        } else {
            if (getFromParent(MenuTabListener::class.java)?.getAerobarVisibilityLiveData()?.value == true) {
                getFromParent(AerobarHelper::class.java)
                    ?.onRefreshRequested()
            }
        }
    }

    /**
     * The inflated layout's binding, null before inflation.
     */
    val viewBinding: ViewDataBinding?
        get() = viewStubProxy?.binding
}
