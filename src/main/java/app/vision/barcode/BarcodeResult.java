/*
 * Holds a decoded barcode result as Gson-mapped fields: each @SerializedName names the JSON key
 * read into its field, and the nested static classes model the structured payloads a code can
 * carry, such as contacts, Wi-Fi, events and SMS. Only the content types, text and URL have
 * getters here, and each returns a copy or null, so callers cannot change this object's array or
 * records through them. Every nested class clones with Object.clone, which copies fields one level
 * deep, and logs and returns null on CloneNotSupportedException. Each toString prints all fields,
 * with nested records printed through their own toString.
 */
package app.vision.barcode;

import com.google.gson.annotations.SerializedName;

import app.vision.log.HwLog;

import java.util.Arrays;

/**
 * Gson fills these fields by reflection, so a key missing from the JSON leaves an object field
 * null and a primitive at 0 or false.
 */
public class BarcodeResult {
    /**
     * Raw integer type codes exactly as parsed; this class maps no code to a payload field, so any
     * payload field may still be null.
     */
    @SerializedName("contentTypes")
    private int[] contentTypes;
    @SerializedName("personName")
    private PersonName personName;
    @SerializedName("phone")
    private Phone phone;
    @SerializedName("emailAddress")
    private EmailAddress emailAddress;
    @SerializedName("calendarDateTime")
    private CalendarDateTime calendarDateTime;
    @SerializedName("address")
    private Address address;
    @SerializedName("geoPoint")
    private GeoPoint geoPoint;
    @SerializedName("url")
    private Url url;
    @SerializedName("email")
    private Email email;
    /**
     * The JSON key is contactInfo even though the Java type is ContactInfo2; only the key matters
     * to Gson.
     */
    @SerializedName("contactInfo")
    private ContactInfo2 contactInfo;
    @SerializedName("sms")
    private Sms sms;
    @SerializedName("calendarEvent")
    private CalendarEvent calendarEvent;
    /**
     * Gson matches keys case-sensitively, so this key must keep the casing wiFi to bind.
     */
    @SerializedName("wiFi")
    private WiFi wiFi;
    @SerializedName("text")
    private Text text;
    @SerializedName("product")
    private Product product;
    /**
     * The key iSBN is matched exactly; a payload that sends isbn or ISBN would leave this field
     * null.
     */
    @SerializedName("iSBN")
    private Isbn isbn;

    /**
     * Cloning an int[] copies every element, so if a caller sets element 0 of the returned array
     * to 5, contentTypes is unchanged; a null field stays null.
     */
    public int[] getContentTypes() {
        return this.contentTypes == null ? null : this.contentTypes.clone();
    }

    /**
     * Returns a copy rather than the stored Text; since Text holds only a String and an int, the
     * copy shares nothing mutable with this object.
     */
    public Text getText() {
        return this.text == null ? null : this.text.clone();
    }

    /**
     * Follows the same copy rule as getText; Url holds two Strings, so the clone is independent.
     * The result can be null either when the field is absent or when clone returns null.
     */
    public Url getUrl() {
        return this.url == null ? null : this.url.clone();
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString so their elements print instead of an array identity;
        // null fields print as null.
        return "Barcode{mContentTypes=" + Arrays.toString(this.contentTypes) + ", mPersonName=" + this.personName + ", mPhone=" + this.phone
                + ", mEmailAddress=" + this.emailAddress + ", mCalendarDateTime=" + this.calendarDateTime + ", mAddress=" + this.address + ", mGeoPoint=" + this.geoPoint
                + ", mUrl=" + this.url + ", mEmail=" + this.email + ", mContactInfo=" + this.contactInfo + ", mSms=" + this.sms + ", mCalendarEvent=" + this.calendarEvent
                + ", mWiFi=" + this.wiFi + ", mText=" + this.text + ", mProduct=" + this.product + ", mISBN=" + this.isbn + "}";
    }

    /**
     * The only nested record with a public field, so code can read or set isbn directly.
     */
    public static class Isbn implements Cloneable {
        @SerializedName("isbn")
        public String isbn;

        public Isbn() {
        }

        @Override
        public String toString() {
            return "ISBN{isbn='" + this.isbn + "'}";
        }

