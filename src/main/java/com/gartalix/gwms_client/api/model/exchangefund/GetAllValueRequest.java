package com.gartalix.gwms_client.api.model.exchangefund;

import java.io.Serializable;

public class GetAllValueRequest implements Serializable {
}
