/*
 * Contract that lets an embedded screen ask its host to close.
 */
package com.gartalix.gwms_client.dialog.fastorder

interface DismissCallback {

    fun dismiss()
}
