package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.ui.ArrayPairAdapter;
import com.zenbevio.secure.ui2.OptionListView;
import com.zenbevio.secure.ui2.Res;

public class OptionListDialog {
    String[][] rows;

    public interface ItemSelectListener {
        void onItemSelected(String[] row);
    }

    ArrayPairAdapter adapter;

    public void show(Context context, final ItemSelectListener listener) {
        View dialogView = new OptionListView(context);
        final ListView list = (ListView) dialogView.findViewById(Res.Id.optionList);
        final BankPickerDialog dialog = new BankPickerDialog(context);
        adapter = new ArrayPairAdapter(context);
        adapter.setRows(rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemSelected(rows[position]);
                }
            }
        });

        dialog.setBodyView(dialogView);
        dialog.setDisplayMode(0);
        dialog.show();
    }

    public void setData(String[][] rows) {
        this.rows = rows;
    }
}
