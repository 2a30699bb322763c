/*
 * Draws each NonPSGC item as a list row with a code column and a description column, reusing
 * recycled row views and alternating row backgrounds. The list screens build it with a light color
 * and a code column width in dp for one classification. getView converts that width to pixels on
 * every call and tags each returned row with its item.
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

class General_Adapter extends ArrayAdapter<NonPSGC> {

    private int light_color;
    private int width;

    General_Adapter(Context context, ArrayList<NonPSGC>list, int light_color, int width){
        super(context, 0, list);
        this.light_color = light_color;
        this.width = width;
    }
    @SuppressLint("ViewTag")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tvcode, tvdesc;
        // A fresh row caches its two TextViews under keyed tags so recycled rows skip
        // findViewById; these keyed tags sit beside the plain tag that is set to the item at the
        // end.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.general_display_row, parent, false);

            tvcode = view.findViewById(R.id.general_code);
            tvdesc = view.findViewById(R.id.general_desc);
            view.setTag(R.id.general_code, tvcode);
            view.setTag(R.id.general_desc, tvdesc);

        } else {
            tvcode = (TextView) view.getTag(R.id.general_code);
            tvdesc = (TextView) view.getTag(R.id.general_desc);
        }

        NonPSGC c = getItem(position);

        assert c != null;
        tvcode.setText(c.getCode());
        tvdesc.setText(c.getDesc());


        final float scale = getContext().getResources().getDisplayMetrics().density;

        // Converts dp to px with rounding. For example, a width of 60 at density 2.0 gives 120.5,
        // which the cast makes 120.
        tvcode.getLayoutParams().width = (int) ((width * scale) + 0.5f);

        // Even positions are white and odd positions use light_color, so rows alternate from the
        // top.
        if (position % 2 == 0){
            view.setBackgroundColor(Color.WHITE);
        }else {
            view.setBackgroundColor(light_color);
        }

        view.setTag(c);
        return view;
    }
}
