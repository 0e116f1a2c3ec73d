// Stand-in for the SenseTime liveness SDK (V1 API): where the face is in the frame.
package com.sensetime.ssidmobile.sdk.model;

public class Location {
}
