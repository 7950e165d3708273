/*
 * Holds a skin description (key, name and version strings plus a nested tab bar tree) and carries
 * it through Android Parcels. The tree runs from SkinZipData to TabbarBean, which holds one
 * CommonStyleBean and one IconsBean; IconsBean in turn holds a HomeBean, TripBean,
 * ShoppingCartBean and PersonalCenterBean of plain strings. Each level writes its fields in a
 * fixed order in writeToParcel and reads them back in the same order in its Parcel constructor.
 * Nested objects go through writeParcelable and readParcelable, so each child serializes itself.
 * Every field may be null, and only the key and version getters substitute an empty string.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class SkinZipData implements Parcelable
{

    /**
     * skinKey and skinVersion become "" only when their getters are called, not when they are set,
     * so a setter or the Parcel constructor can still leave null here.
     */
    private String skinKey;
    private String skinName;
    private String skinVersion;
    /**
     * May be null; writeParcelable then records a null marker and readParcelable gives back null,
     * so callers of getTabbar must check for it.
     */
    private TabbarBean tabbar;

    /**
     * Leaves every field null until setters run, so getSkinName and getTabbar return null on a
     * fresh instance.
     */
    public SkinZipData() {
    }

    /**
     * Replaces a null key with "" and stores it, so this getter never returns null. The call also
     * changes what gets parcelled: an unset object parcelled directly unparcels with a null key,
     * but if getSkinKey ran first the copy holds "".
     */
    public String getSkinKey() {
        if (skinKey==null){
            skinKey = "";
        }
        return skinKey;
    }

    /**
     * Unlike the key and version getters, this returns null when no name was set.
     */
    public String getSkinName() {
        return skinName;
    }

    /**
     * Same lazy rule as getSkinKey: a null version is stored back as "" before it is returned.
     */
    public String getSkinVersion() {
        if (skinVersion==null){
            skinVersion = "";
        }
        return skinVersion;
    }

    public TabbarBean getTabbar() {
        return tabbar;
    }

    /**
     * Accepts null; getSkinKey turns it into "" on its next call.
     */
    public void setSkinKey(String skinKey) {
        this.skinKey = skinKey;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setSkinVersion(String skinVersion) {
        this.skinVersion = skinVersion;
    }

    public void setTabbar(TabbarBean tabbar) {
        this.tabbar = tabbar;
    }

    /**
     * Returns 0 because no file descriptors are written; every class in this tree does the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel keeps no field names, so the three strings and the tab bar must be read back in
     * exactly this order. Swapping two writes without changing the constructor would put the key
     * into the name field, and so on. The flags are passed down unchanged to the nested beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skinKey);
        dest.writeString(this.skinName);
        dest.writeString(this.skinVersion);
        // writeParcelable stores TabbarBean's class name ahead of its data, which readParcelable
        // uses to find its CREATOR again.
        dest.writeParcelable(this.tabbar, flags);
    }

    /**
     * Rebuilds the fields straight from the Parcel without going through the getters, so a null
     * key or version written by writeToParcel stays null here.
     */
    protected SkinZipData(Parcel in) {
        this.skinKey = in.readString();
        this.skinName = in.readString();
        this.skinVersion = in.readString();
        // readParcelable loads the class named in the stream with this class loader; passing
        // TabbarBean's own loader lets it resolve the nested class.
        this.tabbar = in.readParcelable(TabbarBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static field named CREATOR; Parcel reads use it to rebuild
     * instances and typed arrays.
     */
    public static final Parcelable.Creator<SkinZipData> CREATOR = new Parcelable.Creator<SkinZipData>() {
        @Override
        public SkinZipData createFromParcel(Parcel source) {
            return new SkinZipData(source);
        }

        @Override
        public SkinZipData[] newArray(int size) {
            return new SkinZipData[size];
        }
    };

    /**
     * Groups the style shared by all tabs with the per-tab icons. Either part may be null and is
     * parcelled with a null marker.
     */
    public static class TabbarBean implements Parcelable {

        private CommonStyleBean commonStyle;
        private IconsBean icons;

        public TabbarBean() {
        }

        public CommonStyleBean getCommonStyle() {
            return commonStyle;
        }

        public IconsBean getIcons() {
            return icons;
        }

        public void setCommonStyle(CommonStyleBean commonStyle) {
            this.commonStyle = commonStyle;
        }

        public void setIcons(IconsBean icons) {
            this.icons = icons;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.commonStyle, flags);
            dest.writeParcelable(this.icons, flags);
        }

        protected TabbarBean(Parcel in) {
            // Each nested read uses the loader of the class being read, mirroring the outer
            // SkinZipData constructor.
            this.commonStyle = in.readParcelable(CommonStyleBean.class.getClassLoader());
            this.icons = in.readParcelable(IconsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<TabbarBean> CREATOR = new Parcelable.Creator<TabbarBean>() {
            @Override
            public TabbarBean createFromParcel(Parcel source) {
                return new TabbarBean(source);
            }

            @Override
            public TabbarBean[] newArray(int size) {
                return new TabbarBean[size];
            }
        };

        /**
         * Holds one bean per tab. The children are written and read in the order home, trip,
         * shopping cart, personal center, which is not the getter order. When adding a tab,
         * writeToParcel and IconsBean(Parcel) must be changed together.
         */
        public static class IconsBean implements Parcelable {
            private HomeBean home;
            private TripBean trip;
            private ShoppingCartBean shoppingCart;
            private PersonalCenterBean personalCenter;

            public IconsBean() {
            }

            public HomeBean getHome() {
                return home;
            }

            public PersonalCenterBean getPersonalCenter() {
                return personalCenter;
            }

            public ShoppingCartBean getShoppingCart() {
                return shoppingCart;
            }

            public TripBean getTrip() {
                return trip;
            }

            public void setHome(HomeBean home) {
                this.home = home;
            }

            public void setPersonalCenter(PersonalCenterBean personalCenter) {
                this.personalCenter = personalCenter;
            }

            public void setShoppingCart(ShoppingCartBean shoppingCart) {
                this.shoppingCart = shoppingCart;
            }

            public void setTrip(TripBean trip) {
                this.trip = trip;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.home, flags);
                dest.writeParcelable(this.trip, flags);
                dest.writeParcelable(this.shoppingCart, flags);
                dest.writeParcelable(this.personalCenter, flags);
            }

            protected IconsBean(Parcel in) {
                this.home = in.readParcelable(HomeBean.class.getClassLoader());
                this.trip = in.readParcelable(TripBean.class.getClassLoader());
                this.shoppingCart = in.readParcelable(ShoppingCartBean.class.getClassLoader());
                this.personalCenter = in.readParcelable(PersonalCenterBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<IconsBean> CREATOR = new Parcelable.Creator<IconsBean>() {
                @Override
                public IconsBean createFromParcel(Parcel source) {
                    return new IconsBean(source);
                }

                @Override
                public IconsBean[] newArray(int size) {
                    return new IconsBean[size];
                }
            };

            /**
             * Has the same normal and selected strings as the other tab beans, plus a rocketImage
             * string that is parcelled first.
             */
            public static class HomeBean implements Parcelable{

                private String rocketImage;
                private String normal;
                private String selected;

                public HomeBean() {
                }

                public String getNormal() {
                    return normal;
                }

                public String getRocketImage() {
                    return rocketImage;
                }

                public String getSelected() {
                    return selected;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }

                public void setRocketImage(String rocketImage) {
                    this.rocketImage = rocketImage;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.rocketImage);
                    dest.writeString(this.normal);
                    dest.writeString(this.selected);
                }

                protected HomeBean(Parcel in) {
                    this.rocketImage = in.readString();
                    this.normal = in.readString();
                    this.selected = in.readString();
                }

                public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {
                    @Override
                    public HomeBean createFromParcel(Parcel source) {
                        return new HomeBean(source);
                    }

                    @Override
                    public HomeBean[] newArray(int size) {
                        return new HomeBean[size];
                    }
                };
            }

            /**
             * TripBean, ShoppingCartBean and PersonalCenterBean share the same two-string layout
             * but are distinct classes. Because writeParcelable records the concrete class name,
             * data written as one is always rebuilt as that same class.
             */
            public static class TripBean implements Parcelable{

                private String normal;
                private String selected;

                public TripBean() {
                }

                public String getNormal() {
                    return normal;
                }

                public String getSelected() {
                    return selected;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.normal);
                    dest.writeString(this.selected);
                }

                protected TripBean(Parcel in) {
                    this.normal = in.readString();
                    this.selected = in.readString();
                }

                public static final Parcelable.Creator<TripBean> CREATOR = new Parcelable.Creator<TripBean>() {
                    @Override
                    public TripBean createFromParcel(Parcel source) {
                        return new TripBean(source);
                    }

                    @Override
                    public TripBean[] newArray(int size) {
                        return new TripBean[size];
                    }
                };
            }

            /**
             * Same normal and selected layout and parcel order as TripBean.
             */
            public static class ShoppingCartBean implements Parcelable{

                private String normal;
                private String selected;

                public ShoppingCartBean() {
                }

                public String getNormal() {
                    return normal;
                }

                public String getSelected() {
                    return selected;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.normal);
                    dest.writeString(this.selected);
                }

                protected ShoppingCartBean(Parcel in) {
                    this.normal = in.readString();
                    this.selected = in.readString();
                }

                public static final Parcelable.Creator<ShoppingCartBean> CREATOR = new Parcelable.Creator<ShoppingCartBean>() {
                    @Override
                    public ShoppingCartBean createFromParcel(Parcel source) {
                        return new ShoppingCartBean(source);
                    }

                    @Override
                    public ShoppingCartBean[] newArray(int size) {
                        return new ShoppingCartBean[size];
                    }
                };
            }

            /**
             * Same normal and selected layout and parcel order as TripBean.
             */
            public static class PersonalCenterBean implements Parcelable{

                private String normal;
                private String selected;

                public PersonalCenterBean() {
                }

                public String getNormal() {
                    return normal;
                }

                public String getSelected() {
                    return selected;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.normal);
                    dest.writeString(this.selected);
                }

                protected PersonalCenterBean(Parcel in) {
                    this.normal = in.readString();
                    this.selected = in.readString();
                }

                public static final Parcelable.Creator<PersonalCenterBean> CREATOR = new Parcelable.Creator<PersonalCenterBean>() {
                    @Override
                    public PersonalCenterBean createFromParcel(Parcel source) {
                        return new PersonalCenterBean(source);
                    }

                    @Override
                    public PersonalCenterBean[] newArray(int size) {
                        return new PersonalCenterBean[size];
                    }
                };
            }
        }

        /**
         * Holds a background image string and normal and selected colour strings for the whole tab
         * bar. They are stored as given, with no parsing or checks.
         */
        public static class CommonStyleBean implements Parcelable{

            private String backgroundImage;
            private String normalColor;
            private String selectedColor;

            public CommonStyleBean() {
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public String getNormalColor() {
                return normalColor;
            }

            public String getSelectedColor() {
                return selectedColor;
            }

            public void setBackgroundImage(String backgroundImage) {
                this.backgroundImage = backgroundImage;
            }

            public void setNormalColor(String normalColor) {
                this.normalColor = normalColor;
            }

            public void setSelectedColor(String selectedColor) {
                this.selectedColor = selectedColor;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.backgroundImage);
                dest.writeString(this.normalColor);
                dest.writeString(this.selectedColor);
            }

            protected CommonStyleBean(Parcel in) {
                this.backgroundImage = in.readString();
                this.normalColor = in.readString();
                this.selectedColor = in.readString();
            }

            public static final Parcelable.Creator<CommonStyleBean> CREATOR = new Parcelable.Creator<CommonStyleBean>() {
                @Override
                public CommonStyleBean createFromParcel(Parcel source) {
                    return new CommonStyleBean(source);
                }

                @Override
                public CommonStyleBean[] newArray(int size) {
                    return new CommonStyleBean[size];
                }
            };
        }
    }
}
