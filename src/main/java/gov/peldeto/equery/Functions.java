/*
 * Shared static helpers for the activities. openPDF builds the path to a stored PDF and asks the
 * system to view it. Recent searches go through RecentDB: searchItem records or promotes a term
 * and then opens the result screen, and showRecentList shows the stored terms in a dialog where a
 * tap reopens one and a long press deletes it. Two confirmation dialogs built on the show_dialog
 * layout either open a PDF or start a detail activity. Small varargs helpers hide or clear views,
 * and the spinner loaders combine ClassCollections lookups with ReferenceDB queries.
 */
package gov.peldeto.equery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class Functions { // functions used frequently

	public static void openPDF(Context context, String type, String pdfFile){
		
		// The path is the external storage root plus e-Classification, then the type folder, then
		// the file name. If no installed app handles application/pdf, startActivity throws
		// ActivityNotFoundException.
		File file = new File(Environment.getExternalStorageDirectory(), "/e-Classification/"+type+"/"+pdfFile);
        Uri path = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        context.startActivity(intent);
	}
	// recent list
	public static void showRecentList(final Context context, final Class destination, final RecentDB recentDB, 
			final ReferenceDB referenceDB, final String recentTable, int color, final int position){
			
			 // The dialog title says "No recent search" only when ReferenceDB.getCountList returns
			 // 0 for this list.
			 final ArrayList<String> list = recentDB.recentSearch(recentTable); //returns data from recent list
			 
			 int count = referenceDB.getCountList(list);
		
			 LayoutInflater inflater = LayoutInflater.from(context);
			 View customView = inflater.inflate(R.layout.recent_list, null);

			 final ListView lv = customView.findViewById(R.id.searchLV);
			 final TextView recent_search_title = customView.findViewById(R.id.recent_search_title);
				
			 TextView recent_dash = customView.findViewById(R.id.recent_dash);
			 
			 // The adapter wraps this same list object, so the remove and add in the long-click
			 // handler followed by notifyDataSetChanged refresh what is shown.
			 final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,list);	

			 recent_search_title.setTextColor(color);
			 recent_search_title.setText(count == 0? "No recent search": "Recent Searches");
			 recent_dash.setBackgroundColor(color);
			 lv.setAdapter(adapter);
			 
			 AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			 dialog.setView(customView);
			 // The dialog is created before the listeners are attached so the tap handler can
			 // close it after starting the activity.
			 final AlertDialog alert = dialog.create();
			 
			 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                 @Override
	                 public void onItemClick(AdapterView<?> parent, View view, int class_position, long id) {
	                      
	                		// class_position is the row index. The "position" extra below is the
	                		// outer classification index captured by the method, not this row.
	                		String item = (String)lv.getItemAtPosition(class_position);
	                		
	                		//after clicking on a listView element, update the recent table
	                		recentDB.pushUp(recentTable, item);
	                		
	                		Intent intent = new Intent(context, destination);
	                		intent.putExtra("search_item", item);
	                		intent.putExtra("position", position);
	                		context.startActivity(intent);
	                		alert.dismiss();
	                 }
			 });
	        
			 lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	                 @Override
	                 public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	                      
	                		// Here position is the row index and hides the method's classification
	                		// index parameter.
	                		String rowitem = (String)lv.getItemAtPosition(position);
	                		
	                		//deletes the selected item and pulls up the next item
	                		recentDB.deleteRow(recentTable, rowitem);
	                		
	                		// The row is removed from the in-memory list by index. nextRow then
	                		// supplies a stored entry, if there is one, which is added at the end
	                		// so the list refills after a deletion.
	                		list.remove(position);
	                		
	                		//check if there is a next row in recent table
	                		String one = recentDB.nextRow(recentTable);
	                		if(one != null)
	                			list.add(one); //adds the value to the array which will update listview

	                		adapter.notifyDataSetChanged();
	                		
	                		if(referenceDB.getCountList(list) == 0) //check if there are still recent list available
	                				recent_search_title.setText("No recent search");	                		
	                		
	                		Toast.makeText(context,"Item Deleted",Toast.LENGTH_SHORT).show();
	                		
	                		// Consumed, so no item click on the row that moved up follows.
	                		return true;
	                 }
			 });
			 
			 alert.show();
		}
	
	/**
	 * Records search_item in the recent table, or promotes it if it is already there, and then
	 * opens the destination with the term and the classification index.
	 */
	public static void searchItem(Context from, Class to, RecentDB recentDB, String recentTable, String search_item, int position){
		// search code
		Cursor duplicates = recentDB.duplicateEntry(recentTable,search_item);
		
		//if there are no duplicates, add new entry
        int found = duplicates.getCount();
        // The count is read before the cursor is closed, and the cursor is closed before any write
        // to the same table.
        duplicates.close();
        if (found==0){
     
        	// This is called with 0 before the insert, so any change it makes to the recent table
        	// happens before the new row tagged "10" goes in.
        	recentDB.hasHigherCode(recentTable,0);
       
        	recentDB.insertToDB(recentTable,"10", search_item); //insert new code
       
        }else{ //else update recent databases
        	
        	recentDB.pushUp(recentTable,search_item);
        
        }
        
        // The activity is started in both branches, so a repeated search still navigates.
        Intent intent = new Intent(from , to);
		intent.putExtra("search_item", search_item);
		intent.putExtra("position", position);
		from.startActivity(intent);
	}
	
	public static void openPdfDialog(final Context context, final String type, Map<String, String> map,
			final String val, final String sdcardFile){
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.show_dialog, null);
		 
		TextView dialog_header = customView.findViewById(R.id.show_dialog_header);
		TextView dash = customView.findViewById(R.id.dialog_dash);
		TextView dialog_code = customView.findViewById(R.id.show_dialog_code);
		TextView dialog_title = customView.findViewById(R.id.show_dialog_title);
		TextView change_name = customView.findViewById(R.id.change_name);
		
		dialog_header.setText("Open pdf file?");
		dash.setBackgroundColor(Color.rgb(201,201,201));
		change_name.setText("Description:");
		
		dialog_code.setText(val);
		// For "pscc" the whole code is the key. Every other type uses only its first character, so
		// "C10" looks up "C". An empty val would throw StringIndexOutOfBoundsException in
		// substring.
		dialog_title.setText(type.equals("pscc") ? map.get(val) : map.get(val.substring(0,1)));
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setView(customView);
		dialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Uses the same type as the folder name, so the PDF is looked for
							// under e-Classification/type/sdcardFile.
							Functions.openPDF(context, type, sdcardFile);
						}
					});
		
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();								
							}
						});
		
		dialog.show();
		
	}
	
	
	public static void viewDetailsDialog(final Context context, final Class to, final String strcode, final String strdesc, final int position){
	
		 LayoutInflater inflater = LayoutInflater.from(context);
		 View customView = inflater.inflate(R.layout.show_dialog, null);
		 
		 TextView dialog_header = customView.findViewById(R.id.show_dialog_header);
		 TextView dash = customView.findViewById(R.id.dialog_dash);
		 TextView dialog_code = customView.findViewById(R.id.show_dialog_code);
		 TextView dialog_title = customView.findViewById(R.id.show_dialog_title);
		 TextView change_name = customView.findViewById(R.id.change_name);
		
		 dialog_header.setText("View detailed description of:");
		 dash.setBackgroundColor(Color.rgb(201,201,201));
		 change_name.setText("Description:");
		
		 dialog_code.setText(strcode);
		 dialog_title.setText(strdesc);
				
		 AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		 dialog.setView(customView);
		 dialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The destination reads the extras "strCode", "description" and
								// "position".
								Intent intent = new Intent(context , to);
								intent.putExtra("strCode", strcode);
								intent.putExtra("description", strdesc);
								intent.putExtra("position", position);
								context.startActivity(intent);
								dialog.dismiss();								
							}
						});
		
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();								
							}
		});
		
		dialog.show();
		
	}
	
	/**
	 * View.GONE removes each view from layout, not just from sight.
	 */
	public static void hideElement(TextView ... view){
		for(TextView view1: view)
			view1.setVisibility(View.GONE);
	}
	public static void setTextView(TextView tv1, TextView tv2, String val1, String val2){
		tv1.setText(val1);
		tv2.setText(val2);
	}
	
	/**
	 * When transparent is false, each view's background is left as it was and only the text is
	 * cleared.
	 */
	public static void clearTextView(boolean transparent, TextView ... view){
		for(TextView v:view){
			v.setText("");
			if(transparent)
				v.setBackgroundColor(Color.TRANSPARENT);
		}
		
	} 
	
	public static void hideLayout(RelativeLayout ... rel){
		for(RelativeLayout layout:rel){
			layout.setVisibility(View.GONE);
		}
	}
	
	public static void toast(Context context, String message){
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void alertMissing(Context context){
		toast(context, "Please enter keyword/s");
	}
	
	public static void loadFirstSpinner(Context context, int optionlevel, int position, Spinner spinner){
		// A new ReferenceDB helper is created on each call. The prompt label and table name both
		// come from the same level and index pair.
		ReferenceDB referenceDB = new ReferenceDB(context);
		String option = ClassCollections.returnSpinnerOptions(optionlevel, position);
		String table = ClassCollections.returnOtherRefTables(optionlevel, position);
		
		ArrayList<NonPSGC> list = referenceDB.loadFirstSpinner(option, table);
		ArrayAdapter<NonPSGC> adapter = new SpinnerAdapter(context, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
	
	public static void loadNextSpinner(Context context, int optionlevel, int position, Spinner spinner, String code){
		ReferenceDB referenceDB = new ReferenceDB(context);
		String option = ClassCollections.returnSpinnerOptions(optionlevel, position);
		String table = ClassCollections.returnOtherRefTables(optionlevel, position);
		// The prefix length comes from returnSubstringEnd for the same level and index. For
		// example, level 3 with index 0 gives 3.
		int end = ClassCollections.returnSubstringEnd(optionlevel, position);
		ArrayList<NonPSGC> list = referenceDB.loadNextSpinners(option, table, code, end);
		ArrayAdapter<NonPSGC> adapter = new SpinnerAdapter(context, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.notifyDataSetChanged();
		spinner.setAdapter(adapter);
		
	}
}
