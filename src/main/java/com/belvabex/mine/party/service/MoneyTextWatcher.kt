package com.belvabex.mine.party.service

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps an amount of money typed into the EditText in a valid form: at most two digits after the
 * point, "0." in front of a leading point, and no leading zero before other digits.
 */
class MoneyTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        val text = s.toString()
        var result = text
        val pointIndex = result.indexOf(".")
        if (pointIndex >= 0) {
            // only the first point counts; two digits after it at most
            val decimals = result.substring(pointIndex + 1).replace(".", "")
            result = result.substring(0, pointIndex + 1) + if (decimals.length > 2) decimals.substring(0, 2) else decimals
            if (pointIndex == 0) {
                result = "0$result"
            }
        }
        // "05" becomes "5"; "0" and "0.x" stay
        while (result.length > 1 && result.startsWith("0") && result[1] != '.') {
            result = result.substring(1)
        }
        if (result != text) {
            editText.removeTextChangedListener(this)
            s.replace(0, s.length, result)
            editText.setSelection(s.length)
            editText.addTextChangedListener(this)
        }
    }
}
