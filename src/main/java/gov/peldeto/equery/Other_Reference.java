/*
 * Shows a fixed reference screen of four expandable sections, each a title with definition lines
 * read from string resources. onCreate fills two parallel lists: parentItems holds the group
 * titles and childItems holds one list of strings per group. It then hands both lists to
 * ExpandableAdapter, which reads them by group index to build the header rows and the line rows.
 * Group i's title must sit at the same index as its child list, so setGroupParents and
 * setChildData add their entries in matching order, and both must run before the adapter is built.
 * The adapter also needs setInflater before the list draws any row.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Other_Reference extends Activity {
	/**
	 * Group titles; the title at index i pairs with the childItems entry at index i.
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
    /**
     * Typed as Object, but each element is an ArrayList<String> added by setChildData; the adapter
     * casts back when counting and drawing children.
     */
    private ArrayList<Object> childItems = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_reference);
		ExpandableListView list = findViewById(R.id.list);
        list.setDividerHeight(2);
        // Null removes the expand/collapse arrow drawn beside each header.
        list.setGroupIndicator(null); 
        list.setClickable(false); 
		// Titles and children are filled before the adapter is built, because the adapter keeps
		// references to these same lists and counts groups and children from them.
		setGroupParents(); 
		setChildData(); 
        ExpandableAdapter adapter = new ExpandableAdapter(parentItems, childItems);
        // Must come before setAdapter lets the list draw, because getGroupView and getChildView
        // inflate through this inflater and would throw on a null one.
        adapter.setInflater((LayoutInflater) getSystemService( Activity.LAYOUT_INFLATER_SERVICE), this);
        list.setAdapter(adapter);
	}

	/**
	 * Adds the four titles in the same order in which setChildData adds their child lists.
	 */
	private void setGroupParents() { 
        parentItems.add("What is an Establishment?"); 
        parentItems.add("Economic Organization (EO)"); 
        parentItems.add("Legal Organization (LO)");
        parentItems.add("Employment Size (SZ)"); 
    } 
	
	/**
	 * Adds one child list per title, in title order, so the groups end up with 1, 5, 7 and 10
	 * lines. Each line is read from a string resource rather than written in code.
	 */
	private void setChildData() { 
         
        // Child data for the establishment definition
        ArrayList<String> child = new ArrayList<String>(); 
        child.add(getResources().getString(R.string.estab)); 
        childItems.add(child);
        
        // child data for the EO (Economic Organization)
        ArrayList<String> child1 = new ArrayList<String>();
        child1.add(getResources().getString(R.string.eo1)); 
        child1.add(getResources().getString(R.string.eo2)); 
        child1.add(getResources().getString(R.string.eo3)); 
        child1.add(getResources().getString(R.string.eo4)); 
        child1.add(getResources().getString(R.string.eo5)); 
        childItems.add(child1);
        
        // Child data for the LO (Legal Organization)
        ArrayList<String> child2 = new ArrayList<String>();
        child2.add(getResources().getString(R.string.lo1)); 
        child2.add(getResources().getString(R.string.lo2)); 
        child2.add(getResources().getString(R.string.lo3)); 
        child2.add(getResources().getString(R.string.lo4)); 
        child2.add(getResources().getString(R.string.lo5)); 
        child2.add(getResources().getString(R.string.lo6)); 
        child2.add(getResources().getString(R.string.lo7)); 
        childItems.add(child2); 
        
        // Child data for the EMPLOYMENT SIZE (Employment Size)
        ArrayList<String> child3 = new ArrayList<String>(); 
        child3.add(getResources().getString(R.string.sz0)); 
        child3.add(getResources().getString(R.string.sz1)); 
        child3.add(getResources().getString(R.string.sz2)); 
        child3.add(getResources().getString(R.string.sz3)); 
        child3.add(getResources().getString(R.string.sz4)); 
        child3.add(getResources().getString(R.string.sz5)); 
        child3.add(getResources().getString(R.string.sz6)); 
        child3.add(getResources().getString(R.string.sz7)); 
        child3.add(getResources().getString(R.string.sz8)); 
        child3.add(getResources().getString(R.string.sz9)); 
        childItems.add(child3);
    } 
    
	
    /**
     * Pairs titles and child lists by index. Each element of childItems must be an
     * ArrayList<String>, because getChildView and getChildrenCount cast to that type.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter { 
        private Activity activity; 
        private ArrayList<Object> childItems; 
        private LayoutInflater inflater; 
        private ArrayList<String> parentItems;
        /**
         * Holds the list of whichever group getChildView drew last; it is reassigned on every call
         * and carries nothing between calls.
         */
        private ArrayList<String> child;
        
        // constructor 
        ExpandableAdapter(ArrayList<String> parents, ArrayList<Object> children ) { 
            this.parentItems = parents; 
            this.childItems = children; 
        } 
         
        /**
         * Must be called before the adapter is attached; without it the view methods have no
         * inflater.
         */
        void setInflater(LayoutInflater inflater, Activity activity) { 
            this.inflater = inflater; 
            this.activity = activity; 
        } 

        @Override 
        @SuppressLint("InflateParams") public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) { 
            // A recycled row is reused as it is; only a null one is inflated, with no parent,
            // since the list view attaches it itself.
            if (convertView == null) { 
                convertView = inflater.inflate(R.layout.other_reference_displayrow, null); 
            }
            
            //Set items to the parent header block
            TextView parentOrg = convertView.findViewById(R.id.coderef_line);
            parentOrg.setText(parentItems.get(groupPosition)); 
            // Headers get a pale fixed background and bold type to set them apart from the child
            // lines, which use the same row layout and text view.
            parentOrg.setBackgroundColor(Color.rgb(240, 233, 233));
            parentOrg.setTypeface(Typeface.DEFAULT_BOLD);
			return convertView; 
        } 

        @Override 
        @SuppressLint("InflateParams") public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) { 
             
            // Unchecked cast. A non-ArrayList element in childItems would throw ClassCastException
            // here.
            child = (ArrayList<String>) childItems.get(groupPosition); 

            if (convertView == null) { 
                convertView = inflater.inflate(R.layout.other_reference_displayrow, null); 
            }
            
            //Set items to the child items
            TextView setOrgNames = convertView.findViewById(R.id.coderef_line);
            // childPosition stays below getChildrenCount for the group, so get stays in bounds;
            // for group 1 the positions run from 0 to 4.
            setOrgNames.setText(child.get(childPosition)); 
            
            return convertView; 
        }
         
        @Override 
        public Object getChild(int groupPosition, int childPosition) { 
            return null; 
        } 
 
        @Override 
        public long getChildId(int groupPosition, int childPosition) { 
            return 0; 
        } 
 
        @Override 
        public int getChildrenCount(int groupPosition) { 
			// Each count is the size of that group's stored list, for example 7 for the Legal
			// Organization group at index 2.
			return ((ArrayList<String>) childItems.get(groupPosition)).size();
        } 
 
        @Override 
        public Object getGroup(int groupPosition) { 
            return null; 
        } 
 
        @Override 
        public int getGroupCount() { 
            // One group per title in parentItems, which is four after setGroupParents.
            return parentItems.size(); 
        } 
 
        @Override 
        public void onGroupCollapsed(int groupPosition) { 
            super.onGroupCollapsed(groupPosition); 
        } 
 
        @Override 
        public void onGroupExpanded(int groupPosition) { 
            super.onGroupExpanded(groupPosition); 
        } 
 
        @Override 
        public long getGroupId(int groupPosition) { 
            return 0; 
        } 
         
        @Override 
        public boolean hasStableIds() { 
            return false; 
        } 
 
        @Override 
        public boolean isChildSelectable(int groupPosition, int childPosition) { 
            // Child lines are display-only and cannot be selected, in line with onCreate turning
            // clicking off on the list.
            return false; 
        } 
    } 
}
