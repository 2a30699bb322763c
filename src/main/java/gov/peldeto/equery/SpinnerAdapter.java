/*
 * Adapts a list of NonPSGC items for a spinner, showing each item's getDesc text in a row view
 * that is reused when possible.
 */
package gov.peldeto.equery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<NonPSGC> {
    public SpinnerAdapter(Context context, ArrayList<NonPSGC> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView spinner_desc;

        // A reused view keeps its TextView under the keyed tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_new_general, parent, false);
            spinner_desc = view.findViewById(R.id.spinner_item_general);
            view.setTag(R.id.spinner_item_general, spinner_desc);
        } else {
            spinner_desc = (TextView) view.getTag(R.id.spinner_item_general);
        }

        NonPSGC selecitem = getItem(position);
        assert selecitem != null;
        spinner_desc.setText(selecitem.getDesc());

        // The unkeyed tag holds the item itself in its own slot, so it does not overwrite the
        // TextView stored above.
        view.setTag(selecitem);
        return view;
    }
}
