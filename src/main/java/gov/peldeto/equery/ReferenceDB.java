/*
 * Creates the SQLite tables for several reference code sets and answers the app's lookups against
 * them: keyword search, code-prefix filtering, drop-down lists built level by level, and
 * single-code description lookups. The query methods get the database from getWritableDatabase,
 * run one query (returnAHTNorHS runs two), and copy each row into Main, NonPSGC, PSGC or PSCC
 * objects or into plain strings. Keyword search goes from getArrayList and queryPSGC through
 * queryObj, and from searchCommoditiesFromAllLevels through returnRawSearch; both routes use
 * selectionAll and selectionArgsAll so that every word must appear in the REFERENCE column. In
 * psgcTABLE, higher-level places are rows whose lower codes are "00" or "000", and the loadREG,
 * loadPRV, loadMUN and filterBGY chain depends on that. Drop-down loaders put a placeholder entry
 * coded "00" in front of the real rows.
 */
package gov.peldeto.equery;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

/**
 * Database class used in String Classification Search (PSIC, PSOC, PSED)
 * and General Code Search (PSGC, PSCC, COICOP)
 */
class ReferenceDB extends SQLiteOpenHelper{

  /**
   * SQLiteOpenHelper compares this with the version stored in the database file, and a higher
   * value makes it call onUpgrade with the stored value as oldVersion; for example, a file stored
   * at 34 opened with 35 gets onUpgrade(db, 34, 35), which rebuilds the tables.
   */
  public static final int VERSION = 35;
  public static final String DATABASE_NAME = "itsdDB";

  /**
   * Read only by getMainList, which orders the rows by the autoincrement id.
   */
  private static final String MAIN_TABLE = "mainTABLE";
  /**
   * onCreate and dropTables use literal table names rather than these constants, so renaming a
   * table means changing both the constant and those literals.
   */
  public static final String DATABASE_TABLE1 = "psicTABLE";
  public static final String DATABASE_TABLE1a = "psicSectionsTable";
  public static final String DATABASE_TABLE1b = "psicDivisionsTable";
  public static final String DATABASE_TABLE1c = "psicGroupsTable";
  public static final String DATABASE_TABLE1d = "psicClassTable";
  public static final String DATABASE_TABLE1e = "psicRemarks";
  public static final String DATABASE_TABLE2 = "psgcTABLE";
  public static final String DATABASE_TABLE3 = "psedTABLE";
  public static final String DATABASE_TABLE3a = "psedLevelTable";
  public static final String DATABASE_TABLE3b = "psedBroadGroupTable";
  public static final String DATABASE_TABLE3c = "psedFieldTable";
  public static final String DATABASE_TABLE3d = "psedProgramTable";
  public static final String DATABASE_TABLE4 = "psocTABLE"; 
  public static final String DATABASE_TABLE4a = "psocMajorTable"; 
  public static final String DATABASE_TABLE4b = "psocSubMajorTable"; 
  public static final String DATABASE_TABLE4c = "psocMinorTable";
  public static final String DATABASE_TABLE5 = "pcoicopTABLE"; 
  public static final String DATABASE_TABLE5a = "pcoicopDivisionTable"; 
  public static final String DATABASE_TABLE5b = "pcoicopGroupTable"; 
  public static final String DATABASE_TABLE5c = "pcoicopClassTable";
  public static final String DATABASE_TABLE5d = "pcoicopSubClassTable";

  public static final String DATABASE_TABLE6 = "psccCommodityTable"; 
  public static final String DATABASE_TABLE6a = "psccChaptersTable"; 
  public static final String DATABASE_TABLE6b = "psccHeadingsTable";

  public static final String DATABASE_TABLE6c = "psccSectionsTable";

  public static final String AHTN = "AHTN";
  /**
   * CODE, DESCRIPTION and REFERENCE are shared by the four search tables; the level tables use
   * CODE and DESCRIPTION only.
   */
  public static final String description = "DESCRIPTION";
  public static final String code = "CODE";
  public static final String reference = "REFERENCE";

  /**
   * Column names of psgcTABLE; Location_Ref holds the same text as reference, so both name its
   * REFERENCE column.
   */
  public static final String Location = "NAME";
  public static final String munCODE = "MUN";
  public static final String bgyCODE = "BGY";
  public static final String prvCODE = "PRV";
  public static final String regCODE = "REG";
  public static final String Location_Ref = "REFERENCE";

  /**
   * Autoincrement key of the pscc tables; several queries sort by it to get rows back in insertion
   * order.
   */
  public static final String pscc_id = "id";

  public static final String strChapter = "strChapter";
  public static final String strHeading = "strHeading";

  public static final String HS = "HS"; 

  public static final String strCode = "strCode";
  public static final String strDescription = "strDescription";
  public static final String strUnit = "strUnit";
  public static final String strPSCC2004 = "strPSCC2004"; 
  public static final String strSection = "strSection";
  public static final String strAHTN2007 = "strAHTN2007";

  public static final String isicrev4 = "ISICREV4";
  public static final String acic = "ACIC";
  public static final String psic94 = "PSIC94";
  public static final String remarks = "REMARKS";

  /**
   * Used only as the ORDER BY column in getMainList.
   */
  private static final String id = "id";


  /**
   * acro is declared integer in mainTABLE but getMainList reads it with getString, which gives its
   * text form.
   */
  private static final String acro = "acro";  
  private static final String desc = "desc";

