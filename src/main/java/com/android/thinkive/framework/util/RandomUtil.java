/*
 * Makes random choices from one shared Random: a single index below a bound, or a shuffled run of
 * consecutive numbers.
 */
package com.android.thinkive.framework.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Random choices of the framework.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /** A random index from 0 to bound - 1. */
    public static int getRandom(int bound) {
        // nextInt throws IllegalArgumentException when bound is 0 or negative.
        return RANDOM.nextInt(bound);
    }

    /** The numbers from start to end - 1, each once, in random order. */
    public static ArrayList<Integer> getRandomWithoutRepe(int start, int end) {
        ArrayList<Integer> list = new ArrayList<>();
        // For start 2 and end 5 the list holds 2, 3, 4 before shuffling; an end not above start
        // gives an empty list.
        for (int i = start; i < end; i++) {
            list.add(i);
        }
        Collections.shuffle(list, RANDOM);
        return list;
    }
}
