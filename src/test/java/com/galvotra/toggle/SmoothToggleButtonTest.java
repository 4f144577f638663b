package com.galvotra.toggle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SmoothToggleButtonTest {

    @Test
    public void clickTogglesAndTheSpringCarriesTheBorderToTheOnColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmoothToggleButton toggle = new SmoothToggleButton(activity);
        activity.setContentView(toggle, new ViewGroup.LayoutParams(120, 60));
        List<Boolean> states = new ArrayList<>();
        toggle.setOnToggleSwitchListener((view, isOn) -> states.add(isOn));

        toggle.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Color.parseColor("#0CC156"), toggle.getBorderColor());

        toggle.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Color.parseColor("#B4B4B4"), toggle.getBorderColor());
        assertEquals(List.of(true, false), states);
    }

    public static class HostActivity extends Activity {
        int clicks;

        public void onToggle(View view) {
            clicks++;
        }
    }

    @Test
    public void aToggleDeclaredWithAClickHandlerIsBuiltAndCallsIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.onClick, "onToggle").build();
        SmoothToggleButton toggle = new SmoothToggleButton(activity, attrs);
        toggle.performClick();
        assertEquals(1, activity.clicks);
    }
}
