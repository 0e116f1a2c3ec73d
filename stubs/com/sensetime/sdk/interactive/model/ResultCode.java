// Stand-in for the SenseTime interactive liveness SDK (V1 API): marks an int as a detection result code.
package com.sensetime.sdk.interactive.model;

public @interface ResultCode {
}
