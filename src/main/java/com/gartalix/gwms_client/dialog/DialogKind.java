package com.gartalix.gwms_client.dialog;

/**
 * These are distinct codes, not flags: kindThree equals kindOne | kindTwo, so they cannot be
 * combined.
 */
public interface DialogKind {
    int kindOne     = 0x01;
    int kindTwo     = 0x02;
    int kindThree   = 0x03;
}
