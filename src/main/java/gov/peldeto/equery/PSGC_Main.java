/*
 * Hosts two tabs for finding PSGC entries: a free-text search and a cascading region, province and
 * municipality filter. A non-empty search term is handed, with the RecentPSGC table name and the
 * PSGC_DisplayList class, to Functions.searchItem, and the recent button opens a list of earlier
 * terms. The three spinners are chained: picking a region reloads the province spinner for that
 * region, and picking a province reloads the municipality spinner, each selection also caching its
 * code and name in fields. The filter button checks those cached codes in order and passes all six
 * values to PSGC_Filter.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PSGC_Main extends Activity implements OnClickListener{

	private	ReferenceDB referenceDB;
	private	Context context = this;
	/**
	 * Created during field initialisation with this activity as its context, before onCreate runs.
	 */
	private RecentDB recentDB = new RecentDB(this);	
		
	private Button btnSearch, btnClear, btnRecent, btnFilter;
	
	private EditText searchET;
	private TextView selectReg, selectPrv, selectMun;
	
	private Spinner spinnerREG, spinnerPRV, spinnerMUN;
	
	/**
	 * Codes and names of the current spinner selections, written only by the spinner listeners and
	 * read by the filter button.
	 */
	private String REGvalue, REGname, PRVvalue, PRVname, MUNvalue, MUNname, 
	recentTable = "RecentPSGC";
	
	/**
	 * Passed to the recent-list dialog.
	 */
	private int color = ClassCollections.green();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.psgc_tabhost);
		
		searchET = findViewById(R.id.psgcEtext);
		btnSearch = findViewById(R.id.btnSearchPSGC);
		btnClear = findViewById(R.id.btnClearPSGC);
		btnRecent = findViewById(R.id.recentPSGC);
		
		selectReg = findViewById(R.id.selectedRegCode);
		selectPrv = findViewById(R.id.selectedPrvCode);
		selectMun = findViewById(R.id.selectedMunCode);
		
		spinnerREG = findViewById(R.id.spinner0);
		spinnerPRV = findViewById(R.id.spinner1);
		spinnerMUN = findViewById(R.id.spinner2);
		
		btnFilter = findViewById(R.id.btnFilter);
		
		btnRecent.setBackgroundColor(Color.TRANSPARENT);
		
//=====================================================================================================
		btnSearch.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnFilter.setOnClickListener(this);
		btnRecent.setOnClickListener(this);

//-----------------------------------------------------------------------------------------------------
		referenceDB	= new ReferenceDB(PSGC_Main.this);
		// load the PSGC spinners
		loadSpinnerPSGC(false, referenceDB.loadREG(), spinnerREG);
		loadSpinnerPSGC(true, referenceDB.loadPRV("00"), spinnerPRV);
		loadSpinnerPSGC(true, referenceDB.loadMUN("00"), spinnerMUN);
//=====================================================================================================	
    	spinnerREG.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				PSGC obj = (PSGC)spinnerREG.getItemAtPosition(position);
			    // Setting a new adapter on the province spinner normally fires its own selection
			    // callback, which then reloads municipalities, so one region pick cascades down
			    // both levels.
			    REGvalue = obj.getReg();
			    REGname = obj.getName();
			    selectReg.setText(REGvalue);
			    loadSpinnerPSGC(true, referenceDB.loadPRV(REGvalue), spinnerPRV);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
//-----------------------------------------------------------------------------------------------------
 		spinnerPRV.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			    PSGC obj = (PSGC) spinnerPRV.getItemAtPosition(position); // Retrieve item object
			    PRVvalue = obj.getPrv();
			    PRVname = obj.getName();
			    selectPrv.setText(PRVvalue);// set PRVvalue in TextView
			    loadSpinnerPSGC(true, referenceDB.loadMUN(PRVvalue), spinnerMUN); // Load Municipality according to Province
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
//-----------------------------------------------------------------------------------------------------
		spinnerMUN.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				PSGC obj = (PSGC) spinnerMUN.getItemAtPosition(position);
			    MUNvalue= obj.getMun();
			    MUNname = obj.getName();
			    selectMun.setText(MUNvalue);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
