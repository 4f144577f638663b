/*
 * Fixed integer ids for the variables bound through data binding; each id is distinct, with _all
 * at zero.
 */
package com.cyvenix.core;

/**
 * Data binding variable ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int isLast = 2;
    public static final int vm = 3;
    public static final int name = 4;
    public static final int holder = 5;
    public static final int position = 6;
    public static final int editIcon = 7;
    public static final int order = 8;
}
