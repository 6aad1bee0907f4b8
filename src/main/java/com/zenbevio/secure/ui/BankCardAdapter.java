package com.zenbevio.secure.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.util.BankRules;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.BankCardRow;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.SectionHeaderRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankCardAdapter extends BaseAdapter {
	// A row is either a section header (non-empty title, no card) or a card (empty title).
	public class CardItem {
		public BankCard card = null;
		public String title = "";

		public CardItem(String headText, BankCard card){
			title = headText;
			this.card = card;
		}
	}

	class CardViewHolder {
		public TextView cardNoView;
		public TextView bankNameView;
		public TextView tipView;

		public CardViewHolder(View rootView) {
			bankNameView = ((TextView) rootView.findViewById(Res.Id.cardBankName));
			cardNoView = ((TextView) rootView.findViewById(Res.Id.cardNo));
			tipView = ((TextView) rootView.findViewById(Res.Id.cardTip));
		}
	}

	class HeaderViewHolder {
		public TextView titleView;

		public HeaderViewHolder(View rootView) {
			titleView = ((TextView) rootView.findViewById(Res.Id.headerTitle));
		}
	}

	private List cards = new ArrayList();
	private Context context = null;
	private PayOrder payOrder;

	public BankCardAdapter(Context context,
			PayOrder payOrder) {
		this.context = context;
		this.payOrder = payOrder;
	}

	private String formatCardNumber(BankCard card) {
		String tail = ViewUtils.cardTail(card.cardNo);
		return String.format(Locale.getDefault(), Res.Strings.cardTailFormat, tail);
	}

	private void bindCardView(CardViewHolder holder, CardItem item) {
		BankCard card = item.card;
		holder.bankNameView.setText(card.bankName);
		holder.cardNoView.setText(formatCardNumber(card));
		if ((payOrder != null)
				&& (BankRules.isOrderCard(payOrder.getOrderCard(), card))) {
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText(Res.Strings.orderCardTip);
		} else {
			if (BankRules.hasTip(card)) {
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText(Res.Strings.cardTip);
			} else {
				holder.tipView.setVisibility(View.GONE);
			}
		}
	}

	private void bindHeaderView(HeaderViewHolder holder, CardItem item) {
		holder.titleView.setText(item.title);
	}

	public CardItem getCardItem(int position) {
		return (CardItem) cards.get(position);
	}

	// Groups cards of type "1" and all others, each group under its own header.
	public void setCards(List cards) {
		this.cards.clear();
		List creditItems = new ArrayList();
		List debitItems = new ArrayList();
		for (int i = 0;; ++i) {
			if (i >= cards.size()) {
				if (creditItems.size() != 0) {
					this.cards.add(new CardItem(Res.Strings.typeOneGroupTitle, null));
					this.cards.addAll(creditItems);
				}
				if (debitItems.size() != 0) {
					this.cards.add(new CardItem(Res.Strings.otherGroupTitle, null));
					this.cards.addAll(debitItems);
				}
				creditItems.clear();
				debitItems.clear();
				notifyDataSetChanged();
				return;
			}
			BankCard card = (BankCard) cards.get(i);
			if (card.cardType.equals("1"))
				creditItems.add(new CardItem("", card));
			else
				debitItems.add(new CardItem("", card));
		}
	}

	@Override
	public int getCount() {
		return this.cards == null ? 0 : this.cards.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getCardItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return TextUtils.isEmpty(this.getCardItem(position).title) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder cardHolder = null;
		HeaderViewHolder headerHolder = null;
		CardItem item = this.getCardItem(position);
		if (TextUtils.isEmpty(item.title)) {
			if ((convertView != null) && (convertView.getTag() != null)) {
				boolean isCardHolder = convertView.getTag() instanceof CardViewHolder;
				cardHolder = null;
				if (isCardHolder)
					cardHolder = (CardViewHolder) convertView.getTag();
			}
			if (cardHolder == null) {
				convertView = new BankCardRow(this.context);
				cardHolder = new CardViewHolder(convertView);
				convertView.setTag(cardHolder);
			}
			bindCardView(cardHolder, item);
		} else {
			if ((convertView != null) && (convertView.getTag() != null)) {
				boolean isHeaderHolder = convertView.getTag() instanceof HeaderViewHolder;
				headerHolder = null;
				if (isHeaderHolder)
					headerHolder = (HeaderViewHolder) convertView
							.getTag();
			}
			if (headerHolder == null) {
				convertView = new SectionHeaderRow(this.context);
				headerHolder = new HeaderViewHolder(convertView);
				convertView.setTag(headerHolder);
			}
			bindHeaderView(headerHolder, item);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return this.getCardItem(position).card != null;
	}
}
