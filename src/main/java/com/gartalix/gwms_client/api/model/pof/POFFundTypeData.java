/*
 * Generic wrapper that pairs two boolean flags with a payload of type T. T is erased at runtime,
 * so code that builds an instance from text must supply the concrete type itself.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFFundTypeData<T> {
	
	boolean success;
	
	boolean statstatusCodeusCode;
	
	T data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isStatstatusCodeusCode() {
		return statstatusCodeusCode;
	}

	public void setStatstatusCodeusCode(boolean statstatusCodeusCode) {
		this.statstatusCodeusCode = statstatusCodeusCode;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
