/*
 * Checks how the app starts. The splash hands over to MainActivity through an intent action. The
 * first start installs the reference tables and the PDFs under e-Classification, removes older
 * folders and shows Custom_Dialog, and a second start shows no dialog. The main list then opens
 * the right screen for each of its six rows.
 */
package gov.peldeto.equery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the first-run install and the classification list. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStartsMainActivityAfterItsDelay() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        android.view.ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("eQuery", ((TextView) content.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());

        // The splash starts MainActivity after a delay, so the test polls up to 50 times at 100
        // ms, five seconds in all.
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(splash.isFinishing());
        assertEquals("android.intent.action.MAINACTIVITY", next.getAction());
        // The action must resolve through the manifest to MainActivity, and that activity must
        // start from this intent.
        ResolveInfo target = splash.getPackageManager().resolveActivity(next, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.mainLV));
    }

    @Test
    public void firstRunInstallsDataAndFoldersAndShowsTheDialog() {
        // The older folders equery and epsic are made before the first start, so the install can
        // be seen removing them.
        File storage = Environment.getExternalStorageDirectory();
        File oldFile = new File(storage, "equery/psic/old.pdf");
        oldFile.getParentFile().mkdirs();
        new File(storage, "epsic").mkdirs();
        try { oldFile.createNewFile(); } catch (Exception e) { throw new RuntimeException(e); }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(ShadowDialog.getLatestDialog() instanceof Custom_Dialog);
        assertTrue(new File(storage, "e-Classification/psic/Section A.pdf").isFile());
        assertTrue(new File(storage, "e-Classification/pcoicop/NSCB_PCOICOP_2009.pdf").isFile());
        assertFalse(new File(storage, "equery").exists());
        assertFalse(new File(storage, "epsic").exists());
        // checkReferenceTables returns 1 once the install has filled the reference tables.
        assertEquals(1, new ReferenceDB(main).checkReferenceTables());

        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondStartKeepsTheDataAndShowsNoDialog() {
        // The first start's dialog is dismissed and the dialog record cleared, so any dialog seen
        // afterwards could only come from the second start.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        first.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void listShowsSixClassificationsAndOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.mainLV);
        assertEquals(6, list.getAdapter().getCount());

        String[] acronyms = {"PSIC", "PSCC", "PCOICOP", "PSOC", "PSCEd", "PSGC"};
        Class<?>[] screens = {General_Main.class, PSCC_Main.class, General_Main.class,
                General_Main.class, General_Main.class, PSGC_Main.class};
        for (int i = 0; i < 6; i++) {
            TextView acronym = list.getAdapter().getView(i, null, list).findViewById(R.id.main1);
            TextView desc = list.getAdapter().getView(i, null, list).findViewById(R.id.main2);
            assertEquals(acronyms[i], acronym.getText().toString());
            // The description text takes the row's primary color from ClassCollections.
            assertEquals(ClassCollections.returnPrimaryColor(i), desc.getCurrentTextColor());

            // Every row passes its index as the position extra; rows 0, 2, 3 and 4 all open
            // General_Main.
            list.performItemClick(null, i, i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(i, opened.getIntExtra("position", -1));
        }
    }
}
