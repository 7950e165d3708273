/*
 * Describes a privacy item with icon, title, description and url strings, plus an optional nested
 * Ac that holds disabled, btn, txt and confirm strings. It extends BaseData and overrides the
 * title accessors to use its own title field. When parcelling, it lets BaseData write its part
 * first and then adds its own fields. Ac is parcelled as a nested Parcelable with its own creator,
 * and a null Ac comes back as null after the round trip.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class Privacy extends BaseData {

    private String icon = "";
    private String title = "";
    private String des = "";
    private String url = "";
    /**
     * null means no Ac block was supplied, so callers of getAc must handle null.
     */
    private Ac ac = null;

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Overrides BaseData's accessor so the title comes from this class's field, which starts as
     * "".
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Ac getAc() {
        return ac;
    }

    public void setAc(Ac ac) {
        this.ac = ac;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Privacy() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData's fields go first. Privacy(Parcel) calls super(in) before its own reads, so
        // both sides keep the base-then-subclass order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.des);
        dest.writeString(this.url);
        // writeParcelable records the class name before the content, or a null marker when ac is
        // null. Flags are passed as 0 here rather than the caller's flags.
        dest.writeParcelable(this.ac, 0);
    }

    protected Privacy(Parcel in) {
        super(in);
        this.icon = in.readString();
        this.title = in.readString();
        this.des = in.readString();
        this.url = in.readString();
        // Ac's class loader resolves the recorded class name. A null marker yields null, so ac
        // keeps the same nullness it had when written.
        this.ac = in.readParcelable(Ac.class.getClassLoader());
    }

    public static final Creator<Privacy> CREATOR = new Creator<Privacy>() {
        @Override
        public Privacy createFromParcel(Parcel source) {
            return new Privacy(source);
        }

        @Override
        public Privacy[] newArray(int size) {
            return new Privacy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested action block. The no-arg constructor sets all four strings to "", while Ac(Parcel)
     * may restore nulls that were written.
     */
    public static class Ac implements Parcelable {
        private String disabled;
        private String btn;
        private String txt;
        private String confirm;

        public Ac() {
            super();
            disabled = "";
            btn = "";
            txt = "";
            confirm = "";
        }

        public String getBtn() {
            return btn;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getTxt() {
            return txt;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ac writes btn before disabled, unlike the field declaration order. Ac(Parcel) reads
            // in this same order, so the two must change together.
            dest.writeString(this.btn);
            dest.writeString(this.disabled);
            dest.writeString(this.txt);
            dest.writeString(this.confirm);
        }

        protected Ac(Parcel in) {
            this.btn = in.readString();
            this.disabled = in.readString();
            this.txt = in.readString();
            this.confirm = in.readString();
        }

        public static final Creator<Ac> CREATOR = new Creator<Ac>() {
            @Override
            public Ac createFromParcel(Parcel source) {
                return new Ac(source);
            }

            @Override
            public Ac[] newArray(int size) {
                return new Ac[size];
            }
        };
    }
}
