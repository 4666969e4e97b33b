/*
 * Html calls this for tags it does not handle itself; a tag listed in
 * ChatSdkConfig.htmlTagsToExclude is ignored, and any other throws HtmlTagException.
 */
package com.zomato.chatsdk.utils

import android.text.Editable
import android.text.Html
import com.zomato.chatsdk.utils.helpers.HtmlTagException
import org.xml.sax.XMLReader

class AllowedTagHandler : Html.TagHandler  {

    override fun handleTag(
        isOpening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        ChatSdkConfig.htmlTagsToExclude.forEach {
            if(tag.equals(it))
                return
        }

        throw HtmlTagException()
    }
}
