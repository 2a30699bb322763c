/*
 * Drives PSCC's own screens: the search, filter and add tabs of PSCC_Main, the grouped
 * PSCC_DisplayList, PSCC_DisplayCodeDetails, PSCC_Filter and PSCC_ViewCommodities. Search results
 * are read group by group, and details are reached by tapping a flat row of the expandable list
 * and confirming. Some tests write extra rows into psccCommodityTable through ReferenceDB to set
 * up other sections and repeated codes. The added-code test checks AdditionalDB and the text file
 * exported to external storage.
 */
package gov.peldeto.equery;

import static gov.peldeto.equery.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PSCC (row 1): search, filter, added codes, recent searches, PDFs and help. */
@RunWith(RobolectricTestRunner.class)
public class PSCCTest {

    /**
     * Types the words into the PSCC search box, presses search and returns the list screen that
     * the search started.
     */
    private static PSCC_DisplayList search(PSCC_Main main, String words) {
        ((EditText) main.findViewById(R.id.psccEditText)).setText(words);
        click(main, R.id.btnSearchPSCC);
        return follow(main, PSCC_DisplayList.class);
    }

    /** Each group as "code|desc: child, child". */
    private static String groups(PSCC_DisplayList list) {
        ExpandableListAdapter a = ((ExpandableListView) list.findViewById(R.id.expandablelist)).getExpandableListAdapter();
        StringBuilder s = new StringBuilder();
        // Each group view is built as expanded with no parent; only the first 13 characters of a
        // child's text are kept, the length of a full code such as 1006.10.10.01, so each child's
        // text must be at least that long.
        for (int g = 0; g < a.getGroupCount(); g++) {
            View v = a.getGroupView(g, true, null, null);
            s.append(((TextView) v.findViewById(R.id.pscc_sub_group_code)).getText()).append('|')
                    .append(((TextView) v.findViewById(R.id.pscc_sub_group_desc)).getText()).append(':');
            for (int c = 0; c < a.getChildrenCount(g); c++)
                s.append(' ').append(a.getChild(g, c).toString(), 0, 13);
            s.append('\n');
        }
        return s.toString();
    }

    @Test
    public void searchGroupsCommodityHitsAndEachHeadingHsOrAhtnHit() {
        PSCC_Main main = open(1, PSCC_Main.class);
        // A word found in commodity rows gives a "Keywords:" group with the word in quotes, then
        // one group per heading that holds those codes.
        assertEquals("Keywords:|'palay': 1006.10.10.01 1006.10.90.01\n"
                + "1006.10|- Rice in the husk (paddy or rough): 1006.10.10.01 1006.10.90.01\n", groups(search(main, "palay")));
        assertEquals("Keywords:|'malagkit': 1006.30.30.01 1006.30.30.02\n"
                + "1006.30.30|- - Glutinous rice: 1006.30.30.01 1006.30.30.02\n", groups(search(main, "malagkit")));
        // A word found only in a heading's description gives that heading's group alone.
        assertEquals("0101|Live horses, asses, mules and hinnies.: 0101.21.00.01\n", groups(search(main, "hinnies")));
        assertEquals("No result found for: zebra", text(search(main, "zebra"), R.id.pscc_selection_error));

        ((EditText) main.findViewById(R.id.psccEditText)).setText("  ");
        // Blank input is refused with a toast.
        click(main, R.id.btnSearchPSCC);
        assertEquals("Please enter keyword/s", ShadowToast.getTextOfLatestToast());
    }

    /**
     * flatRow counts group headers, so row 0 is the first group's header and row 1 is its first
     * code; alerts are reset so that the confirmation answered is this tap's.
     */
    private static PSCC_DisplayCodeDetails details(PSCC_DisplayList list, int flatRow) {
        ShadowAlertDialog.reset();
        tapRow(list.findViewById(R.id.expandablelist), flatRow);
        yes();
        return follow(list, PSCC_DisplayCodeDetails.class);
    }

