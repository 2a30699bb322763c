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

/**
 * Inflates a new row on every call without reusing the recycled view and fills all five fields.
 * The keyed tags hold the TextViews and the unkeyed tag holds the PSGC item.
 */
@SuppressLint("ViewHolder")
public class PSGC_Adapter extends ArrayAdapter<PSGC> {

    public PSGC_Adapter(Context context, ArrayList<PSGC> psgcList) {
        super(context, 0, psgcList);
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("ViewTag")
    public View getView(int position, View view, ViewGroup parent) {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.psgc_display_list_row, parent, false);
        TextView rowname = view1.findViewById(R.id.rowname);
        TextView rowreg = view1.findViewById(R.id.rowreg);
        TextView rowprv = view1.findViewById(R.id.rowprv);
        TextView rowmun = view1.findViewById(R.id.rowmun);
        TextView rowbgy = view1.findViewById(R.id.rowbgy);

        view1.setTag(R.id.rowname, rowname);
        view1.setTag(R.id.rowreg, rowreg);
        view1.setTag(R.id.rowmun, rowmun);
        view1.setTag(R.id.rowprv, rowprv);
        view1.setTag(R.id.rowbgy, rowbgy);

        PSGC p = getItem(position);
        assert p != null;

        rowname.setText(p.getName());
        rowreg.setText(p.getReg());
        rowprv.setText(p.getPrv());
        rowmun.setText(p.getMun());
        rowbgy.setText(p.getBgy());

        // Rows are striped by position: even positions are white and odd positions light green, so
        // position 3 is green.
        if (position % 2 == 0) {
            view1.setBackgroundColor(Color.WHITE);
        } else {
            view1.setBackgroundColor(ClassCollections.green_light());
        }

        view1.setTag(p);
        return view1;
    }

}