        @Override
        public Isbn clone() {
            try {
                return (Isbn) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "ISBN CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Both ids are private and have no accessor, so they are visible only in toString output.
     */
    public static class Product implements Cloneable {
        @SerializedName("productID")
        private String productId;
        @SerializedName("normalizedProductID")
        private String normalizedProductId;

        public Product() {
        }

        @Override
        public String toString() {
            return "Product{productID='" + this.productId + "', normalizedProductID='" + this.normalizedProductId + "'}";
        }

        @Override
        public Product clone() {
            try {
                return (Product) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Product CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Besides Url, the only nested type with a getter; languageType is an integer code with no
     * mapping here.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Text implements Cloneable {
        @SerializedName("text")
        private String text;
        @SerializedName("languageType")
        private int languageType;

        public Text() {
        }

        public String getText() {
            return this.text;
        }

        @Override
        public String toString() {
            return "Text{text='" + this.text + "', languageType=" + this.languageType + "}";
        }

        @Override
        public Text clone() {
            try {
                return (Text) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Text CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * encryptionType is a raw int code, and hidden stays false when its key is absent.
     */
    public static class WiFi implements Cloneable {
        @SerializedName("ssid")
        private String ssid;
        @SerializedName("encryptionType")
        private int encryptionType;
        @SerializedName("password")
        private String password;
        @SerializedName("hidden")
        private boolean hidden;
        @SerializedName("identity")
        private String identity;
        @SerializedName("anonymousIdentity")
        private String anonymousIdentity;
        @SerializedName("eapMethod")
        private String eapMethod;
        @SerializedName("phase2Method")
        private String phase2Method;

        public WiFi() {
        }

        @Override
        public String toString() {
            return "WiFi{ssid='" + this.ssid + "', encryptionType=" + this.encryptionType + ", password='" + this.password + "', hidden=" + this.hidden
                    + ", identity='" + this.identity + "', anonymousIdentity='" + this.anonymousIdentity + "', eapMethod='" + this.eapMethod + "', phase2Method='" + this.phase2Method
                    + "'}";
        }

        @Override
        public WiFi clone() {
            try {
                return (WiFi) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "WiFi CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * start and end are nested CalendarDateTime objects; each is null when its key is absent.
     */
    public static class CalendarEvent implements Cloneable {
        @SerializedName("summary")
        private String summary;
        @SerializedName("start")
        private CalendarDateTime start;
        @SerializedName("allDay")
        private boolean allDay;
        @SerializedName("end")
        private CalendarDateTime end;
        @SerializedName("endAllDay")
        private boolean endAllDay;
        @SerializedName("organizer")
        private String organizer;
        @SerializedName("attendees")
        private String[] attendees;
        @SerializedName("description")
        private String description;
        @SerializedName("location")
        private String location;
        @SerializedName("geoPoint")
        private GeoPoint geoPoint;

        public CalendarEvent() {
        }

        @Override
        public String toString() {
            return "CalendarEvent{summary='" + this.summary + "', start=" + this.start + ", allDay=" + this.allDay + ", end=" + this.end + ", endAllDay="
                    + this.endAllDay + ", organizer='" + this.organizer + "', attendees=" + Arrays.toString(this.attendees) + ", description='" + this.description
                    + "', location='" + this.location + "', geoPoint=" + this.geoPoint + "}";
        }

        @Override
        public CalendarEvent clone() {
            try {
                return (CalendarEvent) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "CalendarEvent CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * phones reuses the Phone record, so each element carries its own number and type code.
     */
    public static class Sms implements Cloneable {
        @SerializedName("phones")
        private Phone[] phones;
        @SerializedName("vias")
        private String[] vias;
        @SerializedName("subject")
        private String subject;
        @SerializedName("message")
        private String message;

        public Sms() {
        }

        @Override
        public String toString() {
            return "Sms{phones=" + Arrays.toString(this.phones) + ", vias=" + Arrays.toString(this.vias) + ", subject='" + this.subject
                    + "', message='" + this.message + "'}";
        }

        /**
         * The phones and vias arrays are shared with the clone, not copied.
         */
        @Override
        public Sms clone() {
            try {
                return (Sms) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Sms CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Reuses PersonName, Phone, EmailAddress, Address and Url as element types; its toString
     * prints the label ContactInfo.
     */
    public static class ContactInfo2 implements Cloneable {
        @SerializedName("person")
        private PersonName person;
        @SerializedName("phones")
        private Phone[] phones;
        @SerializedName("emails")
        private EmailAddress[] emails;
        @SerializedName("instantMessenger")
        private String instantMessenger;
        @SerializedName("note")
        private String note;
        @SerializedName("addresses")
        private Address[] addresses;
        @SerializedName("org")
        private String org;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("title")
        private String title;
        @SerializedName("urls")
        private Url[] urls;

        public ContactInfo2() {
        }

        @Override
        public String toString() {
            return "ContactInfo{person=" + this.person + ", phones=" + Arrays.toString(this.phones) + ", emails=" + Arrays.toString(this.emails)
                    + ", instantMessenger='" + this.instantMessenger + "', note='" + this.note + "', addresses=" + Arrays.toString(this.addresses) + ", org='"
                    + this.org + "', birthday='" + this.birthday + "', title='" + this.title + "', urls=" + Arrays.toString(this.urls) + "}";
        }

        /**
         * Copies references only, so person and the four arrays stay shared with the original.
         */
        @Override
        protected ContactInfo2 clone() {
            try {
                return (ContactInfo2) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "ContactInfo CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * tos, ccs and bccs are separate EmailAddress arrays; each is null when its key is missing.
     */
    public static class Email implements Cloneable {
        @SerializedName("tos")
        private EmailAddress[] tos;
        @SerializedName("ccs")
        private EmailAddress[] ccs;
        @SerializedName("bccs")
        private EmailAddress[] bccs;
        @SerializedName("subject")
        private String subject;
        @SerializedName("body")
        private String body;

        public Email() {
        }

        @Override
        public String toString() {
            return "Email{tos=" + Arrays.toString(this.tos) + ", ccs=" + Arrays.toString(this.ccs) + ", bccs=" + Arrays.toString(this.bccs)
                    + ", subject='" + this.subject + "', body='" + this.body + "'}";
        }

        @Override
        public Email clone() {
            try {
                return (Email) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Email CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    public static class Url implements Cloneable {
        @SerializedName("title")
        private String title;
        @SerializedName("url")
        private String url;

        public Url() {
        }

        /**
         * Returns the raw string as parsed, with no parsing or validation.
         */
        public String getUrl() {
            return this.url;
        }

        @Override
        public String toString() {
            return "Url{title='" + this.title + "', url='" + this.url + "'}";
        }

        @Override
        public Url clone() {
            try {
                return (Url) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Url CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * The coordinates are primitives, so an absent key leaves 0.0, which cannot be told apart from
     * a real zero here; query is a free string.
     */
    public static class GeoPoint implements Cloneable {
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("altitude")
        private double altitude;
        @SerializedName("query")
        private String query;

        public GeoPoint() {
        }

        @Override
        public String toString() {
            return "GeoPoint{latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", query='" + this.query + "'}";
        }

        @Override
        public GeoPoint clone() {
            try {
                return (GeoPoint) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "GeoPoint CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * type is a raw int code with no mapping in this class.
     */
    public static class Address implements Cloneable {
        @SerializedName("address")
        private String address;
        @SerializedName("type")
        private int type;

        public Address() {
        }

        @Override
        public String toString() {
            return "Address{address='" + this.address + "', type=" + this.type + "}";
        }

        @Override
        public Address clone() {
            try {
                return (Address) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Address CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Wraps a single long; nothing here converts or interprets utcTime, and toString prints the
     * raw number.
     */
    public static class CalendarDateTime implements Cloneable {
        @SerializedName("utcTime")
        private long utcTime;

        public CalendarDateTime() {
        }

        @Override
        public String toString() {
            return "CalendarDateTime{utcTime=" + this.utcTime + "}";
        }

        @Override
        public CalendarDateTime clone() {
            try {
                return (CalendarDateTime) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "CalendarDateTime CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Has the same shape as Address, a string plus an int type code; it is used by the top-level
     * emailAddress field and by the Email and ContactInfo2 arrays.
     */
    public static class EmailAddress implements Cloneable {
        @SerializedName("address")
        private String address;
        @SerializedName("type")
        private int type;

        public EmailAddress() {
        }

        @Override
        public String toString() {
            return "EmailAddress{address='" + this.address + "', type=" + this.type + "}";
        }

        @Override
        public EmailAddress clone() {
            try {
                return (EmailAddress) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "EmailAddress CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Used as the top-level phone field and as the element type of the Sms and ContactInfo2 phone
     * arrays.
     */
    public static class Phone implements Cloneable {
        @SerializedName("number")
        private String number;
        @SerializedName("type")
        private int type;

        public Phone() {
        }

        @Override
        public String toString() {
            return "Phone{number='" + this.number + "', type=" + this.type + "}";
        }

        @Override
        public Phone clone() {
            try {
                return (Phone) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "Phone CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Used as the top-level personName field and as ContactInfo2.person.
     */
    public static class PersonName implements Cloneable {
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("pronunciation")
        private String pronunciation;

        public PersonName() {
        }

        @Override
        public String toString() {
            return "PersonName{name='" + this.name + "', nickname='" + this.nickname + "', pronunciation='" + this.pronunciation + "'}";
        }

        @Override
        public PersonName clone() {
            try {
                return (PersonName) super.clone();
            } catch (CloneNotSupportedException e) {
                HwLog.error("Barcode", "PersonName CloneNotSupportedException" + e.getMessage());
                return null;
            }
        }
    }
}
