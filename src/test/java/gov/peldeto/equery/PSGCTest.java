/*
 * Robolectric tests that drive the PSGC lookup screens the way a user does, starting each time
 * from row 5 of the main list. They use the shared Screens helpers to type, click, tap rows and
 * pick spinner entries. Results are read back as the adapter's names in list order and as the
 * eight region, province, city/municipality and barangay labels joined by "|". Keyword search,
 * header sorting, the recent-searches and help dialogs, the cascading filter spinners and the
 * ReferenceDB loaders behind those spinners are each covered.
 */
package gov.peldeto.equery;

import static gov.peldeto.equery.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PSGC (row 5): search, filter, recent searches and help. */
@RunWith(RobolectricTestRunner.class)
public class PSGCTest {

    /**
     * Fails through follow's assertion unless the click started PSGC_DisplayList, so it cannot be
     * used for input that is refused.
     */
    private static PSGC_DisplayList search(PSGC_Main main, String words) {
        ((EditText) main.findViewById(R.id.psgcEtext)).setText(words);
        click(main, R.id.btnSearchPSGC);
        return follow(main, PSGC_DisplayList.class);
    }

    private static String names(Activity screen) {
        ListView list = screen.findViewById(R.id.psgcList);
        ArrayList<String> l = new ArrayList<>();
        // Each adapter item is cast to PSGC, and the list's toString gives the "[A, B]" form the
        // assertions compare against.
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(((PSGC) list.getAdapter().getItem(i)).getName());
        return l.toString();
    }

    /** The region, province, city/municipality and barangay labels, name and code each. */
    private static String labels(Activity screen) {
        String s = "";
        // Every label is followed by "|", so an empty label still leaves its separator, as in
        // "|04|||||||".
        for (int id : new int[] {R.id.reg1, R.id.reg1code, R.id.prv1, R.id.prv1code, R.id.mun1, R.id.mun1code, R.id.bgy1, R.id.bgy1code})
            s += text(screen, id) + "|";
        return s;
    }

    @Test
    public void searchListsNamesAscendingSortsByHeaderAndFillsTheLabels() {
        PSGC_DisplayList list = search(open(5, PSGC_Main.class), "bacoor");
        assertEquals("[ALIMA, ANIBAN I, CITY OF BACOOR]", names(list));
        assertEquals("Found 3 results for : bacoor", ShadowToast.getTextOfLatestToast());
        // Clicking the name header again reverses the ascending order the search returned.
        click(list, R.id.rowName);
        assertEquals("[CITY OF BACOOR, ANIBAN I, ALIMA]", names(list));
        // The barangay header gives a third order, with the city row first.
        click(list, R.id.rowBgy);
        assertEquals("[CITY OF BACOOR, ALIMA, ANIBAN I]", names(list));

        // After the barangay sort, row 1 is ALIMA, so all eight labels are filled with codes 04,
        // 21, 03 and 001.
        tapRow(list.findViewById(R.id.psgcList), 1);
        assertEquals("REGION IV-A (CALABARZON)|04|CAVITE|21|CITY OF BACOOR|03|ALIMA|001|", labels(list));
    }

    @Test
    public void tappedRowLabelsHandleNoProvinceProvince39AndNoBarangay() {
        PSGC_Main main = open(5, PSGC_Main.class);
        PSGC_DisplayList region = search(main, "calabarzon");
        assertEquals("[CAVITE, LAGUNA, REGION IV-A (CALABARZON)]", names(region));
        // Row 2 is the region row itself, so only the region name and code are set and the other
        // six labels stay empty.
        tapRow(region.findViewById(R.id.psgcList), 2);
        assertEquals("REGION IV-A (CALABARZON)|04|||||||", labels(region));

        PSGC_DisplayList manila = search(main, "tondo");
        assertEquals("[BARANGAY 1, BARANGAY 2, TONDO I / II]", names(manila));
        tapRow(manila.findViewById(R.id.psgcList), 2);
        // For province code 39 the province label shows "City of Manila", and a municipality row
        // leaves both barangay labels empty.
        assertEquals("NATIONAL CAPITAL REGION (NCR)|13|City of Manila|39|TONDO I / II|01|||", labels(manila));
    }

