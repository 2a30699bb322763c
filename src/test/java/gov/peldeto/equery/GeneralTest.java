/*
 * Drives the shared General screens for PSIC, PCOICOP, PSOC and PSCEd through the Screens helpers.
 * A search from General_Main leads to General_DisplayList, a tapped and confirmed row leads to
 * General_DisplayCodeDetails, and the filter tab leads to General_Filter. Expected values sit in
 * arrays indexed by list row, with row 1 left null because PSCC has its own screens and every loop
 * skips it. The database tests call ReferenceDB and RecentDB directly to pin word matching and the
 * ten-entry recent list.
 */
package gov.peldeto.equery;

import static gov.peldeto.equery.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, recent searches, filter, code details, PDFs and help for PSIC, PCOICOP, PSOC and PSCEd
 * (rows 0, 2, 3 and 4).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    /**
     * Types the words into the search box, presses search and returns the list screen that the
     * search started.
     */
    private static General_DisplayList search(int position, String words) {
        General_Main main = open(position, General_Main.class);
        ((EditText) main.findViewById(R.id.new_edittext)).setText(words);
        click(main, R.id.btnSearchNew);
        return follow(main, General_DisplayList.class);
    }

    /**
     * Joins the codes of every adapter row with single spaces, so that a whole result and its
     * order can be compared as one string such as "A01111 A01112 C10611".
     */
    private static String codes(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(((NonPSGC) list.getAdapter().getItem(i)).getCode()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void keywordSearchListsMatchesOfEachClassification() {
        // Arrays are indexed by list row; row 1 is null because PSCC is searched on its own
        // screen.
        String[] words = {"rice", null, "rice", "phys", "bachelor"};
        String[] found = {"A01111 A01112 C10611", null, "01.1.11.01 01.1.11.02", "2111 2114",
                "6140101 6140102 6410101"};
        for (int position : new int[] {0, 2, 3, 4}) {
            General_DisplayList list = search(position, words[position]);
            assertEquals(found[position], codes(list.findViewById(R.id.listview_display)));
            // The count is the number of expected codes, e.g. three for "rice" in PSIC, which
            // gives the toast "Found 3 results for : rice".
            int count = found[position].split(" ").length;
            assertEquals("Found " + count + " results for : " + words[position], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void searchRefusesEmptyInputAndReportsNoMatch() {
        // Only blanks count as empty input: the toast asks for keywords and no activity is
        // started.
        General_Main main = open(0, General_Main.class);
        ((EditText) main.findViewById(R.id.new_edittext)).setText("   ");
        click(main, R.id.btnSearchNew);
        assertEquals("Please enter keyword/s", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A word that matches nothing still opens the list screen, which shows the error text and
        // gets no adapter.
        General_DisplayList list = search(0, "zzz");
        assertEquals("No result found for: zzz", ((TextView) list.findViewById(R.id.error_display)).getText().toString());
        assertEquals(null, ((ListView) list.findViewById(R.id.listview_display)).getAdapter());
    }

    @Test
    public void everyWordOfTheQueryMustMatch() {
        // Queries psicTABLE directly: "paddy" alone finds 2 rows, and adding "upland" narrows it
        // to 1 even with a double space between the words. "paddy corn" finds none because each
        // word must match the same row, and the lowercase code "a01112" still finds A01112.
        ReferenceDB db = new ReferenceDB(main());
        assertEquals(2, db.getArrayList("paddy", "psicTABLE", "CODE", true).size());
        assertEquals(1, db.getArrayList("paddy  upland", "psicTABLE", "CODE", true).size());
        assertEquals(0, db.getArrayList("paddy corn", "psicTABLE", "CODE", true).size());
        assertEquals("A01112", db.getArrayList("a01112", "psicTABLE", "CODE", true).get(0).getCode());
    }

    @Test
    public void headerTapsToggleTheSortOrder() {
        // The search lists codes ascending, so the first tap on the code header reverses them and
        // the second tap restores them.
        General_DisplayList list = search(0, "rice");
        ListView lv = list.findViewById(R.id.listview_display);
        click(list, R.id.code_display);
        assertEquals("C10611 A01112 A01111", codes(lv));
        // Opening help between the taps leaves the order untouched.
        click(list, R.id.help);
        assertEquals("C10611 A01112 A01111", codes(lv));
        click(list, R.id.code_display);
        assertEquals("A01111 A01112 C10611", codes(lv));
        // The description header keeps its own toggle: its first tap sorts ascending, which for
        // these three rows is the code order, and its second tap reverses it.
        click(list, R.id.desc_display);
        assertEquals("A01111 A01112 C10611", codes(lv));
        click(list, R.id.desc_display);
        assertEquals("C10611 A01112 A01111", codes(lv));
    }

    @Test
    public void recentSearchesRerunMoveToTopAndDelete() {
        General_Main main = open(3, General_Main.class);
        // Three PSOC searches; each started intent is read off, so the next intent read is the one
        // a tap on a recent row starts.
        for (String w : new String[] {"phys", "legislators", "senior"}) {
            ((EditText) main.findViewById(R.id.new_edittext)).setText(w);
            click(main, R.id.btnSearchNew);
            shadowOf(main).getNextStartedActivity();
        }
        click(main, R.id.btnRecentNew);
        ListView recent = (ListView) inLatestAlert(R.id.searchLV);
        // The recent list shows the newest search first.
        assertEquals("[senior, legislators, phys]", items(recent));

        // Tapping "phys" reruns it with the same text and list row, and moves it to the top of the
        // recent list.
        tapRow(recent, 2);
        Intent rerun = shadowOf(main).getNextStartedActivity();
        assertEquals("phys", rerun.getStringExtra("search_item"));
        assertEquals(3, rerun.getIntExtra("position", -1));

        click(main, R.id.btnRecentNew);
        recent = (ListView) inLatestAlert(R.id.searchLV);
        assertEquals("[phys, senior, legislators]", items(recent));
        // The long press is consumed, so no tap on the row that moves up follows it.
        assertTrue(recent.getOnItemLongClickListener().onItemLongClick(recent, null, 1, 1));
        // Row 1 held "senior"; it is gone and the list shrinks to two.
        assertEquals("[phys, legislators]", items(recent));
        assertEquals("Item Deleted", ShadowToast.getTextOfLatestToast());

        // Each classification keeps its own list.
        General_Main psic = open(0, General_Main.class);
        // No PSIC search was made here, so its recent dialog shows the empty title instead of a
        // list.
        click(psic, R.id.btnRecentNew);
        assertEquals("No recent search", ((TextView) inLatestAlert(R.id.recent_search_title)).getText().toString());
    }

    /**
     * Lists the adapter's items in List.toString form, e.g. "[senior, legislators, phys]".
     */
    private static String items(ListView list) {
        ArrayList<Object> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(list.getAdapter().getItem(i));
        return l.toString();
    }

    @Test
    public void recentListKeepsTheTenNewestAndRefillsAfterADelete() {
        RecentDB db = new RecentDB(main());
        // Twelve inserts, w1 oldest and w12 newest; recentSearch returns only the ten newest, w12
        // down to w3.
        for (int i = 1; i <= 12; i++) {
            db.hasHigherCode("RecentPSIC", 0);
            db.insertToDB("RecentPSIC", "10", "w" + i);
        }
        assertEquals("[w12, w11, w10, w9, w8, w7, w6, w5, w4, w3]", db.recentSearch("RecentPSIC").toString());
        // pushUp moves an existing word to the top without changing the order of the others.
        db.pushUp("RecentPSIC", "w5");
        assertEquals("[w5, w12, w11, w10, w9, w8, w7, w6, w4, w3]", db.recentSearch("RecentPSIC").toString());
        // After w12 is deleted, nextRow names w2, the newest stored word not yet shown, and w2
        // fills the tenth place, so rows past the tenth are kept in storage.
        db.deleteRow("RecentPSIC", "w12");
        assertEquals("w2", db.nextRow("RecentPSIC"));
        assertEquals("[w5, w11, w10, w9, w8, w7, w6, w4, w3, w2]", db.recentSearch("RecentPSIC").toString());
    }

    /**
     * Opens the classification and switches its tab host to the filter tab, index 1, then settles
     * before the spinners are used.
     */
    private static General_Main filterTab(int position) {
        General_Main main = open(position, General_Main.class);
        ((TabHost) main.findViewById(R.id.tabhost_new)).setCurrentTab(1);
        settle();
        return main;
    }

    @Test
    public void cascadingFilterListsTheCodesUnderTheDeepestChoice() {
        // One row of choices per classification, one choice per filter level from the top down;
        // PSOC has three levels and the others have four.
        String[][] picks = {
                {"Agriculture, Forestry and Fishing", "Crop and animal production, hunting and related service activities",
                        "Growing of non-perennial crops", "Growing of paddy rice"},
                null,
                {"Food and non-alcoholic beverages", "Food", "Bread and cereals", "Rice"},
                {"Professionals", "Science and engineering professionals", "Physical and earth science professionals"},
                {"Bachelor level education", "Education", "Teacher training", "Teacher training for basic education"}};
        // Codes that the filter screen must list under the deepest choice.
        String[] listed = {"A01111 A01112", null, "01.1.11.01 01.1.11.02", "2111 2114", "6140101 6140102"};
        int[] spinners = {R.id.spinnerFirst, R.id.spinnerSecond, R.id.spinnerThird, R.id.spinnerFourth};
        for (int position : new int[] {0, 2, 3, 4}) {
            General_Main main = filterTab(position);
            for (int level = 0; level < picks[position].length; level++)
                pick(main.findViewById(spinners[level]), picks[position][level]);
            // The fourth spinner is hidden only for PSOC, which has no fourth level.
            assertEquals(position == 3 ? View.GONE : View.VISIBLE, main.findViewById(R.id.spinnerFourth).getVisibility());
            click(main, R.id.btnFilterAll);
            General_Filter filter = follow(main, General_Filter.class);
            assertEquals(listed[position], codes(filter.findViewById(R.id.listview_display)));
        }
    }

    @Test
    public void filterRefusesALevelLeftAtItsPrompt() {
        General_Main main = filterTab(0);
        // Only two of the four PSIC levels are chosen, so the filter refuses to start.
        pick(main.findViewById(R.id.spinnerFirst), "Manufacturing");
        pick(main.findViewById(R.id.spinnerSecond), "Manufacture of food products");
        click(main, R.id.btnFilterAll);
        assertEquals("Please fill all dropdown selections.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A new choice above reloads the levels below it with that choice's children only.
        Spinner second = main.findViewById(R.id.spinnerSecond);
        // Picking Agriculture again at the first level refills the second spinner with its prompt
        // plus two divisions, and FirstCode shows section A.
        pick(main.findViewById(R.id.spinnerFirst), "Agriculture, Forestry and Fishing");
        assertEquals(3, second.getCount());
        assertEquals("-Select Division", second.getItemAtPosition(0).toString());
        assertEquals("A", ((TextView) main.findViewById(R.id.FirstCode)).getText().toString());
    }

    /**
     * Searches, taps a result row, confirms the dialog the tap raises and returns the details
     * screen; the alert record is reset first so that the confirmation answered is this tap's.
     */
    private static General_DisplayCodeDetails details(int position, String words, int row) {
        General_DisplayList list = search(position, words);
        ShadowAlertDialog.reset();
        tapRow(list.findViewById(R.id.listview_display), row);
        yes();
        return follow(list, General_DisplayCodeDetails.class);
    }

    @Test
    public void detailsShowEveryLevelAndThePsicExtras() {
        // A PSIC code shows all five levels, from section A down to A01111, plus its PSIC 1994,
        // ISIC Rev. 4 and acic codes and its remarks.
        General_DisplayCodeDetails psic = details(0, "lowland", 0);
        assertEquals("A", text(psic, R.id.first_code));
        assertEquals("Agriculture, Forestry and Fishing", text(psic, R.id.first_desc));
        assertEquals("A01", text(psic, R.id.second_code));
        assertEquals("A011", text(psic, R.id.third_code));
        assertEquals("Growing of paddy rice", text(psic, R.id.fourth_desc));
        assertEquals("A01111", text(psic, R.id.fifth_code));
        assertEquals("Growing of paddy rice, lowland", text(psic, R.id.fifth_desc));
        assertEquals("01111", text(psic, R.id.psic94_code));
        assertEquals("0112", text(psic, R.id.isicrev4_code));
        assertEquals("0112", text(psic, R.id.acic_code));
        assertTrue(text(psic, R.id.remarks_desc).startsWith("Includes irrigated"));

        // PSOC titles its first level Major Group and stops at four levels, so the fifth code and
        // the PSIC-only block are hidden.
        General_DisplayCodeDetails psoc = details(3, "geologists", 0);
        assertEquals("Major Group", text(psoc, R.id.first_title));
        assertEquals("211", text(psoc, R.id.third_code));
        assertEquals("2114", text(psoc, R.id.fourth_code));
        assertEquals(View.GONE, psoc.findViewById(R.id.fifth_code).getVisibility());
        assertEquals(View.GONE, psoc.findViewById(R.id.psic_others).getVisibility());

        // PSCEd fills five levels; its fourth code 64101 is the parent of 6410101.
        General_DisplayCodeDetails psced = details(4, "accountancy", 0);
        assertEquals("64101", text(psced, R.id.fourth_code));
        assertEquals("Accountancy", text(psced, R.id.fourth_desc));
        assertEquals("6410101", text(psced, R.id.fifth_code));
    }

    /**
     * Checks that the next started intent views a PDF under e-Classification in external storage,
     * and that the file is on disk.
     */
    private static void assertOpensPdf(android.app.Activity from, String file) {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File pdf = new File(view.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "e-Classification/" + file), pdf);
        assertTrue(pdf.isFile());
    }

    @Test
    public void pdfsOpenFromViewPdfAndFromTheFirstLevelOfTheDetails() {
        General_Main pcoicop = open(2, General_Main.class);
        // PCOICOP and PSCEd open their single PDF from the View PDF button; PSIC hides that
        // button.
        click(pcoicop, R.id.btnViewPDF);
        assertOpensPdf(pcoicop, "pcoicop/NSCB_PCOICOP_2009.pdf");
        General_Main psced = open(4, General_Main.class);
        click(psced, R.id.btnViewPDF);
        assertOpensPdf(psced, "psced/PSCEd_2008.pdf");
        assertEquals(View.GONE, open(0, General_Main.class).findViewById(R.id.btnViewPDF).getVisibility());

        General_DisplayCodeDetails psic = details(0, "milling", 0);
        // Tapping the first-level code of a milling activity asks to open the PDF of its section,
        // Manufacturing, which is Section C.pdf.
        click(psic, R.id.first_code);
        assertEquals("Open pdf file?", ((TextView) inLatestAlert(R.id.show_dialog_header)).getText().toString());
        assertEquals("Manufacturing", ((TextView) inLatestAlert(R.id.show_dialog_title)).getText().toString());
        yes();
        assertOpensPdf(psic, "psic/Section C.pdf");

        General_DisplayCodeDetails psoc = details(3, "legislators", 0);
        // PSOC opens the PDF of the code's major group, which is group 1 for legislators.
        click(psoc, R.id.view_gen_pdf);
        yes();
        assertOpensPdf(psoc, "psoc/major_group1.pdf");
    }

    @Test
    public void helpShowsTheClassificationPicturesAndCloses() {
        General_DisplayList list = search(2, "rice");
        // Help for PCOICOP (row 2) colors its title text with shade_blue, shows a picture and
        // closes from its close image.
        click(list, R.id.help);
        Help help = (Help) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(ClassCollections.shade_blue(), ((TextView) help.findViewById(R.id.textView23)).getCurrentTextColor());
        assertTrue(((android.widget.ImageView) help.findViewById(R.id.imageView1)).getDrawable() != null);
        help.findViewById(R.id.close_image).performClick();
        assertFalse(help.isShowing());
    }
}
