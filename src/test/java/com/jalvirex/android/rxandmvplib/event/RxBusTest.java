package com.jalvirex.android.rxandmvplib.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A sticky event reaches later subscribers: the latest one posted of its type. */
public class RxBusTest {

    @Test
    public void aLaterSubscriberGetsTheLatestStickyEvent() {
        RxBus.get().postStick("first");
        RxBus.get().postStick("second");
        assertEquals("second", RxBus.get().toFlowableStick(String.class).test().values().get(0));
        RxBus.get().removeStickEvent(String.class);
    }
}
