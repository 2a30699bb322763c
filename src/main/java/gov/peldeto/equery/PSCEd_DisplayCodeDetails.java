/*
 * Shows the parent levels of one course code together with the course itself, reading the code and
 * description from the launching intent. Each parent level is found by taking a fixed-length
 * prefix of the code and looking up its description in ReferenceDB, one table per level.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class PSCEd_DisplayCodeDetails extends Activity {

    String level, broad, field, program;
    TextView level_code, level_desc;
    TextView broad_code, broad_desc;
    TextView field_code, field_desc;
    TextView program_code, program_desc;
    TextView course_code, course_desc;
    String code, desc;
    ReferenceDB referenceDB = new ReferenceDB(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.psed_view_code_details);

        /* Hierarchy shown: level, broad group, field, program, course */

        level_code = findViewById(R.id.psed_level_code);
        level_desc = findViewById(R.id.psed_level_desc);

        broad_code = findViewById(R.id.psed_broad_code);
        broad_desc = findViewById(R.id.psed_broad_desc);

        field_code = findViewById(R.id.psed_field_code);
        field_desc = findViewById(R.id.psed_field_desc);

        program_code = findViewById(R.id.psed_program_code);
        program_desc = findViewById(R.id.psed_program_desc);

        course_code = findViewById(R.id.psed_course_code);
        course_desc = findViewById(R.id.psed_course_desc);

        code = getIntent().getExtras().getString("strCode");
        desc = getIntent().getExtras().getString("description");

        // Each parent level is identified by a prefix of the course code
        level = code.substring(0, 1);
        broad = code.substring(0, 2);
        field = code.substring(0, 3);
        program = code.substring(0, 5);

        checkNull(level_code, level_desc, level, "psedLevelTable");
        checkNull(broad_code, broad_desc, broad, "psedBroadGroupTable");
        checkNull(field_code, field_desc, field, "psedFieldTable");
        checkNull(program_code, program_desc, program, "psedProgramTable");

        course_code.setText(code);
        course_desc.setText(desc);

    }

    /**
     * Blanks both views when returnDescription gives "0"; otherwise shows the prefix code and its
     * description.
     */
    private void checkNull(TextView tv1, TextView tv2, String value, String table) {
        String returnval = referenceDB.returnDescription(value, table);
        if (returnval.equals("0")) {
            tv1.setText("");
            tv2.setText("");
        } else {
            tv1.setText(value);
            tv2.setText(returnval);
        }
    }

}
