package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A bank card: a bound card (agreementNo set) or one typed into the new-card form. */
public class BankCard implements Parcelable {
    public String cardNo = "", bankName = "", bankCode = "", cardType = "", idNo = "", acctName = "";
    public String bindMobile = "", channelType = "", validDate = "", cvv2 = "", agreementNo = "", status = "";

    public static BankCard fromJson(JSONObject json) {
        return Fields.fill(new BankCard(), json);
    }

    public JSONObject toJson() {
        return Fields.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        public BankCard createFromParcel(Parcel in) {
            return fromJson(Fields.parse(in.readString()));
        }

        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };
}
