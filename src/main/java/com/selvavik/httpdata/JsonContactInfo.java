package com.selvavik.httpdata;

import java.io.Serializable;

/**
 * A contact picked from the phone book, handed back to the caller page as name and phone.
 */
public class JsonContactInfo implements Serializable {
    private String name;
    private String phone;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
