package com.hb.module.core.userprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.hb.module.core.entity.user.User;
import com.peltemex.common.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPreferencesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
    }

    @Test
    public void userIsStoredEncryptedAndReadBack() {
        User user = new User();
        user.setUserid("42");
        user.setName("张三");
        user.setPhone("13800000000");
        UserPreferences.saveCurrentUser(user);

        SharedPreferences raw = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
        String storedPhone = raw.getString("phone", "");
        assertFalse(storedPhone.isEmpty());
        assertNotEquals("13800000000", storedPhone);
        assertNotEquals("张三", raw.getString("name", ""));

        User back = UserPreferences.getCurrentUser();
        assertEquals("42", back.getId());
        assertEquals("张三", back.getName());
        assertEquals("13800000000", back.getPhone());
        // With no contact stored yet, the user's own name and phone become the contact.
        assertEquals("13800000000", UserPreferences.getContactPhone(context));
        assertEquals("张三", UserPreferences.getContactName(context));
    }

    @Test
    public void savingWithoutPhoneRemovesItButKeepsTheContact() {
        UserPreferences.saveContactPhone(context, "13900000000");
        User user = new User();
        user.setUserid("42");
        user.setPhone("13800000000");
        UserPreferences.saveCurrentUser(user);

        user.setPhone("");
        UserPreferences.saveCurrentUser(user);

        assertEquals("", UserPreferences.getCurrentUser().getPhone());
        assertEquals("13900000000", UserPreferences.getContactPhone(context));
    }
}
