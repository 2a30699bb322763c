/*
 * Searches one classification's reference table for the text passed in the intent and lists the
 * matches with General_Adapter. The classification index chooses the table, colors and code column
 * width. Tapping a row opens General_DisplayCodeDetails for that code. Tapping the code or
 * description header re-queries the table sorted by that column with its direction flipped.
 * Tapping help shows the Help dialog for the index.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class General_DisplayList extends Activity implements View.OnClickListener {

    /**
     * These flags hold the current sort direction for each header and are passed to the query as
     * its order flag. They toggle independently, so flipping one leaves the other unchanged.
     */
    private boolean sortcode;
    private boolean sortdesc;

    private ImageView image_display;

    private int light_color;
    private int color;
    private int col_width;

    private int position;
    
    private TextView title_display,error_display,code_display,desc_display,help;

    private String search_item, search_table, title;

    private ArrayList<NonPSGC> list;

    private ListView listview_display;

    private ReferenceDB referenceDB = new ReferenceDB(this);
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.general_display_list);

        image_display = findViewById(R.id.image_display);
        title_display =  findViewById(R.id.title_display);
        help = findViewById(R.id.help);
        code_display =  findViewById(R.id.code_display);
        desc_display = findViewById(R.id.desc_display);
        error_display =  findViewById(R.id.error_display);
        listview_display =  findViewById(R.id.listview_display);

        // The first load uses CODE with true, which matches sortcode, so the first tap on the code
        // header reverses that order.
        sortcode = true;
        sortdesc = false;

        search_item = getIntent().getExtras().getString("search_item");
        position =  getIntent().getExtras().getInt("position");

        title = ClassCollections.returnAcronym(position);
        light_color = ClassCollections.returnLightColor(position);
        color = ClassCollections.returnPrimaryColor(position);
        col_width = ClassCollections.returnCodeWidth(position);
        search_table = ClassCollections.returnReferenceTable(position);

        list = referenceDB.getArrayList(search_item, search_table, "CODE", true);

        //set views
        title_display.setText(title);

        //set color properties here
        image_display.setBackgroundColor(color);
        title_display.setBackgroundColor(color);
        help.setBackgroundColor(color);
        code_display.setBackgroundColor(color);
        desc_display.setBackgroundColor(color);

        //list the results here
        int count = referenceDB.getCountList(list);
        // With no matches, the header labels are cleared and the error text names the search. No
        // adapter is set, so the list stays empty.
        if(count==0){
            //clear everything and display no result found on TV
            Functions.clearTextView(true,code_display,desc_display);
            error_display.setText("No result found for: " + search_item);
        }else{

            Functions.clearTextView(true,error_display);
            error_display.setVisibility(View.GONE);
            ArrayAdapter<NonPSGC> adapter;

            final float scale = getResources().getDisplayMetrics().density;
            // The header is 7 dp wider than the row code column the adapter sizes. For example,
            // col_width 60 at density 1.5 gives 67*1.5+0.5 = 101 px.
            int pixels = (int) ((col_width + 7) * scale + 0.5f);
            code_display.getLayoutParams().width = pixels;

            adapter = new General_Adapter(this,list,light_color,col_width);

            listview_display.setAdapter(adapter);
            // A count of 1 reads "result", and 2 or more reads "results".
            Functions.toast(context, "Found " +  count + " result"
                    + (count>=2 ? "s" : "") + " for : " + search_item);
        }

        listview_display.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The listener's position parameter is the tapped row and shadows the field, so
                // the classification index is read through General_DisplayList.this.
                NonPSGC result = (NonPSGC) listview_display.getItemAtPosition(position);
                Functions.viewDetailsDialog(context, General_DisplayCodeDetails.class,
                        result.getCode(), result.getDesc(), General_DisplayList.this.position);
            }
        });

        code_display.setOnClickListener(this);
        desc_display.setOnClickListener(this);
        help.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        String location = null;
        boolean sortOrder = false;

        switch(v.getId()){
            case R.id.code_display:
                // Flipping the flag first means the new value is the order used for this reload.
                sortcode ^= true;
                location = "CODE";
                sortOrder = sortcode;
                break;
            case R.id.desc_display:
                sortdesc ^= true;
                location = "DESCRIPTION";
                sortOrder = sortdesc;
                break;

            case R.id.help:

                // Help returns before the reload, so the list and sort flags stay unchanged.
                Help help = new Help(this,this.position);
                help.show();
                return;

        }


        // Every header click reloads the list from the database and installs a new adapter.
        list = referenceDB.getArrayList(search_item, search_table, location, sortOrder);

        ArrayAdapter<NonPSGC> adapter;
        adapter = new General_Adapter(context,list,light_color,col_width);

        listview_display.setAdapter(adapter);
    }
}
