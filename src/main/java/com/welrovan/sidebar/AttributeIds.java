/*
 * Holds four fixed arrays of integer ids as shared static constants; final fixes only each array
 * reference, not its elements.
 */
package com.welrovan.sidebar;

public abstract class AttributeIds {

    public static final int[] attrGroupOne = {
            2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539
    };

    public static final int[] attrGroupTwo = {
            2130969810, 2130969821, 2130969854, 2130969855, 2130969856, 2130969857, 2130969859,
            2130969860, 2130969861, 2130969863, 2130969865, 2130969866, 2130969867
    };

    public static final int[] attrGroupThree = {
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390
    };

    public static final int[] attrGroupFour = {
            2130970067,
            2130970068
    };
}
