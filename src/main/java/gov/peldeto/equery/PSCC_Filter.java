/*
 * Lists the rows that ReferenceDB.filterPSCCrows returns for the heading code passed in the
 * intent, and opens PSCC_DisplayCodeDetails when a row with a 13-character code is tapped.
 * MyAdapter draws each PSCC as a row with its code and description, showing the first row in bold
 * and alternating the backgrounds.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PSCC_Filter extends Activity {

	private ListView listView;
	private ArrayList<PSCC> list;
	private String fHeadingCode;
	private ReferenceDB referenceDB = new ReferenceDB(this);
	private TextView help_pscc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// No title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pscc_filter_display_list);

		listView = findViewById(R.id.filteredPSCClv);
		help_pscc = findViewById(R.id.help_pscc);
		help_pscc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help help = new Help(PSCC_Filter.this, 1);
				help.show();
			}
		});

		// The intent must carry extras; otherwise getExtras returns null and this line throws.
		fHeadingCode = getIntent().getExtras().getString("fHeadingCode");

		list = referenceDB.filterPSCCrows(fHeadingCode);
		
		ArrayAdapter<PSCC> adapter = new MyAdapter(this, list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				PSCC c = (PSCC) listView.getItemAtPosition(position);

				// Display only details for commodity level items
				if ((c.getStrCode().length() == 13)) {
					Functions.viewDetailsDialog(PSCC_Filter.this, PSCC_DisplayCodeDetails.class, c.getStrCode(), c.getStrDescription(), 0);
				}
			}
		});
	}

	@SuppressLint("ViewTag")
	private class MyAdapter extends ArrayAdapter<PSCC> {

		TextView tvcode;
		TextView tvdesc;

		MyAdapter(Context context, ArrayList<PSCC> psccList) {
			// Resource id 0 is passed because getView inflates its own layout instead of letting
			// ArrayAdapter create the view.
			super(context, 0, psccList);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			// A new row is inflated on every call and the passed-in view is not reused, so styling
			// such as the bold first row never carries over to another position.
			View row = LayoutInflater.from(getContext()).inflate(R.layout.pscc_additional_display_row, parent, false);
			tvcode = row.findViewById(R.id.tvAddCode);
			tvdesc = row.findViewById(R.id.tvAddDesc);
			row.setTag(R.id.tvAddCode, tvcode);
			row.setTag(R.id.tvAddDesc, tvdesc);

			PSCC c = getItem(position);
			assert c != null;
			tvcode.setText(c.getStrCode());
			tvdesc.setText(c.getStrDescription());


			/* first row in bold, then alternate colors between rows */
			if (position == 0) {
				tvcode.setTypeface(tvcode.getTypeface(), Typeface.BOLD);
				tvdesc.setTypeface(tvdesc.getTypeface(), Typeface.BOLD);
			}
			// Even positions get a white background and odd ones light blue, so positions 0 and 2
			// are white and position 1 is light blue.
			if (position % 2 == 0) {
				row.setBackgroundColor(Color.WHITE);
			} else {
				row.setBackgroundColor(ClassCollections.blue_light());
			}

			// The row's plain tag holds the PSCC, while the keyed tags set above hold its two text
			// views.
			row.setTag(c);
			return row;
		}

	}

}
