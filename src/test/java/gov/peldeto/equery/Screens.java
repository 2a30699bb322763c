package gov.peldeto.equery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: moves through the app's screens as a user does. */
class Screens {

    /** MainActivity after its first-run install; the alert dialogs recorded so far are forgotten. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlertDialog.reset();
        return main;
    }

    /** Taps a row of the main list and opens the screen it starts. */
    static <T extends Activity> T open(int row, Class<T> screen) {
        MainActivity main = main();
        tapRow(main.findViewById(R.id.mainLV), row);
        return follow(main, screen);
    }

    /** Opens the activity that from has just started, checking that it is screen. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Picks the first entry of a spinner whose text is label, and lets its listener run. */
    static void pick(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(label + " is not in the spinner");
    }

    static void tapRow(AdapterView<?> list, int row) {
        list.performItemClick(null, row, row);
        settle();
    }

    /** Answers "Yes" (the positive button) in the newest alert dialog. */
    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    static View inLatestAlert(int id) {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }
}
