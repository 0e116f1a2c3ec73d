package com.gartalix.gwms_client.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A column put before a table's columns, the table given row by row and returned column by column. */
public class ArrayUtilsTest {

    @Test
    public void theNewColumnComesFirstAndEveryColumnOfTheTableFollows() {
        String[][] table = {{"a", "b"}, {"c", "d"}};
        assertArrayEquals(new String[][]{{"x", "y"}, {"a", "c"}, {"b", "d"}},
                ArrayUtils.prependColumn(table, new String[]{"x", "y"}));
    }
}
