/*
 * Lists the barangays of one municipality chosen in PSGC_Main, whose region, province and
 * municipality names and codes arrive as six intent extras. The list is loaded through filterBGY
 * by province and municipality code, first sorted by barangay, and each column header re-runs that
 * filter with its own toggled sort flag. Tapping a row fills the detail views, taking the upper
 * three levels straight from the extras and only the barangay name and code from the row itself.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PSGC_Filter extends Activity implements OnClickListener{

	private ListView psgcLV;
	private TextView col1,col2,col3,col4,col5;
	private TextView help_psgc,error_message;
	private TextView reg1, reg1code, prv1, prv1code, mun1, mun1code, bgy1, bgy1code;
	
	private ReferenceDB referenceDB;
	private ArrayList<PSGC> psgcList;
	
	/**
	 * Filled once from the intent; the key strings must match the ones PSGC_Main puts.
	 */
	private String REGvalue, REGname, PRVvalue, PRVname, MUNvalue, MUNname;
	
	private boolean	sortname,sortreg,sortprv,sortmun,sortbgy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.psgc_display_list);
		
		REGname= getIntent().getExtras().getString("REGname");
		REGvalue= getIntent().getExtras().getString("REGvalue");
		PRVname= getIntent().getExtras().getString("PRVname");
		PRVvalue= getIntent().getExtras().getString("PRVvalue");
		MUNname= getIntent().getExtras().getString("MUNname");
		MUNvalue= getIntent().getExtras().getString("MUNvalue");
		
		referenceDB = new ReferenceDB(PSGC_Filter.this);
		
		// The first load sorts by BGY with true, yet sortbgy starts false, so the first
		// barangay-header click passes true again and repeats the initial direction, while the
		// first name-header click passes false.
		sortname = true;
		sortreg = false;
		sortprv = false;
		sortmun = false;
		sortbgy = false;
		
		col1 = findViewById(R.id.rowName);
		col2 = findViewById(R.id.rowReg);
		col3 = findViewById(R.id.rowPrv);
		col4 = findViewById(R.id.rowMun);
		col5 = findViewById(R.id.rowBgy);
		
		help_psgc = findViewById(R.id.help_psgc);
		error_message = findViewById(R.id.error_message);
		
		// The region code is not part of the query; province and municipality codes alone select
		// the rows.
		psgcList = referenceDB.filterBGY(PRVvalue, MUNvalue, "BGY", true);
		psgcLV = findViewById(R.id.psgcList);
		// No empty-result message is written here; the message view is only blanked.
		error_message.setText("");
		
		ArrayAdapter<PSGC> adapter = new PSGC_Adapter(PSGC_Filter.this, psgcList);
		psgcLV.setAdapter(adapter);
		
		psgcLV.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				PSGC item	= (PSGC) psgcLV.getItemAtPosition(position);
				
				String bgyName= item.getName();
				String bgyCode= item.getBgy();
				
				reg1 = findViewById(R.id.reg1);
				reg1code = findViewById(R.id.reg1code);
				prv1 = findViewById(R.id.prv1);
				prv1code = findViewById(R.id.prv1code);
				mun1 = findViewById(R.id.mun1);
				mun1code = findViewById(R.id.mun1code);
				bgy1 = findViewById(R.id.bgy1);
				bgy1code = findViewById(R.id.bgy1code);
				
				// get REG
				Functions.setTextView(reg1, reg1code, REGname, REGvalue);
				
				// get PRV
				prv1code.setText(PRVvalue);
				// Province code 39 shows a fixed label instead of the passed province name.
				if(PRVvalue.equals("39")){ // CITY OF MANILA
					prv1.setText("City of Manila");}
				else{ prv1.setText(PRVname);}
				
				// get MUN
				Functions.setTextView(mun1, mun1code, MUNname, MUNvalue);
				
				// get BGY (passed value)
				Functions.setTextView(bgy1, bgy1code,bgyName, bgyCode);
				
			}
		});
		
		
		col1.setOnClickListener(this);
		col2.setOnClickListener(this);
		col3.setOnClickListener(this);
		col4.setOnClickListener(this);
		col5.setOnClickListener(this);
		help_psgc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String location = null;
		boolean sortOrder = false;
		switch(v.getId()){
		case R.id.rowName: 
			sortOrder = !sortname;
			sortname = sortOrder;
			location = "NAME";
			break;
		case R.id.rowReg: 
			sortOrder = !sortreg;
			sortreg = sortOrder;
			location = "REG";
			break;
		case R.id.rowPrv:
			sortOrder = !sortprv;
			sortprv = sortOrder;
			location = "PRV";
			break;
		case R.id.rowMun:
			sortOrder = !sortmun;
			sortmun = sortOrder;
			location = "MUN";
			break;
		case R.id.rowBgy:
			sortOrder = !sortbgy;
			sortbgy = sortOrder;
			location = "BGY";
			break;
		case R.id.help_psgc:
			Help help = new Help(PSGC_Filter.this, 5);
			help.show();
			return;
		} // switch
		// Same toggle scheme as PSGC_DisplayList; the help case returns before reaching this
		// re-query.
		psgcList = referenceDB.filterBGY(PRVvalue, MUNvalue, location, sortOrder);
		ArrayAdapter<PSGC> adapter = new PSGC_Adapter(PSGC_Filter.this, psgcList);
		psgcLV.setAdapter(adapter);
		
	}
}
