package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;

public class WscIsGroupPositioned implements Serializable {
}
