/*
 * Translates string event types into ComponentManager events, returning true for the two
 * recognised types and false for anything else.
 */
package com.selvavik.utility;

import com.hb.module.core.util.Constants;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.weex.util.NotificationHelper;

public class ComponentEventDispatcher {

  public static final String INSTALMENTS_PAY_SUCC_ACTION = Constants.PACKAGE_PREFIX + ".NotificationUtils.ACTION_INSTALMENTS_PAY_SUCC";

  public static boolean dispatchEvent(String type, String data) {
    // A null type becomes empty, so the string switch, which would throw on null, falls through to
    // false.
    if (type == null) {
      type = "";
    }
    switch (type) {
      case "PassengerInfoChanged":
        ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_PASSENGER_CHANGE");
        return true;
      case "hotel-calendar":
        ComponentManager.getInstance().sendEvent("MODULE_TICKET_ORDER_SUC_DATE",
                ComponentEvent.create(NotificationHelper.notificationExtraKey, data));
        return true;
    }

    return false;
  }
}
