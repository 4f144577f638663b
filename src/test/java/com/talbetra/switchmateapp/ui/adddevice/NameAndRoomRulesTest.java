/*
 * Robolectric tests that show the name dialog and the room dialog, each in a fresh activity, type
 * text into the input and wait until the dialog either shows the expected error or hides its error
 * and enables Save; the views are found by their position in the dialog's layout.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import static com.talbetra.switchmateapp.ui.Screens.idle;
import static com.talbetra.switchmateapp.ui.adddevice.AddDeviceFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.ui.adddevice.location.LocationInputDialog;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules of the name and room dialogs: a name of 3 to 19 characters, trimmed, and a room name
 * no other room already has; Save stays disabled until the text passes.
 */
@RunWith(RobolectricTestRunner.class)
public class NameAndRoomRulesTest {

    @Test
    public void deviceNameNeedsThreeToNineteenCharacters() {
        ViewGroup dialog = show(NameInputDialog.newInstance("Lamp", false));
        // " ab " has four characters but still gets the too-short error, so surrounding spaces are
        // not counted.
        assertRule(dialog, " ab ", "The name must have at least 3 characters.");
        // This text is exactly 20 characters, one over the limit.
        assertRule(dialog, "A name of twenty chr", "The name can have at most 19 characters.");
        assertRule(dialog, "Porch Light", null);
    }

    @Test
    public void roomNameMustBeNewAndThreeToNineteenCharacters() {
        ViewGroup dialog = show(LocationInputDialog.newInstance("", 1));
        assertRule(dialog, "ab", "The room name must have at least 3 characters.");
        // The test expects a room named Kitchen to exist already for the dialog to check against.
        assertRule(dialog, "Kitchen", "A room with this name already exists.");
        assertRule(dialog, "Garage", null);
    }

    /** Types the text and waits for the dialog's verdict: the error shown, or none and Save enabled. */
    private static void assertRule(ViewGroup dialog, String text, String error) {
        // Views are taken by child index: 1 is the input, 2 the error text, 3 a button row whose
        // second child is Save; reordering the layout breaks these casts.
        TextView input = (TextView) dialog.getChildAt(1);
        TextView errorView = (TextView) dialog.getChildAt(2);
        View save = ((ViewGroup) dialog.getChildAt(3)).getChildAt(1);
        input.setText(text);
        waitFor("the rule for \"" + text + "\"", () -> error == null
                ? errorView.getVisibility() == View.GONE && save.isEnabled()
                : error.contentEquals(errorView.getText()) && errorView.getVisibility() == View.VISIBLE);
        // Re-checked after the wait, so an error case also proves Save is disabled.
        assertEquals(error == null, save.isEnabled());
    }

    private static ViewGroup show(ScreenRouterManager.DialogBuilder builder) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The builder's build method is called by name through reflection, so renaming it fails
        // only at run time.
        DialogFragment dialog = ReflectionHelpers.callInstanceMethod(builder, "build");
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // show commits a fragment transaction that runs later; idling first lets getView return
        // the laid-out dialog instead of null.
        idle();
        return (ViewGroup) dialog.getView();
    }
}
