package com.gartalix.gwms_client.api.model.model;

import java.io.Serializable;

public class EsopNoticeEmployeeRequest implements Serializable {
}
