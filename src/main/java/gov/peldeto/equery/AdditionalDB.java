/*
 * Stores extra commodity code and description pairs in a single SQLite table keyed by code,
 * separate from the reference data. Callers add a pair with insertNewCommodity, test for a code
 * with searchForAddCode, read every row back as PSCC objects with viewAddList, or empty the table
 * with clearList. Each method gets its database from the helper, which creates the table on first
 * use.
 */
package gov.peldeto.equery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

//database for additional commodity codes
class AdditionalDB extends SQLiteOpenHelper{

	private static final String AddDB = "AdditionalDB";
	/**
	 * The helper compares this number with the version stored in the database file to decide
	 * whether onCreate or onUpgrade runs.
	 */
	private static final int AddVersion=35;
	
	private static final String AddPSCCtable="AddPSCCtable";
	private static final String AddCode="CODE";
	private static final String AddDesc="DESCRIPTION";
	
	AdditionalDB(Context context){
		
		super(context,AddDB,null,AddVersion);
	}
	
	/**
	 * The statement spells out the table and column names instead of using the constants above, so
	 * renaming a constant also needs this string changed. CODE is the primary key, so each code
	 * can exist only once.
	 */
	@Override
	public void onCreate(SQLiteDatabase db){
		
		//CreateStatement 
		String sql = "CREATE TABLE IF NOT EXISTS "
	               + "AddPSCCtable"         + " ("
	               + "CODE"              + " text PRIMARY KEY, "
	               + "DESCRIPTION"       + " text "
	               + " );";
		
		//execute sql statement
		db.execSQL(sql);
	}
	
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	void insertNewCommodity(String newcode, String newdesc) {
		
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues val = new ContentValues();
			val.put(AddCode, newcode);
			val.put(AddDesc, newdesc);

			// SQLiteDatabase.insert returns -1 instead of throwing when the primary key already
			// exists, so a repeated code keeps its first description.
			db.insert(AddPSCCtable, null, val);

			db.close();
		}
		
		
	int searchForAddCode(String code){
		
		SQLiteDatabase db = this.getWritableDatabase();
		int i = 0;
		// The limit of "1" means the returned count is only ever 0 or 1, which lets callers treat
		// it as a yes/no test for the code.
		Cursor res =  db.query("AddPSCCtable", null, "CODE=?",
				new String[] {String.valueOf(code)}, null, null, null,"1");
		
		if(res != null && res.moveToFirst())
			i = res.getCount();
		res.close();
		return i;
	}
	
	ArrayList<PSCC> viewAddList(){
		
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<PSCC> list = new ArrayList<PSCC>();
		
		Cursor res = db.query(AddPSCCtable, new String[]{"CODE","DESCRIPTION"}, null
				, null, null, null, null,null);
		
		// On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		res.moveToFirst();
		
		while(res.isAfterLast() == false){
			
			PSCC obj = new PSCC();	
			obj.setStrCode(res.getString(res.getColumnIndex("CODE")));
			obj.setStrDescription(res.getString(res.getColumnIndex("DESCRIPTION")));
			list.add(obj);
			res.moveToNext();
		}        	
		res.close();
		return list;	

		}
	
	void clearList() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
	    // Deletes every row but leaves the table in place, so later inserts need no onCreate.
	    db.execSQL("DELETE FROM "+ AddPSCCtable);
	}
	
}
