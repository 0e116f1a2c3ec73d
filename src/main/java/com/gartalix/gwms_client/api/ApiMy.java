package com.gartalix.gwms_client.api;

public interface ApiMy {
}
