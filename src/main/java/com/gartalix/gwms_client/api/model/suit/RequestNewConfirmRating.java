package com.gartalix.gwms_client.api.model.suit;

import java.io.Serializable;

public class RequestNewConfirmRating implements Serializable {
}