  /**
   * Only the name and version are passed here; onCreate or onUpgrade runs when getWritableDatabase
   * is first called.
   */
  public ReferenceDB(Context context){
    super(context,DATABASE_NAME,null,VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {


    // These four tables are the ones queried by keyword on REFERENCE; CODE has no key, so one code
    // can appear on several rows.
    String[] tables = {"psicTABLE","psedTABLE","psocTABLE","pcoicopTABLE"};
    for(String table : tables){
      String sql = "CREATE TABLE IF NOT EXISTS "+table+" (CODE text, DESCRIPTION text, REFERENCE text);";
      db.execSQL(sql);
    }

    // Level tables for the drop-downs, read by loadFirstSpinner, loadNextSpinners and
    // returnGeneralCodeDescription.
    String[] othertables = {"psicSectionsTable","psicDivisionsTable","psicGroupsTable","psicClassTable",
        "psedLevelTable","psedBroadGroupTable","psedFieldTable","psedProgramTable",
        "psocMajorTable","psocSubMajorTable","psocMinorTable",
        "pcoicopDivisionTable","pcoicopGroupTable","pcoicopClassTable","pcoicopSubClassTable"};

    for(String table : othertables){
      // CODE is the primary key here, so inserting a code that is already present fails.
      String sql = "CREATE TABLE IF NOT EXISTS "+table+" (CODE text PRIMARY KEY, DESCRIPTION text);";
      // dropTables removes none of these level tables and does not remove psicRemarks, so when
      // onCreate runs again after an upgrade, IF NOT EXISTS skips them and their rows stay.
      db.execSQL(sql);
    }



    // returnPSICremarks reads these columns by name, passed in by the caller.
    String psic_remarks ="CREATE TABLE IF NOT EXISTS psicRemarks (CODE text, DESCRIPTION text, PSIC94 text, ISICREV4 text, ACIC text, REMARKS text);";
    String maintable = "CREATE TABLE IF NOT EXISTS " +MAIN_TABLE+ " (id integer PRIMARY KEY AUTOINCREMENT, acro integer, desc text);";
    String psgctable = "CREATE TABLE IF NOT EXISTS psgcTABLE (NAME text, REG text, PRV text, MUN text, BGY text, REFERENCE text);";

    // filterPSCCrows filters this table on strHeading, expandableList on any column plus a
    // 13-character strCode, and searchForCode, fetchDetails and returnAHTNorHS on an exact
    // strCode.
    String psccTable = "CREATE TABLE IF NOT EXISTS psccCommodityTable (id integer PRIMARY KEY AUTOINCREMENT, strChapter text, strHeading text, HS text, AHTN text, strCode text, strPSCC2004 text, strDescription text, strUnit text,strAHTN2007 text, REFERENCE text);"; 
    // loadCHAPTERS filters chapters on strSection; loadHEADINGS matches the first two characters
    // of a heading's strCode against a chapter code.
    String psccChaptersTable = "CREATE TABLE IF NOT EXISTS psccChaptersTable (id integer PRIMARY KEY AUTOINCREMENT, strSection text, strChapter text, strDescription text);";
    String psccHeadingsTable = "CREATE TABLE IF NOT EXISTS psccHeadingsTable (id integer PRIMARY KEY AUTOINCREMENT, strCode text, strDescription text);";
    String psccSectionsTable = "CREATE TABLE IF NOT EXISTS psccSectionsTable (id integer PRIMARY KEY AUTOINCREMENT, strSection text, strDescription text);";

    // The tables have no foreign keys, so the order of these statements has no effect.
    db.execSQL(psic_remarks);
    db.execSQL(maintable);
    db.execSQL(psgctable);
    db.execSQL(psccTable);
    db.execSQL(psccChaptersTable);
    db.execSQL(psccHeadingsTable);
    db.execSQL(psccSectionsTable);

  }



  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Each listed old version from 20 to 34 does the same drop-and-recreate and then breaks, so a
    // single rebuild runs; any other oldVersion goes to default and changes nothing.
    switch(oldVersion) 

    {

    case 20:
      dropTables(db);
      onCreate(db);
      break;      
    case 21:
      dropTables(db);
      onCreate(db);
      break;

    case 22:
      dropTables(db);
      onCreate(db);
      break;

    case 23:
      dropTables(db);
      onCreate(db);
      break;    

    case 24:
      dropTables(db);
      onCreate(db);
      break;

    case 25:
      dropTables(db);
      onCreate(db);
      break;  
    case 26:
      dropTables(db);
      onCreate(db);
      break; 

    case 27:
      dropTables(db);
      onCreate(db);
      break; 

    case 28:
      dropTables(db);
      onCreate(db);
      break;    

    case 29:
      dropTables(db);
      onCreate(db);
      break;   
    case 30:
      dropTables(db);
      onCreate(db);
      break; 

    case 31:
      dropTables(db);
      onCreate(db);
      break;  

    case 32:
      dropTables(db);
      onCreate(db);
      break;

    case 33:
      dropTables(db);
      onCreate(db);
      break;    

    case 34:
      dropTables(db);
      onCreate(db);
      break;   
    // Databases stored at a version below 20 keep their tables as they are.
    default:
      break;

    }

  }

  /**
   * Drops mainTABLE, the four search tables, psgcTABLE and the four pscc tables; onCreate must
   * follow, or later queries fail on the missing tables.
   */
  private void dropTables(SQLiteDatabase db){
    db.execSQL("DROP TABLE IF EXISTS mainTABLE");
    db.execSQL("DROP TABLE IF EXISTS psicTABLE");
    db.execSQL("DROP TABLE IF EXISTS psgcTABLE");
    db.execSQL("DROP TABLE IF EXISTS psedTABLE");
    db.execSQL("DROP TABLE IF EXISTS psocTABLE");
    db.execSQL("DROP TABLE IF EXISTS pcoicopTABLE");
    db.execSQL("DROP TABLE IF EXISTS psccCommodityTable");
    db.execSQL("DROP TABLE IF EXISTS psccChaptersTable");
    db.execSQL("DROP TABLE IF EXISTS psccHeadingsTable");
    db.execSQL("DROP TABLE IF EXISTS psccSectionsTable");
  }

  /**
   * This method checks whether the PSIC table has any entries
   * to determine if the database is empty or not
   * @return size - 1 if the PSIC table has at least one row, 0 otherwise
   */
  public int checkReferenceTables(){
    // The limit "1" means size can only be 0 or 1, so this tests whether psicTABLE has any row
    // without counting them all.
    SQLiteDatabase db = getWritableDatabase();
    int size = 0;
    Cursor res = db.query(DATABASE_TABLE1, new String[]{code}, null, null, null,
        null, null, "1");
    size = res.getCount();
    // Logs the fetched row, if any, at warning level on each call.
    Log.w("Cursor Object", DatabaseUtils.dumpCursorToString(res));
    res.close();
    return size;
  }

  /**
   * This method fetches the rows containing the information needed to populate
   * the autocomplete box found in the search window
   * @return list - containing the Main objects
   */
  public ArrayList<Main> getMainList() {
    ArrayList<Main> list = new ArrayList<Main>();

    SQLiteDatabase db = getWritableDatabase();

    // Sorting by the autoincrement id returns the rows in the order they were inserted.
    Cursor res = db.query(MAIN_TABLE, new String[] {acro, desc}, null, null, null, null, id, null);
    res.moveToFirst();

    // On an empty table moveToFirst leaves the cursor after the last row, so the loop is skipped
    // and an empty list is returned.
    while(res.isAfterLast() == false){
      Main m = new Main();
      m.setAcro(res.getString(res.getColumnIndex(acro)));
      m.setDesc(res.getString(res.getColumnIndex(desc)));
      list.add(m);
      res.moveToNext();
    }
    res.close();
    return list;

  }

  /**
   * This method searches the PSIC, PSED, PSOC, and PCOICOP database tables 
   * for rows that contain the value being entered by the user in the text
   * box into a query and places it inside an ArrayList.
   * @param query - containing the query to be used for searching
   * @param table - containing the table name to be used for searching
   * @param sortBy - containing the column used to order the results
   * @param sort - containing the boolean used to determine the order of display
   * @return list - containing the filtered NonPSGC objects
   */
  public ArrayList<NonPSGC> getArrayList(String query, String table, String sortBy, boolean sort) {
    ArrayList<NonPSGC> list = new ArrayList<NonPSGC>();

    // The order clause is built by joining text, e.g. sortBy "CODE" with sort true gives "CODE
    // ASC"; queryObj hands back the cursor already on its first row, so no moveToFirst is needed
    // before the loop.
    Cursor res = queryObj(query, reference, table, new String[] {code, description}, sortBy + " " + ((sort == true) ? ("ASC"):("DESC")));
    while(res.isAfterLast() == false){
      NonPSGC q = new NonPSGC();
      q.setCode(res.getString(res.getColumnIndex(code)));
      q.setDesc(res.getString(res.getColumnIndex(description)));
      list.add(q);
      res.moveToNext();
    }
    res.close();
    return list;
  }

  /**
   * This method searches the given table for rows whose CODE starts with
   * the value being passed and places them inside an ArrayList.
   * @param prefix - containing the code prefix to be used for searching
   * @param table - containing the table name to be used for searching
   * @param sortBy - containing the column used to order the results
   * @param sort - containing the boolean used to determine the order of display
   * @return list - containing the filtered NonPSGC objects
   */
  public ArrayList<NonPSGC> getFilteredList(String prefix, String table, String sortBy, boolean sort) {
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<NonPSGC> list = new ArrayList<NonPSGC>();
    // This is a prefix match: "01" finds "011" and "0111". A % or _ inside prefix also acts as a
    // wildcard.
    Cursor res = db.query(table, new String[]{code,description}, code + " LIKE ?", new String[]{prefix+"%"}, null, null, sortBy+" "+(sort==true?"ASC":"DESC"), null);
    res.moveToFirst();
    while(!res.isAfterLast()){
      NonPSGC obj = new NonPSGC();
      obj.setCode(res.getString(res.getColumnIndex(code)));
      obj.setDesc(res.getString(res.getColumnIndex(description)));
      list.add(obj);
      res.moveToNext();
    }

    return list;
  }

  /**
   * This method returns the size of a list that is passed through the method
   * @param list - containing the list whose size is to be determined
   * @return count - containing the number of rows inside the list that is passed
   */ 
  public int getCountList(ArrayList<? extends Object> list) {
    return list.size();
  }  

  /**
   * This method searches the PSGC table for rows whose reference contains
   * every word of the query
   * @param query - containing the query to be used for searching
   * @param sortBy - containing the column used to order the results
   * @param sort - containing boolean used to determine ordering
   * @return psgcList - containing PSGC objects to be used for displaying the results
   */
  public ArrayList<PSGC> queryPSGC(String query, String sortBy, boolean sort) {
    ArrayList<PSGC> psgcList = new ArrayList<PSGC>();
    // Same word-by-word match as getArrayList, run against psgcTABLE's REFERENCE; e.g. the query
    // "san jose" finds rows whose REFERENCE contains both "san" and "jose", in either order.
    Cursor res = queryObj(query, reference, DATABASE_TABLE2, new String[]{Location,regCODE,prvCODE,munCODE,bgyCODE}, sortBy + " " + ((sort == true) ? "ASC" : "DESC"));
    while(!res.isAfterLast()){
      PSGC p = new PSGC();
      p.setName(res.getString(res.getColumnIndex(Location)));
      p.setReg(res.getString(res.getColumnIndex(regCODE)));
      p.setPrv(res.getString(res.getColumnIndex(prvCODE)));
      p.setMun(res.getString(res.getColumnIndex(munCODE)));
      p.setBgy(res.getString(res.getColumnIndex(bgyCODE)));
      psgcList.add(p);
      res.moveToNext();
    }
    res.close();
    return psgcList;

  } 

  public ArrayList<PSGC> filterBGY(String value1, String value2, String sortBy, boolean sort){
    ArrayList<PSGC> psgcList2 = new ArrayList<PSGC>();
    SQLiteDatabase db = getWritableDatabase();
    // Keeps the places under one PRV and MUN pair and leaves out the row whose BGY is "000", which
    // is the row loadMUN and getMunValue use for the MUN itself.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,regCODE,prvCODE,munCODE,bgyCODE}, prvCODE+"=? and "+munCODE+"=? and "+bgyCODE+" != ? ", new String[]{String.valueOf(value1),String.valueOf(value2),"000"}, null, null, sortBy + " " + ((sort == true) ? "ASC" : "DESC"), null);
    res.moveToFirst();

    while(!res.isAfterLast()){
      PSGC p = new PSGC();
      p.setName(res.getString(res.getColumnIndex(Location)));
      p.setReg(res.getString(res.getColumnIndex(regCODE)));
      p.setPrv(res.getString(res.getColumnIndex(prvCODE)));
      p.setMun(res.getString(res.getColumnIndex(munCODE)));
      p.setBgy(res.getString(res.getColumnIndex(bgyCODE)));
      psgcList2.add(p);
      res.moveToNext();
    }
    return psgcList2;
  }



  public ArrayList<NonPSGC> loadFirstSpinner(String first, String table ){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<NonPSGC> list = new ArrayList<NonPSGC>();
    // Every row of the table, ordered by CODE, comes after the placeholder.
    Cursor res = db.query(table, new String[]{code,description},null,null,null,null,code,null);
    NonPSGC a = new NonPSGC();
    // The placeholder has code "00", so callers can tell "nothing chosen" apart from a real entry
    // by its code.
    a.setCode("00");
    a.setDesc(first);
    list.add(a);

    res.moveToFirst();
    while(!res.isAfterLast()){
      NonPSGC b = new NonPSGC();
      b.setCode(res.getString(res.getColumnIndex(code)));
      b.setDesc(res.getString(res.getColumnIndex(description)));
      list.add(b);
      res.moveToNext();
    }

    return list;
  }

  public ArrayList<NonPSGC> loadNextSpinners(String option, String table, String somecode, int end){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<NonPSGC> list = new ArrayList<NonPSGC>();
    // SUBSTR is 1-based here: with end 2 and somecode "01", codes "011" and "0111" match, and so
    // does "01" itself if that table holds it; end is placed into the SQL as a number.
    Cursor res = db.query(table, new String[]{code,description},"SUBSTR("+code+",1,"+end+")=?", new String[]{String.valueOf(somecode)},null,null,code,null);
    NonPSGC a = new NonPSGC();
    a.setCode("00");
    a.setDesc(option);
    list.add(a);

    res.moveToFirst();
    while(!res.isAfterLast()){
      NonPSGC b = new NonPSGC();
      b.setCode(res.getString(res.getColumnIndex(code)));
      b.setDesc(res.getString(res.getColumnIndex(description)));
      list.add(b);
      res.moveToNext();
    }

    return list;
  }

  public String returnGeneralCodeDescription(String code_val, String table){
    SQLiteDatabase db = getWritableDatabase();
    String desc = "";
    // When no row matches, desc stays ""; returnDescription returns "0" in the same case.
    Cursor res = db.query(table,new String[]{description},code+"=?",new String[]{String.valueOf(code_val)},null,null,null,null);
    if(res.moveToFirst()){
      desc = res.getString(res.getColumnIndex(description));
    }
    return desc;
  }

  public ArrayList<PSCC> loadSECTIONS(){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<PSCC> list = new ArrayList<PSCC>();
    // Sections are ordered by id, and each entry carries that id; returnSectionDescription looks
    // sections up by the same id.
    Cursor res = db.query(DATABASE_TABLE6c,new String[]{pscc_id,strDescription},null,null,null,null,pscc_id,null);

    PSCC a = new PSCC();
    a.setId("00");
    a.setStrDescription("--Select Section");
    list.add(a);

    res.moveToFirst();
    while(!res.isAfterLast()){
      PSCC p = new PSCC();
      p.setId(res.getString(res.getColumnIndex(pscc_id)));
      p.setStrDescription(res.getString(res.getColumnIndex(strDescription)));
      list.add(p);
      res.moveToNext();
    }

    return list;

  }

  public ArrayList<PSCC> loadCHAPTERS(String sectionID){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<PSCC> list = new ArrayList<PSCC>();
    // No ORDER BY is given, so chapters come back in whatever order SQLite returns them.
    Cursor res = db.query(DATABASE_TABLE6a,new String[]{strChapter,strDescription},strSection+"=?", new String[]{String.valueOf(sectionID)},null,null,null,null);

    PSCC first = new PSCC();
    first.setStrChapter("00");
    first.setStrDescription("--Select Chapter");
    list.add(first);

    if(res != null){
      if(res.moveToFirst()){
        while(!res.isAfterLast()){
          PSCC p = new PSCC();
          p.setStrChapter(res.getString(res.getColumnIndex(strChapter)));
          p.setStrDescription(res.getString(res.getColumnIndex(strDescription)));
          list.add(p);          
          res.moveToNext();
        }
      }
    }
    return list;
    
  }

  public ArrayList<PSCC> loadHEADINGS(String chapterCODE){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<PSCC> list = new ArrayList<PSCC>();
    // SQLite's substr with start 0 and length 3 yields the first two characters, e.g. strCode
    // "0101" gives "01", which is compared with chapterCODE.
    Cursor res = db.query(DATABASE_TABLE6b,new String[]{strCode,strDescription},"substr("+strCode+",0,3)=?", new String[]{String.valueOf(chapterCODE)},null,null,null,null);

    PSCC first = new PSCC();
    first.setStrCode("00");
    first.setStrDescription("--Select Heading");
    list.add(first);

    res.moveToFirst();
    while(!res.isAfterLast()){
      PSCC p = new PSCC();
      p.setStrCode(res.getString(res.getColumnIndex(strCode)));
      p.setStrDescription(res.getString(res.getColumnIndex(strDescription)));
      list.add(p);
      res.moveToNext();
    }

    return list;
  }

  public ArrayList<PSCC> filterPSCCrows(String headingCode){
    SQLiteDatabase db = getWritableDatabase();
    ArrayList<PSCC> list = new ArrayList<PSCC>();
    // Rows under one heading, ordered by id, which is their insertion order.
    Cursor res = db.query(DATABASE_TABLE6,new String[]{strCode,strDescription,strUnit,strPSCC2004},strHeading+"=?", new String[]{headingCode},null,null,pscc_id,null);
    res.moveToFirst();
    while(!res.isAfterLast()){
      PSCC p = new PSCC();
      String minCode = res.getString(res.getColumnIndex(strCode));
      String minDesc = res.getString(res.getColumnIndex(strDescription));
      // 4-character codes whose description starts with "-" are shown without a code
      if(minCode.length() == 4 && minDesc.substring(0, 1).equals("-")){
        p.setStrCode("");
      }else{
        p.setStrCode(minCode);
      }
      p.setStrDescription(minDesc);
      p.setStrUnit(res.getString(res.getColumnIndex(strUnit)));
      p.setStrPSCC2004(res.getString(res.getColumnIndex(strPSCC2004)));
      list.add(p);
      res.moveToNext();
    }
    return list;

  }

  /**
   * These methods below are used for filtering of the PSGC options
   */

  public ArrayList<PSGC> loadREG(){
    ArrayList<PSGC> spinner0 = new ArrayList<PSGC>();
    SQLiteDatabase db = getWritableDatabase();
    // Regions are the rows with PRV "00", MUN "00" and BGY "000", ordered by REG; the placeholder
    // uses REG "00".
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,regCODE}, prvCODE+"=? and "+munCODE+"=? and "+bgyCODE+"=?", new String[]{"00","00", "000"}, null, null, regCODE, null);
    PSGC obj = new PSGC();
    obj.setReg("00");
    obj.setName("Select Region");
    spinner0.add(obj);
    res.moveToFirst();
    while(res.isAfterLast() == false){
      PSGC p = new PSGC();
      p.setReg(res.getString(res.getColumnIndex(regCODE)));
      p.setName(res.getString(res.getColumnIndex(Location)));
      spinner0.add(p);
      res.moveToNext();
    }
    return spinner0;
  }

  public ArrayList<PSGC> loadPRV(String Reg){
    ArrayList<PSGC> spinner1 = new ArrayList<PSGC>();
    SQLiteDatabase db = getWritableDatabase();
    // Provinces are rows of the given REG whose PRV is not "00" but whose MUN is "00" and BGY is
    // "000", ordered by PRV.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,prvCODE},regCODE+"=? and "+prvCODE+"!=? and "+munCODE+"=? and "+bgyCODE+"=?",new String[]{String.valueOf(Reg), "00","00", "000"}, null, null, prvCODE, null);
    PSGC obj = new PSGC();
    obj.setPrv("00");
    obj.setName("Select Province");
    spinner1.add(obj);
    res.moveToFirst();
    while(res.isAfterLast() == false){
      PSGC p = new PSGC();
      String resPrvCode = res.getString(res.getColumnIndex(prvCODE));
      String resLocation = res.getString(res.getColumnIndex(Location));
      p.setPrv(resPrvCode);
      // province code 39 is listed under a fixed display name
      if(resPrvCode.equals("39")){
        p.setName("1st District");
      }else{
        p.setName(resLocation);
      }
      spinner1.add(p);
      res.moveToNext();
    }
    return spinner1;
  }

  public ArrayList<PSGC> loadMUN(String PRV){
    ArrayList<PSGC> spinner2 = new ArrayList<PSGC>();
    SQLiteDatabase db = getWritableDatabase();
    // Filters on PRV only, not on region, and sorts by NAME rather than by code; the placeholder
    // sets both MUN and PRV to "00".
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,prvCODE,munCODE},prvCODE+"=? and "+munCODE+" != ? and "+bgyCODE+"=?",new String[]{String.valueOf(PRV),"00","000"}, null, null, Location, null);
    PSGC obj = new PSGC();
    obj.setMun("00");
    obj.setPrv("00");
    obj.setName("Select City/Mun");
    spinner2.add(obj);
    res.moveToFirst();
    while(res.isAfterLast() == false){
      PSGC p = new PSGC();
      p.setMun(res.getString(res.getColumnIndex(munCODE)));
      p.setPrv(res.getString(res.getColumnIndex(prvCODE)));
      p.setName(res.getString(res.getColumnIndex(Location)));
      spinner2.add(p);
      res.moveToNext();
    }
    return spinner2;
  }






  public String[] getRegValue(String regCode){
    String[] reglist = new String[2];
    SQLiteDatabase db = getWritableDatabase();
    // Returns [NAME, REG]; with the limit of 1 the loop runs at most once, and both entries stay
    // null when no region row matches.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,regCODE}, regCODE+"=? and "+prvCODE+"=? and "+munCODE+"=? and "+bgyCODE+"=?", new String[]{String.valueOf(regCode),"00","00", "000"}, null, null, null, "1");

    res.moveToFirst();
    while(res.isAfterLast() == false){
      reglist[0] = res.getString(res.getColumnIndex(Location));
      reglist[1] = res.getString(res.getColumnIndex(regCODE));
      res.moveToNext();
    }
    return reglist;
  }

  public String[] getPrvValue(String prvCode){
    String[] prvList = new String[2];
    SQLiteDatabase db = getWritableDatabase();

    // No limit is set, so if several rows match, each pass overwrites the array and the last row
    // wins; both entries stay null when none match.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,prvCODE},prvCODE+" = ? and "+munCODE+" = ? and "+bgyCODE+" = ?",new String[]{String.valueOf(prvCode),"00","000"}, null, null, null, null);

    res.moveToFirst();
    while(res.isAfterLast() == false){
      prvList[0] = res.getString(res.getColumnIndex(Location));
      prvList[1] = res.getString(res.getColumnIndex(prvCODE));
      res.moveToNext();
    }
    return prvList;
  }

  public String[] getMunValue(String prvcode, String muncode){
    String[] munList = new String[3];
    SQLiteDatabase db = getWritableDatabase();

    // The array has three slots, but only indices 0 and 1 are filled with NAME and MUN; index 2
    // stays null.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,munCODE},prvCODE+" = ? and "+munCODE+" = ? and "+bgyCODE+" = ?",new String[]{String.valueOf(prvcode),String.valueOf(muncode),"000"}, null, null, null, null);

    res.moveToFirst();
    while(res.isAfterLast() == false){
      munList[0] = res.getString(res.getColumnIndex(Location));
      munList[1] = res.getString(res.getColumnIndex(munCODE));
      res.moveToNext();
    }
    return munList;
  }

  public String[] getBgyValue(String prvcode, String muncode, String bgycode){
    String[] bgyList = new String[3];
    SQLiteDatabase db = getWritableDatabase();

    // Matches on all three codes; index 0 gets NAME, index 1 gets BGY, and index 2 is not set.
    Cursor res = db.query(DATABASE_TABLE2, new String[]{Location,bgyCODE},prvCODE+" = ? and "+munCODE+" = ? and "+bgyCODE+" = ?",new String[]{String.valueOf(prvcode),String.valueOf(muncode),String.valueOf(bgycode)}, null, null, null, null);

    res.moveToFirst();
    while(res.isAfterLast() == false){
      bgyList[0] = res.getString(res.getColumnIndex(Location));
      bgyList[1] = res.getString(res.getColumnIndex(bgyCODE));
      res.moveToNext();
    }
    return bgyList;
  }

  /* ################ PRIVATE METHODS ################ */

  /**
   * This method searches the given database table for rows whose reference
   * column contains every word of the value entered by the user
   * @param query - containing the query to be used for searching
   * @param ref - containing the column to match against
   * @param table - containing the table name to be used for searching
   * @param array - containing the columns to return
   * @param orderBy - containing the ORDER BY clause for the results
   * @return res - cursor positioned at the first result
   */
  private Cursor queryObj (String query, String ref, String table, String[] array, String orderBy){
    // The cursor is returned open and on its first row, and the caller must close it; getArrayList
    // and queryPSGC both do.
    SQLiteDatabase db = getWritableDatabase();
    // selectionAll and selectionArgsAll split the query with the same pattern, so the number of
    // placeholders always equals the number of arguments.
    String selection = selectionAll(query, ref);
    String[] selectionArgs = selectionArgsAll(query);
    Cursor res = db.query(table, array, selection, selectionArgs, null, null, orderBy, null);
    res.moveToFirst();
    return res;
  }

  /**
   * This method converts a string query to a string query only acceptable
   * to a SQLiteDatabase
   * @param query - containing the query string to be converted
   * @param key - containing part of the reference
   * @return buildQuery - SQLiteDatabase question mark placeholder query string
   */
  private String selectionAll(String query, String key) {
    // Splits on runs of whitespace: "rice mill" gives two words; an empty query gives one empty
    // word, and a leading space gives an empty first word, which becomes "%%" and matches any
    // non-null REFERENCE.
    String[] split = query.split("\\s+");
    String buildQuery = "";
    // For n words this adds n-1 "LIKE ? AND " clauses, and the next loop runs exactly once for the
    // last word, e.g. "rice mill" gives "REFERENCE LIKE ? AND REFERENCE LIKE ? ".
    for(int i=0; i<split.length-1; i++) {
      buildQuery = buildQuery + key + " LIKE ? AND ";
    }
    for(int i=split.length-1; i<split.length; i++) {
      buildQuery = buildQuery + key + " LIKE ? ";	
    }
    return buildQuery;
  }

  /**
   * This method converts a string query to an array of string queries 
   * that is acceptable to a SQLiteDatabase
   * @param query - containing the query string to be split into words
   * @return arrayString- SQLiteDatabase question mark arguement array
   */
  private String[] selectionArgsAll(String query) {
    String[] split = query.split("\\s+");
    String[] arrayString = new String[split.length];

    for(int i=0; i<split.length; i++) {
      // Wrapping each word in % makes it a substring match anywhere in the column; SQLite's LIKE
      // ignores case for ASCII letters, and a % or _ typed by the user acts as a wildcard.
      arrayString[i] = "%" + split[i] + "%";
    }
    return arrayString;
  }

  /**
   * Runs the keyword search on psccCommodityTable, then removes the entries that
   * listWithDupPSCCCode reports; these are the same objects taken from this list and removeAll
   * matches them through PSCC.equals, so of a run of neighbouring entries sharing a code, the last
   * one is meant to stay, and only neighbours count, which depends on how sortBy orders the rows.
   */
  @TargetApi(Build.VERSION_CODES.GINGERBREAD) 
  public ArrayList<PSCC> searchCommoditiesFromAllLevels(String query, String sortBy, boolean sort) {
    ArrayList<PSCC> list = returnRawSearch(query,sortBy,sort); 
    ArrayList<PSCC> listWithDuplicates = listWithDupPSCCCode(list);

    list.removeAll(listWithDuplicates);
    list.trimToSize();
    return list;
  }  

  private ArrayList<PSCC> returnRawSearch(String query, String sortBy, boolean sort){
    SQLiteDatabase db = getWritableDatabase();
    // Uses the same all-words LIKE match on REFERENCE as queryObj, with " ASC" or " DESC" added to
    // sortBy.
    String selection = selectionAll(query, reference);
    String[] selectionArgs = selectionArgsAll(query);
    ArrayList<PSCC> list = new ArrayList<PSCC>();

    Cursor res = db.query(DATABASE_TABLE6, new String[]{strHeading, strCode, strDescription,strUnit,strPSCC2004}, selection, selectionArgs,
        null, null, sortBy + (sort == true ? " ASC" : " DESC"), null);

    res.moveToFirst();

    while(res.isAfterLast() == false){
      PSCC obj = new PSCC();
      obj.setStrUnit(res.getString(res.getColumnIndex(strUnit)));
      obj.setStrPSCC2004(res.getString(res.getColumnIndex(strPSCC2004)));
      obj.setStrHeading(res.getString(res.getColumnIndex(strHeading)));
      obj.setStrCode(res.getString(res.getColumnIndex(strCode)));
      obj.setStrDescription(res.getString(res.getColumnIndex(strDescription)));
      list.add(obj);
      res.moveToNext();
    }
    res.close();
    return list;
  }

  public String returnSectionDescription(String code){
    SQLiteDatabase db = getWritableDatabase();
    // The id must exist: with no match moveToFirst fails, and getString on the empty cursor
    // throws.
    Cursor res = db.query(DATABASE_TABLE6c,new String[]{strDescription}, pscc_id+"=?", new String[]{String.valueOf(code)},null,null,null,null);
    res.moveToFirst();
    return res.getString(res.getColumnIndex(strDescription));
  }

  public ArrayList<PSCC> returnAHTNorHS(String s){
    ArrayList<PSCC> list = new ArrayList<PSCC>();
    SQLiteDatabase db = getWritableDatabase();
    // s must be at least 10 characters long, or substring throws; its first 7 and first 10
    // characters are looked up as two separate strCodes, e.g. "ABCDEFGHIJKL" gives "ABCDEFG" and
    // "ABCDEFGHIJ".
    String[] stringVal = {s.substring(0, 7), s.substring(0, 10)};


    // Each code adds at most one description, and codes with no row are skipped, so the list holds
    // 0 to 2 entries and a lone entry doesn't show which code matched.
    for(String val: stringVal){
      Cursor res = db.query(DATABASE_TABLE6,new String[]{strDescription},strCode+"=?", new String[]{String.valueOf(val)},null,null,null,null);
      if(res != null){
        if(res.moveToFirst()){
          PSCC obj = new PSCC();
          obj.setStrDescription(res.getString(res.getColumnIndex(strDescription)));
          list.add(obj);
          res.moveToNext();
        }
        res.close();
      }
    }
    return list;
  }

  /**
   * Collects every entry whose code equals the code of the entry right after it
   */
  private ArrayList<PSCC> listWithDupPSCCCode(ArrayList<PSCC> pscc_list){
    ArrayList<PSCC> list = new ArrayList<PSCC>();

    int size = pscc_list.size();
    // Each entry is compared only with the next one and the last entry is never added, so codes A,
    // A, A, B yield the first two A entries.
    for(int i=0; i<size; i++){
      if(i!=(size-1)){
        if(pscc_list.get(i).getStrCode().equals(pscc_list.get(i+1).getStrCode())){
          list.add(pscc_list.get(i));
        }
      }
    }
    return list;
  }

  public ArrayList<String> expandableList(String var, String value){
    ArrayList<String> list = new ArrayList<String>();
    SQLiteDatabase db = getWritableDatabase();

    // var is a column name placed directly into the SQL; only rows with a 13-character strCode are
    // kept, each returned as the code and description joined by a space, in id order.
    Cursor res = db.query(DATABASE_TABLE6,new String[]{strCode,strDescription},var+"=? AND LENGTH("+strCode+")=13", new String[]{String.valueOf(value)},null,null,pscc_id,null);
    res.moveToFirst();

    while(!res.isAfterLast()){
      list.add(res.getString(res.getColumnIndex(strCode))+" "+res.getString(res.getColumnIndex(strDescription)));
      res.moveToNext();
    }
    return list;
  }

  public PSCC fetchDetails(String value){
    PSCC object = new PSCC();
    SQLiteDatabase db = getWritableDatabase();
    // The code must exist: with no match moveToFirst fails and getString throws; with the limit of
    // 1, only the first matching row is read.
    Cursor res = db.query(DATABASE_TABLE6,new String[]{strUnit,strPSCC2004}, strCode+"=?", new String[]{String.valueOf(value)},null,null,null,"1");
    res.moveToFirst();
    object.setStrUnit(res.getString(res.getColumnIndex(strUnit)));
    object.setStrPSCC2004(res.getString(res.getColumnIndex(strPSCC2004)));
    return object;
  }

  /**
   * @param type 1 to search chapters, any other value to search headings
   * @param contentcode the chapter or heading code to look up
   * @return description of the Chapter/Heading, or an empty string if not found
   */
  public String searchContent(int type, String contentcode){
    SQLiteDatabase db = getWritableDatabase();
    String content = "";
    Cursor res;
    // Type 1 compares strChapter in psccChaptersTable; any other value compares strCode in
    // psccHeadingsTable, and content stays "" when nothing matches.
    if(type==1){
      res = db.query(DATABASE_TABLE6a, new String[]{strDescription}, strChapter+"=?", new String[]{String.valueOf(contentcode)}, null, null, null, null);
    }else{
      res = db.query(DATABASE_TABLE6b, new String[]{strDescription}, strCode+"=?", new String[]{String.valueOf(contentcode)}, null, null, null, null);
    }

    if(res != null){
      if(res.moveToFirst()){
        content = res.getString(res.getColumnIndex(strDescription));
      }
    }
    return content;
  }

  public int searchForCode(String code){
    SQLiteDatabase db = getWritableDatabase();
    int count = 0;
    // With the limit "1" the result is 1 when the code exists and 0 when it doesn't, so callers
    // get an existence test rather than a count.
    Cursor res = db.query(DATABASE_TABLE6, null, strCode+"=?", new String[]{String.valueOf(code)}, null, null, null,"1");
    if(res != null){
      if(res.moveToFirst()){
        count = res.getCount();
      }
    }
    return count;
  }

  public String returnDescription(String input_code, String table){
    SQLiteDatabase db =  getWritableDatabase();
    Cursor res = db.query(table,new String[]{description},code+"=?",new String[]{String.valueOf(input_code)},null,null,null,null);
    res.moveToFirst();

    String desc;

    // "0" means not found, so a caller must compare with "0"; when CODE repeats, as it can in the
    // four search tables, the first row returned is used.
    if(res.getCount() == 0){
      desc = "0";
    }
    else{
      desc = res.getString(res.getColumnIndex(description));
    }
    return desc;
  }

  public String returnPSICremarks(String type_of_code, String input_code){
    SQLiteDatabase db =  getWritableDatabase();
    // type_of_code is used as the column to return, e.g. the remarks constant "REMARKS" or psic94
    // "PSIC94"; a name that is not a column of psicRemarks makes the query throw, and "0" again
    // means not found.
    Cursor res = db.query("psicRemarks",new String[]{type_of_code},code+"=?",new String[]{String.valueOf(input_code)},null,null,null,null);
    res.moveToFirst();

    String desc;

    if(res.getCount() == 0){
      desc = "0";
    }
    else{
      desc = res.getString(res.getColumnIndex(type_of_code));
    }
    return desc;
  }

}
