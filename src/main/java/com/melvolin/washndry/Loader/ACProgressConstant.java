package com.melvolin.washndry.Loader;

/**
 * Direction codes sit in the 100s and pie modes in the 200s, so a value from one set never equals
 * one from the other.
 */
public final class ACProgressConstant {
    /**
     * Plays on clockwise direction.
     */
    public static final int DIRECT_CLOCKWISE = 100;

    /**
     * Plays on anti clockwise direction.
     */
    public static final int DIRECT_ANTI_CLOCKWISE = 101;

    /**
     * Simple pie used by auto increment. On the other words, this pie is
     * auto increased.
     */
    public static final int PIE_AUTO_UPDATE = 200;

    /**
     * Simple pie which is updated manually.
     */
    public static final int PIE_MANUAL_UPDATE = 201;
}
