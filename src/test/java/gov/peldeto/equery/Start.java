/*
 * Launches the app under Robolectric the way a launcher would, then prints what the first real
 * screen shows instead of asserting anything. Splash is set up first and polled until it starts an
 * activity. That intent is resolved through the package manager to a class name, and the class is
 * built with the same intent. Its title and each main-list row are printed as index, acronym and
 * description.
 */
package gov.peldeto.equery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a launcher does: Splash, then the activity its intent
 * resolves to, and prints what that screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash shown; waiting for its 2.5 s delay");
        Intent next = null;
        // The loop has no limit, so the test only ends once Splash starts an activity.
        while (next == null) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The started intent is printed by action, and resolving it gives the manifest's activity
        // class name.
        String name = splash.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        System.out.println("Splash finished: " + splash.isFinishing() + "; started " + next.getAction() + " -> " + name);

        // asSubclass makes the resolved class an Activity before it is built with the intent
        // Splash sent.
        Activity main = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
        System.out.println(((TextView) main.findViewById(R.id.title1)).getText());
        ListView list = main.findViewById(R.id.mainLV);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Main row = (Main) list.getAdapter().getItem(i);
            System.out.println("  " + i + "  " + row.getAcro() + "  " + row.getDesc());
        }
    }
}
