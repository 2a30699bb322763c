/*
 * Runs a commodity search for the term passed in the intent and shows the hits as an expandable
 * list with every group opened. Matching rows with 13-character codes are gathered into one
 * leading Keywords group. Each other match becomes its own group, whose children
 * ReferenceDB.expandableList looks up according to the code's length. setupParents and
 * setupChildren build the titles and the child lists in the same order, and mapAll joins them by
 * index into a map keyed by title. ListAdapter reads that map for display, and the child click
 * listener reads it to open PSCC_DisplayCodeDetails.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PSCC_DisplayList extends Activity {

	private TextView pscc_selection_error;
	private TextView help_pscc;
	private List<String> parentItems;
	private Map<String, List<String>> map;
	private ArrayList<PSCC> result_list;
	private ReferenceDB referenceDB = new ReferenceDB(this);
	private ExpandableListView expandableList;
	/**
	 * The search term; setupParents reads it for the Keywords title, so it must be set before the
	 * groups are built.
	 */
	private String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// No title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pscc_display_list);

		expandableList = findViewById(R.id.expandablelist);
		pscc_selection_error = findViewById(R.id.pscc_selection_error);
		help_pscc = findViewById(R.id.help_pscc);
		help_pscc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help help = new Help(PSCC_DisplayList.this, 1);
				help.show();
			}
		});

		int count = 0;

		value = getIntent().getExtras().getString("search_item");

		result_list = referenceDB.searchCommoditiesFromAllLevels(value, "id", true);
		count = referenceDB.getCountList(result_list);

		// With a zero count the message names the searched term; the adapter is still set up below
		// either way.
		if (count == 0) {
			pscc_selection_error.setText("No result found for: " + value);
		} else {
			pscc_selection_error.setText("");
		}

		// parentItems is set here and set again inside mapAll through setupChildren; both runs
		// build the same titles from the same list, and the adapter and the click listener use the
		// field as it stands after mapAll.
		parentItems = setupParents(result_list);
		mapAll(result_list);

		final ExpandableListAdapter adapter = new ListAdapter(this, parentItems, map);
		expandableList.setAdapter(adapter);

		// Groups are expanded up front so that each hit's children show without a tap; with the
		// group indicator removed below, there is no arrow to tap anyway.
		for (int i = 0; i < adapter.getGroupCount(); i++) { //Expand all groups
			expandableList.expandGroup(i);
		}

		expandableList.setGroupIndicator(null);

		expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// The child string's first 13 characters are taken as the code and the rest,
				// including the separating space, as the description, so each child must begin
				// with a full 13-character code or substring throws.
				String strCode = (map.get(parentItems.get(groupPosition)).get(childPosition)).substring(0, 13);
				String description = (map.get(parentItems.get(groupPosition)).get(childPosition)).substring(13);

				/** Get the details of a given commodity and pass it to PSCC_DisplayCodeDetails, which displays all details of an item*/
				Functions.viewDetailsDialog(PSCC_DisplayList.this, PSCC_DisplayCodeDetails.class, strCode, description, 0);
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs.
				return false;
			}
		});
	}

	/**
	 * Builds the group titles: one Keywords title first if any result has a 13-character code,
	 * then one title per other result, made of the code followed by ten spaces and its
	 * description. The padding lets ListAdapter split at index 13. For example, 0101 plus ten
	 * spaces is 14 characters, so the first 13 trim to 0101 and the rest trims to the description.
	 */
	private ArrayList<String> setupParents(ArrayList<PSCC> param_list) {

		ArrayList<String> parent = new ArrayList<String>();
		boolean exists = false;
		String title = "";

		for (int i = 0; i < param_list.size(); i++) {
			if (param_list.get(i).getStrCode().length() == 13) {
				if (exists == false) {
					// Keywords: is 9 characters and is followed by five spaces, so the split at 13
					// shows Keywords: as the code and the quoted term as the description.
					title = "Keywords:     '" + value + "' ";
					parent.add(title);
					exists = true;
					// The break stops the scan at the first 13-character code, so the Keywords
					// title is added at most once.
					break;
				}
			}
		}

		for (int i = 0; i < param_list.size(); i++) {
			if (param_list.get(i).getStrCode().length() != 13) {
				title = param_list.get(i).getStrCode() + "          " + param_list.get(i).getStrDescription();
				parent.add(title);
			}
		}

		return parent;
	}

	/**
	 * Returns child lists in the same order as the titles from setupParents: first the collected
	 * 13-character rows as one list, if there are any, then one list per 4-, 7- or 10-character
	 * code. The index pairing holds only while every other code has one of those three lengths,
	 * because any other length adds a title but no child list. This method also resets the
	 * parentItems field.
	 */
	private ArrayList<ArrayList<String>> setupChildren(ArrayList<PSCC> param_list) {

		parentItems = setupParents(param_list);
		
		ArrayList<String> comLevelChildren = new ArrayList<String>();
		ArrayList<ArrayList<String>> children = new ArrayList<ArrayList<String>>();

		for (int i = 0; i < param_list.size(); i++) {
			if (param_list.get(i).getStrCode().length() == 13) {
				// A single space after the 13-character code keeps the description starting at
				// index 13, which the views and the click listener rely on when they split the
				// string.
				String item = param_list.get(i).getStrCode() + " " + param_list.get(i).getStrDescription();
				comLevelChildren.add(item);
			}
		}

		if (comLevelChildren.size() > 0) {
			children.add(comLevelChildren);
		}

		for (int i = 0; i < param_list.size(); i++) {

			String code = param_list.get(i).getStrCode();

			switch (code.length()) {
			case 4:
				// Get the commodities under the heading
				children.add(referenceDB.expandableList("strHeading", code));
				break;
			case 7:
				// Get the commodities under the HS code
				children.add(referenceDB.expandableList("HS", code));
				break;
			case 10:
				// Get the commodities under the AHTN code
				children.add(referenceDB.expandableList("AHTN", code));
				break;
			}
		}
		return children;
	}

	/**
	 * Titles are used as keys, so two identical titles would share one entry, and the later child
	 * list would replace the earlier one.
	 */
	private void mapAll(ArrayList<PSCC> param_list) {
		ArrayList<String> parents = setupParents(param_list);
		ArrayList<ArrayList<String>> children = setupChildren(param_list);

		map = new HashMap<String, List<String>>();
		for (int i = 0; i < parents.size(); i++)
			map.put(parents.get(i), children.get(i));
	}

	public class ListAdapter extends BaseExpandableListAdapter {
		Context context;
		List<String> parentItems;
		Map<String, List<String>> map;

		public ListAdapter(Context context, List<String> parentItems, Map<String, List<String>> map) {
			this.context = context;
			this.parentItems = parentItems;
			this.map = map;
		}

		@Override
		public int getGroupCount() {
			return parentItems.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Looks the child list up by the group's title, the same key mapAll used.
			return map.get(parentItems.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return parentItems.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return map.get(parentItems.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			String parentTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.pscc_display_list_group, null);
			}

			TextView txtParentcode = convertView.findViewById(R.id.pscc_sub_group_code);
			TextView txtParentdesc = convertView.findViewById(R.id.pscc_sub_group_desc);

			// Splits the title at index 13 into code and description and trims away the padding;
			// this needs every title to be at least 13 characters long.
			txtParentcode.setText(parentTitle.substring(0, 13).trim());
			txtParentdesc.setText(parentTitle.substring(13).trim());

			txtParentcode.setTextColor(Color.WHITE);
			txtParentdesc.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(ClassCollections.blue());

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final String child_code = (String) getChild(groupPosition, childPosition);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.pscc_display_list_group, null);
			}

			TextView txtChildcode = convertView.findViewById(R.id.pscc_sub_group_code);
			TextView txtChilddesc = convertView.findViewById(R.id.pscc_sub_group_desc);

			txtChildcode.setText(child_code.substring(0, 13).trim()); // Code
			txtChilddesc.setText(child_code.substring(13).trim()); // Description

			/* alternate colors between rows */
			if (childPosition % 2 == 0) {
				convertView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundColor(ClassCollections.blue_light());
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable, or the list would not deliver their taps to the child
			// click listener set in onCreate.
			return true;
		}

	}

}
