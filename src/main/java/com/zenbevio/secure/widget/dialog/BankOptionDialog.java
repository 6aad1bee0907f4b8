/*
 * Shows an AlertDialog list and opens an "Agreement" screen in BaseActivity for the tapped row.
 * With option items it lists each BankOption name and passes that option's url. Without them it
 * shows a single label chosen from the order detail's payType and adds no url. Nothing is shown
 * when both the items and the detail are null.
 */
package com.zenbevio.secure.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankOption;
import com.zenbevio.secure.model.OrderDetail;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.Res;

import java.util.ArrayList;
import java.util.List;

public class BankOptionDialog implements DialogInterface.OnClickListener {

	private Context context;
	
	/**
	 * Expected to hold BankOption objects; the casts in show and onClick fail on anything else.
	 */
	private List items;
    
    private PayOrder config;
    
    private OrderDetail detail;
	
	public BankOptionDialog(Context context, List items, PayOrder config) {
		this.context = context;
		this.items = items;
		this.config = config;
		// detail stays null when config is null.
		if (this.config != null)
		    detail = this.config.getDetail();
	}
	
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if (builder == null)
		    return;
		
		if (detail == null && items == null)
		    return;
		
		if (items == null){
		    // detail is non-null here because of the check above, and payType must be non-null or
		    // equals throws. A payType of "1", "6" or "7" picks changeCardLabel and any other
		    // value picks addCardLabel, so "6" gives changeCardLabel and "2" gives addCardLabel.
		    builder.setItems(new String[]{
		            !detail.payType.equals("1") && !detail.payType.equals("6") &&! detail.payType.equals("7") ?
		                    Res.Strings.addCardLabel :
		                        Res.Strings.changeCardLabel}, this);
		}else{
			// Rows keep the order of items, so the index passed to onClick maps back to the same
			// BankOption.
			List list = new ArrayList();
			if (list != null){
				for (Object obj : items){
					BankOption option = (BankOption) obj;
					list.add(option.name);
				}
				builder.setItems((String[]) list.toArray(new String[list.size()]), this);
			}
		}
		// The negative button carries cancelLabel, and its handler receives this object.
		builder.setNegativeButton(Res.Strings.cancelLabel,new CancelDialogListener(this));
		AlertDialog dialog = builder.create();
		if (dialog != null)
		    dialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("activity_proxy", "Agreement");
		// In the single-row fallback items is null, so no url extra is added and the index is
		// unused.
		if (items != null) {
			BankOption bankOption = (BankOption) items.get(which);
			intent.putExtra("server_api_url", bankOption.url);
		}
		context.startActivity(intent);
	}

}
