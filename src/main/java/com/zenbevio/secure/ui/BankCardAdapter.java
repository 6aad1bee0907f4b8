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

		public CardItem(String headText, BankCard paramBankCard){
			title = headText;
			card = paramBankCard;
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

		public HeaderViewHolder(View paramView) {
			titleView = ((TextView) paramView.findViewById(Res.Id.headerTitle));
		}
	}

	private List cards = new ArrayList();
	private Context context = null;
	private PayOrder selector;

	public BankCardAdapter(Context paramContext,
			PayOrder payOrder) {
		context = paramContext;
		selector = payOrder;
	}

	private String formatCardNumber(BankCard card) {
		String str = ViewUtils.cardTail(card.cardNo);
		return String.format(Locale.getDefault(), Res.Strings.cardTailFormat, str);
	}

	private void bindCardView(CardViewHolder holder, CardItem item) {
		BankCard card = item.card;
		holder.bankNameView.setText(card.bankName);
		holder.cardNoView.setText(formatCardNumber(card));
		if ((selector != null)
				&& (BankRules.isOrderCard(selector.getOrderCard(), card))) {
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

	public CardItem getCardItem(int paramInt) {
		return (CardItem) cards.get(paramInt);
	}

	// Groups cards of type "1" and all others, each group under its own header.
	public void setCards(List cards) {
		this.cards.clear();
		List localArrayList1 = new ArrayList();
		List localArrayList2 = new ArrayList();
		for (int i = 0;; ++i) {
			if (i >= cards.size()) {
				if (localArrayList1.size() != 0) {
					this.cards.add(new CardItem(Res.Strings.typeOneGroupTitle, null));
					this.cards.addAll(localArrayList1);
				}
				if (localArrayList2.size() != 0) {
					this.cards.add(new CardItem(Res.Strings.otherGroupTitle, null));
					this.cards.addAll(localArrayList2);
				}
				localArrayList1.clear();
				localArrayList2.clear();
				notifyDataSetChanged();
				return;
			}
			BankCard localBankCard = (BankCard) cards.get(i);
			if (localBankCard.cardType.equals("1"))
				localArrayList1.add(new CardItem("", localBankCard));
			else
				localArrayList2.add(new CardItem("", localBankCard));
		}
	}

	@Override
	public int getCount() {
		return this.cards == null ? 0 : this.cards.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.getCardItem(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public int getItemViewType(int paramInt) {
		return TextUtils.isEmpty(this.getCardItem(paramInt).title) ? 1 : 0;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		CardViewHolder localCardViewHolder = null;
		HeaderViewHolder localHeaderViewHolder = null;
		CardItem localCardItem = this.getCardItem(paramInt);
		if (TextUtils.isEmpty(localCardItem.title)) {
			if ((paramView != null) && (paramView.getTag() != null)) {
				boolean bool2 = paramView.getTag() instanceof CardViewHolder;
				localCardViewHolder = null;
				if (bool2)
					localCardViewHolder = (CardViewHolder) paramView.getTag();
			}
			if (localCardViewHolder == null) {
				paramView = new BankCardRow(this.context);
				localCardViewHolder = new CardViewHolder(paramView);
				paramView.setTag(localCardViewHolder);
			}
			bindCardView(localCardViewHolder, localCardItem);
		} else {
			if ((paramView != null) && (paramView.getTag() != null)) {
				boolean bool1 = paramView.getTag() instanceof HeaderViewHolder;
				localHeaderViewHolder = null;
				if (bool1)
					localHeaderViewHolder = (HeaderViewHolder) paramView
							.getTag();
			}
			if (localHeaderViewHolder == null) {
				paramView = new SectionHeaderRow(this.context);
				localHeaderViewHolder = new HeaderViewHolder(paramView);
				paramView.setTag(localHeaderViewHolder);
			}
			bindHeaderView(localHeaderViewHolder, localCardItem);
		}
		return paramView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int paramInt) {
		return this.getCardItem(paramInt).card != null;
	}
}
