/*
 * Shows the PSGC entries that match a search term passed in the launching intent, and lets the
 * user re-sort them or inspect one entry. onCreate runs the first query sorted by name and fills
 * the list through PSGC_Adapter, or shows a no-result message, then wires the row and header
 * listeners. Tapping a row looks up the names behind its region, province, municipality and
 * barangay codes and writes them to the detail views. Tapping a column header flips that column's
 * own sort flag and re-runs the same search with it, replacing the adapter.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.content.Context;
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

public class PSGC_DisplayList extends Activity implements OnClickListener{
	
	private ReferenceDB referenceDB;
	private Context context = this;
	
	private ListView psgcLV;
	private TextView col1,col2,col3,col4,col5;
	private TextView help_psgc, 
			error_message;
	private TextView reg1, reg1code, prv1, prv1code, mun1, mun1code, bgy1, bgy1code;
	
	private ArrayList<PSGC> psgcList;
	private String value;
	
	/**
	 * One direction flag per sortable column; a header click inverts only its own flag, so each
	 * column remembers its last direction independently.
	 */
	private boolean sortname,sortreg,sortprv,sortmun,sortbgy;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.psgc_display_list);
		
		col1 = findViewById(R.id.rowName);
		col2 = findViewById(R.id.rowReg);
		col3 = findViewById(R.id.rowPrv);
		col4 = findViewById(R.id.rowMun);
		col5 = findViewById(R.id.rowBgy);
		
		help_psgc = findViewById(R.id.help_psgc);
		error_message = findViewById(R.id.error_message);
		psgcLV = findViewById(R.id.psgcList);
		
		// sortname starts true to match the initial query below, which sorts by NAME with true, so
		// the first name-header click passes false; every other header starts false, so its first
		// click passes true.
		sortname = true;
		sortreg = false;
		sortprv = false;
		sortmun = false;
		sortbgy = false;
		
		referenceDB = new ReferenceDB(PSGC_DisplayList.this);
		
		 // Kept in a field because every re-sort in onClick repeats the query with this term.
		 value	= getIntent().getExtras().getString("search_item");
		
		psgcList = referenceDB.queryPSGC(value, "NAME", true);
		int count = referenceDB.getCountList(psgcList);
		
		// With no rows the header labels are cleared and the message names the term; otherwise the
		// message view is hidden and the toast pluralises from two rows up, e.g. 1 gives result
		// and 3 gives results.
		if(count==0){
			Functions.clearTextView(true, col1, col2, col3, col4, col5);
			error_message.setText("No result found for: "+value);
		}else{
			Functions.clearTextView(true, error_message);
			error_message.setVisibility(View.GONE);
			
			ArrayAdapter<PSGC> adapter = new PSGC_Adapter(PSGC_DisplayList.this, psgcList);
			psgcLV.setAdapter(adapter);
			
			Functions.toast(context, "Found "+count+" result"+ (count >=2 ? "s" : "" )+ " for : "+ value);
		}
		
		psgcLV.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position, long id){
				
				PSGC item	= (PSGC) psgcLV.getItemAtPosition(position);
				
				String regCode	= item.getReg();
				String prvCode	= item.getPrv();
				String munCode	= item.getMun();
				String bgyCode	= item.getBgy();
				
				reg1 = findViewById(R.id.reg1);
				reg1code = findViewById(R.id.reg1code);
				prv1 = findViewById(R.id.prv1);
				prv1code = findViewById(R.id.prv1code);
				mun1 = findViewById(R.id.mun1);
				mun1code = findViewById(R.id.mun1code);
				bgy1 = findViewById(R.id.bgy1);
				bgy1code = findViewById(R.id.bgy1code);
				
				// get REG
				String [] regArray	= referenceDB.getRegValue(regCode);
				Functions.setTextView(reg1, reg1code, regArray[0], regArray[1]);
				
				// get PRV
				String [] prvArray	= referenceDB.getPrvValue(prvCode);
				prv1code.setText(prvArray[1]);
				// The province lookup always runs, but code 00 blanks both province views and code
				// 39 replaces the looked-up name with a fixed label.
				if(prvCode.equals("00")){ // no province
					Functions.clearTextView(false, prv1, prv1code);}
				else if (prvCode.equals("39")){ // CITY OF MANILA
					prv1.setText("City of Manila");}
				else{ prv1.setText(prvArray[0]);}
				
				// get MUN
				if(munCode.equals("00")){	
					Functions.clearTextView(false, mun1, mun1code);
				}else{
					String [] munArray	= referenceDB.getMunValue(prvCode, munCode);
					Functions.setTextView(mun1, mun1code, munArray[0], munArray[1]);
				}
				
				// get BGY
				if(bgyCode.equals("000")){ // no barangay
					Functions.clearTextView(false, bgy1, bgy1code);
				}else{
					String [] bgyArray	= referenceDB.getBgyValue(prvCode, munCode, bgyCode);
					Functions.setTextView(bgy1, bgy1code, bgyArray[0], bgyArray[1]);
				}
			} // onItemClick
		}); // psgcLV.setOnItemClickListener
		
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
			// Returns early so the help dialog does not trigger a re-query.
			Help help = new Help(PSGC_DisplayList.this, 5);
			help.show();
			return;
		} // switch
		// Each re-sort builds a new adapter over the fresh list instead of updating the old one.
		psgcList = referenceDB.queryPSGC(value, location, sortOrder);
		ArrayAdapter<PSGC> adapter = new PSGC_Adapter(context, psgcList);
		psgcLV.setAdapter(adapter);
		
	} // onclick
}
