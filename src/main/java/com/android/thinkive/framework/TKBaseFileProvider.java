package com.android.thinkive.framework;

import android.support.v4.content.FileProvider;

/**
 * Subclasses FileProvider unchanged, giving the framework its own provider class to register.
 */
public class TKBaseFileProvider extends FileProvider {
}
