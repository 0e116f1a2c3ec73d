/*
 * Checked exception with a message and, optionally, the cause that triggered it.
 */
package com.gartalix.zzt_module.error;

public class ModuleException extends Exception {

	public ModuleException(String string) {
		super(string);
	}

	public ModuleException(String string, Throwable ex) {
		super(string, ex);
	}
	
}
