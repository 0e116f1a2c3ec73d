package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class CombineCommonDetail implements Serializable {
}
