/*
 * Shows the levels of one classification code, from its top group down to the code itself, with
 * each level's title, code prefix and description. onCreate reads the code, its description and a
 * classification index from the launching intent. It takes colors and level titles from
 * ClassCollections and looks up each parent level's description in ReferenceDB. Index 0 also fills
 * a remarks block and three cross-reference codes. Indices 0 and 3 let a tap on the link or on the
 * first level open a PDF for the top-level group through showPdfDialog.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class General_DisplayCodeDetails extends Activity implements View.OnClickListener {

    TextView title;
    TextView code_type;

    TextView  first_title;
    TextView  first_code;
    TextView  first_desc;
    TextView view_gen_pdf;

    TextView second_title;
    TextView second_code;
    TextView second_desc;

    TextView third_title;
    TextView third_code;
    TextView third_desc;

    TextView fourth_title;
    TextView fourth_code;
    TextView fourth_desc;

    TextView fifth_title;
    TextView fifth_code;
    TextView fifth_desc;

    TextView dotdot;

    RelativeLayout psic_others;

    TextView remarks_desc;

    TextView remarks;
    TextView dotremarks;

    TextView psic94;
    TextView psic94_code;

    TextView isicrev4;
    TextView isicrev4_code;

    TextView acic;
    TextView acic_code;


    ImageView image;


    TextView[] titles_arr;
    TextView[] codes_arr;
    TextView[] desc_arr;

    String code, desc, acronym,gen_title,gen_code,gen_desc;
    int color;
    int size;
    int position;

    ArrayList<String> titles;

    ReferenceDB referenceDB = new ReferenceDB(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.general_view_code_details);


        // The extras must carry strCode, description and position. Position is the classification
        // index that every ClassCollections lookup below is keyed on.
        code = getIntent().getExtras().getString("strCode");
        desc = getIntent().getExtras().getString("description");
        position = getIntent().getExtras().getInt("position");

        //find views here
        image = findViewById(R.id.image_viewcode);
        title = findViewById(R.id.title_viewcode);
        code_type = findViewById(R.id.code_type);

        first_title = findViewById(R.id.first_title);
        first_code = findViewById(R.id.first_code);
        first_desc = findViewById(R.id.first_desc);
        view_gen_pdf = findViewById(R.id.view_gen_pdf);

        second_title = findViewById(R.id.second_title);
        second_code = findViewById(R.id.second_code);
        second_desc = findViewById(R.id.second_desc);

        third_title = findViewById(R.id.third_title);
        third_code = findViewById(R.id.third_code);
        third_desc = findViewById(R.id.third_desc);

        fourth_title = findViewById(R.id.fourth_title);
        fourth_code = findViewById(R.id.fourth_code);
        fourth_desc = findViewById(R.id.fourth_desc);

        fifth_title = findViewById(R.id.fifth_title);
        fifth_code = findViewById(R.id.fifth_code);
        fifth_desc = findViewById(R.id.fifth_desc);

        dotdot = findViewById(R.id.dotdot);

        psic_others = findViewById(R.id.psic_others);

        remarks = findViewById(R.id.remarks);
        dotremarks = findViewById(R.id.dotremarks);

        remarks_desc = findViewById(R.id.remarks_desc);

        psic94= findViewById(R.id.psic94);
        psic94_code = findViewById(R.id.psic94_code);

        isicrev4 = findViewById(R.id.isicrev4);
        isicrev4_code = findViewById(R.id.isicrev4_code);

        acic = findViewById(R.id.acic);
        acic_code = findViewById(R.id.acic_code);




        // process view elements here
        if (position == 0 || position == 3) {
        }else{
            // For indices other than 0 and 3 the PDF link is hidden and anchored below the first
            // description. Indices 0 and 3 keep the layout as inflated.
            view_gen_pdf.setVisibility(View.GONE);
            RelativeLayout.LayoutParams adjustments =
                    (RelativeLayout.LayoutParams) view_gen_pdf.getLayoutParams();
            adjustments.addRule(RelativeLayout.BELOW, R.id.first_desc );
        }
        // Index 3 has one level fewer, so the fifth row and its separator are hidden.
        if (position == 3){
            fifth_title.setVisibility(View.GONE);
            dotdot.setVisibility(View.GONE);
            fifth_code.setVisibility(View.GONE);
            fifth_desc.setVisibility(View.GONE);
        }

        // These arrays must hold at least as many rows as there are level titles, because the loop
        // and the last-level write index them up to size-1.
        if(position!=3) {
            titles_arr = new TextView[]{first_title, second_title, third_title, fourth_title, fifth_title};
            codes_arr = new TextView[]{first_code, second_code, third_code, fourth_code, fifth_code};
            desc_arr = new TextView[]{first_desc, second_desc, third_desc, fourth_desc, fifth_desc};
        }else{
            titles_arr = new TextView[]{first_title, second_title, third_title, fourth_title};
            codes_arr = new TextView[]{first_code, second_code, third_code, fourth_code};
            desc_arr = new TextView[]{first_desc, second_desc, third_desc, fourth_desc};
        }

        color = ClassCollections.returnPrimaryColor(position);
        acronym = ClassCollections.returnAcronym(position);

        image.setBackgroundColor(color);
        title.setBackgroundColor(color);
        title.setText(acronym + " Details");
        code_type.setText(acronym);
        code_type.setTextColor(color);

        titles = ClassCollections.returnGeneralLevelTitles(position);
        size = titles.size();

        // Each level except the last shows a prefix of the full code. Level i is cut at
        // returnSubstringEnd(i+2, position), and its description comes from table
        // returnOtherRefTables(i+1, position). The code must be at least as long as every cut end,
        // or substring throws.
        for (int i = 0; i < size-1; i++) {

            gen_title = titles.get(i);
            gen_code = code.substring(0, ClassCollections.returnSubstringEnd(i+2, position));
            gen_desc = referenceDB.returnGeneralCodeDescription(gen_code, ClassCollections.returnOtherRefTables( i+1, position));

            titles_arr[i].setText(gen_title);
            codes_arr[i].setText(gen_code);
            desc_arr[i].setText(gen_desc);

        }

        // The last level shows the full code and the description passed in, with no database
        // lookup.
        titles_arr[size-1].setText(titles.get(size-1));
        codes_arr[size-1].setText(code);
        desc_arr[size-1].setText(desc);


        // Taps on the first level's code and description open the same PDF dialog as the link.
        first_code.setOnClickListener(this);
        first_desc.setOnClickListener(this);
        view_gen_pdf.setOnClickListener(this);

        if(position==0){

            // Reads back the text the level loop wrote into the fifth code row, so this step must
            // stay after that loop.
            String psic09 = fifth_code.getText().toString();

            psic94.setTextColor(color);
            isicrev4.setTextColor(color);
            acic.setTextColor(color);

            // The four calls pass different field names with the same code, filling remarks and
            // the three cross-reference codes.
            remarks_desc.setText(referenceDB.returnPSICremarks("REMARKS", psic09));
            psic94_code.setText(referenceDB.returnPSICremarks( "PSIC94",psic09));
            isicrev4_code.setText(referenceDB.returnPSICremarks("ISICREV4", psic09));
            acic_code.setText(referenceDB.returnPSICremarks("ACIC", psic09));

        }else{
            // Classifications other than 0 have no remarks or cross-references, so those views are
            // hidden.
            Functions.hideElement(remarks, dotremarks, remarks_desc);
            Functions.hideLayout(psic_others);

        }

    }


    @Override
    public void onClick(View v) {

        switch(v.getId()) {

            // The link and the first level's code and description all lead to the same dialog.
            case R.id.view_gen_pdf:

                showPdfDialog();

                break;

            case  R.id.first_code:
            case R.id.first_desc:

                showPdfDialog();

                break;

        }

    }

    private void showPdfDialog(){

        // s is the top-level prefix, cut at the same end used for the first level in onCreate. For
        // index 3, a prefix of 01 gives the file name major_group01.pdf.
        String s = code.substring(0,ClassCollections.returnSubstringEnd(2, position));
        if(position == 0) {
            Functions.openPdfDialog(this, "psic", ClassCollections.getIndustrySections(), s, "Section "+s + ".pdf");
        }else{
            // Indices other than 0 and 3 open nothing.
            if(position==3){
                Functions.openPdfDialog(this, "psoc", ClassCollections.getOccupationalGroups(), s, "major_group" + s +".pdf");
            }
        }
    }

}
