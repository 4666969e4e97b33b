/*
 * A stateless facade of @JvmStatic forwards, each passing its arguments to a single ViewUtils2 or
 * ViewUtils method; setRoundedBackground is the one that converts an argument first. The defaults
 * written here are passed explicitly, so Java and Kotlin callers get these values whatever the
 * callee declares. Several members differ in name from their target, so search by target name when
 * changing one.
 */
package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Another entry point of the view helpers; each member does the same as the ViewUtils2 / ViewUtils
 * member it calls. Margins named "Res" take dimension resource ids, the others px.
 */
object AtomicUiUtils {

    /**
     * The return type is inferred from ViewUtils2, so a change there changes this signature too.
     */
    @JvmStatic
    fun getColorFromData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromData(context, colorData)

    /**
     * The target is named getTextSizeCode; only the name differs.
     */
    @JvmStatic
    fun getTextStyleCode(data: TextSizeData): Int = ViewUtils.getTextSizeCode(data)

    @JvmStatic
    fun getTextAppearanceRes(weight: Int): Int = ViewUtils.getTextAppearanceRes(weight)

    /**
     * Unlike setTextData and bindTextData, this forward takes no visibility or default-text
     * arguments.
     */
    @JvmStatic
    fun applyTextData(view: TextView?, data: ZTextData?) = ViewUtils2.applyTextData(view, data)

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) = ViewUtils2.bindText(view, text)

    @JvmStatic
    @JvmOverloads
    fun bindTextData(text: TextView?, textData: ZTextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(text, textData, visibilityIfEmpty, defaultText)

    /**
     * emptyVisibility and isClickable are nullable here, so a Java caller's null goes through to
     * ViewUtils2 unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun setTextData(view: TextView?, data: ZTextData?, emptyVisibility: Int? = View.GONE, isClickable: Boolean? = false, markdownVersion: Int? = null, textColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setTextData(view, data, emptyVisibility, isClickable, markdownVersion, textColor, defaultsMask)

    /**
     * This overload and the next are chosen at compile time by the declared type of data,
     * ZIconData here and IconData below.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: IconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

    /**
     * Takes no visibility or colour arguments, unlike setIconData.
     */
    @JvmStatic
    fun setZIconData(view: ZIconFontTextView?, data: ZIconData?) = ViewUtils2.setZIconData(view, data)

    /**
     * Chosen over the next overload when imageData is declared as ImageData rather than
     * ZImageData.
     */
    @JvmStatic
    @JvmOverloads
    fun setImageData(image: ImageView?, imageData: ImageData?, scaleRatio: Float? = null, heightRes: Int? = null) = ViewUtils.setImageData(image, imageData, scaleRatio, heightRes)

    @JvmStatic
    @JvmOverloads
    fun setImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null, heightRes: Int? = null) = ViewUtils.setImageData(image, imageData, scaleRatio, heightRes)

    @JvmStatic
    fun setLayoutGravity(gravity: Int, view: View?) = ViewUtils2.setLayoutGravity(gravity, view)

    /**
     * Any Number is accepted; for example, Int 8 becomes 8f and Double 8.5 becomes 8.5f before the
     * call.
     */
    @JvmStatic
    fun setRoundedBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setRoundedBackground(radius.toFloat(), color, view)

    /**
     * cornerRadius is a Float while strokeWidth is an Int, the same types as in ViewUtils.
     */
    @JvmStatic
    fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) = ViewUtils.setRoundedBackgroundWithStroke(baseView, backgroundColor, cornerRadius, strokeColor, strokeWidth)

    /** Margins in px; a null side keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun addMarginLayoutParam(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMargins(view, startMargin, topMargin, endMargin, bottomMargin)

    /** Margins from dimension resource ids; a null side keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsRes(view, start, top, end, bottom)

    /** Margins from dimension resource ids; a null side keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun updateMarginsRes(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMarginDimens(view, startMargin, topMargin, endMargin, bottomMargin)
}
