/*
 * Builds a TicketOrderPassenger tree from an event-driven XML walk keyed by full element paths.
 * onElementStart creates a passenger, flight, check-in, check-in parameter map or insurance object
 * when its opening tag is seen and attaches it to its parent, and the current* fields then point
 * at the most recently opened object of each kind. onElementEnd writes each leaf's text into
 * whichever current object its path names, so a leaf lands on the right object only when its
 * enclosing element was opened first. Both getters return the same result, which keeps growing for
 * as long as the parser receives events.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.ticket.TicketCheckin;
import com.selvavik.httpdata.ticket.TicketOrderPassenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机票订单乘机人解析
 * 
 */
public class TicketOrderPassengerParser extends BaseResponseParser
{
    private TicketOrderPassenger result = new TicketOrderPassenger();
    /**
     * Cursors shared between the start and end callbacks; each is replaced, not cleared, when the
     * next element of its kind opens.
     */
    private TicketOrderPassenger.TicketPassenger currentPassenger = null;
    private TicketOrderPassenger.Flys currentFly = null;
    private TicketCheckin currentCheckin = null;
    private TicketOrderPassenger.Insures currentInsure = null;
    private HashMap<String, Object> checkinParams = null;
    /**
     * Path of the <param> element itself; any longer path containing it is treated as a free-form
     * check-in parameter.
     */
    private String checkinParamPrefix = "<res><bd><pslist><ps><flys><fly><checkin><param>";

    @Override
    protected void onElementStart(String currentPath, String element)
    {
        if ("<res><bd><pslist><ps>".equals(currentPath))
        {
            currentPassenger = new TicketOrderPassenger.TicketPassenger();
            // Added to the list when it opens, so a passenger appears in the result even if it has
            // no child elements.
            result.getPassengerLists().add(currentPassenger);
        }
        else if ("<res><bd><pslist><ps><flys><fly>".equals(currentPath))
        {
            currentFly = new TicketOrderPassenger.Flys();
            currentPassenger.getFlys().add(currentFly);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin>".equals(currentPath))
        {
            currentCheckin = new TicketCheckin();
            currentFly.setTicketCheckin(currentCheckin);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><param>".equals(currentPath))
        {
            // Each <param> opening makes a new map and hands it to the current check-in; later
            // parameter entries are put into this map.
            checkinParams = new HashMap<String, Object>();
            currentCheckin.setCheckinParams(checkinParams);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure>".equals(currentPath))
        {
            currentInsure = new TicketOrderPassenger.Insures();
            currentFly.getInsuresList().add(currentInsure);
        }

    }

    @Override
    public BaseData getBaseResult()
    {
        return result;
    }

    @Override
    public TicketOrderPassenger getResult()
    {
        return result;
    }

    @Override
    protected void onElementEnd(String currentPath, String element, String chars)
    {
        if ("<res><bd><pslist><ps><itn>".equals(currentPath))
        {
            currentPassenger.setItn(chars);
        }
        else if ("<res><bd><pslist><ps><idcard>".equals(currentPath))
        {
            currentPassenger.setIdcard(chars);
        }
        else if ("<res><bd><pslist><ps><name>".equals(currentPath))
        {
            currentPassenger.setName(chars);
        }
        else if ("<res><bd><pslist><ps><t>".equals(currentPath))
        {
            currentPassenger.setT(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><comcode>".equals(currentPath))
        {
            // The <comcode> element feeds the airline code field.
            currentFly.setAirlinecode(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><no>".equals(currentPath))
        {
            currentFly.setNo(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><eticket>".equals(currentPath))
        {
            currentFly.setEticket(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><etstate>".equals(currentPath))
        {
            currentFly.setEtstatus(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><color>".equals(currentPath))
        {
            currentFly.setColor(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><seatId>".equals(currentPath))
        {
            currentCheckin.setSeatId(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><status>".equals(currentPath))
        {
            currentCheckin.setStatus(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><btn>".equals(currentPath))
        {
            currentCheckin.setBtnText(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><color>".equals(currentPath))
        {
            currentCheckin.setBtnColor(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><tip>".equals(currentPath))
        {
            // The single tip field keeps the latest <tip> text, while the tips list, created on
            // first use, collects every <tip> in order; tips "a" then "b" leave tip = "b" and tips
            // = [a, b].
            currentCheckin.setTip(chars);
            if (currentCheckin.getTips() == null)
                currentCheckin.setTips(new ArrayList<String>());
            currentCheckin.getTips().add(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><action>".equals(currentPath))
        {
            currentCheckin.setActionString(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><directUrl>".equals(currentPath))
        {
            currentCheckin.setCheckinUrl(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><checkin><seatdesc>".equals(currentPath))
        {
            currentCheckin.setSeatDesc(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><n>".equals(currentPath))
        {
            currentInsure.setN(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><p>".equals(currentPath))
        {
            currentInsure.setP(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><id>".equals(currentPath))
        {
            currentInsure.setId(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><t>".equals(currentPath))
        {
            currentInsure.setT(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><s>".equals(currentPath))
        {
            currentInsure.setS(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><c>".equals(currentPath))
        {
            currentInsure.setC(chars);
        }
        else if ("<res><bd><pslist><ps><flys><fly><insures><insure><u>".equals(currentPath))
        {
            currentInsure.setU(chars);
        }
        else if (currentPath.contains(checkinParamPrefix) && currentPath.length() > checkinParamPrefix.length())
        {
            checkinParams.put(element, chars);
        }

    }

}
