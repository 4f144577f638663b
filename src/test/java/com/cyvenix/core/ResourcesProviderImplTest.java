package com.cyvenix.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesProviderImplTest {

    @Test
    public void looksUpTheApplicationsResources() {
        Context context = RuntimeEnvironment.getApplication();
        ResourcesProvider resources = new ResourcesProviderImpl(context);

        assertEquals("Switchmate", resources.getString(com.talbetra.switchmateapp.R.string.app_name));
        assertEquals(0xFF1565C0, resources.getColor(com.talbetra.switchmateapp.R.color.colorPrimary));
        assertEquals(context.getResources().getStringArray(android.R.array.phoneTypes).length,
                resources.getStringArray(android.R.array.phoneTypes).length);
    }
}
