package com.talbetra.switchmateapp;

/**
 * Data binding variable ids of the app; the bindings pass the same ids as the core library's BR.
 */
public class BR {
    public static final int _all = com.cyvenix.core.BR._all;
    public static final int item = com.cyvenix.core.BR.item;
    public static final int isLast = com.cyvenix.core.BR.isLast;
    public static final int vm = com.cyvenix.core.BR.vm;
    public static final int name = com.cyvenix.core.BR.name;
    public static final int holder = com.cyvenix.core.BR.holder;
    public static final int position = com.cyvenix.core.BR.position;
    public static final int editIcon = com.cyvenix.core.BR.editIcon;
    public static final int order = com.cyvenix.core.BR.order;
}
