// Stand-in for the SenseTime interactive liveness SDK: marks an int as a face status code.
package com.sensetime.ssidmobile.sdk.liveness.interactive.model;

public @interface FaceStatus {
}
