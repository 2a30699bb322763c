/*
 * Static lookup tables that turn a classification index into what screens need: an acronym, the
 * reference and recent-search table names, spinner prompts and table names per drill-down level,
 * level titles, a code-prefix length, colors, a button drawable and a code column width. From
 * returnAcronym the index order is 0 PSIC, 1 PSCC, 2 PCOICOP, 3 PSOC, 4 PSCEd, 5 PSGC, and every
 * method uses that same index. The spinner, level-title, substring and width lookups cover only
 * indexes 0, 2, 3 and 4. Any index or level a method does not list falls through to null, 0 or an
 * empty list. Two maps give names for industry section letters and occupation group digits.
 */
package gov.peldeto.equery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassCollections { // used to return colors and values
//classification needs
	
	//COLORS
	public static int turquoise() { // Default color / PSIC
		
		// Each color helper builds a new opaque ARGB int on each call. The strong and light
		// variants are paired per classification by returnPrimaryColor and returnLightColor.
		return Color.rgb(28, 187, 180);
	}
	
	public static int turquoise_light() { // Default light color / PSIC
		
		return Color.rgb(241, 255, 254);
	}

	//color for pscc	
	public static int blue(){
	return Color.rgb(0, 51, 153);
	}
	
	public static int blue_light(){
		return Color.rgb(245, 249, 255);
	}

	public static int shade_blue(){ //for pcoicop
		return Color.rgb(40, 124, 176);
	}
	
	public static int shade_blue_light(){ //for pcoicop
		return Color.rgb(241, 249, 255);
	}

	//color for PSOC	
	
	public static int orange(){
	return Color.rgb(255,153,0);
	}
	public static int orange_light(){
		return Color.rgb(255, 248, 237);
	}
	//color for PSCED	
	public static int red(){
		return Color.rgb(255, 55, 55);
		}
	
	public static int red_light(){
		return Color.rgb(255, 248, 248);
	}

	//Color for PSGC
	public static int green(){
	return Color.rgb(0,153,51);
	}
	public static int green_light(){
	return Color.rgb(237,255,243);
	}


	// classification acronyms
	public static String returnAcronym(int position) {
		// An index outside 0 to 5 matches no case and returns null.
		String class_name = null;
		
		switch(position){
	   	case 0: 	
	   			class_name ="2009 PSIC"; 
	   			break;
	   	case 1: 
	   			class_name ="2015 PSCC"; 
	   			break;
	   	
	   	case 2: 
				class_name ="2009 PCOICOP"; 
				break;
	   	case 3:
	   			class_name ="2012 PSOC"; 
	   			break;
	   	case 4: 
	   			class_name ="2008 PSCEd"; 
	   			break;
	   	case 5: 
	   			class_name ="PSGC"; 
	   			break;
		}
		return class_name;
	} 
	
	/**
	 * The first argument is the drill-down depth, 1 to 4, and the second is the classification
	 * index. Indexes 1 and 5 have no entries, and level 4 has no case for index 3, so those calls
	 * return null. For example, level 2 with index 3 gives "-Select Sub-Major Group".
	 */
	public static String returnSpinnerOptions(int optionlevel, int position) {
		String option = null;
		
		if(optionlevel == 1){
			
			switch(position){
			   	case 0:	option = "-Select Section"; break;
			   	case 2: option = "-Select Division"; break;
			   	case 3: option = "-Select Major Group"; break;
			   	case 4:	option = "-Select Level"; break;
			}
		
		} else if(optionlevel == 2) {
			
			switch(position){
			   	case 0:	option = "-Select Division"; break;
			   	case 2: option = "-Select Group"; break;
			   	case 3: option = "-Select Sub-Major Group"; break;
			   	case 4:	option = "-Select Broad Group"; break;
			} 
			
		} else if(optionlevel == 3) {
			
			switch(position){
			   	case 0: option = "-Select Group"; break;
			   	case 2: option = "-Select Class"; break;
			   	case 3: option = "-Select Minor Group"; break;
			   	case 4:	option = "-Select Field Group";	break;
			} 
			
		} else if(optionlevel == 4) {

			switch(position){
			   	case 0: option = "-Select Class";	break;
			   	case 2: option = "-Select Sub-Class";	break;
			   	case 4: option = "-Select Program"; break;	
			} 
			
		} 
		return option;
	} 	
	
	/**
	 * Table names follow the same level and index grid as returnSpinnerOptions. loadFirstSpinner
	 * and loadNextSpinner pass both results together, so an entry added in one method needs its
	 * partner in the other.
	 */
	public static String returnOtherRefTables(int optionlevel, int position) {
		String table = null;
		
		if(optionlevel == 1){
			
			switch(position){
				case 0: table = "psicSectionsTable"; break;
				case 2: table = "pcoicopDivisionTable"; break;
			   	case 3: table = "psocMajorTable"; break;
			   	case 4: table = "psedLevelTable"; break;
			}
			
		} else if(optionlevel == 2) {
		
			switch(position){
				case 0: table = "psicDivisionsTable"; break;
				case 2: table = "pcoicopGroupTable"; break;
			   	case 3: table = "psocSubMajorTable"; break;
			   	case 4: table = "psedBroadGroupTable"; break;
			}
			
		} else if(optionlevel == 3) {
			
			switch(position){
				case 0: table = "psicGroupsTable"; break;
				case 2: table = "pcoicopClassTable"; break;
			   	case 3: table = "psocMinorTable"; break;
			   	case 4: table = "psedFieldTable"; break;
			} 
			
		} else if(optionlevel == 4) {
			
			switch(position){
				case 0: table = "psicClassTable"; break;
				case 2: table = "pcoicopSubClassTable"; break;
			   	case 4: table = "psedProgramTable"; break;	
			}
			
		}
		return table;
	}
	
	/**
	 * Index 3 gets four titles and the others get five. An unlisted index returns an empty list
	 * rather than null.
	 */
	public static ArrayList<String> returnGeneralLevelTitles(int position){
		
		ArrayList<String> list = new ArrayList<String>();
		
		switch(position){
		   	case 0:
				list.add("Section");
				list.add("Division");
				list.add("Group");
				list.add("Class");
				list.add("SubClass");
		   		break;

		   	case 2:
		   		list.add("Division");
				list.add("Group");
				list.add("Class");
				list.add("Sub-Class");
				list.add("Item");
		   		break;
		  
		   	case 3:
		   		list.add("Major Group");
				list.add("Sub-Major Group");
				list.add("Minor Group");
				list.add("Unit Group");
		   		break;


		   	case 4:
		   		list.add("Level");
				list.add("Broad Group");
				list.add("Field");
				list.add("Program");
				list.add("Course");
		   		break;
		}
		return list;
	} 
	
	
	/**
	 * The result is passed as end, together with a parent code, to ReferenceDB.loadNextSpinners.
	 * Levels run 2 to 5, and level 1 or any other value returns 0. For example, level 3 with index
	 * 2 gives 4, while level 5 with index 3 has no case and gives 0.
	 */
	public static int returnSubstringEnd(int optionlevel, int position) {
		
		int end = 0;
		
		if(optionlevel == 2){
			switch(position){
				case 0: end = 1; break;
				case 2: end = 2; break;
			   	case 3: end = 1; break;
			   	case 4: end = 1; break;
			}
		} else if(optionlevel == 3) {
			switch(position){
				case 0: end = 3; break;
				case 2: end = 4; break;
			   	case 3: end = 2; break;
			   	case 4: end = 2; break;
			}
		} else if (optionlevel == 4) {
			switch(position){
				case 0: end = 4; break;
				case 2: end = 6; break;
			   	case 3: end = 3; break;
			   	case 4: end = 3; break;
			}
		} else if (optionlevel == 5){
			switch(position){
				case 0: end = 5; break;
				case 2: end = 7; break;
			   	case 4: end = 5; break;
			}
		}
		return end;
	}

	//reference database tables
	public static String returnReferenceTable(int position) {
		// Unlike the spinner lookups, this covers all six indexes, so only values outside 0 to 5
		// give null.
		String table = null;
		
		switch(position){
	   	case 0: 	
						table ="psicTABLE";
						break;
	   	case 1: table ="psccCommodityTable";
						break;
	   	
	   	case 2: table ="pcoicopTABLE";
						break;
	   	case 3: table ="psocTABLE";
						break;
	   	case 4: table ="psedTABLE";
						break;
	   	case 5: table ="psgcTABLE";
						break;
		}
		return table;
	} 
	
	public static String returnRecentTable(int position) {
		// These names are handed to RecentDB as the recentTable argument, for example by
		// showRecentList and searchItem in Functions.
		String table = null;
		switch(position){
	   	case 0: 	
						table ="RecentPSIC";
						break;
	   	case 1: table ="RecentPSCC";
						break;
	   	
	   	case 2: table ="RecentPCOICOP";
						break;
	   	case 3: table ="RecentPSOC";
						break;
	   	case 4: table ="RecentPSCEd";
						break;
	   	case 5: table ="RecentPSGC";
						break;
		}
		return table;
	}
	
	public static int returnPrimaryColor(int position){
		// An unknown index returns 0, which as a color int is fully transparent black.
		int color = 0;
		switch(position){
	   	case 0: 	
						color = turquoise();
						break;
	   	case 1: 	
					color = blue();
					break;
	   	case 2: 	
					color = shade_blue();
					break;
	   	case 3: 	
					color = orange();
					break;
	   	case 4: 	
					color = red();
					break;
	   	case 5:		
					color = green();
					break;
		}
		return color;
	}
	
	public static int returnLightColor(int position){
		int color = 0;
		switch(position){
	   	case 0: 	
						color = turquoise_light();
						break;
	   	case 1: 	
					color = blue_light();
					break;
	   	case 2: 	
					color = shade_blue_light();
					break;
	   	case 3: 	
					color = orange_light();
					break;
	   	case 4: 	
					color = red_light();
					break;
	   	case 5:		
					color = green_light();
					break;
		}
		return color;
	}
	
	/**
	 * Each branch loads a new drawable from the context's resources. An unknown index returns
	 * null.
	 */
	public static Drawable returnDrawable(int position, Context context){
		Drawable d = null;
		switch(position){
	   	case 0: 	
						d = context.getResources().getDrawable(R.drawable.psic_btn);
						break;
	   	case 1: 	
						d = context.getResources().getDrawable(R.drawable.pscc_btn);
						break;
	   	case 2: 	
						d = context.getResources().getDrawable(R.drawable.pcoicop_btn);
						break;
	   	case 3: 	
						d = context.getResources().getDrawable(R.drawable.psoc_btn);
						break;
	   	case 4: 	
						d = context.getResources().getDrawable(R.drawable.psced_btn);
						break;
	   	case 5:		
						d = context.getResources().getDrawable(R.drawable.psgc_btn);
						break;
		}
		return d;
	}
	
	
	public static int returnCodeWidth(int position){
		// Only indexes 0, 2, 3 and 4 have widths, and the rest get 0. The unit is not set here; it
		// is whatever the caller applies the number to.
		int width = 0;
		
		switch(position){
	   	case 0: 	
						width = 73;
						break;
	   	case 2: 	
						width = 83;
						break;
	   	case 3: 	
						width = 63;
						break;
	   	case 4: 	
						width = 83;
						break;
		}
		return width;
	}

	
	//map for industrial codes
	public static Map<String, String> getIndustrySections()
		{
		// A new HashMap is built on each call. It is keyed by single capital letters A to U.
		// openPdfDialog looks it up with the first character of a code, so "C..." maps to
		// "Manufacturing".
		Map<String, String> sector;
		
		sector = new HashMap<String, String>();
			
		sector.put("A", "Agriculture, Forestry and Fishing"); 
		sector.put("B", "Mining and Quarrying"); 
		sector.put("C", "Manufacturing");
		sector.put("D", "Electricity, Gas, Steam and Air Conditioning Supply");
		sector.put("E", "Water Supply; Sewerage, Waste Management and Remediation Activities");
		sector.put("F", "Construction");
		sector.put("G", "Wholesale and Retail Trade; Repair of Motor Vehicles and Motorcycles"); 
		sector.put("H", "Transportation and Storage");
		sector.put("I", "Accommodation and Food Service Activities"); 
		sector.put("J", "Information and Communication"); 
		sector.put("K", "Financial and Insurance Activities"); 
		sector.put("L", "Real Estate Activities"); 
		sector.put("M", "Professional, Scientific and Technical Activities");
		sector.put("N", "Administrative and Support Service Activities");
		sector.put("O", "Public Administration and Defense; Compulsory Social Security");
		sector.put("P", "Education");
		sector.put("Q", "Human Health and Social Work Activities");
		sector.put("R", "Arts, Entertainment and Recreation");
		sector.put("S", "Other Service Activities"); 
		sector.put("T", "Activities of Households as Employers; Undifferentiated Goods - and Services-producing "+
		" activities of Households for own use.");
		sector.put("U", "Activities of Extraterritorial Organizations and Bodies");

		return sector;
		}
	
	
	//map for occupational codes
	public static Map<String, String> getOccupationalGroups()
		{
		// The keys are the single digits "0" to "9", so a lookup by a code's first character finds
		// its group name.
		Map<String, String> groups;
		
		groups = new HashMap<String, String>();

		groups.put("0", "Armed Forces Occupations, NonGainful Activities and Special Occupations");
		groups.put("1", "Managers");
		groups.put("2", "Professionals");
		groups.put("3", "Technicians and Associate Professionals");
		groups.put("4", "Clerical Support Workers"); 
		groups.put("5", "Service and Sales Workers"); 
		groups.put("6", "Skilled Agricultural, Forestry and Fishery Workers");
		groups.put("7", "Craft and Related Trades Workers");
		groups.put("8", "Plant and Machine Operators and Assemblers");
		groups.put("9", "Elementary Occupations");
		
		return groups;
		}
	
	
	
	
}
