package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui2.ListItemRow;
import com.zenbevio.secure.ui2.Res;

import java.util.List;

public class BankItemAdapter extends BaseAdapter {

	class BankItemViewHolder {
		View root;
		TextView nameView;
		TextView lockView;
		ImageView checkView;

		public BankItemViewHolder(View root) {
			this.root = root;
			nameView = ((TextView) root.findViewById(Res.Id.itemName));
			lockView = ((TextView) root.findViewById(Res.Id.itemStatus));
			checkView = ((ImageView) root.findViewById(Res.Id.itemCheck));
		}
	}

	public List items;
	public BankItem selectedItem;
	private Context context;

	public BankItemAdapter(Context context) {
		this.context = context;
	}

	private void bindItemView(BankItemViewHolder holder, int position) {
		BankItem bankItem = getBankItem(position);
		if (isEnabled(position)) {
			holder.lockView.setVisibility(View.GONE);
			holder.root.setEnabled(true);
		} else {
			holder.lockView.setVisibility(View.VISIBLE);
			holder.root.setEnabled(false);
		}
		if ((selectedItem != null)
				&& (selectedItem.cardType.equals(bankItem.cardType))) {
			if (selectedItem.bankCode.equals(bankItem.bankCode)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.GONE);
			}
		} else {
			holder.checkView.setVisibility(View.GONE);
		}
		holder.nameView.setText(bankItem.bankName);
	}

	public BankItem getBankItem(int position) {
		return (BankItem) items.get(position);
	}

	public void setSelectedItem(BankItem bankItem) {
		selectedItem = bankItem;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBankItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankItemViewHolder viewHolder = null;
		View rootView;
		if (convertView == null) {
			rootView = new ListItemRow(context);
			viewHolder = new BankItemViewHolder(rootView);
			rootView.setTag(viewHolder);
		} else {
			viewHolder = (BankItemViewHolder) convertView.getTag();
			 rootView = convertView;
		}
		bindItemView(viewHolder, position);
		return rootView;
	}

	// Only items with status "0" can be selected.
	@Override
	public boolean isEnabled(int position) {
		return getBankItem(position).status
				.equals("0");
	}
}
