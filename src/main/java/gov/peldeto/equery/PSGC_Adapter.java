/*
 * Builds list rows for PSGC entries, inflating a new row on each call and filling five text views
 * from the entry's name, Reg, Prv, Mun and Bgy. Alternate rows are shaded.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class PSGC_Adapter extends ArrayAdapter<PSGC> {

    public PSGC_Adapter(Context context, ArrayList<PSGC> psgcList) {
        super(context, 0, psgcList);
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("ViewTag")
    public View getView(int position, View view, ViewGroup parent) {
        // No view is reused; the keyed tags store the row's text views, and the plain tag set at
        // the end holds the PSGC item.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.psgc_display_list_row, parent, false);
        TextView rowname = row.findViewById(R.id.rowname);
        TextView rowreg = row.findViewById(R.id.rowreg);
        TextView rowprv = row.findViewById(R.id.rowprv);
        TextView rowmun = row.findViewById(R.id.rowmun);
        TextView rowbgy = row.findViewById(R.id.rowbgy);

        row.setTag(R.id.rowname, rowname);
        row.setTag(R.id.rowreg, rowreg);
        row.setTag(R.id.rowmun, rowmun);
        row.setTag(R.id.rowprv, rowprv);
        row.setTag(R.id.rowbgy, rowbgy);

        PSGC p = getItem(position);
        assert p != null;

        rowname.setText(p.getName());
        rowreg.setText(p.getReg());
        rowprv.setText(p.getPrv());
        rowmun.setText(p.getMun());
        rowbgy.setText(p.getBgy());

        // Even positions are white and odd ones light green, so positions 0, 1 and 2 come out
        // white, green, white.
        if (position % 2 == 0) {
            row.setBackgroundColor(Color.WHITE);
        } else {
            row.setBackgroundColor(ClassCollections.green_light());
        }

        row.setTag(p);
        return row;
    }

}
