/*
 * Holds the shared ApiClient instance and the Retrofit that subclasses assign; this base sets
 * neither.
 */
package com.gartalix.cicc_commonlib.net;

import retrofit2.Retrofit;

/**
 * Base of the service locator: the shared instance and the Retrofit its API getters create
 * services from. Subclasses set both.
 */
public class ApiClient {

    protected static volatile ApiClient instance;

    protected Retrofit retrofit2;
}
