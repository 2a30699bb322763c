/*
 * Lists the entries of one classification's reference table that match a filter value from the
 * launching intent, using the same layout and adapter as the search list. The classification index
 * picks the table, colors and code column width. Row taps open General_DisplayCodeDetails. Header
 * taps re-run getFilteredList sorted by the tapped column with its direction flipped. Help opens
 * the Help dialog for the index.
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
import java.util.Map;

public class General_Filter extends Activity implements View.OnClickListener {

    /**
     * These flags hold the per-header sort direction and toggle independently of each other.
     */
    private boolean sortcode;
    private boolean sortdesc;

    private ImageView image_display;

    private int light_color;
    private int color;
    private int col_width;

    private int position;
    private Map<String, String> map;

    private TextView title_display,error_display,code_display,desc_display,help;

    private String search_table, title, filtered_item;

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

        sortcode = true;
        sortdesc = false;


        filtered_item = getIntent().getExtras().getString("filtered_item");
        position =  getIntent().getExtras().getInt("position");

        title = ClassCollections.returnAcronym(position);
        light_color = ClassCollections.returnLightColor(position);
        color = ClassCollections.returnPrimaryColor(position);
        col_width = ClassCollections.returnCodeWidth(position);
        search_table = ClassCollections.returnReferenceTable(position);

        // The first load is sorted by CODE with true, in step with sortcode's starting value.
        list = referenceDB.getFilteredList(filtered_item, search_table, "CODE", true);

        //set views
        title_display.setText(title);

        //set color properties here
        image_display.setBackgroundColor(color);
        title_display.setBackgroundColor(color);
        help.setBackgroundColor(color);
        code_display.setBackgroundColor(color);
        desc_display.setBackgroundColor(color);

        //list the results here
        Functions.clearTextView(true,error_display);

        ArrayAdapter<NonPSGC> adapter;

        final float scale = getResources().getDisplayMetrics().density;
        // The header code column is col_width plus 7 dp, rounded to pixels. For example, col_width
        // 50 at density 2.0 gives 57*2+0.5 = 114.5, cast to 114.
        int pixels = (int) ((col_width + 7) * scale + 0.5f);
        code_display.getLayoutParams().width = pixels;

        adapter = new General_Adapter(this,list,light_color,col_width);

        listview_display.setAdapter(adapter);

        listview_display.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position parameter is the tapped row, so the classification index is read
                // through General_Filter.this.
                NonPSGC result = (NonPSGC) listview_display.getItemAtPosition(position);
                Functions.viewDetailsDialog(context, General_DisplayCodeDetails.class,
                        result.getCode(), result.getDesc(), General_Filter.this.position);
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
                // The flag is flipped first, so the new value is the order used for the reload.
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

                // Help returns early, so the list and sort flags stay unchanged.
                Help help = new Help(this,this.position);
                help.show();
                return;

        }


        // Every header click re-runs the filtered query and installs a new adapter.
        list = referenceDB.getFilteredList(filtered_item, search_table, location, sortOrder);

        ArrayAdapter<NonPSGC> adapter;
        adapter = new General_Adapter(context,list,light_color,col_width);

        listview_display.setAdapter(adapter);
    }
}
