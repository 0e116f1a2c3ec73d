/*
 * Declares no fields, unlike robo.RecordResult, which holds a count and rows.
 */
package com.gartalix.gwms_client.api.model.pf;

import java.io.Serializable;

public class RecordResult implements Serializable {
}
