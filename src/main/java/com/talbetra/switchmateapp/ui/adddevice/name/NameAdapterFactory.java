package com.talbetra.switchmateapp.ui.adddevice.name;

import c.c.b_2;
import c.c.c_2;

public final class NameAdapterFactory implements b_2<NameAdapter> {
    private final c.b_2<NameAdapter> provider;

    public NameAdapterFactory(c.b_2<NameAdapter> provider) {
        this.provider = provider;
    }

    public static b_2<NameAdapter> create(c.b_2<NameAdapter> provider) {
        return new NameAdapterFactory(provider);
    }

    @Override
    public NameAdapter get() {
        NameAdapter adapter = new NameAdapter();
        c_2.a(provider, adapter);
        return adapter;
    }
}
