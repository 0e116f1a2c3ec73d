/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.gartalix.gwms_client.api.model.login;

import java.io.Serializable;

public class LoginModeRsp implements Serializable {
}
