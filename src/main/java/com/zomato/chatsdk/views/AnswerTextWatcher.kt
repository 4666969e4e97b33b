/*
 * Forwards each edit of the owner's text box to its interaction as the trimmed current text, and
 * reports nothing while the owner has no question id.
 */
package com.zomato.chatsdk.views

import android.text.Editable
import android.text.TextWatcher

class AnswerTextWatcher(val owner: QuestionsTagsView) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        owner.questionId?.let { questionID -> owner.interaction.onTextSubmitted(questionID, owner.inputText)  }

    }

}
