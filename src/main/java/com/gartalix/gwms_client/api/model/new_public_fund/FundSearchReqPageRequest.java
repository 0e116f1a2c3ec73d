package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class FundSearchReqPageRequest implements Serializable {
}
