package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** The gateway's answer to a payment: ret_code ("0000" = paid) and ret_msg. */
public class PayResult implements Parcelable {
    public final String json;
    public final String retCode;
    public final String retMsg;

    public PayResult(String json) {
        JSONObject o = Fields.parse(json);
        this.json = o.toString();
        this.retCode = o.optString("ret_code", "");
        this.retMsg = o.optString("ret_msg", "");
    }

    public String getMessage() {
        return retMsg;
    }

    public boolean isPaid() {
        return "0000".equals(retCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in.readString());
        }

        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
