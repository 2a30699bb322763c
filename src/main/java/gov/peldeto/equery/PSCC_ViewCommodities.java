/*
 * Lists the commodity codes the user has added, shows how many there are, and offers two actions:
 * exporting them to a text file on external storage and clearing them all. The list comes from
 * AdditionalDB and the count from ReferenceDB, and that count gates both buttons. Export first
 * checks whether the file exists and asks before overwriting. Clearing asks for confirmation,
 * empties the table, reloads the list and resets the count to zero, which blocks any further
 * export or clear until the screen is reopened.
 */
package gov.peldeto.equery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class PSCC_ViewCommodities extends Activity {
    private ListView addLV;
    private ArrayList<PSCC> list;

    // for export
    private String path = "/e-Classification/pscc/exported.txt/";
    private String success = "Successfully exported file in SD card⇒" +
            "e-Classification⇒pscc⇒exported.txt";
    private String failure = "Export failed";

    private Button exportListBtn, clearListBtn;
    private AdditionalDB additionalDB = new AdditionalDB(this);
    private ReferenceDB referenceDB = new ReferenceDB(this);
    /**
     * Number of added items, set in onCreate and reset by clearing; both button handlers read it.
     */
    private int count;
    private TextView noOfCom;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pscc_view_commodity);

        addLV = findViewById(R.id.addLV);
        exportListBtn = findViewById(R.id.exportListBtn);
        clearListBtn = findViewById(R.id.clearListBtn);
        noOfCom = findViewById(R.id.numberOfCommodities);

        list = additionalDB.viewAddList();
        // The number shown comes from this count, not from list.size().
        count = referenceDB.getCountList(list);

        // With no items no adapter is attached, so the list view stays empty.
        if (count == 0) {
            noOfCom.setText("0");
        } else {
            ArrayAdapter<PSCC> adapter = new MyAdapter(context, list); //custom adapter
            addLV.setAdapter(adapter);
            noOfCom.setText("" + count);
        }

        //EXPORTS LIST TO SD CARD
        exportListBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (count == 0) {
                    Functions.toast(context, "Nothing to export..");
                } else {
                    confirmExport(list);
                }
            }
        });

        //CLEARS LIST
        clearListBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The clear dialog appears only when there is something to clear; a tap while
                // count is 0 does nothing.
                if (count > 0) {
                    showDialogClearList();
                }
            }
        });
    }

    private void confirmExport(ArrayList<PSCC> listToExport) {
        // An existing file triggers the overwrite prompt; otherwise the export runs at once and
        // the toast reports its boolean result.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (file.exists()) {
            showDialogExportList(listToExport);
        } else {
            Functions.toast(context, exportList(listToExport) ? success : failure);
        }
    }

    private void showDialogExportList(final ArrayList<PSCC> listToExport) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("File already exists. Do want to overwrite file? ");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Functions.toast(context, exportList(listToExport) ? success : failure);
            }
        });
        // Cancel leaves the existing file untouched; the empty handler only dismisses the dialog.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    private void showDialogClearList() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Are you sure? Action cannot be undone.");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After clearing, the list is read again so the view shows the table's current
                // contents, and a new adapter replaces the old one.
                additionalDB.clearList();
                list = additionalDB.viewAddList();

                ArrayAdapter<PSCC> adapter = new MyAdapter(context, list);
                adapter.notifyDataSetChanged();
                addLV.setAdapter(adapter);
                noOfCom.setText("0");
                // Resetting count makes the export and clear handlers treat the list as empty from
                // now on.
                count = 0;
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Writes one line per item in the form "code - description" followed by "\n". An item with
     * code A and description B gives "A - B". FileWriter(File) replaces any earlier content.
     * Returns false when the file cannot be opened or a line cannot be written.
     */
    private boolean exportList(ArrayList<PSCC> list) {
        FileWriter writer = null;
        boolean written = true;
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the directory chain under the storage root before the writer opens, because
        // FileWriter does not create missing parent directories.
        file.getParentFile().mkdirs();

        try {
            writer = new FileWriter(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // A failed write marks the result false, but the loop goes on with the remaining items and
        // close is still attempted afterwards.
        for (PSCC item : list) {
            try {
                writer.write(item.getStrCode() + " - " + item.getStrDescription() + "\n");
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            }
        }
        try {
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        return written;
    }

    /**
     * Row adapter for the added codes. It inflates a new row on every call, so the keyed tags are
     * written but never read back here.
     */
    @SuppressLint("ViewHolder")
    private class MyAdapter extends ArrayAdapter<PSCC> {
        TextView tvcode, tvdesc;

        MyAdapter(Context context, ArrayList<PSCC> resultArray) {
            super(context, 0, resultArray);
        }

        @Override
        @SuppressLint("ViewTag")
        public View getView(int position, View view, ViewGroup parent) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.pscc_additional_display_row, parent, false);
            tvcode = row.findViewById(R.id.tvAddCode);
            tvdesc = row.findViewById(R.id.tvAddDesc);
            row.setTag(R.id.tvAddCode, tvcode);
            row.setTag(R.id.tvAddDesc, tvdesc);

            PSCC c = getItem(position);
            assert c != null;
            tvcode.setText(c.getStrCode());
            tvdesc.setText(c.getStrDescription());

            // Rows alternate by index: position 0 is white, 1 light blue, 2 white again.
            if (position % 2 == 0) {
                row.setBackgroundColor(Color.WHITE);
            } else {
                row.setBackgroundColor(ClassCollections.blue_light());
            }

            row.setTag(c);
            return row;
        }
    }
}
