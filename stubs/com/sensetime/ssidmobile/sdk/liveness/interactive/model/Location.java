// Stand-in for the SenseTime interactive liveness SDK: where the face is in the frame.
package com.sensetime.ssidmobile.sdk.liveness.interactive.model;

public class Location {
}
