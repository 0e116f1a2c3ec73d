// Stand-in for the SenseTime interactive liveness SDK (V1 API): marks an int as a face status code.
package com.sensetime.sdk.interactive.model;

public @interface FaceStatus {
}
