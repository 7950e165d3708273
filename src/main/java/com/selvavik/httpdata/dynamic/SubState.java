/*
 * Carries a short status line and its color in two pairs of fields. stxt and scolor take priority,
 * and text and color serve as the fallback whenever the primary value is null or empty. getColor
 * and getTextColor apply the same rule and return the same value. All four strings travel through
 * a Parcel in declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.widget.layout.FlipView;

//"sub": {
//            "stxt": "起飞30分钟后可在线选座",
//            "scolor": "#ff7e00"
//        }
public class SubState implements Parcelable, FlipView.OnFlipListener {

    public String stxt;
    public String scolor;
    public String text;
    public String color;

    /**
     * Sets only the primary pair, so text and color stay null and getText returns null if stxt is
     * empty.
     */
    public SubState(String stxt, String scolor) {
        this.stxt = stxt;
        this.scolor = scolor;
    }

    public SubState() {

    }

    public String getColor() {
        // TextUtils.isEmpty treats null and "" alike: with scolor "" and color "#ff7e00" the
        // result is "#ff7e00"; if both are empty, the fallback is returned as it is, possibly
        // null.
        return TextUtils.isEmpty(scolor) ? color : scolor;
    }

    public String getText() {
        return TextUtils.isEmpty(stxt) ? text : stxt;
    }

    public String getTextColor() {
        return TextUtils.isEmpty(scolor) ? color : scolor;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stxt);
        dest.writeString(this.scolor);
        dest.writeString(this.text);
        dest.writeString(this.color);
    }

    protected SubState(Parcel in) {
        this.stxt = in.readString();
        this.scolor = in.readString();
        this.text = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<SubState> CREATOR = new Parcelable.Creator<SubState>() {
        @Override public SubState createFromParcel(Parcel source) {
            return new SubState(source);
        }

        @Override public SubState[] newArray(int size) {
            return new SubState[size];
        }
    };
}
