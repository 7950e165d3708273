/*
 * Supplies the device id, user id and channel that sendOpenEvent reads.
 */
package com.peltemex.module.statistics;

public interface StatisticsInfoProvider {

    String getDeviceId();
    String getUserId();
    String getChannel();
}
