package com.selvavik.utility.checkin;

/**
 * The holder of the check-in rule config a rule parser task runs on: the airline check-in of an
 * order ({@link CheckinManager}) or a web page's check-in modules ({@link CheckinDataManager}).
 */
public interface CheckinConfig {
}
