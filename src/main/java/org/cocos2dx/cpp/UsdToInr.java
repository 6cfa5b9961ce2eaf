package org.cocos2dx.cpp;

/**
 * Rate from US dollars to Indian rupees for the revenue events; 0 until set.
 */
public class UsdToInr {
    /**
     * Rupee values are dollars times this rate: 1.5 dollars at 83 gives 124.5 rupees.
     */
    public static double inrrate = 0;
}