    @Test
    public void commodityDetailsShowItsLevelsAndOpenChapterHeadingAndSectionPdf() {
        PSCC_DisplayCodeDetails d = details(search(open(1, PSCC_Main.class), "palay"), 1);
        assertEquals("1006.10.10.01", text(d, R.id.detailsCode));
        // Section, chapter and heading are taken from the code: chapter 10 is its first two
        // digits, heading 1006 its first four, and chapter 10 lies in section 2.
        assertEquals("2", text(d, R.id.detailsSection));
        assertEquals("10", text(d, R.id.detailsChapter));
        assertEquals("1006", text(d, R.id.detailsHeading));
        // The description joins the heading-level lines with the commodity's own text.
        assertEquals("- Rice in the husk (paddy or rough)\n- - Suitable for sowing\n\n Palay, certified seed",
                text(d, R.id.detailsDescription));
        assertEquals("kg", text(d, R.id.detailsUnits));
        assertEquals("0421100", text(d, R.id.detailsPSCC04));

        // Tapping the chapter or the heading shows its description in a dialog.
        click(d, R.id.detailsChapter);
        assertEquals("Cereals", ((TextView) inLatestAlert(R.id.displayed_desc)).getText().toString());
        click(d, R.id.detailsHeading);
        assertEquals("Rice", ((TextView) inLatestAlert(R.id.displayed_desc)).getText().toString());

        // Tapping the section asks before opening that section's PDF.
        click(d, R.id.detailsSection);
        assertEquals("Open pdf file?", ((TextView) inLatestAlert(R.id.show_dialog_header)).getText().toString());
        assertEquals("Vegetable products", ((TextView) inLatestAlert(R.id.show_dialog_title)).getText().toString());
        yes();
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "e-Classification/pscc/Section 2.pdf"),
                new File(view.getData().getPath()));
        assertTrue(new File(view.getData().getPath()).isFile());
    }

    @Test
    public void sectionNumberFollowsTheChapterRanges() {
        PSCC_Main main = open(1, PSCC_Main.class);
        // Adds three commodity codes in chapters 15, 30 and 99 that share the reference word
        // "sectiontest".
        new ReferenceDB(main).getWritableDatabase().execSQL("INSERT INTO psccCommodityTable (strCode, strDescription, REFERENCE)"
                + " VALUES (?, 'x', 'sectiontest'), (?, 'x', 'sectiontest'), (?, 'x', 'sectiontest')",
                new Object[] {"1501.10.00.01", "3001.10.00.01", "9901.10.00.01"});
        PSCC_DisplayList list = search(main, "sectiontest");
        // Chapter 01 lies in section 1, chapter 15 in section 3 and chapter 30 in section 6;
        // chapter 99 falls in no range, and the field then reads "null".
        assertEquals("1", text(details(search(main, "hinnies"), 1), R.id.detailsSection));
        assertEquals("3", text(details(list, 1), R.id.detailsSection));
        assertEquals("6", text(details(list, 2), R.id.detailsSection));
        assertEquals("null", text(details(list, 3), R.id.detailsSection));
    }

    @Test
    public void searchDropsRepeatedCodes() {
        PSCC_Main main = open(1, PSCC_Main.class);
        // Adds a commodity row that repeats code 1006.30, which the "semi-milled" search also
        // reaches.
        new ReferenceDB(main).getWritableDatabase().execSQL("INSERT INTO psccCommodityTable (strCode, strDescription, REFERENCE)"
                + " VALUES ('1006.30', '- Semi-milled or wholly milled rice', '1006.30 Semi-milled wholly milled rice')");
        ArrayList<PSCC> found = new ReferenceDB(main).searchCommoditiesFromAllLevels("semi-milled", "strCode", true);
        StringBuilder codes = new StringBuilder();
        for (PSCC p : found) codes.append(p.getStrCode()).append(' ');
        // The repeated 1006.30 appears once, ahead of 1006.30.30.02.
        assertEquals("1006.30 1006.30.30.02 ", codes.toString());
    }

    @Test
    public void recentPsccSearchesRerun() {
        PSCC_Main main = open(1, PSCC_Main.class);
        // Two searches; the recent list shows the newer one first, and a tap on row 1 reruns
        // palay.
        search(main, "palay");
        search(main, "malagkit");
        click(main, R.id.recentPSCC);
        ListView recent = (ListView) inLatestAlert(R.id.searchLV);
        assertEquals(2, recent.getAdapter().getCount());
        assertEquals("malagkit", recent.getAdapter().getItem(0));
        tapRow(recent, 1);
        assertEquals("palay", follow(main, PSCC_DisplayList.class).getIntent().getStringExtra("search_item"));
    }

    @Test
    public void helpShowsTwoPsccPictures() {
        PSCC_DisplayList list = search(open(1, PSCC_Main.class), "palay");
        click(list, R.id.help_pscc);
        Help help = (Help) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // PSCC help shows two pictures, so the third image is hidden, and it uses the blue title
        // color.
        assertEquals(View.GONE, help.findViewById(R.id.imageView3).getVisibility());
        assertEquals(ClassCollections.blue(), ((TextView) help.findViewById(R.id.textView23)).getCurrentTextColor());
    }

    @Test
    public void filterAsksForEachLevelThenListsTheHeadingRows() {
        PSCC_Main main = open(1, PSCC_Main.class);
        ((TabHost) main.findViewById(R.id.tabhost_pscc)).setCurrentTab(1);
        settle();
        // Each press names the first level still unchosen: section, then chapter, then heading.
        click(main, R.id.filterPSCCrows);
        assertEquals("Select Section", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinnerSection), "Vegetable products");
        click(main, R.id.filterPSCCrows);
        assertEquals("Select Chapter", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinnerChapter), "Cereals");
        click(main, R.id.filterPSCCrows);
        assertEquals("Select Heading", ShadowToast.getTextOfLatestToast());
        pick(main.findViewById(R.id.spinnerHeading), "Rice");
        // Choosing a heading shows its code.
        assertEquals("1006", text(main, R.id.selectedHeadingCode));
        click(main, R.id.filterPSCCrows);

        PSCC_Filter filter = follow(main, PSCC_Filter.class);
        ListView rows = filter.findViewById(R.id.filteredPSCClv);
        // The filter lists ten rows, starting with heading 1006 itself.
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("1006", ((PSCC) rows.getAdapter().getItem(0)).getStrCode());
        ShadowAlertDialog.reset();
        // Row 1 raises no confirmation, while row 3 asks and then opens commodity 1006.10.10.01.
        tapRow(rows, 1);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        tapRow(rows, 3);
        yes();
        assertEquals("1006.10.10.01", text(follow(filter, PSCC_DisplayCodeDetails.class), R.id.detailsCode));
    }

    /**
     * Fills the add tab's code and description, presses save and checks the toast this raises.
     */
    private static void save(PSCC_Main main, String code, String desc, String toast) {
        ((EditText) main.findViewById(R.id.inputPSCCcode)).setText(code);
        ((EditText) main.findViewById(R.id.inputPSCCdesc)).setText(desc);
        click(main, R.id.saveNewCommodity);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedCodesAreCheckedStoredExportedAndCleared() throws Exception {
        PSCC_Main main = open(1, PSCC_Main.class);
        ((TabHost) main.findViewById(R.id.tabhost_pscc)).setCurrentTab(2);
        // The checks run in order: a blank code, a code not in the full form of 1006.30.30.09, a
        // blank description, and a code already in the reference data; none of these stores a row.
        save(main, " ", "Pirurutong", "Please enter PSCC code");
        save(main, "1006.30", "Pirurutong", "Follow format in creating PSCC code");
        save(main, "1006.30.30.09", " ", "Missing new PSCC description");
        save(main, "1006.30.30.01", "Pirurutong", "PSCC Code already existing");
        assertEquals(0, new AdditionalDB(main).viewAddList().size());
        // A saved code clears the code field; saving the same code again is refused as already
        // added.
        save(main, "1006.30.30.09", "Pirurutong", "Successfully added PSCC code: 1006.30.30.09");
        assertEquals("", text(main, R.id.inputPSCCcode));
        save(main, "1006.30.30.09", "Black rice", "PSCC Code already added.");
        save(main, "1006.10.90.09", "Red palay", "Successfully added PSCC code: 1006.10.90.09");

        click(main, R.id.viewNewCommodity);
        PSCC_ViewCommodities view = follow(main, PSCC_ViewCommodities.class);
        // The view screen counts the two added codes.
        assertEquals("2", text(view, R.id.numberOfCommodities));
        assertEquals(2, ((ListView) view.findViewById(R.id.addLV)).getAdapter().getCount());

        File exported = new File(Environment.getExternalStorageDirectory(), "e-Classification/pscc/exported.txt");
        // One line per added code, "code - description", in the order the codes were added.
        String lines = "1006.30.30.09 - Pirurutong\n1006.10.90.09 - Red palay\n";
        // The first export makes the folders that are not there yet.
        for (File pdf : exported.getParentFile().listFiles()) pdf.delete();
        assertTrue(exported.getParentFile().delete());
        click(view, R.id.exportListBtn);
        assertEquals(lines, new String(Files.readAllBytes(exported.toPath())));
        // An existing file brings an overwrite question, and yes replaces its content.
        Files.write(exported.toPath(), "old".getBytes());
        ShadowAlertDialog.reset();
        click(view, R.id.exportListBtn);
        assertEquals("File already exists. Do want to overwrite file? ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        yes();
        assertEquals(lines, new String(Files.readAllBytes(exported.toPath())));
        // A file that cannot be written is reported, not shown as exported.
        exported.delete();
        // A directory at the export path makes the write fail.
        assertTrue(new File(exported, "blocked").mkdirs());
        click(view, R.id.exportListBtn);
        yes();
        assertEquals("Export failed", ShadowToast.getTextOfLatestToast());

        // Clearing needs confirmation and empties both the count and AdditionalDB.
        click(view, R.id.clearListBtn);
        yes();
        assertEquals("0", text(view, R.id.numberOfCommodities));
        assertEquals(0, new AdditionalDB(main).viewAddList().size());
    }
}
