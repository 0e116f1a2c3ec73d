/*
 * getInstance builds a new instance on every call; IndexValue is a non-static inner class, so
 * creating one needs such an instance.
 */
package com.gartalix.gwms_client.ui;

public class IndexProvider {

    public static IndexProvider getInstance() {
        return new IndexProvider();
    }

    private IndexProvider() {
    }

    public class IndexValue {
        private final int value;

        public IndexValue( int value ) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
