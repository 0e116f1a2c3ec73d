/*
 * The fields are public and have no accessors, so callers read and write them directly; topics can
 * be null or empty.
 */
package com.gartalix.gwms_client.api.model.push_mqtt;

import java.io.Serializable;
import java.util.List;

/**
 * The message topics of this session (getTopics): the broker client id, the topics to subscribe to
 * and the topic echo replies go to.
 */
public class GetTopicModel implements Serializable {
    public String clientId;
    public List<String> topics;
    public String publishTopic;
}