    @Test
    public void searchRefusesEmptyInputReportsNoMatchAndShowsThePictures() {
        PSGC_Main main = open(5, PSGC_Main.class);
        ((EditText) main.findViewById(R.id.psgcEtext)).setText(" ");
        click(main, R.id.btnSearchPSGC);
        assertEquals("Please enter keyword/s", ShadowToast.getTextOfLatestToast());
        // A keyword with no match still opens the display list, which shows the message in its
        // error_message view.
        assertEquals("No result found for: atlantis", text(search(main, "atlantis"), R.id.error_message));

        for (String word : new String[] {"#maine", "#alden", "#samplefan"}) {
            // The background is cleared first, so the later assertNotNull proves that this keyword
            // set the picture.
            main.findViewById(R.id.showpicture).setBackground(null);
            ((EditText) main.findViewById(R.id.psgcEtext)).setText(word);
            click(main, R.id.btnSearchPSGC);
            assertNotNull(main.findViewById(R.id.showpicture).getBackground());
            assertEquals("Pabebe Wave!", ShadowToast.getTextOfLatestToast());
            // These keywords show the picture and a toast but start no activity.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void recentPsgcSearchesRerunAndHelpShows() {
        PSGC_Main main = open(5, PSGC_Main.class);
        search(main, "cavite");
        PSGC_DisplayList list = search(main, "tondo");
        click(main, R.id.recentPSGC);
        // The recent list lives in an alert dialog, and its newest search comes first.
        ListView recent = (ListView) inLatestAlert(R.id.searchLV);
        assertEquals("tondo", recent.getAdapter().getItem(0));
        // Row 1 is the older search, "cavite", which is rerun and passed on as the "search_item"
        // extra.
        tapRow(recent, 1);
        assertEquals("cavite", follow(main, PSGC_DisplayList.class).getIntent().getStringExtra("search_item"));

        click(list, R.id.help_psgc);
        Help help = (Help) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertTrue(((TextView) help.findViewById(R.id.textView25)).getText().toString().contains("barangay codes"));
    }

    @Test
    public void filterAsksForEachLevelThenListsTheBarangays() {
        PSGC_Main main = open(5, PSGC_Main.class);
        ((TabHost) main.findViewById(R.id.tabhost_psgc)).setCurrentTab(1);
        settle();
        // Each click without the next level chosen gives a toast naming the level that is missing:
        // region, then province, then city/municipality.
        click(main, R.id.btnFilter);
        assertEquals("Please select a Region", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinner0), "REGION IV-A (CALABARZON)");
        click(main, R.id.btnFilter);
        assertEquals("Please select a Province", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinner1), "CAVITE");
        click(main, R.id.btnFilter);
        assertEquals("Please select a City/Municipality", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinner2), "CITY OF BACOOR");
        // Choosing a municipality writes its code into selectedMunCode.
        assertEquals("03", text(main, R.id.selectedMunCode));
        click(main, R.id.btnFilter);

        PSGC_Filter filter = follow(main, PSGC_Filter.class);
        // Unlike the keyword search, the filter result lists barangays only, with no city row.
        assertEquals("[ALIMA, ANIBAN I]", names(filter));
        click(filter, R.id.rowName);
        assertEquals("[ANIBAN I, ALIMA]", names(filter));
        tapRow(filter.findViewById(R.id.psgcList), 0);
        assertEquals("REGION IV-A (CALABARZON)|04|CAVITE|21|CITY OF BACOOR|03|ANIBAN I|002|", labels(filter));
    }

    @Test
    public void dropdownLevelsAndBarangaysComeFromTheirCodes() {
        // main() runs the first-run install, so the reference data exists before the loaders are
        // queried.
        ReferenceDB db = new ReferenceDB(main());
        // Each level loader puts its prompt entry first, ahead of the names.
        assertEquals("[Select Region, REGION IV-A (CALABARZON), NATIONAL CAPITAL REGION (NCR)]", db.loadREG().toString());
        assertEquals("[Select Province, CAVITE, LAGUNA]", db.loadPRV("04").toString());
        assertEquals("[Select Province, 1st District]", db.loadPRV("13").toString());
        assertEquals("[Select City/Mun, ALFONSO, CITY OF BACOOR]", db.loadMUN("21").toString());
        // An unknown code such as "00" leaves only the prompt.
        assertEquals("[Select Province]", db.loadPRV("00").toString());
        // The third argument picks the sort column and the boolean picks the direction; filterBGY
        // adds no prompt entry.
        assertEquals("[AMUYONG, BAROK]", db.filterBGY("21", "01", "BGY", true).toString());
        assertEquals("[BAROK, AMUYONG]", db.filterBGY("21", "01", "NAME", false).toString());
    }
}
