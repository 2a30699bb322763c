/*
 * Shows a two-tab screen for one classification chosen by the "position" extra. The Search tab
 * runs keyword lookups or opens the recent list, and the Filter tab holds up to four cascading
 * spinners. onCreate reads the position, tints the views with that position's color, builds the
 * tabs, fills the spinners and wires the listeners. Each spinner selection reloads the next
 * spinner with the chosen code, and the last level stores filtered_item. onClick then acts on the
 * shared position, color and filtered_item fields.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

@SuppressLint({ "SetTextI18n", "InlinedApi" })
public class General_Main extends Activity implements OnClickListener {
	
	Button btnFilterAll;
	
	Context context = this;

	// position is the list index from the launching screen and selects colors, tables and layout.
	// color caches that position's primary color so onClick can reuse it.
	int position, color;
	ImageView image;
	TextView imageTitle, instruction, intro_detail, firstcode, secondcode, thirdcode, fourthcode, tab2_intro, tab2_details; 
	EditText new_edittext;
    Button btnSearchnew, btnClearNew, btnRecentNew, btnViewPDF;
    // Both helpers are built with this activity as their context when the object is constructed.
    // They are handed to Functions for searches and the recent list.
    RecentDB recentDB = new RecentDB(this);
    ReferenceDB referenceDB = new ReferenceDB(this);
    Spinner spinnerFirst, spinnerSecond, spinnerThird, spinnerFourth;
    // Set only by the listener of the last visible spinner. The Filter button sends this value on
    // to General_Filter.
    String filtered_item;

	@Override
	protected void onCreate(Bundle savedInstanceState){
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.new_main_tabhost);
		
		image = findViewById(R.id.imageView1);
		imageTitle = findViewById(R.id.imageTitle);
		instruction = findViewById(R.id.new_instruction);
		intro_detail = findViewById(R.id.new_instruction_detail);
		new_edittext = findViewById(R.id.new_edittext);
		btnSearchnew = findViewById(R.id.btnSearchNew);
		btnClearNew = findViewById(R.id.btnClearNew);
		btnRecentNew = findViewById(R.id.btnRecentNew);
		btnViewPDF= findViewById(R.id.btnViewPDF);
		tab2_intro = findViewById(R.id.tab2_instruction);
		tab2_details = findViewById(R.id.tab2_instruction_detail);
		firstcode = findViewById(R.id.FirstCode);
		secondcode = findViewById(R.id.SecondCode);
		thirdcode = findViewById(R.id.ThirdCode);
		fourthcode = findViewById(R.id.FourthCode);
		spinnerFirst = findViewById(R.id.spinnerFirst);
		spinnerSecond = findViewById(R.id.spinnerSecond);
		spinnerThird = findViewById(R.id.spinnerThird);
		spinnerFourth = findViewById(R.id.spinnerFourth);
		btnFilterAll = findViewById(R.id.btnFilterAll);		
		
		// The launching intent must carry an int "position" extra, because getExtras() returns
		// null when an intent has no extras.
		position = getIntent().getExtras().getInt("position");				
		color = ClassCollections.returnPrimaryColor(position);		
		String acronym = ClassCollections.returnAcronym(position);
		
		btnViewPDF.setBackgroundColor(Color.TRANSPARENT);		
		// The PDF button shows only for positions 2 and 4. Position 2 gets shade blue text, and
		// every other position gets red.
		btnViewPDF.setTextColor(position == 2 ? ClassCollections.shade_blue() : ClassCollections.red());        	
		btnViewPDF.setVisibility(position == 2 || position == 4 ? View.VISIBLE : View.GONE);
		
		image.setBackgroundColor(color);
		imageTitle.setText(acronym);
		imageTitle.setBackgroundColor(color);
		instruction.setTextColor(color);
		intro_detail.setText("- Enter " + acronym + " keywords (Code or Description).");  		
		btnSearchnew.setTextColor(color);
		btnClearNew.setTextColor(color);
		btnRecentNew.setTextColor(color);
		btnRecentNew.setBackgroundColor(Color.TRANSPARENT);
		
		
		
		// setBackground exists only from API 16, so older devices fall back to
		// setBackgroundDrawable. Each button gets its own returnDrawable call instead of sharing
		// one result.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			btnSearchnew.setBackground(ClassCollections.returnDrawable(position, context));
        	btnClearNew.setBackground(ClassCollections.returnDrawable(position, context));
		} else {
			btnSearchnew.setBackgroundDrawable(ClassCollections.returnDrawable(position, context));
        	btnClearNew.setBackgroundDrawable(ClassCollections.returnDrawable(position, context));
		}
		
		tab2_intro.setTextColor(color);
		btnFilterAll.setTextColor(color);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			btnFilterAll.setBackground(ClassCollections.returnDrawable(position, context));
		} else {
			btnFilterAll.setBackgroundDrawable(ClassCollections.returnDrawable(position, context));
		}		
     		
	    // setup() is required before addTab when the TabHost is looked up by id rather than hosted
	    // in a TabActivity.
	    TabHost th = findViewById(R.id.tabhost_new);
	    th.setup();
	    TabHost.TabSpec specs = th.newTabSpec("tag1");
	    specs.setContent(R.id.tab1);
	    specs.setIndicator("Search");
	    th.addTab(specs);
	    specs = th.newTabSpec("tag2");
	    specs.setContent(R.id.tab2);
	    specs.setIndicator("Filter");
	    th.addTab(specs);
		     		
	    // Spinners two and three start loaded with parent code "00", and the fourth starts with
	    // "--". Their listeners replace these lists once a selection is made in the spinner above.
	    Functions.loadFirstSpinner(context, 1, position, spinnerFirst);
	    Functions.loadNextSpinner(context, 2, position, spinnerSecond, "00");
	    Functions.loadNextSpinner(context, 3, position, spinnerThird, "00");
	    
	    // Position 3 uses only three levels. The fourth spinner and its code label are hidden, and
	    // the Filter button is re-anchored below the third spinner so it does not sit under a gone
	    // view.
	    if (position != 3) {
	    	Functions.loadNextSpinner(context, 4, position, spinnerFourth, "--");
	    } else {
	    	spinnerFourth.setVisibility(View.GONE);
	    	fourthcode.setVisibility(View.GONE);
	    	LayoutParams params = (LayoutParams) btnFilterAll.getLayoutParams();
	    	params.addRule(RelativeLayout.BELOW, R.id.spinnerThird);
	    }
		
		// Selecting in the first spinner shows its code and reloads the second spinner with that
		// code as the parent. The chain continues as each lower spinner is selected.
		spinnerFirst.setOnItemSelectedListener(new OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int itemposition, long id) {
		    	// Items are expected to be NonPSGC objects as loaded by Functions; any other type
		    	// fails this cast.
		    	NonPSGC item = (NonPSGC) spinnerFirst.getItemAtPosition(itemposition);
		    	String codefirst = item.getCode();
		    	firstcode.setText(codefirst);
		    	Functions.loadNextSpinner(context, 2, position, spinnerSecond, codefirst);
		    }
		
			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
			
		});
		
		spinnerSecond.setOnItemSelectedListener(new OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int itemposition, long id) {
		    	NonPSGC item = (NonPSGC) spinnerSecond.getItemAtPosition(itemposition);
		    	String codesecond = item.getCode();
		    	secondcode.setText(codesecond);
		    	Functions.loadNextSpinner(context, 3, position, spinnerThird, codesecond);
		    }
		
			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
			
		});
		
		spinnerThird.setOnItemSelectedListener(new OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int itemposition, long id) {
		    	NonPSGC item = (NonPSGC) spinnerThird.getItemAtPosition(itemposition);
		    	String codethird = item.getCode();
		    	thirdcode.setText(codethird);
		    	// For position 3 the third level is the last one, so its code becomes
		    	// filtered_item. For other positions it is the parent code for the fourth spinner.
		    	if (position == 3) {
		    		filtered_item = codethird; 
		    	} else {
		    		Functions.loadNextSpinner(context, 4, position, spinnerFourth, codethird);
		    	}
		    }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
			
		});
		
		// The listener is attached only when the fourth spinner is in use.
		if (position != 3) {
			spinnerFourth.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int itemposition, long id) {
			    	NonPSGC item = (NonPSGC) spinnerFourth.getItemAtPosition(itemposition);
			    	String codefourth = item.getCode();
			    	fourthcode.setText(codefourth);
			    	filtered_item = codefourth; 
			    }
			
				@Override
				public void onNothingSelected(AdapterView<?> arg0) { }
				
			});
		}
	    
		btnSearchnew.setOnClickListener(this);
		btnClearNew.setOnClickListener(this);
		btnRecentNew.setOnClickListener(this);
		btnViewPDF.setOnClickListener(this);
		btnFilterAll.setOnClickListener(this);
		
	}

	// Handles every button on both tabs; all branches use the position read in onCreate.
	public void onClick(View v) {
		
		switch (v.getId()){
			case R.id.btnSearchNew :
				// The text is trimmed so input made only of spaces counts as empty. For example, "
				// 0111 " is searched as "0111".
				String search_item = new_edittext.getText().toString().trim();
				if (search_item.length() == 0) {
					Functions.alertMissing(context);
				} else {
					// The query is passed along with recentDB and this position's recent table,
					// and results open in General_DisplayList.
					Functions.searchItem(context, General_DisplayList.class, recentDB, ClassCollections.returnRecentTable(position), search_item, position);
				}
				break;
			case R.id.btnClearNew:
				new_edittext.setText("");
				break;
			case R.id.btnRecentNew:
				// Uses the same recent table as the search branch, plus referenceDB and the cached
				// color.
				Functions.showRecentList(context, General_DisplayList.class, recentDB, referenceDB, ClassCollections.returnRecentTable(position), color, position);
				break;
			case R.id.btnViewPDF:
				// position 2 is PCOICOP, position 4 is PSCEd
				if (position == 2)
					Functions.openPDF(context, "pcoicop", "NSCB_PCOICOP_2009.pdf");
				else if (position == 4)
					Functions.openPDF(context, "psced", "PSCEd_2008.pdf");
				break;
			case R.id.btnFilterAll:
				// "00" is the same parent code the spinners start with. A selection carrying that
				// code shows the toast instead of opening the filter screen.
				if (filtered_item.equals("00")) {
					Functions.toast(context, "Please fill all dropdown selections.");
				} else {
					// General_Filter receives the chosen code under "filtered_item" together with
					// the same position.
					Intent intent = new Intent(this, General_Filter.class);
					intent.putExtra("filtered_item", filtered_item);
					intent.putExtra("position", position);
					this.startActivity(intent);
				}
				
				break;
		}		
	}
}
