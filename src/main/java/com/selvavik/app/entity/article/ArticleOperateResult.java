package com.selvavik.app.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a like, dislike or save on an article: status 0 means it was applied.
 */
public class ArticleOperateResult implements Parcelable {
    public int status = -1;

    public ArticleOperateResult() {
    }

    protected ArticleOperateResult(Parcel in) {
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleOperateResult> CREATOR = new Creator<ArticleOperateResult>() {
        @Override
        public ArticleOperateResult createFromParcel(Parcel source) {
            return new ArticleOperateResult(source);
        }

        @Override
        public ArticleOperateResult[] newArray(int size) {
            return new ArticleOperateResult[size];
        }
    };
}
