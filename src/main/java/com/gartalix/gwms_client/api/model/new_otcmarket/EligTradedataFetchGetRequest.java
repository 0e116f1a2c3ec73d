package com.gartalix.gwms_client.api.model.new_otcmarket;

import java.io.Serializable;

public class EligTradedataFetchGetRequest implements Serializable {
}
