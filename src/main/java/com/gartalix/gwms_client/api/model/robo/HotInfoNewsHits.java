/*
 * Declares no fields, so only its type carries meaning.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class HotInfoNewsHits implements Serializable {
}
