/*
 * Holds a paged response about invoice companies and carries it between Android components through
 * a Parcel. InvoiceCompany wraps a DataBean plus msg, success and title strings. DataBean holds
 * paging counters and a list of DetailsBean entries, and each DetailsBean holds five strings.
 * Writing runs top-down: the outer writeToParcel hands data to writeParcelable, which calls
 * DataBean.writeToParcel, which writes its list through writeTypedList and so calls each
 * DetailsBean.writeToParcel. Reading mirrors this through each CREATOR and protected Parcel
 * constructor, so every reader must take its fields in exactly the order its writer put them.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceCompany implements Parcelable {

    /**
     * Null until setData or unparceling fills it; writeParcelable and readParcelable carry a null
     * through as null.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as a string rather than a boolean; its content is passed through unchanged.
     */
    private String success;
    private String title;

    public InvoiceCompany() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class DataBean implements Parcelable {
        /**
         * Used by Android to rebuild DataBean instances from a Parcel; newArray only allocates an
         * array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * The paging counters are stored as given; nothing here checks that pageNum is within
         * pages or that details holds at most pageSize items.
         */
        private int total;
        private int pages;
        private int pageSize;
        private int pageNum;
        private List<DetailsBean> details;

        public DataBean() {
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of these fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeInt(this.pages);
            dest.writeInt(this.pageSize);
            dest.writeInt(this.pageNum);
            // writeTypedList records the list size, or a null marker, then each element's fields
            // without class names, so the reader must know the element type; createTypedArrayList
            // below supplies DetailsBean.CREATOR for that.
            dest.writeTypedList(this.details);
        }

        protected DataBean(Parcel in) {
            this.total = in.readInt();
            this.pages = in.readInt();
            this.pageSize = in.readInt();
            this.pageNum = in.readInt();
            // Yields a new ArrayList, or null when a null list was written.
            this.details = in.createTypedArrayList(DetailsBean.CREATOR);
        }

        public static class DetailsBean implements Parcelable {
            public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
                @Override
                public DetailsBean createFromParcel(Parcel in) {
                    return new DetailsBean(in);
                }

                @Override
                public DetailsBean[] newArray(int size) {
                    return new DetailsBean[size];
                }
            };

            private String invoName;
            private String gmfNsrsbh;
            private String gmfYhzh;
            private String gmfDz;
            private String gmfDh;

            public DetailsBean() {
            }

            public String getInvoName() {
                return invoName;
            }

            public void setInvoName(String invoName) {
                this.invoName = invoName;
            }

            public String getGmfNsrsbh() {
                return gmfNsrsbh;
            }

            public void setGmfNsrsbh(String gmfNsrsbh) {
                this.gmfNsrsbh = gmfNsrsbh;
            }

            public String getGmfYhzh() {
                return gmfYhzh;
            }

            public void setGmfYhzh(String gmfYhzh) {
                this.gmfYhzh = gmfYhzh;
            }

            public String getGmfDz() {
                return gmfDz;
            }

            public void setGmfDz(String gmfDz) {
                this.gmfDz = gmfDz;
            }

            public String getGmfDh() {
                return gmfDh;
            }

            public void setGmfDh(String gmfDh) {
                this.gmfDh = gmfDh;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order (gmfNsrsbh, gmfYhzh, gmfDz, gmfDh, invoName) differs from the
                // field declaration order; the Parcel constructor below reads in this same order,
                // and changing one without the other would shift values into the wrong fields.
                dest.writeString(this.gmfNsrsbh);
                dest.writeString(this.gmfYhzh);
                dest.writeString(this.gmfDz);
                dest.writeString(this.gmfDh);
                dest.writeString(this.invoName);
            }

            protected DetailsBean(Parcel in) {
                this.gmfNsrsbh = in.readString();
                this.gmfYhzh = in.readString();
                this.gmfDz = in.readString();
                this.gmfDh = in.readString();
                this.invoName = in.readString();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records DataBean's class name before its fields so the reader can find
        // DataBean.CREATOR; a null data is written as a null marker.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.msg);
        dest.writeString(this.success);
        dest.writeString(this.title);
    }

    protected InvoiceCompany(Parcel in) {
        // The class loader resolves the class name that writeParcelable stored; the three strings
        // then follow in the order they were written.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.msg = in.readString();
        this.success = in.readString();
        this.title = in.readString();
    }

    /**
     * Lets Android rebuild an InvoiceCompany from a Parcel through the protected constructor.
     */
    public static final Creator<InvoiceCompany> CREATOR = new Creator<InvoiceCompany>() {
        @Override
        public InvoiceCompany createFromParcel(Parcel source) {
            return new InvoiceCompany(source);
        }

        @Override
        public InvoiceCompany[] newArray(int size) {
            return new InvoiceCompany[size];
        }
    };
}
