/*
 * Wraps an existing Resources object and forwards each overridden lookup to it. The superclass is
 * built from that object's assets, display metrics and configuration. Most overrides are final and
 * pass the call straight through. Only the four getString and getText overloads stay open, so a
 * subclass can change text resolution without touching other lookups. updateConfiguration is the
 * one method that acts on both objects: it updates the superclass state first, then the wrapped
 * one, and logs a NullPointerException instead of throwing it.
 */
package com.zomato.android.zcommons.resourcewrapper

import android.annotation.SuppressLint
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.content.res.loader.ResourcesLoader
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.RequiresApi
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * Delegates all resource lookups to [baseResources].
 */
@SuppressLint("UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists", "NewApi")
open class ResourceWrapper(
    @JvmField val baseResources: Resources
) : Resources(baseResources.assets, baseResources.displayMetrics, baseResources.configuration) {

    /**
     * Final, like most overrides here, so a subclass cannot redirect this lookup; the wrapped
     * object's result, including its exception for an unknown id, reaches the caller unchanged.
     */
    final override fun getAnimation(id: Int): XmlResourceParser {
        return baseResources.getAnimation(id)
    }

    final override fun getBoolean(id: Int): Boolean {
        return baseResources.getBoolean(id)
    }

    /**
     * Theme-free variant; colors that refer to theme attributes need the overload taking a Theme,
     * which also forwards to the wrapped object.
     */
    final override fun getColor(id: Int): Int {
        return baseResources.getColor(id)
    }

    final override fun getColorStateList(id: Int): ColorStateList {
        return baseResources.getColorStateList(id)
    }

    final override fun getDimension(id: Int): Float {
        return baseResources.getDimension(id)
    }

    final override fun getDimensionPixelOffset(id: Int): Int {
        return baseResources.getDimensionPixelOffset(id)
    }

    final override fun getDimensionPixelSize(id: Int): Int {
        return baseResources.getDimensionPixelSize(id)
    }

    /**
     * Resolves without a theme; the overload taking a Theme is needed when the drawable refers to
     * theme attributes.
     */
    final override fun getDrawable(id: Int): Drawable {
        return baseResources.getDrawable(id)
    }

    /**
     * May return null, passed through exactly as the wrapped object gives it.
     */
    final override fun getDrawableForDensity(id: Int, density: Int): Drawable? {
        return baseResources.getDrawableForDensity(id, density)
    }

    final override fun getFloat(id: Int): Float {
        return baseResources.getFloat(id)
    }

    final override fun getFraction(id: Int, base: Int, pbase: Int): Float {
        return baseResources.getFraction(id, base, pbase)
    }

    final override fun getIntArray(id: Int): IntArray {
        return baseResources.getIntArray(id)
    }

    /**
     * A result of 0 means no resource matched the name, type and package.
     */
    final override fun getIdentifier(name: String, defType: String?, defPackage: String?): Int {
        return baseResources.getIdentifier(name, defType, defPackage)
    }

    final override fun getInteger(id: Int): Int {
        return baseResources.getInteger(id)
    }

    final override fun getLayout(id: Int): XmlResourceParser {
        return baseResources.getLayout(id)
    }

    /**
     * The annotation only drives lint checks on callers; the call itself is forwarded with no
     * runtime version check, as are the font and loader methods.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    final override fun getMovie(id: Int): Movie {
        return baseResources.getMovie(id)
    }

    final override fun getQuantityString(id: Int, quantity: Int): String {
        return baseResources.getQuantityString(id, quantity)
    }

    final override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        return baseResources.getQuantityText(id, quantity)
    }

    final override fun getResourceEntryName(resid: Int): String {
        return baseResources.getResourceEntryName(resid)
    }

    final override fun getResourceName(resid: Int): String {
        return baseResources.getResourceName(resid)
    }

    final override fun getResourcePackageName(resid: Int): String {
        return baseResources.getResourcePackageName(resid)
    }

    final override fun getResourceTypeName(resid: Int): String {
        return baseResources.getResourceTypeName(resid)
    }

    /**
     * Left open for subclasses, but the formatted overload calls the wrapped object directly, so
     * overriding only this one does not change formatted strings.
     */
    override fun getString(id: Int): String {
        return baseResources.getString(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return baseResources.getString(id, *formatArgs)
    }

    final override fun getStringArray(id: Int): Array<String> {
        return baseResources.getStringArray(id)
    }

    /**
     * Open like getString; getText with a default also bypasses this method, so each overload
     * needs its own override to change all text lookups.
     */
    override fun getText(id: Int): CharSequence {
        return baseResources.getText(id)
    }

    override fun getText(id: Int, def: CharSequence): CharSequence {
        return baseResources.getText(id, def)
    }

    final override fun getTextArray(id: Int): Array<CharSequence> {
        return baseResources.getTextArray(id)
    }

    /**
     * Writes into the caller's outValue rather than returning a result, so one TypedValue can be
     * reused across calls.
     */
    final override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) {
        baseResources.getValue(id, outValue, resolveRefs)
    }

    final override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) {
        baseResources.getValue(name, outValue, resolveRefs)
    }

    final override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue?,
        resolveRefs: Boolean
    ) {
        baseResources.getValueForDensity(id, density, outValue, resolveRefs)
    }

    final override fun getXml(id: Int): XmlResourceParser {
        return baseResources.getXml(id)
    }

    /**
     * The returned TypedArray should be recycled by the caller once read.
     */
    final override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray {
        return baseResources.obtainAttributes(set, attrs)
    }

    final override fun obtainTypedArray(id: Int): TypedArray {
        return baseResources.obtainTypedArray(id)
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    final override fun openRawResource(id: Int): InputStream {
        return baseResources.openRawResource(id)
    }

    final override fun openRawResource(id: Int, value: TypedValue?): InputStream {
        return baseResources.openRawResource(id, value)
    }

    final override fun openRawResourceFd(id: Int): AssetFileDescriptor {
        return baseResources.openRawResourceFd(id)
    }

    /**
     * Loaders are added to the wrapped object only, so they affect the forwarded lookups but not
     * the superclass's own state; the return just yields Unit.
     */
    @RequiresApi(api = 30)
    final override fun addLoaders(vararg loaders: ResourcesLoader) {
        return baseResources.addLoaders(*loaders)
    }

    final override fun getColor(id: Int, theme: Theme?): Int {
        return baseResources.getColor(id, theme)
    }

    final override fun getColorStateList(id: Int, theme: Theme?): ColorStateList {
        return baseResources.getColorStateList(id, theme)
    }

    /**
     * Reports the wrapped object's current configuration rather than the snapshot passed to the
     * superclass constructor, so it stays in step after the wrapped object changes.
     */
    final override fun getConfiguration(): Configuration {
        return baseResources.configuration
    }

    final override fun getDisplayMetrics(): DisplayMetrics {
        return baseResources.displayMetrics
    }

    final override fun getDrawable(id: Int, theme: Theme?): Drawable {
        return baseResources.getDrawable(id, theme)
    }

    final override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? {
        return baseResources.getDrawableForDensity(id, density, theme)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    final override fun getFont(id: Int): Typeface {
        return baseResources.getFont(id)
    }

    final override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return baseResources.getQuantityString(id, quantity, *formatArgs)
    }

    /**
     * XML parse errors from the wrapped object propagate to the caller; unlike
     * updateConfiguration, nothing is caught here.
     */
    @Throws(XmlPullParserException::class)
    final override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) {
        baseResources.parseBundleExtra(tagName, attrs, outBundle)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    final override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) {
        baseResources.parseBundleExtras(parser, outBundle)
    }

    @RequiresApi(api = 30)
    final override fun removeLoaders(vararg loaders: ResourcesLoader) {
        return baseResources.removeLoaders(*loaders)
    }

    final override fun updateConfiguration(
        config: Configuration?,
        metrics: DisplayMetrics?
    ) {
        // Superclass state is updated before the wrapped object. If the first call throws, the
        // second is skipped, so the two can end up holding different configurations.
        try {
            // A NullPointerException thrown while updating the configuration is only logged
            super.updateConfiguration(config, metrics)
            baseResources.updateConfiguration(config, metrics)
        } catch (exception: NullPointerException) {
            // The provider is read with a safe call, so when no provider is set the exception is
            // discarded without being logged.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
        }
    }
}
