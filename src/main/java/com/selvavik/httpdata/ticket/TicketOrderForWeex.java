/*
 * Models one ticket order as a flat set of string fields plus a nested flight tree, passed between
 * Android components through a Parcel. The tree runs from TicketOrderForWeex to Flights, then to a
 * list of F entries. Each F holds one Pslist, which holds a list of Pass entries. The outer class
 * writes BaseData's fields first and then its own, and each nested class writes and reads its
 * fields in a fixed order that reader and writer must share. Strings start as empty strings and
 * lists as empty lists, but a value read from a parcel is null wherever null was written.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderForWeex extends BaseData {

  /**
   * Every string field starts empty, so on an object built with the no-argument constructor the
   * getters return an empty string rather than null. A setter or a parcel read can still store
   * null.
   */
  private String flighttype ="";
  private String orderid ="";
  private String citys ="";
  private String status ="";
  private String color ="";
  private String price ="";
  private String refund ="";
  private String t="";
  private String type ="";
  private String tag ="";
  private String createtime ="";
  private String time ="";
  private String url ="";
  private String ordertype ="";
  private String grab ="";
  private String info ="";
  /**
   * flights has no initializer, so getFlights returns null until setFlights is called or a
   * non-null value is read from a parcel.
   */
  private Flights flights;

  public String getCitys() {
    return citys;
  }

  public String getColor() {
    return color;
  }

  public String getCreatetime() {
    return createtime;
  }

  public Flights getFlights() {
    return flights;
  }

  public String getFlighttype() {
    return flighttype;
  }

  public String getGrab() {
    return grab;
  }

  public String getInfo() {
    return info;
  }

  public String getOrderid() {
    return orderid;
  }

  public String getOrdertype() {
    return ordertype;
  }

  public String getPrice() {
    return price;
  }

  public String getRefund() {
    return refund;
  }

  public String getStatus() {
    return status;
  }

  public String getT() {
    return t;
  }

  public String getTag() {
    return tag;
  }

  public String getTime() {
    return time;
  }

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public void setCitys(String citys) {
    this.citys = citys;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public void setFlights(Flights flights) {
    this.flights = flights;
  }

  public void setFlighttype(String flighttype) {
    this.flighttype = flighttype;
  }

  public void setGrab(String grab) {
    this.grab = grab;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setOrderid(String orderid) {
    this.orderid = orderid;
  }

  public void setOrdertype(String ordertype) {
    this.ordertype = ordertype;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setRefund(String refund) {
    this.refund = refund;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setT(String t) {
    this.t = t;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // BaseData's fields go first, and the Parcel constructor calls super(in) first for the same
    // reason, so both sides agree where this class's fields begin.
    super.writeToParcel(dest, flags);
    // The sixteen strings are written in a fixed order that the Parcel constructor reads back one
    // for one. Adding, removing or reordering a field here needs the same change there, or every
    // later value shifts into the wrong field.
    dest.writeString(this.flighttype);
    dest.writeString(this.orderid);
    dest.writeString(this.citys);
    dest.writeString(this.status);
    dest.writeString(this.color);
    dest.writeString(this.price);
    dest.writeString(this.refund);
    dest.writeString(this.t);
    dest.writeString(this.type);
    dest.writeString(this.tag);
    dest.writeString(this.createtime);
    dest.writeString(this.time);
    dest.writeString(this.url);
    dest.writeString(this.ordertype);
    dest.writeString(this.grab);
    dest.writeString(this.info);
    // writeParcelable stores the class name before the Flights data; a null flights is stored as a
    // null marker and reads back as null.
    dest.writeParcelable(this.flights, flags);
  }

  public TicketOrderForWeex() {
  }

  protected TicketOrderForWeex(Parcel in) {
    super(in);
    this.flighttype = in.readString();
    this.orderid = in.readString();
    this.citys = in.readString();
    this.status = in.readString();
    this.color = in.readString();
    this.price = in.readString();
    this.refund = in.readString();
    this.t = in.readString();
    this.type = in.readString();
    this.tag = in.readString();
    this.createtime = in.readString();
    this.time = in.readString();
    this.url = in.readString();
    this.ordertype = in.readString();
    this.grab = in.readString();
    this.info = in.readString();
    // Flights' class loader lets readParcelable find the class by the name recorded at write time.
    this.flights = in.readParcelable(Flights.class.getClassLoader());
  }

  public static final Creator<TicketOrderForWeex> CREATOR = new Creator<TicketOrderForWeex>() {
    @Override
    public TicketOrderForWeex createFromParcel(Parcel source) {
      return new TicketOrderForWeex(source);
    }

    @Override
    public TicketOrderForWeex[] newArray(int size) {
      return new TicketOrderForWeex[size];
    }
  };

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Holds a ttype string and the list of F entries. Its parcel layout is the string followed by
   * the typed list.
   */
  public static class Flights implements Parcelable {

    private String ttype ="";
    private List<F> f =new ArrayList<>();

    public List<F> getF() {
      return f;
    }

    public String getTtype() {
      return ttype;
    }

    public void setF(List<F> f) {
      this.f = f;
    }

    public void setTtype(String ttype) {
      this.ttype = ttype;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.ttype);
      // writeTypedList stores the size and then each F through its own writeToParcel, without
      // class names. A null list is written as size -1, which createTypedArrayList turns back into
      // null rather than an empty list.
      dest.writeTypedList(this.f);
    }

    public Flights() {
    }

    protected Flights(Parcel in) {
      this.ttype = in.readString();
      // F.CREATOR rebuilds each element, which works only because writeTypedList stored elements
      // laid out exactly as F writes them.
      this.f = in.createTypedArrayList(F.CREATOR);
    }

    public static final Creator<Flights> CREATOR = new Creator<Flights>() {
      @Override
      public Flights createFromParcel(Parcel source) {
        return new Flights(source);
      }

      @Override
      public Flights[] newArray(int size) {
        return new Flights[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }
  }

  /**
   * An element of the Flights list with three strings and one Pslist. pslist has no initializer
   * and stays null unless it is set or read as non-null.
   */
  public static class F implements Parcelable {

    private String triptype ="";
    private String time ="";
    private String info ="";
    private Pslist pslist;

    public String getInfo() {
      return info;
    }

    public Pslist getPslist() {
      return pslist;
    }

    public String getTime() {
      return time;
    }

    public String getTriptype() {
      return triptype;
    }

    public void setInfo(String info) {
      this.info = info;
    }

    public void setPslist(Pslist pslist) {
      this.pslist = pslist;
    }

    public void setTime(String time) {
      this.time = time;
    }

    public void setTriptype(String triptype) {
      this.triptype = triptype;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.triptype);
      dest.writeString(this.time);
      dest.writeString(this.info);
      // pslist goes last, after triptype, time and info, matching the read order in the Parcel
      // constructor.
      dest.writeParcelable(this.pslist, flags);
    }

    public F() {
    }

    protected F(Parcel in) {
      this.triptype = in.readString();
      this.time = in.readString();
      this.info = in.readString();
      this.pslist = in.readParcelable(Pslist.class.getClassLoader());
    }

    public static final Creator<F> CREATOR = new Creator<F>() {
      @Override
      public F createFromParcel(Parcel source) {
        return new F(source);
      }

      @Override
      public F[] newArray(int size) {
        return new F[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }
  }

  /**
   * Wraps only a list of Pass entries so that F can store it as a single Parcelable through
   * writeParcelable.
   */
  public static class Pslist implements Parcelable {
    private List<Pass> pass =new ArrayList<>();

    public List<Pass> getPass() {
      return pass;
    }

    public void setPass(List<Pass> pass) {
      this.pass = pass;
    }

    public Pslist() {
    }

    protected Pslist(Parcel in) {
      // Pairs with the writeTypedList call in writeToParcel at the end of this class; a list
      // written as null comes back null, not empty.
      this.pass = in.createTypedArrayList(Pass.CREATOR);
    }

    public static final Creator<Pslist> CREATOR = new Creator<Pslist>() {
      @Override
      public Pslist createFromParcel(Parcel source) {
        return new Pslist(source);
      }

      @Override
      public Pslist[] newArray(int size) {
        return new Pslist[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.pass);
    }
  }

  /**
   * A leaf of the tree with four strings and nothing nested, so its write and read are plain
   * string sequences in the same order: name, type, idcardNo, idType.
   */
  public static class Pass implements Parcelable {
    private String name ="";
    private String type ="";
    private String idcardNo ="";
    private String idType ="";

    public String getIdType() {
      return idType;
    }

    public String getIdcardNo() {
      return idcardNo;
    }

    public String getName() {
      return name;
    }

    public String getType() {
      return type;
    }

    public void setIdType(String idType) {
      this.idType = idType;
    }

    public void setIdcardNo(String idcardNo) {
      this.idcardNo = idcardNo;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setType(String type) {
      this.type = type;
    }

    public Pass() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.name);
      dest.writeString(this.type);
      dest.writeString(this.idcardNo);
      dest.writeString(this.idType);
    }

    protected Pass(Parcel in) {
      this.name = in.readString();
      this.type = in.readString();
      this.idcardNo = in.readString();
      this.idType = in.readString();
    }

    public static final Creator<Pass> CREATOR = new Creator<Pass>() {
      @Override
      public Pass createFromParcel(Parcel source) {
        return new Pass(source);
      }

      @Override
      public Pass[] newArray(int size) {
        return new Pass[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }
  }
}
