/*
 * Holds a user-agreement record, made of a status, a confirmation flag and nested content, and
 * lets the whole tree pass between Android components as a Parcelable. Each class writes its
 * fields in writeToParcel and reads them back in the same order in its Parcel constructor. Its
 * static CREATOR builds instances for the framework. UserProtocol nests one Content, and Content
 * carries a list of ContentItem text sections and a list of ContentLink links.
 */
package com.selvavik.hb.utility.protocol.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户协议
 */
public class UserProtocol implements Parcelable {
    /**
     * status and userConfirmed are plain strings; nothing here interprets their values.
     */
    public String status;
    public String userConfirmed; // 是否确认过协议
    public Content content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because a Parcel is read by
        // position; swapping two writes would load status into userConfirmed.
        dest.writeString(this.status);
        dest.writeString(this.userConfirmed);
        // writeParcelable records the concrete class name along with the data, so a null content
        // is written and read back as null.
        dest.writeParcelable(this.content, flags);
    }

    public UserProtocol() {
    }

    protected UserProtocol(Parcel in) {
        this.status = in.readString();
        this.userConfirmed = in.readString();
        // The loader is needed to resolve the recorded class name of Content when unmarshalling.
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild objects and arrays, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<UserProtocol> CREATOR = new Creator<UserProtocol>() {
        @Override
        public UserProtocol createFromParcel(Parcel source) {
            return new UserProtocol(source);
        }

        @Override
        public UserProtocol[] newArray(int size) {
            return new UserProtocol[size];
        }
    };

    public static class Content implements Parcelable {
        public String id;
        public String mainTitle;
        public List<ContentItem> textContent; // 文本内容列表
        public List<ContentLink> linkContent; // 超链接列表

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.mainTitle);
            // writeList tags each element with its type, so every element must be Parcelable or
            // another type Parcel can write, or writing fails.
            dest.writeList(this.textContent);
            dest.writeList(this.linkContent);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.id = in.readString();
            this.mainTitle = in.readString();
            // A fresh list is created before each readList, so after unparceling neither list is
            // ever null, even if null was written.
            this.textContent = new ArrayList<>();
            // The loader passed here must be able to resolve the element classes recorded by
            // writeList.
            in.readList(this.textContent, ContentItem.class.getClassLoader());
            this.linkContent = new ArrayList<>();
            in.readList(this.linkContent, ContentLink.class.getClassLoader());
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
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

    public static class ContentItem implements Parcelable {
        public String title;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor below reads title and then content, in the same order.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public ContentItem() {
        }

        protected ContentItem(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
            @Override
            public ContentItem createFromParcel(Parcel source) {
                return new ContentItem(source);
            }

            @Override
            public ContentItem[] newArray(int size) {
                return new ContentItem[size];
            }
        };
    }

    public static class ContentLink implements Parcelable {
        public String title;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title comes before url, matching the order in the Parcel constructor.
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public ContentLink() {
        }

        protected ContentLink(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<ContentLink> CREATOR = new Creator<ContentLink>() {
            @Override
            public ContentLink createFromParcel(Parcel source) {
                return new ContentLink(source);
            }

            @Override
            public ContentLink[] newArray(int size) {
                return new ContentLink[size];
            }
        };
    }
}