//-----------------------------------------------------------------------------------------------------
		TabHost th = findViewById(R.id.tabhost_psgc); 
        // setup() must be called before addTab when the TabHost comes from findViewById rather
        // than from a TabActivity.
        th.setup(); 
        TabHost.TabSpec specs = th.newTabSpec("tag1"); 
        specs.setContent(R.id.tab1); 
        specs.setIndicator("Search"); 
        th.addTab(specs); 
        specs = th.newTabSpec("tag2"); 
        specs.setContent(R.id.tab2); 
        specs.setIndicator("Filter"); 
        th.addTab(specs); 
        
	} // onCreate PSGC_Main
//-----------------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnSearchPSGC:
			String search_item = searchET.getText().toString().trim();
			// Three fixed keywords show an asset image instead of searching; the file name is the
			// keyword without its leading #, e.g. a term #x would open others/x.jpg.
			if(search_item.equals("#maine") || search_item.equals("#alden") || search_item.equals("#samplefan") ){
				Drawable d = null;
				try {
					InputStream picture = getResources().getAssets().open("others/"+search_item.substring(1)+".jpg");
					d = Drawable.createFromStream(picture, null);
					picture.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ImageView showpicture = findViewById(R.id.showpicture);
				// setBackground needs API 16, so older devices skip the image but still get the
				// toast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){ showpicture.setBackground(d); showpicture.bringToFront(); }
				Functions.toast(context, "Pabebe Wave!");
			}else{
				// The term was trimmed above, so whitespace-only input counts as empty.
				if (search_item.length() == 0) {
					Functions.alertMissing(context);
				} else { 
					Functions.searchItem(context, PSGC_DisplayList.class,recentDB,recentTable,search_item,0);
				} // else (length = 0)
			}
			break;
		case R.id.btnClearPSGC:
			searchET.setText("");
			break;
		case R.id.recentPSGC:
			Functions.showRecentList(context,PSGC_DisplayList.class,recentDB,referenceDB,recentTable,color,0);
			break;
		case R.id.btnFilter:
			// Checks run region, then province, then municipality, so only the first unselected
			// level is reported; code 00 marks a level as unselected.
			if(REGvalue.equals("00")){
				Functions.toast(context, "Please select a Region");
			}else if (PRVvalue.equals("00")){
				Functions.toast(context, "Please select a Province");
			}else if(MUNvalue.equals("00")){
				Functions.toast(context, "Please select a City/Municipality");
			}else{
				// These extra keys are the ones PSGC_Filter reads back.
				Intent intent = new Intent(context, PSGC_Filter.class);
				intent.putExtra("REGname", REGname);
				intent.putExtra("REGvalue", REGvalue);
				intent.putExtra("PRVname", PRVname);
				intent.putExtra("PRVvalue", PRVvalue);
				intent.putExtra("MUNname", MUNname);
				intent.putExtra("MUNvalue", MUNvalue);
				startActivity(intent);
			}
			break;
		}
	} // onclick
	
//-----------------------------------------------------------------------------------------------------
	
	private void loadSpinnerPSGC(boolean type, ArrayList<PSGC> list, Spinner spinner) {
        // Every call builds a fresh adapter; the flag only adds a notifyDataSetChanged call before
        // it is attached.
        CustomAdapter adapter = new CustomAdapter(this, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if(type) adapter.notifyDataSetChanged();
        spinner.setAdapter(adapter);
    }
	
	/**
	 * Renders the collapsed spinner with the psgc_spinner layout showing each entry's name;
	 * drop-down rows come from ArrayAdapter's default handling of the resource set in
	 * loadSpinnerPSGC.
	 */
	@SuppressLint({ "ViewTag", "ViewHolder" })
	public class CustomAdapter extends ArrayAdapter<PSGC> {
		
		public CustomAdapter(Context context, List<PSGC> objects) {
			// Resource id 0 is passed because getView inflates its own layout.
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextView spinnerDESC;
			
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				view = inflater.inflate(R.layout.psgc_spinner, parent, false); 
				
				spinnerDESC = view.findViewById(R.id.spinnerDESC);
				// Caches the TextView under a keyed tag so a recycled row skips findViewById;
				// keyed tags are kept apart from the plain tag set below.
				view.setTag(R.id.spinnerDESC, spinnerDESC);
			} else {
				spinnerDESC = (TextView) view.getTag(R.id.spinnerDESC);
			}
			PSGC p = getItem(position);
			assert p != null;
			spinnerDESC.setText(p.getName());
			// The plain tag holds the PSGC item this row currently shows.
			view.setTag(p);
			return view;
		}
	} // class CustomAdapter
	
}
