/*
 * Holds a message with a type string, an event key and a nested Content of two flags. Content is
 * itself Parcelable and is written inside the TemplateMsg parcel with writeParcelable after the
 * two strings. The constructor reads type, eventKey and content in that same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateMsg implements Parcelable {
    private String type = "";
    private String eventKey = "";
    /**
     * Has no initializer, so getContent returns null until a setter call or a parcel read fills
     * it. A null content is written as a null marker and comes back as null.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getType() {
        return type;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.eventKey);
        dest.writeParcelable(this.content, flags);
    }

    public TemplateMsg() {
    }

    protected TemplateMsg(Parcel in) {
        this.type = in.readString();
        this.eventKey = in.readString();
        // Content's class loader lets Parcel resolve the nested class name that writeParcelable
        // stored.
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<TemplateMsg> CREATOR = new Parcelable.Creator<TemplateMsg>() {
        @Override
        public TemplateMsg createFromParcel(Parcel source) {
            return new TemplateMsg(source);
        }

        @Override
        public TemplateMsg[] newArray(int size) {
            return new TemplateMsg[size];
        }
    };

    /**
     * Two boolean flags, both false on a new instance, each parcelled as a single byte.
     */
    public static class Content implements Parcelable {


        private boolean history;
        private boolean show;

        public boolean isHistory() {
            return history;
        }

        public void setHistory(boolean history) {
            this.history = history;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The history byte comes before the show byte, and Content(Parcel) reads them in that
            // order, so swapping the writes would swap the flags. Any nonzero byte reads back as
            // true.
            dest.writeByte(this.history ? (byte) 1 : (byte) 0);
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.history = in.readByte() != 0;
            this.show = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
