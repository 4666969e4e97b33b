package com.zomato.android.zcommons.vernac.resources

import android.content.res.Resources
import android.os.Build
import androidx.core.os.LocaleListCompat
import com.zomato.android.zcommons.resourcewrapper.ResourceWrapper
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import java.io.IOException
import java.util.Locale

/**
 * Wrapper for the Resources class that provides additional support for resolving vernacular strings.
 * This class extends [ResourceWrapper] to add vernacular string support.
 *
 * @param baseResources The base resources to wrap.
 * @param vernacStringsProvider The provider for vernacular strings.
 */
class VernacResources(baseResources : Resources, private val vernacStringsProvider: VernacStringsProvider? = null) :
    ResourceWrapper(baseResources) {


    /**
     * Helper function to look up a vernacular string.
     *
     * @param resourceEntryName The resource name to look up.
     * @return The resolved vernacular string or null if not found.
     */
    private fun lookupVernacString(resourceEntryName: String, currentLocale: Locale): String? {
        return vernacStringsProvider?.getVernacString(resourceEntryName, currentLocale)
    }

    /**
     * Gets the current locale from the configuration.
     */
    private fun getCurrentLocale(): Locale {
        val configuration = configuration
        val localesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            LocaleListCompat.wrap(configuration.locales)

        } else {
            LocaleListCompat.create(
                configuration.locale
            )
        }

        // Only the first locale in the list is used; if the list is empty the process default
        // locale is used.
        val currentLocale = localesList[0] ?: Locale.getDefault()
        return currentLocale
    }


    /**
     * Retrieves a string from the resources by resource ID,
     * with support for vernacular string resolution.
     *
     * @param resourceId The resource ID of the string to retrieve.
     * @return The resolved string, possibly vernacular.
     */
    override fun getString(resourceId: Int): String {
        return try {
            val resourceEntryName = getResourceEntryName(resourceId)
            val currentLocale = getCurrentLocale()
            // Lookup is by entry name, not id, so the provider's keys must match the XML resource
            // names; a null result falls back to the bundled string.
            lookupVernacString(resourceEntryName, currentLocale) ?: super.getString(resourceId)
        } catch (e: Exception) {
            // The entry name is fetched again inside its own try because a bad id that failed
            // above would throw here as well, and the log message must still be built.
            val exception = IOException("Exception while retrieving vernac string for resource name: ${try{ getResourceEntryName(resourceId) }catch (t : Throwable) { null }}, id: $resourceId", e)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
            super.getString(resourceId)
        }
    }

    /**
     * Retrieves text from the resources by resource ID,
     * with support for vernacular string resolution.
     *
     * @param resourceId The resource ID of the text to retrieve.
     * @return The resolved text, possibly vernacular.
     */
    override fun getText(resourceId: Int): CharSequence {
        return try {
            val resourceEntryName = getResourceEntryName(resourceId)
            val currentLocale = getCurrentLocale()
            lookupVernacString(resourceEntryName, currentLocale) ?: super.getText(resourceId)
        }catch (e: Exception) {
            val exception = IOException("Exception while retrieving vernac text for resource name: ${try{ getResourceEntryName(resourceId) }catch (t : Throwable) { null }}, id: $resourceId", e)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
            super.getText(resourceId)
        }
    }

    /**
     * Retrieves a formatted string from the resources by resource ID,
     * with support for vernacular string resolution.
     *
     * @param resourceId The resource ID of the string to retrieve.
     * @param formatArgs Optional arguments for formatting the string.
     * @return The resolved formatted string, possibly vernacular.
     */
    override fun getString(resourceId: Int, vararg formatArgs: Any): String {
        try {
            val resourceEntryName = getResourceEntryName(resourceId)
            val currentLocale = getCurrentLocale()

            // The vernacular text is formatted with the resource locale, so numbers and dates
            // follow that locale rather than the process default.
            return lookupVernacString(resourceEntryName, currentLocale)?.let {
                String.format(
                    getCurrentLocale(), it, *formatArgs
                )
            } ?: super.getString(resourceId, *formatArgs)
        } catch (e: Exception) {
            val resourceEntryName = try{ getResourceEntryName(resourceId) } catch (t : Throwable) { null }
            // The translation is looked up again only for the log message, so a format string that
            // does not match the arguments can be seen in the report; a failure here only leaves
            // it null.
            val translation = resourceEntryName?.let { try { lookupVernacString(it, getCurrentLocale()) } catch (t : Throwable) { null }}
            val message = "Exception while fetching string and formatting resource id $resourceEntryName with resource string $translation and format args ${formatArgs?.joinToString(",")}"
            val exception = IOException(message, e)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
            // Falls back to the bundled string with the same arguments, so a broken translation
            // never reaches the caller.
            return super.getString(resourceId, *formatArgs)
        }
    }

    /**
     * Retrieves text from the resources by resource ID,
     * with support for vernacular string resolution.
     *
     * @param resourceId The resource ID of the text to retrieve.
     * @param def The default text to return in case resource does not exist.
     * @return The resolved text, possibly vernacular.
     */
    override fun getText(resourceId: Int, def: CharSequence): CharSequence {
        return try {
            val resourceEntryName = getResourceEntryName(resourceId)
            val currentLocale = getCurrentLocale()
            // The default text is used only when neither the provider nor the bundled resources
            // have the entry.
            lookupVernacString(resourceEntryName, currentLocale) ?: super.getText(resourceId, def)
        }catch (e: Exception) {
            val exception = IOException("Exception while retrieving vernac text for resource name: ${try{ getResourceEntryName(resourceId) }catch (t : Throwable) { null }}, id: $resourceId, default value: $def", e)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
            super.getText(resourceId, def)
        }
    }
}
