/*
 * Kotlin extension properties over the error-message views, which read and write through the
 * views' getter and setter functions.
 */
package com.gartalix.gwms_client.activity

import com.gartalix.gwms_client.view.errormessage.ErrorMessageEditText
import com.gartalix.gwms_client.view.errormessage.ErrorMessageSpinner
import com.gartalix.gwms_client.view.errormessage.ErrorMessageTextView

// The form screens read and write the error-message fields as properties (text, selectedIndex);
// these map them onto the fields' getter and setter functions. A null text shows as empty, as it
// does on a TextView.

var ErrorMessageEditText.text: String?
    get() = getText()
    set(value) = setText(value ?: "")

var ErrorMessageTextView.text: String?
    get() = getText()
    set(value) = setText(value ?: "")

/**
 * Read-only: only a getter is declared, so the index cannot be assigned through this property.
 */
val ErrorMessageSpinner.selectedIndex: Int
    get() = getSelectedIndex()
