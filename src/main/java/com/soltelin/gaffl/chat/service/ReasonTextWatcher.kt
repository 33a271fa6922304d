/*
 * A TextWatcher whose three callbacks take no action; ChatServiceHelper2 attaches it to the report
 * reason field.
 */
package com.soltelin.gaffl.chat.service

import android.text.Editable
import android.text.TextWatcher

class ReasonTextWatcher : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable) {
    }
}
