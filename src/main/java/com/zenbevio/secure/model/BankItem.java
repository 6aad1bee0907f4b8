package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A supported bank and card type ("0" debit, "1" credit); status "0" = selectable. */
public class BankItem implements Parcelable {
    public String bankCode = "", bankName = "", cardType = "", cardLength = "", status = "0";

    public static BankItem fromJson(JSONObject json) {
        return Fields.fill(new BankItem(), json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Fields.toJson(this).toString());
    }

    public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
        public BankItem createFromParcel(Parcel in) {
            return fromJson(Fields.parse(in.readString()));
        }

        public BankItem[] newArray(int size) {
            return new BankItem[size];
        }
    };
}
