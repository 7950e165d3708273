package com.selvavik.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Passenger form rules: required fields, the identity card check digit and which paper types are offered. */
@RunWith(RobolectricTestRunner.class)
public class ManagePassengerDetailViewTest {

    @Test
    public void formIsCheckedFieldByField() {
        assertEquals("请输入乘机人姓名", ManagePassengerDetailView.validate(" ", "0", "11010519491231002X", ""));
        assertEquals("请输入证件号码", ManagePassengerDetailView.validate("张三", "1", "", ""));
        assertEquals("身份证号码有误，请核对", ManagePassengerDetailView.validate("张三", "0", "110105194912310021", ""));
        assertEquals("手机号码有误，请核对", ManagePassengerDetailView.validate("张三", "0", "11010519491231002x", "2381234567"));
        assertNull(ManagePassengerDetailView.validate("张三", "0", "11010519491231002X", "13812345678"));
        // A passport number is not checked against the identity card rule.
        assertNull(ManagePassengerDetailView.validate("ZHANG/SAN", "1", "E12345678", ""));
    }

    @Test
    public void identityCardNeedsEighteenFiguresAndTheRightCheckDigit() {
        assertTrue(ManagePassengerDetailView.isValidIdCard("440524188001010014"));
        assertFalse(ManagePassengerDetailView.isValidIdCard("440524188001010015"));
        assertFalse(ManagePassengerDetailView.isValidIdCard("44052418800101001"));
    }

    @Test
    public void domesticBookingsOfferDomesticPapersOnlyAndAllowedListFilters() {
        String[] stored = {"0,身份证,domestic", "1,护照,all", "2,港澳通行证,international", "bad entry", "1,护照(新),all"};
        Map<String, ManagePassengerDetailView.Certificate> domestic = ManagePassengerDetailView.loadCertificates(stored, true, null);
        assertEquals(Arrays.asList("0", "1"), new ArrayList<>(domestic.keySet()));
        assertEquals("护照(新)", domestic.get("1").CardName);
        Map<String, ManagePassengerDetailView.Certificate> allowed = ManagePassengerDetailView.loadCertificates(stored, false, Arrays.asList("2"));
        assertEquals(Arrays.asList("2"), new ArrayList<>(allowed.keySet()));
    }
}
