/*
 * Provides a singleton cancel listener whose onCancel does nothing.
 */
package com.gartalix.gwms_client.activity.stock.stb

import com.gartalix.gwms_client.dialog.NegativeClickListener

internal object EmptyNegativeClickListener : NegativeClickListener {
	override fun onCancel() {}
}
