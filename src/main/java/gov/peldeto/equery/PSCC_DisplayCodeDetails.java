/*
 * Shows the full details of one commodity code passed in the launching intent, deriving its
 * section, chapter and heading from the code's leading digits. onCreate reads the code and
 * description extras and asks ReferenceDB for the unit, the strPSCC2004 value and a list of rows
 * from returnAHTNorHS. It then fills the text views and registers this activity as their click
 * listener. onClick routes taps: the section field and the PDF link open a PDF dialog for the
 * section through Functions.openPdfDialog, while the chapter and heading fields open a dialog with
 * text from ReferenceDB.searchContent.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PSCC_DisplayCodeDetails extends Activity implements View.OnClickListener {

	private ArrayList<PSCC> list;
	private ReferenceDB referenceDB = new ReferenceDB(this);
	private String strCode;
	private String chapter;
	private String heading;
	private String description;
	private String units;
	private String pscc2004;
	private TextView detailsPSCCcode;
	private TextView detailsPSCCchapter;
	private TextView detailsPSCCdescription;
	private TextView detailsPSCCheading;
	private TextView detailsPSCCSection;
	private TextView detailsPSCCunits;
	private TextView detailsPSCC2004;
	private TextView view_pscc_pdf;
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pscc_view_code_details);

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras holding a code of at least four characters; without extras
		// getExtras returns null, and a shorter code makes the substrings below throw.
		strCode = extras.getString("strCode");

		// The chapter is the first two characters and the heading the first four; a code starting
		// 0101 gives chapter 01 and heading 0101.
		chapter = strCode.substring(0, 2);
		heading = strCode.substring(0, 4);
		description = extras.getString("description");

		PSCC pscc = referenceDB.fetchDetails(strCode);
		units = pscc.getStrUnit();
		pscc2004 = pscc.getStrPSCC2004();

		list = referenceDB.returnAHTNorHS(strCode); 

		detailsPSCCcode = findViewById(R.id.detailsCode);
		detailsPSCCSection = findViewById(R.id.detailsSection);
		detailsPSCCchapter = findViewById(R.id.detailsChapter);
		detailsPSCCheading = findViewById(R.id.detailsHeading);
		detailsPSCCdescription = findViewById(R.id.detailsDescription);
		detailsPSCCunits = findViewById(R.id.detailsUnits);
		detailsPSCC2004 = findViewById(R.id.detailsPSCC04);
		view_pscc_pdf = findViewById(R.id.view_pscc_pdf);

		detailsPSCCcode.setText(strCode);
		detailsPSCCSection.setText(String.valueOf(returnSectionCode(strCode)));
		detailsPSCCchapter.setText(chapter);
		detailsPSCCheading.setText(heading);
		// Each joined description already ends in a newline and one more is added, so a blank line
		// separates them from the passed description; with an empty list the text starts with a
		// newline.
		detailsPSCCdescription.setText(displayStrDescription(list) + "\n" + description);
		detailsPSCCunits.setText(units);
		detailsPSCC2004.setText(pscc2004);

		detailsPSCCSection.setOnClickListener(this);
		detailsPSCCchapter.setOnClickListener(this);
		detailsPSCCheading.setOnClickListener(this);
		view_pscc_pdf.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The PDF link and the section field fall through to the same dialog.
		case R.id.view_pscc_pdf:
		case R.id.detailsSection:
			openDialog();
			break;
		// Chapter taps pass option 1 with the two-character chapter, and heading taps pass option
		// 2 with the four-character heading, on to searchContent through showContent.
		case R.id.detailsChapter:
			showContent(1, chapter);
			break;
		case R.id.detailsHeading:
			showContent(2, heading);
			break;
		}

	}

	/**
	 * Builds a one-entry map from the section number to its description and opens the PDF dialog
	 * for it, naming the file from the section; for example, section 4 gives Section 4.pdf.
	 */
	private void openDialog() {
		Map<String, String> param = new HashMap<>();
		String code = returnSectionCode(strCode);
		String desc = referenceDB.returnSectionDescription(code);
		param.put(code, desc);
		Functions.openPdfDialog(context, "pscc", param, code, "Section " + code + ".pdf");
	}

	/**
	 * Inflates the custom dialog layout and shows the code together with the text searchContent
	 * returns for it, plus a Close button that only dismisses the dialog.
	 */
	private void showContent(int option, String code) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pscc_custom_dialog, null);
		TextView layout_code = view.findViewById(R.id.displayed_code);
		TextView layout_desc = view.findViewById(R.id.displayed_desc);
		layout_code.setText(code);
		String desc = referenceDB.searchContent(option, code);
		layout_desc.setText(desc);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setView(view);
		dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/* Join the descriptions of the given items, one per line */
	private String displayStrDescription(ArrayList<PSCC> list) {
		StringBuilder str = new StringBuilder();
		for (PSCC c : list) {
			str.append(c.getStrDescription()).append("\n");
		}
		return str.toString();
	}

	/**
	 * Maps the two-digit chapter at the start of the code to a section number, which is the
	 * one-based index of the first row in sectionChapters that contains that chapter.
	 */
	private String returnSectionCode(String strCode) {

		// Each row is either an inclusive chapter range or a single chapter, and together the rows
		// cover chapters 1 to 98 without gaps.
		String[][] sectionChapters = { { "1", "5" }, { "6", "14" }, { "15" }, { "16", "24" }, { "25", "27" }, { "28", "38" },
				{ "39", "40" }, { "41", "43" }, { "44", "46" }, { "47", "49" }, { "50", "63" }, { "64", "67" },
				{ "68", "70" }, { "71" }, { "72", "83" }, { "84", "85" }, { "86", "89" }, { "90", "92" }, { "93" },
				{ "94", "96" }, { "97", "98" } };

		String strSection = null;

		// Leading zeros parse away, so 05 becomes 5; a non-digit in the first two characters makes
		// parseInt throw NumberFormatException.
		int chapter = Integer.parseInt(strCode.substring(0, 2));
		for (int p = 0; p < sectionChapters.length; p++) {
			// Single-chapter rows match only on equality. For example, chapter 15 matches the row
			// at index 2 and gives section 3, while chapter 16 falls in 16 to 24 at index 3 and
			// gives section 4.
			if (sectionChapters[p].length == 1) {
				if (chapter == Integer.parseInt(sectionChapters[p][0])) {
					strSection = String.valueOf(p + 1);
					break;
				}
			} else if ((chapter >= Integer.parseInt(sectionChapters[p][0])) && (chapter <= Integer.parseInt(sectionChapters[p][1]))) {
				strSection = String.valueOf(p + 1);
				break;
			}

		}
		// Null when no row matches (e.g. chapter 99); onCreate then shows the text "null".
		return strSection;
	}
}
