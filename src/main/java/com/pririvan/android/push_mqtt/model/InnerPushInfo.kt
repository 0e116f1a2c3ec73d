package com.pririvan.android.push_mqtt.model

/**
 * An in-app pop-up message as the server gives it (field names as sent): what to show, and what
 * each button does.
 */
class InnerPushInfo {
    var notice_id: String? = null
    var display_title: String? = null
    var display_sumary: String? = null
    var popup_image: String? = null
    var ok_button_text: String? = null
    var cancel_button_text: String? = null
    var content_type: String? = null
    var cancel_action: String? = null
    var content_tab: String? = null
    var content_param: Any? = null
    var resource_code: String? = null
    var action_code: String? = null
    var post_back: Boolean? = null
}
