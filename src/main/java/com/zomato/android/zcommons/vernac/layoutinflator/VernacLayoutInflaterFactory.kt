package com.zomato.android.zcommons.vernac.layoutinflator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zomato.android.zcommons.vernac.contextwrapper.VernacContextWrapper
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

/**
 * The `VernacLayoutInflaterFactory` class implements the `LayoutInflater.Factory2` interface,
 * allowing for the customization of view inflation by applying vernacular text translations.
 * This factory modifies the text of supported views (`TextView` and `StaticTextView`) based on
 * vernacular strings provided by a `VernacStringsProvider`. If a view's text cannot be resolved
 * through the vernacular string provider, it defaults to the original text provided in the
 * XML layout.
 * 
 * @property delegateFactory - Optional factory that is asked to create the view first
 * @property vernacStringsProvider - Gives us the vernacular translations of the view
 * @property unresolvedNames - Set of class names that are not translatable views
 * @property TRANSLATABLE_VIEW_CLASSES -  List of Class Type for View
 */
class VernacLayoutInflaterFactory(
    private val vernacStringsProvider: VernacStringsProvider,
    private val delegateFactory: LayoutInflater.Factory2? = null,
) : LayoutInflater.Factory2 {

    private val unresolvedNames = hashSetOf<String>()

    companion object {

        val TRANSLATABLE_VIEW_CLASSES: List<Class<out View?>> = mutableListOf(
            TextView::class.java,
            StaticTextView::class.java
        )
    }

    private fun createOrFixView(
        parent: View?,
        originalName: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {

        return try {
            val viewFromDelegate = delegateFactory?.onCreateView(parent, originalName, context, attrs)

            // A bare tag such as "TextView" or "Button" has no package, so Class.forName needs the
            // android.widget prefix; names with a package are used as written.
            val resolvedName = if (!originalName.contains('.')) "android.widget.$originalName" else originalName

            // Names already found to be unloadable or not translatable skip the reflective lookup
            // and keep the delegate's result.
            if (resolvedName in unresolvedNames) return viewFromDelegate

            // Check if class is valid and translatable
            val viewClass = try {
                Class.forName(resolvedName)
            } catch (t: Throwable) {
                null
            }

            // Only TextView, StaticTextView and their subclasses are handled; anything else is
            // left to the delegate, which may return null so the inflater falls back to its
            // default creation.
            if (viewClass == null || !TRANSLATABLE_VIEW_CLASSES.any {
                    it.isAssignableFrom(viewClass)
                }) {
                unresolvedNames.add(resolvedName)
                return viewFromDelegate
            }

            // Proceed with modifying or inflating
            val view = viewFromDelegate ?: LayoutInflater.from(context)
                .cloneInContext(context)
                .createView(originalName, if (!originalName.contains('.')) "android.widget." else "", attrs)

            when (view) {
                is TextView -> {
                    // Views with no text are skipped, so layouts without android:text never
                    // trigger the attribute lookup.
                    if (!view.text.isNullOrEmpty()) {
                        resolveTextAttribute(view.context, attrs)?.let {
                            // Text is set only when it differs, so an unchanged view gets no extra
                            // setText call.
                            if (view.text != it) view.text = it
                        }
                    }
                }

                is StaticTextView -> {
                    if (!view.text.isNullOrEmpty()) {
                        resolveTextAttribute(view.context, attrs)?.let {
                            if (view.text != it) view.text = it
                        }
                    }
                }
            }

            view

        } catch (r: Throwable) {
            // On any failure null is returned, so the LayoutInflater creates the view itself and
            // inflation goes on.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(r)
            null
        }
    }



    private fun resolveTextAttribute(context: Context, attrs: AttributeSet?): CharSequence? {
        val attributeSet = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // -1 means android:text was a literal or absent; only resource references can be mapped to
        // a vernacular entry.
        val textId = attributeSet.getResourceId(0, -1)
        // If the view's context is not a wrapper, a temporary one is made so getText goes through
        // VernacResources.
        val contextWrapper = context as? VernacContextWrapper
            ?: VernacContextWrapper.create(context, vernacStringsProvider, null, null)
        val result = if (textId != -1) contextWrapper.getText(textId) else null
        // The typed array is recycled only after the id is read and the text resolved.
        attributeSet.recycle()
        return result
    }

    override fun onCreateView(
        parent: View?, name: String, context: Context, attrs: AttributeSet
    ): View? {
        return createOrFixView(parent, name, context, attrs)
    }

    override fun onCreateView(
        name: String, context: Context, attrs: AttributeSet
    ): View? {
        return createOrFixView(null, name, context, attrs)
    }
}
