/*
 * Runs a three-tab screen for PSCC commodity codes: a text search that hands off to a results
 * list, a filter tab whose three spinners drill down from section to chapter to heading, and an
 * additional tab that saves user-entered codes into AdditionalDB. The spinners form a chain:
 * picking a section reloads the chapter spinner from ReferenceDB, and picking a chapter reloads
 * the heading spinner, so each selection listener feeds the next adapter. The three chosen codes
 * are kept in fields, and the filter button only proceeds once none of them is "00". All buttons
 * share one click handler that switches on the view id.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PSCC_Main extends Activity implements View.OnClickListener {
    private EditText pscc_query;
    private Button recentPSCC, filterPSCCrows;
    private Button search, clear;
    private Button saveCommodity, viewCommodity;
    private EditText inputPSCCcode, inputPSCCdesc;

    /**
     * Both helpers are built with this activity as context during field initialization, which
     * happens before onCreate runs.
     */
    private RecentDB recentDB = new RecentDB(this);
    private AdditionalDB additionalDB = new AdditionalDB(this);
    /**
     * Reassigned by each loadSpinner method, so the recent-list button uses whichever instance was
     * created last.
     */
    private ReferenceDB referenceDB;

    /**
     * Table name handed to Functions for both the search and the recent-list calls, so they work
     * on the same table.
     */
    private String recentTable = "RecentPSCC";
    private Context context = this;
    private Spinner spinnerS, spinnerC, spinnerH;
    private int color = ClassCollections.blue();
    private TextView selectedSectionCode, selectedChapterCode, selectedHeadingCode;
    /**
     * Codes from the current spinner selections; the filter button compares each one with "00"
     * before opening the filter screen.
     */
    private String fSectionCode, fChapterCode, fHeadingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pscc_tabhost);

        //TAB 1: SEARCH
        pscc_query = findViewById(R.id.psccEditText);
        search = findViewById(R.id.btnSearchPSCC);
        clear = findViewById(R.id.clearListBtn);
        recentPSCC = findViewById(R.id.recentPSCC);

        //TAB 2: FILTER
        filterPSCCrows = findViewById(R.id.filterPSCCrows);
        inputPSCCcode = findViewById(R.id.inputPSCCcode);
        inputPSCCdesc = findViewById(R.id.inputPSCCdesc);
        saveCommodity = findViewById(R.id.saveNewCommodity);
        viewCommodity = findViewById(R.id.viewNewCommodity);

        spinnerS = findViewById(R.id.spinnerSection);
        spinnerC = findViewById(R.id.spinnerChapter);
        spinnerH = findViewById(R.id.spinnerHeading);

        selectedSectionCode = findViewById(R.id.selectedSectionCode);
        selectedChapterCode = findViewById(R.id.selectedChapterCode);
        selectedHeadingCode = findViewById(R.id.selectedHeadingCode);

        recentPSCC.setBackgroundColor(Color.TRANSPARENT);
        search.setOnClickListener(this);
        clear.setOnClickListener(this);
        recentPSCC.setOnClickListener(this);
        saveCommodity.setOnClickListener(this);
        viewCommodity.setOnClickListener(this);
        filterPSCCrows.setOnClickListener(this);

        // A TabHost obtained through findViewById needs setup() before any tab is added.
        TabHost th = findViewById(R.id.tabhost_pscc);
        th.setup();

        TabHost.TabSpec specs = th.newTabSpec("tag1");
        specs.setContent(R.id.tab1);
        specs.setIndicator("Search");
        th.addTab(specs);

        specs = th.newTabSpec("tag2");
        specs.setContent(R.id.tab2);
        specs.setIndicator("Filter");
        th.addTab(specs);

        specs = th.newTabSpec("tag3");
        specs.setContent(R.id.tab3);
        specs.setIndicator("Additional");
        th.addTab(specs);

        // The spinners are filled before their listeners are attached, and the chapter and heading
        // spinners start with whatever ReferenceDB returns for "00".
        loadSpinnerSection();
        loadSpinnerChapter("00");
        loadSpinnerHeading("00");

        spinnerS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A section selection stores and shows its id, then replaces the chapter adapter
                // with chapters for that section, moving the chain one level down.
                PSCC item = (PSCC) spinnerS.getItemAtPosition(position);
                fSectionCode = item.getId();
                selectedSectionCode.setText(fSectionCode);
                loadSpinnerChapter(fSectionCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The heading query is keyed by the chapter string rather than by the item's id.
                PSCC item = (PSCC) spinnerC.getItemAtPosition(position);
                fChapterCode = item.getStrChapter();
                selectedChapterCode.setText(fChapterCode);
                loadSpinnerHeading(fChapterCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Heading is the last level, so a selection only records and shows its code.
                PSCC item = (PSCC) spinnerH.getItemAtPosition(position);
                fHeadingCode = item.getStrCode();
                selectedHeadingCode.setText(fHeadingCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearchPSCC: // SEARCHES
                // Blank or whitespace-only input shows the missing-input alert instead of
                // searching; otherwise Functions receives the query with recentDB and recentTable
                // and opens PSCC_DisplayList.
                String search_item = pscc_query.getText().toString().trim();
                if (search_item.length() == 0) {
                    Functions.alertMissing(context);
                } else {
                    Functions.searchItem(context, PSCC_DisplayList.class, recentDB, recentTable, search_item, 0);
                }
                break;

            case R.id.clearListBtn: //clears text in search screen
                pscc_query.setText("");
                break;

            case R.id.recentPSCC:
                // Shows the recent list through the shared table, using this screen's blue color.
                Functions.showRecentList(context, PSCC_DisplayList.class, recentDB, referenceDB, recentTable, color, 0);
                break;

            case R.id.filterPSCCrows:
                // Checks run in hierarchy order, so only the first level still at "00" is
                // reported; a complete chain passes just the heading code to PSCC_Filter.
                if (fSectionCode.equals("00")) {
                    Functions.toast(context, "Select Section");
                } else {
                    if (fChapterCode.equals("00")) {
                        Functions.toast(context, "Select Chapter");
                    } else {
                        if (fHeadingCode.equals("00")) {
                            Functions.toast(context, "Select Heading");
                        } else {
                            Intent intent = new Intent(context, PSCC_Filter.class);
                            intent.putExtra("fHeadingCode", fHeadingCode);
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.saveNewCommodity: // SAVE NEW PSCC
                // Validation runs in order: code present, code exactly 13 characters, description
                // present, code absent from the reference data, code absent from earlier
                // additions. A 12-character code, for example, stops at the length check and
                // nothing is saved.
                String newcode = inputPSCCcode.getText().toString().trim();
                String newdesc = inputPSCCdesc.getText().toString().trim();

                if (newcode.length() == 0) {
                    Functions.toast(context, "Please enter PSCC code");
                } else {
                    if (newcode.length() != 13) {
                        Functions.toast(context, "Follow format in creating PSCC code");
                    } else {
                        if (newdesc.length() == 0) {
                            Functions.toast(context, "Missing new PSCC description");
                        } else {
                            // A result of 1 from either lookup means the code is already known, so
                            // the insert is skipped.
                            if (referenceDB.searchForCode(newcode) == 1) {
                                Functions.toast(context, "PSCC Code already existing");
                            } else {
                                if (additionalDB.searchForAddCode(newcode) == 1) {
                                    Functions.toast(context, "PSCC Code already added.");
                                } else {
                                    // The input boxes are cleared only after the insert, so a
                                    // rejected entry stays in place for correction.
                                    additionalDB.insertNewCommodity(newcode, newdesc); // SAVES COMMODITY TO DB
                                    inputPSCCcode.setText(""); //RESETS TEXT
                                    inputPSCCdesc.setText("");

                                    Functions.toast(context, "Successfully added PSCC code: " + newcode);
                                }
                            }
                        }
                    }
                }

                break;

            case R.id.viewNewCommodity:
                // Opens the list of codes saved through this tab.
                Intent intent = new Intent(context, PSCC_ViewCommodities.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Each loader builds a new ReferenceDB, queries one level and replaces the spinner's adapter
     * outright instead of updating the old one.
     */
    private void loadSpinnerSection() { // LOAD SPINNER SECTION DATA
        referenceDB = new ReferenceDB(this);
        ArrayList<PSCC> list = referenceDB.loadSECTIONS();
        ArrayAdapter<PSCC> adapter = new PSCCadapter(context, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerS.setAdapter(adapter);
    }

    private void loadSpinnerChapter(String sectionID) {
        referenceDB = new ReferenceDB(this);
        ArrayList<PSCC> list = referenceDB.loadCHAPTERS(sectionID);
        ArrayAdapter<PSCC> adapter = new PSCCadapter(context, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();
        spinnerC.setAdapter(adapter);
    }

    private void loadSpinnerHeading(String chapterCODE) {
        referenceDB = new ReferenceDB(this);
        ArrayList<PSCC> list = referenceDB.loadHEADINGS(chapterCODE);
        ArrayAdapter<PSCC> adapter = new PSCCadapter(context, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();
        spinnerH.setAdapter(adapter);
    }

    /**
     * Spinner adapter that shows each item's description. Resource 0 is passed to super because
     * getView inflates pscc_spinner itself, while dropdown rows use the layout set through
     * setDropDownViewResource.
     */
    @SuppressLint({"ViewTag", "ViewHolder"})
    private class PSCCadapter extends ArrayAdapter<PSCC> {
        PSCCadapter(Context context, List<PSCC> objects) {
            super(context, 0, objects);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            TextView spinnerDESC;
            // A recycled view keeps its TextView under a keyed tag, so findViewById runs only when
            // a row is first inflated; the plain tag set below is separate and holds the current
            // PSCC.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.pscc_spinner, parent, false);
                spinnerDESC = view.findViewById(R.id.spinner_pscc_desc);
                view.setTag(R.id.spinner_pscc_desc, spinnerDESC);
            } else {
                spinnerDESC = (TextView) view.getTag(R.id.spinner_pscc_desc);
            }
            PSCC p = getItem(position);
            assert p != null;
            spinnerDESC.setText(p.getStrDescription());
            view.setTag(p);
            return view;
        }
    }


}
