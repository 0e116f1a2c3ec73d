package com.gartalix.gwms_client.api.model.push_mqtt;

import java.io.Serializable;

public class InnerProductDetail implements Serializable {
}
