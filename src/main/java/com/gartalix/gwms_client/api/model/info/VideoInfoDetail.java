package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;

public class VideoInfoDetail implements Serializable {
}
