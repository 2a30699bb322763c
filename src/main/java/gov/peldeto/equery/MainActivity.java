/*
 * Launch screen that lists the classifications from ReferenceDB and opens the matching screen when
 * a row is tapped. On first run, detected by checkReferenceTables returning 0, it copies bundled
 * assets to external storage and the database file into the app's database folder. It then clears
 * older folders and shows Custom_Dialog. The list is rebuilt in onResume, a menu item opens
 * Other_Reference, and repeated taps on the title open TicTacToe.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class MainActivity extends Activity {
	
	/**
	 * Binds Main items to rows and caches the two text views as keyed tags on each inflated row,
	 * so recycled rows skip findViewById.
	 */
	private class Main_Adapter extends ArrayAdapter<Main> {
		
		TextView Acronym, Long_Description;
		
		Main_Adapter(Context context, ArrayList<Main> projectList) {
			super(context, 0 , projectList);
		}

		@SuppressLint({ "ViewTag", "NewApi" })
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			
			if (view == null)
			{
				view = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_display, parent, false);
				Acronym = view.findViewById(R.id.main1);
				Long_Description = view.findViewById(R.id.main2);
				
				view.setTag(R.id.main1, Acronym);
				view.setTag(R.id.main2, Long_Description);
			}
			else
			{
				Acronym = (TextView) view.getTag(R.id.main1);
				Long_Description = (TextView) view.getTag(R.id.main2);
			}
			
			Main c = getItem(position);
			assert c != null;
			Acronym.setText(c.getAcro());
			Long_Description.setText(c.getDesc());
			
			// Long acronyms get a smaller font. "PCOICOP" has 7 characters, more than 5, so it
			// gets 14, while "PSIC" gets 18.
			int main1length = (Acronym.length() > 5 ? 14 : 18), drawable = 0;
			
			// Background and color are chosen by row index, not by the item. They match only while
			// getMainList returns rows in this order.
			switch (position) {
				case 0: drawable = R.drawable.main_psic; break;
				case 1: drawable = R.drawable.main_pscc; break;
				case 2: drawable = R.drawable.main_pcoicop; break;
				case 3: drawable = R.drawable.main_psoc; break;
				case 4: drawable = R.drawable.main_psced; break;
				case 5: drawable =R.drawable.main_psgc; break;
			}
			
			Drawable d = getResources().getDrawable(drawable);
			Acronym.setTextSize(main1length);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				Acronym.setBackgroundDrawable(d);
			else 
				Acronym.setBackground(d);
			
			Long_Description.setTextColor(ClassCollections.returnPrimaryColor(position));
				
			// The plain tag is separate from the keyed tags set above, so setting it leaves the
			// cached views in place.
			view.setTag(c);
			
			return view;
		}
	}
	
	private ArrayAdapter<Main> adapter;
	private Intent intent;
	private TextView initTicTac;
	/**
	 * Counts taps on the title for the hidden launch. It is checked before it is incremented.
	 */
	int initiateTicTac = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_main);
	    
	    initTicTac = findViewById(R.id.title1);
	    
		ReferenceDB referenceDB = new ReferenceDB(this);
		// Zero means there is no reference data yet, which triggers the first-run copy.
		int count = referenceDB.checkReferenceTables();	
		
		if (count == 0) {
			
			try {
			
				copyFolders();
				copyDataBase("itsdDB");
				// Contents are deleted before folders because File.delete removes only empty
				// directories. For the same reason, "equery" comes last in deleteFolder's list, so
				// its subfolders are removed first. If any step throws IOException, the remaining
				// steps and the dialog are skipped.
				deleteContents(new String[] {"pcoicop", "psic", "psoc"});
				deleteFolder(new String[] {"epsic", "equery/pcoicop", "equery/psic", "equery/psoc", "equery"});
				
				Custom_Dialog cd = new Custom_Dialog(MainActivity.this);
				cd.show();
			    
			} catch (IOException e) { e.printStackTrace(); }
			
		}
		
		initTicTac.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Fires when the count before this tap is a multiple of 5 above 4. The sixth tap
				// sees 5 and opens TicTacToe, then the eleventh sees 10, and so on.
				if (initiateTicTac % 5 == 0 && initiateTicTac > 4) {
					Intent intent = new Intent(MainActivity.this, TicTacToe.class);
					startActivity(intent);
				}
				
				initiateTicTac++;
				
			}
		});
	    		
		ArrayList<Main> mainList = referenceDB.getMainList();
		
    	ListView mainLV = findViewById(R.id.mainLV);
    	adapter = new Main_Adapter(this, mainList);
    	mainLV.setAdapter(adapter);
    	mainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
				Class location = null;
				
				// Rows 1 and 5 have their own screens. The other rows share General_Main, which
				// reads the row index from the "position" extra.
				switch (position) {
					case 0: location = General_Main.class; break;
					case 1: location = PSCC_Main.class; break;
					case 2: location = General_Main.class; break;
					case 3: location = General_Main.class; break;
					case 4: location = General_Main.class; break;
					case 5: location = PSGC_Main.class; break;
				}
				
				intent = new Intent(MainActivity.this, location);
				intent.putExtra("position", position);
				startActivity(intent);
				
			}
        });
				
	}
	
	/**
	 * Also runs right after onCreate, so the list is loaded twice on start. Re-querying here shows
	 * main list changes when the user returns to this screen.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		ReferenceDB referenceDB = new ReferenceDB(this);
		ArrayList<Main> mainList = referenceDB.getMainList();
		
    	ListView mainLV = findViewById(R.id.mainLV);
    	adapter = new Main_Adapter(this, mainList);
    	mainLV.setAdapter(adapter);    
    	adapter.notifyDataSetChanged();
    	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean bool = false;
		
	    switch (item.getItemId()) {
	        case R.id.menu1:
	            Intent intent = new Intent(this, Other_Reference.class);
	            startActivity(intent);
	            bool = true;
	            break;	 
	        default:
	        	bool = super.onOptionsItemSelected(item);
	            break;
	    }
	    
	    return bool;
	}
	
	/**
	 * Streams the asset of the same name into getDatabasePath in 1 KB chunks, replacing any
	 * existing file, until read returns 0 or less.
	 */
	private void copyDataBase(String dbname) throws IOException {
		
		InputStream myInput = getAssets().open(dbname);
		File outFileName = getDatabasePath(dbname);
		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

	    // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

	}
	
	/**
	 * Removes each named folder directly under external storage. Files one level deep are deleted
	 * first, then the folder itself, which succeeds only once it is empty.
	 */
	private void deleteFolder(String[] folders) {
		
		for (String foldername : folders) {
			
			String storage = Environment.getExternalStorageDirectory().toString();
			File folderPath = new File(storage + "/" + foldername + "/");
			
			if (folderPath.isDirectory()) {
				String[] children = folderPath.list();
				for (String aChildren : children) {
					new File(folderPath, aChildren).delete();
				}
			}
			
			if (folderPath.exists()) {
				folderPath.delete();
		    }	
		}
	}

	/**
	 * Empties each named subfolder of "equery" on external storage but keeps the folders
	 * themselves.
	 */
	private void deleteContents(String[] folders) {
		
		for (String foldername : folders) {
			
			File dir = new File(Environment.getExternalStorageDirectory().toString() + "/equery/" + foldername + "/");
			
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (String aChildren : children) {
					new File(dir, aChildren).delete();
				}
			}
			
		}
	}

	/**
	 * Creates e-Classification and its five subfolders on external storage, then copies each asset
	 * from the matching asset folder. A file that fails is logged and skipped, so the rest are
	 * still copied.
	 */
	private void copyFolders() {
		
		// Folder name
		String[] foldernames = new String[] {"pcoicop", "pscc", "psic", "psoc", "psced"};
		String eClass = "e-Classification";
		
		// Folder sa storage
		String storage = Environment.getExternalStorageDirectory().toString();
		File eClassFolder = new File(storage + "/" + eClass + "/");
		if (!eClassFolder.exists()) {
			eClassFolder.mkdirs();
		}
		
		// Loop each folder na magcopy sa storage
		for (String subFolderName : foldernames) {
			
			File subFolder = new File(storage + "/" + eClass + "/" + subFolderName + "/");
			if (!subFolder.exists()) {
				subFolder.mkdirs();
			}
			
			AssetManager assetManager = getAssets();
			String[] files = null;
			try {
				files = assetManager.list(eClass + "/" + subFolderName);
			} catch (IOException e) {
				Log.e("tag", e.getMessage());
			}

			assert files != null;
			for (String filename : files) {
				InputStream in;
				OutputStream out;
				try {
					in = assetManager.open(eClass + "/" + subFolderName + "/" + filename);
					out = new FileOutputStream(storage + "/" + eClass + "/" + subFolderName + "/" + filename);
					copyFile(in, out);
					in.close();
					out.flush();
					out.close();
				} catch (Exception e) {
					Log.e("tag2", e.getMessage());
				}
			}				
		}		
	}

	/**
	 * Copies until read returns -1 at end of stream. The caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	    
	}
}
