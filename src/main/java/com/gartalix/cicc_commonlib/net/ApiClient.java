package com.gartalix.cicc_commonlib.net;

import retrofit2.Retrofit;

/**
 * Base of the service locators: the Retrofit the API interfaces are created on, and the shared
 * locator instance.
 */
public class ApiClient {

    protected static volatile ApiClient instance;

    protected Retrofit retrofit2;
}
