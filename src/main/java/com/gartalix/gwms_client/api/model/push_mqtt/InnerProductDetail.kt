package com.gartalix.gwms_client.api.model.push_mqtt

import java.io.Serializable

/**
 * The product a pop-up opens (its content_param): code, name and type, in the order callers
 * destructure them.
 */
data class InnerProductDetail(
    var code: String? = null,
    var name: String? = null,
    var type: String? = null
) : Serializable
