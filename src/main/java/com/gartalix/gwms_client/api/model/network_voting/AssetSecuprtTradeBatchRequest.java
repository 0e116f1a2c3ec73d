package com.gartalix.gwms_client.api.model.network_voting;

import java.io.Serializable;

public class AssetSecuprtTradeBatchRequest implements Serializable {
}
