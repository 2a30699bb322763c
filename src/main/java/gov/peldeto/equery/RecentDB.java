/*
 * Keeps per-category lists of recent search strings in six SQLite tables that share one layout: an
 * autoincrement ID, an integer CODE used as a rank, and the search text. Callers add rows with
 * insertToDB, read the top ten with recentSearch, fetch the tenth with nextRow, move an item to
 * the top with pushUp and remove one with deleteRow. Rank is read as CODE descending, with the
 * higher ID first on ties. pushUp depends on hasHigherCode shifting the rows above an item down by
 * one before the item takes the top rank.
 */
package gov.peldeto.equery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class RecentDB extends SQLiteOpenHelper {
    public static final String recentTABLE1 = "RecentPSIC";
    public static final String recentTABLE2 = "RecentPSGC";
    public static final String recentTABLE3 = "RecentPSCEd";
    public static final String recentTABLE4 = "RecentPSOC";
    public static final String recentTABLE5 = "RecentPCOICOP";
    public static final String recentTABLE6 = "RecentPSCC";

    private static final String DB_NAME = "RecentDB";
    private static final String ID = "ID";
    private static final String CODE = "CODE";
    private static final String SEARCH_ITEM = "SEARCH_ITEM";
    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade on the next open when this is above the
     * version stored in the database file.
     */
    private static int version = 35;

    /**
     * onCreate creates every name here; RecentPSCC is the only one that checkList lacks.
     */
    private String[] createList = {"RecentPSIC", "RecentPSGC", "RecentPSCEd", "RecentPSOC", "RecentPCOICOP", "RecentPSCC"}; //Tables for New and Upgraded Users
    private String[] checkList = {"RecentPSIC", "RecentPSGC", "RecentPSCEd", "RecentPSOC", "RecentPCOICOP"}; //Check list for previously created tables
    /**
     * Names dropped by deletePrevTables; DROP TABLE IF EXISTS turns any absent name into a no-op.
     */
    private String[] listOfTablesToBeDeleted = {"recentTABLE1" , "recentTABLE2", "recentTABLE3", "recentTABLE4", "recentTABLE5", "referenceTABLE1", "referenceTABLE2", "referenceTABLE3", "referenceTABLE4", "referenceTABLE5", "mainTABLE"};

    public RecentDB(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for ( String one : createList ) {
            // IF NOT EXISTS lets onUpgrade call this again without failing on tables that already
            // exist.
            String createTable = "CREATE TABLE IF NOT EXISTS " + one +  " (" + ID + " integer PRIMARY KEY AUTOINCREMENT, " + CODE + " integer, " + SEARCH_ITEM + " text);";
            db.execSQL(createTable);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        if (checkRecentTables(db) > 0) { //checkRecentTables() returns how many tables of checkList have at least one row
            deletePrevTables(db); //delete all previous tables
            addPSCCTable(db);
        }
        // Runs whether or not the drop happened, so each table in createList exists after any
        // upgrade.
        onCreate(db);
    }
    
    //Count the tables of checkList that are not empty
    private int checkRecentTables(SQLiteDatabase db) {
        int count = 0;
        for (String oneTable: checkList) {
            // LIMIT 1 makes each count 0 or 1, so the sum is the number of non-empty tables, from
            // 0 to 5.
            Cursor res = db.rawQuery("SELECT * FROM " + oneTable + " LIMIT 1", null);
            count += res.getCount();
            res.close();
        }
        return count;
    }

    //For Upgraded Users
    private void deletePrevTables(SQLiteDatabase db) { //A method to delete all previous tables
        for (String oneTable: listOfTablesToBeDeleted)
            db.execSQL("DROP TABLE IF EXISTS " + oneTable);
    }

    //For Upgraded Users
    private void addPSCCTable(SQLiteDatabase db) { //A method to add a new table: RecentPSCC
        String createTable = "CREATE TABLE IF NOT EXISTS " + recentTABLE6 + " (" + ID + " integer PRIMARY KEY AUTOINCREMENT, " + CODE + " integer, " + SEARCH_ITEM + " text);";
        db.execSQL(createTable);
    }

    public Cursor duplicateEntry(String table, String search_item){
        SQLiteDatabase db = getWritableDatabase();
        String s = search_item.trim();
        // The match is exact on the trimmed text and returns at most one row; the caller owns the
        // returned cursor and must close it.
        return db.query(table,new String[]{ID,CODE},
                SEARCH_ITEM +"=? ", new String[] {String.valueOf(s)},null,null,null,"1");
    }

    private int returnDuplicate(String table,String search_item){
        int code = 0;
        Cursor res = duplicateEntry(table,search_item);
        res.moveToFirst();
        while(!res.isAfterLast()){
            // With LIMIT 1 the loop runs at most once, so code stays 0 when no row matches.
            code = Integer.parseInt(res.getString(res.getColumnIndex(CODE)));
            res.moveToNext();
        }
        res.close();
        return code;
    }

    private int returnID(String table,String search_item){
        int id = 0;
        Cursor res = duplicateEntry(table,search_item);
        res.moveToFirst();
        while(!res.isAfterLast()){
            // AUTOINCREMENT IDs start at 1, so the 0 returned for a missing item matches no row in
            // deleteItem.
            id = Integer.parseInt(res.getString(res.getColumnIndex(ID)));
            res.moveToNext();
        }
        res.close();
        return id;
    }

    public void insertToDB(String table, String code, String search_item)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put(CODE, code);
        val.put(SEARCH_ITEM, search_item);
        // There is no duplicate check, so the same text inserted twice gives two rows, and
        // updateTable later changes both.
        db.insert(table, null, val);
        db.close();
    }

    public ArrayList<String> recentSearch(String table){
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<String> searchList = new ArrayList<>();

        // Sorts by rank, newest ID first among equal ranks, and keeps at most ten rows; an empty
        // table gives an empty list.
        Cursor res = db.query(table,new String[]{SEARCH_ITEM},null,null,null,null,CODE +" DESC, "+ ID + " DESC ", "10");

        res.moveToFirst();
        while(!res.isAfterLast()){
            searchList.add(res.getString(res.getColumnIndex(SEARCH_ITEM)));
            res.moveToNext();
        }
        res.close();
        db.close();

        return searchList;
    }

    public String nextRow(String table){
        String row = null;
        SQLiteDatabase db = getWritableDatabase();

        // " 9,1" is SQLite's LIMIT offset,count form: it skips nine rows and returns the tenth in
        // recentSearch order, or null when there are fewer than ten.
        Cursor res = db.query(table,new String[]{SEARCH_ITEM},null,null,null,null,CODE +" DESC, "+ID +" DESC "," 9,1");

        res.moveToFirst();
        while(!res.isAfterLast()){
            row = res.getString(res.getColumnIndex(SEARCH_ITEM));
            res.moveToNext();
        }
        res.close();

        return row;
    }

    public  void hasHigherCode(String table,int code) {
        SQLiteDatabase db = getWritableDatabase();
        // Example: with ranks A=10, B=9, C=8 and code 8, A and B are selected and become 9 and 8;
        // with code 0 every positive rank drops by one.
        Cursor res = db.query(table, new String[]{CODE, SEARCH_ITEM}, CODE + ">?", new String[]{String.valueOf(code)}, null, null, null, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            int val = Integer.parseInt(res.getString(res.getColumnIndex(CODE)));
            String search_item = res.getString(res.getColumnIndex(SEARCH_ITEM));
            updateTable(table, val, search_item);
            res.moveToNext();
        }
        res.close();
        db.close();
    }

    private void updateTable(String table,int val,String search_item){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stores one less than val, on every row whose SEARCH_ITEM matches exactly.
        values.put("CODE", val - 1);
        // updating row
        db.update(table, values, SEARCH_ITEM + " = ?",
                new String[]{search_item});
    }

    private void deleteItem(String table,int id){
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, ID+ "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * First the rows above the item's old rank close the gap, then the item takes 10, the top
     * rank (updateTable stores one less than it is given). If the item is missing its code is 0,
     * so all positive ranks shift down.
     */
    public void pushUp(String table, String search_item){
        int code = returnDuplicate(table,search_item);
        hasHigherCode(table,code);
        updateTable(table,11,search_item);
    }

    public void deleteRow(String table, String search_item){
        int deleteRowID = returnID(table,search_item);
        // The other rows keep their CODE, so the ranks can have a gap after a delete.
        deleteItem(table,deleteRowID);
    }
}
