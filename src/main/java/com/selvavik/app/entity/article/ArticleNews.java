package com.selvavik.app.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reader's state of one article: liked, disliked, saved ("1" for yes) and the like and
 * dislike counts. {@code tipid} names the article when the state is passed on.
 */
public class ArticleNews implements Parcelable {
    public String tipid;
    public String isLike;
    public String isDisLike;
    public String isSave;
    public String totalLikeCount;
    public String totalDisLikeCount;

    public ArticleNews() {
    }

    protected ArticleNews(Parcel in) {
        tipid = in.readString();
        isLike = in.readString();
        isDisLike = in.readString();
        isSave = in.readString();
        totalLikeCount = in.readString();
        totalDisLikeCount = in.readString();
    }

    public boolean isLike() {
        return "1".equals(isLike);
    }

    public boolean isDisLike() {
        return "1".equals(isDisLike);
    }

    public boolean isSave() {
        return "1".equals(isSave);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipid);
        dest.writeString(isLike);
        dest.writeString(isDisLike);
        dest.writeString(isSave);
        dest.writeString(totalLikeCount);
        dest.writeString(totalDisLikeCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleNews> CREATOR = new Creator<ArticleNews>() {
        @Override
        public ArticleNews createFromParcel(Parcel source) {
            return new ArticleNews(source);
        }

        @Override
        public ArticleNews[] newArray(int size) {
            return new ArticleNews[size];
        }
    };
}
