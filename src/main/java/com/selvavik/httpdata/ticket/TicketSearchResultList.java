/*
 * Holds one flight search result for Android Parcel transport: the visible flight list, a
 * return-leg list, a backup list used to undo filtering, cabin filter keys, and many display
 * strings. filter() copies tickets into ticketsTemp when that backup is empty, then passes tickets
 * to CollectionUtils.filter with a predicate, or reorders it through sort(). resetAllTickets()
 * refills tickets from the backup. Several comparators and AirCodeFilter read resultType from the
 * enclosing instance, so it must be set before sorting or filtering. The Parcel constructor reads
 * every field in exactly the order writeToParcel writes them, after the BaseData part.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.ad.entity.CommonAdList;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.selvavik.httpdata.DynamicShowTipInfo;
import com.selvavik.httpdata.FlightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TicketSearchResultList extends BaseData{
    private String passsum = "";
    /**
     * 查询到航班总数
     */
    private String num = "";
    private String index = "";
    /**
     * 航线描述，深圳-北京
     */
    private String flyDesc = "";
    private String sharehide = "";

    /**
     * 列表元素部分
     */
    private List<FlightInfo> tickets = new ArrayList<FlightInfo>();
    /**
     * Return-leg flights are stored and parceled, but filter, sort, checkCabin and resetAllTickets
     * never touch them.
     */
    private List<FlightInfo> returnTickets = new ArrayList<FlightInfo>();
    /**
     * Snapshot of tickets taken by the first filter call and copied back by resetAllTickets. While
     * it is empty, no snapshot exists yet.
     */
    private List<FlightInfo> ticketsTemp = new ArrayList<FlightInfo>();

    /**
     * 动态提示内容和跳转
     */
    private DynamicShowTipInfo dynamicShowTipInfo;

    /**
     * Each key is a cabin code that checkCabin makes sure every flight carries. If the list is
     * empty, checkCabin does nothing.
     */
    private List<KeyValuePair> filterListCabins = new ArrayList<KeyValuePair>();


    private List<String> searchSources = new ArrayList<String>();
    /**
     * 广告部分
     */
    private String recommendadindex="";
    private String recommendadurl="";

    private String searchid="";
    private String searchinterval="";
    private String showsche="";
    /**
     * 火车部分
     */
    private String train_org="";
    private String train_orgcode="";
    private String train_dst="";
    private String train_dstcode="";
    private String train_url="";

    private String from;
    private String to;
    private String pub;


    public void setFrom(String from){
        this.from = from;
    }
    public void setTo(String to){
        this.to = to;
    }



    public void setPub(String pub){
        this.pub = pub;
    }



    /**
     * Returns "" instead of null, because from has no initial value and the Parcel constructor can
     * read a null string.
     */
    public String getFrom(){
        return this.from == null ? "" : from;
    }
    public String getTo(){
        return this.to == null ? "" : to;
    }



    /**
     * Unlike getFrom and getTo, this getter can return null.
     */
    public String getPub(){
        return this.pub;
    }







    public void setPasssum(String passsum){
        this.passsum=passsum;
    }

    public void setNum(String num){
        this.num = num;
    }

    public void setIndex(String index){
        this.index = index;
    }

    public void setFlyDesc(String flyDesc){
        this.flyDesc = flyDesc;
    }

    /**
     * Keeps the given list object itself, so later filter, sort and resetAllTickets calls change
     * the caller's list as well.
     */
    public void setTickets(List<FlightInfo> tickets){
        this.tickets = tickets;
    }

    public void setReturnTickets(List<FlightInfo> flightInfo){
        this.returnTickets = flightInfo;
    }

    /**
     * Passing a non-empty list here makes filter skip taking its own snapshot, and makes
     * resetAllTickets restore from this list.
     */
    public void setTicketsTemp(List<FlightInfo> ticketsTemp){
        this.ticketsTemp = ticketsTemp;
    }




    public void setDynamicShowTipInfo(DynamicShowTipInfo dynamicShowTipInfo){
        this.dynamicShowTipInfo=dynamicShowTipInfo;
    }

    public void setFilterListCabins(List<KeyValuePair> filterListCabins){
        this.filterListCabins=filterListCabins;
    }





    public void setSearchSources(List<String> searchSources){
        this.searchSources=searchSources;
    }

    public void setSharehide(String sharehide){
        this.sharehide = sharehide;
    }

    public String getPasssum(){
        return passsum;
    }

    public String getNum(){
        return num;
    }

    public String getIndex(){
        return index;
    }

    public String getFlyDesc(){
        return flyDesc;
    }

    public String getSharehide(){
        return sharehide;
    }

    public List<FlightInfo> getTickets(){
        return tickets;
    }

    public List<FlightInfo> getTicketsTemp(){
        return ticketsTemp;
    }

    public List<FlightInfo> getReturnTickets(){
        return returnTickets;
    }




    public DynamicShowTipInfo getDynamicShowTipInfo(){return dynamicShowTipInfo;}
    public List<KeyValuePair> getFilterListCabins(){return filterListCabins;}

    public List<String> getSearchSources(){return searchSources;}
    /**
     * The isTrain field is declared just below these accessors. It is parceled as one byte.
     */
    public void setTrain(boolean isTrain){this.isTrain=isTrain;}
    public boolean isTrain(){return this.isTrain;};
    private boolean isTrain;



    public void setRecommendadindex(String index){this.recommendadindex=index;}
    public String getRecommendadindex(){return this.recommendadindex;}
    public void setRecommendadurl(String url){this.recommendadurl=url;}
    public String getRecommendadurl(){return this.recommendadurl;}

    public void setSearchid(String searchid){this.searchid=searchid;}
    public String getSearchid(){return this.searchid;}
    public void setSearchinterval(String searchinterval){this.searchinterval=searchinterval;}
    public String getSearchinterval(){return this.searchinterval;}
    public void setShowsche(String showsche){this.showsche=showsche;}
    public String getShowsche(){return this.showsche;}

    public void setTrain_org(String train_org){this.train_org=train_org;}
    public String getTrain_org(){return this.train_org;}
    public void setTrain_orgcode(String train_orgcode){this.train_orgcode=train_orgcode;}
    public String getTrain_orgcode(){return this.train_orgcode;}
    public void setTrain_dst(String train_dst){this.train_dst=train_dst;}
    public String getTrain_dst(){return this.train_dst;}
    public void setTrain_dstcode(String train_dstcode){this.train_dstcode=train_dstcode;}
    public String getTrain_dstcode(){return this.train_dstcode;}
    public void setTrain_url(String train_url){this.train_url=train_url;}
    public String getTrain_url(){return this.train_url;}

//    重置所有的信息
    public void resetAllTickets(){
        // Restores only when a snapshot exists. Without this check, calling reset before any
        // filter would clear tickets and leave it empty. ticketsTemp is kept afterwards, so
        // filters applied after a reset start again from the full list.
        if(ticketsTemp.size()>0){
            // Uses clear and addAll instead of assigning ticketsTemp. This keeps tickets and the
            // snapshot as separate lists, so later filtering cannot shrink the snapshot.
            tickets.clear();
            tickets.addAll(ticketsTemp);
        }
    }

    /**
     * Pads each flight's cabin list with placeholder cabins for every key in filterListCabins that
     * the flight lacks. For example, with keys [Y, C, F], a flight holding only Y gains C and F,
     * each with remaining tickets "0".
     */
    public void checkCabin(){
        if(filterListCabins.size()==0)
            return;
        for(FlightInfo f : tickets){
            if(f==null)
                continue;
            // A flight whose cabin count already equals the key count is skipped without comparing
            // any codes.
            if(f.getTicketCabins().size()!=filterListCabins.size()){
                // An empty cabin list cannot match anything, so it gets one placeholder for each
                // non-null key directly.
                if(f.getTicketCabins().size()==0){
                    for(KeyValuePair item : filterListCabins){
                        if(item == null)
                            continue;
                        Cabin c=new Cabin();
                        c.setCabinCode(item.getKey());
                        c.setCabinRemainingTickets("0");
                        f.getTicketCabins().add(c);
                    }
                }else{
                    // Missing cabins are gathered here and appended after the loop. This way the
                    // inner loop never walks a list that is being added to.
                    List<Cabin> add = new ArrayList<Cabin>();
                    for(KeyValuePair item : filterListCabins){
                        if(item == null)
                            continue;
                        boolean find = false;
                        for(Cabin t : f.getTicketCabins()){
                            if(t == null)
                                continue;
                            // A non-empty key matches a cabin with the same code. An empty or null
                            // key matches a cabin whose code is empty or null.
                            if(!TextUtils.isEmpty(item.getKey())?item.getKey().equals(t.getCabinCode()):TextUtils.isEmpty(t.getCabinCode())){
                                find = true;
                                break;
                            }
                        }
                        if(!find){
                            Cabin c=new Cabin();
                            c.setCabinCode(item.getKey());
                            c.setCabinRemainingTickets("0");
                            add.add(c);
                        }
                    }
                    if(add.size()>0){
                        f.getTicketCabins().addAll(add);
                    }
                }
            }
        }
    }

    /**
     * Code 11 filters by airline code, 14 sorts using value as the sort code, 15 filters by tsc,
     * 16 by stop, and 17 by sh. Any other code only takes the snapshot.
     */
    public void filter(int code,String value){
        // The snapshot is taken only while ticketsTemp is empty. Later calls leave it alone, so it
        // stays the list as it was before the first filter call.
        if(ticketsTemp.size()==0){
            ticketsTemp.addAll(tickets);
        }
        switch (code){
            case 11:
                CollectionUtils.filter(tickets, new AirCodeFilter(value));
                break;
            case 14:
                // For example, value "2" becomes sort(2), which orders by price and then by
                // departure time.
                sort(ParseUtils.parseInt(value));
                break;
            case 15:
                CollectionUtils.filter(tickets, new TscFilter(value));
                break;
            case 16:
                CollectionUtils.filter(tickets, new StopFilter(value));
                break;
            case 17:
                CollectionUtils.filter(tickets, new ShareFilter(value));
                break;
        }
    }

    /**
     * Code 1 orders by departure time ascending, then price. Code 2 orders by price, then time.
     * Code 3 orders by short airline name, 4 by ti then price, 5 by departure time descending then
     * price, and 6 by seq. Other codes leave the order unchanged. Collections.sort is stable, so
     * flights the comparator rates equal keep their current relative order.
     */
    public void sort(int code){
        switch (code){
            case 1:
                Collections.sort(tickets, new TimeAscPriceComparator());
                break;
            case 2:
                Collections.sort(tickets, new PriceTimeComparator());
                break;
            case 3:
                Collections.sort(tickets, new AirlineNameComparator());
                break;
            case 4:
                Collections.sort(tickets, new TiComparator());
                break;
            case 5:
                Collections.sort(tickets, new TimeDescPriceComparator());
                break;
            case 6:
                Collections.sort(tickets, new SeqComparator());
                break;
        }
    }

    /**
     * Tie-breaker used by the time and ti comparators. For "domestic", flights whose ticketRest is
     * "0" go after those that have tickets; then the lower getTicketPriceInt comes first; at equal
     * price, sh not "1" comes before sh "1". For example, f1 with rest "0" at 300 against f2 with
     * rest "5" at 500 returns 1, so f2 comes first.
     */
    private int comparatPrice(FlightInfo f1, FlightInfo f2){
        if ("domestic".equals(this.getResultType())) {
            if (!"0".equals(f1.getTicketRest()) && "0".equals(f2.getTicketRest())) {
                return -1;
            }
            if ("0".equals(f1.getTicketRest()) && !"0".equals(f2.getTicketRest())) {
                return 1;
            }

            if (f1.getTicketPriceInt() < f2.getTicketPriceInt()) {
                return -1;
            } else if (f1.getTicketPriceInt() == f2.getTicketPriceInt()) {
                if (!"1".equals(f1.getSh()) && "1".equals(f2.getSh())) {
                    return -1;
                }
                if ("1".equals(f1.getSh()) && !"1".equals(f2.getSh())) {
                    return 1;
                }
                return 0;
            } else if (f1.getTicketPriceInt() > f2.getTicketPriceInt()) {
                return 1;
            }
        } else {
            // 最低价
            if (f1.getTicketPriceInt() < f2.getTicketPriceInt()) {
                return -1;
            } else if (f1.getTicketPriceInt() == f2.getTicketPriceInt()) {
                return 0;
            } else if (f1.getTicketPriceInt() > f2.getTicketPriceInt()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 时间优先的比较
     */
    private int compareTime(FlightInfo f1, FlightInfo f2) {
        // Departure times are compared as strings, lexicographically. Equal times put a flight
        // whose sh is not "1" ahead of one whose sh is "1". PriceTimeComparator uses this for
        // domestic results with equal prices.
        if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) < 0) {
            return -1;
        } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) == 0) {
            if (!"1".equals(f1.getSh()) && "1".equals(f2.getSh())) {
                return -1;
            }
            if ("1".equals(f1.getSh()) && !"1".equals(f2.getSh())) {
                return 1;
            }
            return 0;
        } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) > 0) {
            return 1;
        }
        return 0;
    }

    private class AirlineNameComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {
            // Compares only the short airline name, with no tie-break. Flights of the same airline
            // keep their existing order under the stable sort.
            if (f1.getAirlineNameSimple().compareTo(f2.getAirlineNameSimple()) < 0) {
                return -1;
            } else if (f1.getAirlineNameSimple().compareTo(f2.getAirlineNameSimple()) == 0) {
                return 0;
            } else if (f1.getAirlineNameSimple().compareTo(f2.getAirlineNameSimple()) > 0) {
                return 1;
            }
            return 0;
        }
    }

    private class TimeAscPriceComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {
            // Earlier getDepTimePlan string first. Equal times fall back to comparatPrice.
            if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) < 0) {
                return -1;
            } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) == 0) {
                return comparatPrice(f1, f2);
            } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) > 0) {
                return 1;
            }
            return 0;
        }
    }

    private class SeqComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {
            // A shorter seq comes first, and seqs of equal length compare lexicographically. For
            // digit strings this gives numeric order: "9" has length 1 and sorts before "10",
            // whereas plain compareTo would put "10" first.
            if (f1.getSeq().length() < f2.getSeq().length()) {
                return -1;
            } else if (f1.getSeq().length() == f2.getSeq().length()) {
                if (f1.getSeq().compareTo(f2.getSeq()) < 0) {
                    return -1;
                } else if (f1.getSeq().compareTo(f2.getSeq()) == 0) {
                    return 0;
                }

            }
            // Reached when f1's seq is longer, or when it has the same length and compares
            // greater.
            return 1;
        }
    }

    private class TiComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {
            // Compares ti after parsing it with ParseUtils.parseInt. Equal values fall back to
            // comparatPrice.
            if (ParseUtils.parseInt(f1.getTi()) < ParseUtils.parseInt(f2.getTi())) {
                return -1;
            } else if (ParseUtils.parseInt(f1.getTi()) == ParseUtils.parseInt(f2.getTi())) {
                return comparatPrice(f1, f2);
            } else if (ParseUtils.parseInt(f1.getTi()) > ParseUtils.parseInt(f2.getTi())) {
                return 1;
            }
            return 0;
        }
    }

    private class TimeDescPriceComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {
            // Mirror of TimeAscPriceComparator: the later departure string comes first, and ties
            // still use comparatPrice.
            if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) > 0) {
                return -1;
            } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) == 0) {
                return comparatPrice(f1, f2);
            } else if (f1.getDepTimePlan().compareTo(f2.getDepTimePlan()) < 0) {
                return 1;
            }
            return 0;
        }
    }

    private class PriceTimeComparator implements Comparator<FlightInfo> {
        @Override
        public int compare(FlightInfo f1, FlightInfo f2) {

            // For "domestic", flights with ticketRest "0" go last, then the lower price comes
            // first, then compareTime. Any resultType other than "domestic" or "international",
            // including the default "", returns 0 for every pair, so sort(2) leaves the order
            // unchanged.
            if ("domestic".equals(TicketSearchResultList.this.getResultType())) {
                // 是否有票
                if (!"0".equals(f1.getTicketRest()) && "0".equals(f2.getTicketRest())) {
                    return -1;
                }
                if ("0".equals(f1.getTicketRest()) && !"0".equals(f2.getTicketRest())) {
                    return 1;
                }
                // 最低价
                if (f1.getTicketPriceInt() < f2.getTicketPriceInt()) {
                    return -1;
                } else if (f1.getTicketPriceInt() == f2.getTicketPriceInt()) { // 最低价相同的按照时间排序
                    // 时间优先
                    return (compareTime(f1, f2));
                } else if (f1.getTicketPriceInt() > f2.getTicketPriceInt()) {
                    return 1;
                }
            } else if ("international".equals(TicketSearchResultList.this.getResultType())) {
                // Strips the "￥" sign before parsing. For example, "￥1200" becomes 1200.0. Equal
                // international prices are then ordered by DateUtils.compareStrings on stime.
                float p1 = ParseUtils.parseFloat(f1.getPrice().replaceAll("￥", ""));
                float p2 = ParseUtils.parseFloat(f2.getPrice().replaceAll("￥", ""));

                if (p1 < p2) {
                    return -1;
                } else if (p1 == p2) {
                    return DateUtils.compareStrings(f1.getStime(), f2.getStime());
                } else if (p1 > p2) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Value "0" keeps every flight. Value "1" keeps only flights whose tsc is empty. Any other
     * value keeps none. This class is static because it reads no state of the enclosing result.
     */
    public static class TscFilter implements CollectionUtils.Predicate<FlightInfo>{
        private String filterValue="";
        public TscFilter(String value){
            filterValue = value;
        }

        @Override
        public boolean apply(FlightInfo flightInfo) {
            if("0".equals(filterValue)){
                return true;
            }else if("1".equals(filterValue)){
                if(TextUtils.isEmpty(flightInfo.getTsc())){
                    return true;
                }
            }
            return false;
        }
    }






    private class ShareFilter implements CollectionUtils.Predicate<FlightInfo> {

        private String filterValue = "";

        public ShareFilter(String filterValue) {
            super();
            this.filterValue = filterValue;
        }

        @Override
        public boolean apply(FlightInfo info) {

            // Any value other than "1" keeps all flights. With "1", flights whose sh is not "1"
            // are kept, and sh flights are kept only when isLowerShare is "1".
            if (!"1".equals(filterValue)) {
                return true;
            }

            if (!"1".equals(info.getSh())) {
                return true;
            }

            return "1".equals(info.getIsLowerShare());
        }
    }

    private class StopFilter implements CollectionUtils.Predicate<FlightInfo> {

        private String filterValue = "";

        public StopFilter(String filterValue) {
            super();
            this.filterValue = filterValue;
        }

        @Override
        public boolean apply(FlightInfo info) {

            // An empty value keeps every flight.
            if (TextUtils.isEmpty(filterValue)) {
                return true;
            }

            // The value is a comma-separated list, and a flight passes if any of its transfers has
            // a stopn exactly equal to any listed entry. For example, "A,B" keeps a flight with a
            // transfer whose stopn is "B". A flight with no transfers is rejected.
            String[] stops = filterValue.split(",");

            List<FlightInfo.Transfer> trList = info.getTransferLists();

            for (String string : stops) {
                for (FlightInfo.Transfer transfer : trList) {
                    if (transfer == null || TextUtils.isEmpty(transfer.getStopn())) {
                        continue;
                    }

                    if (transfer.getStopn().equals(string)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * 国际票过滤条件
     */
    private class AirCodeFilter implements CollectionUtils.Predicate<FlightInfo> {

        private String filterValue;

        public AirCodeFilter(String filterValue) {
            super();
            this.filterValue = filterValue;
        }

        @Override
        public boolean apply(FlightInfo info) {

            // The predicate returns false for every flight unless resultType is "international".
            if (!"international".equals(TicketSearchResultList.this.getResultType())) {
                return false;
            }

            if ("".equals(filterValue)) {
                return true;
            }

            // Empty pieces from the comma split are skipped. A transfer matches when its airCode
            // starts with a piece. If airCode is empty, its no is tested instead. For example,
            // piece "CA" matches a transfer with empty airCode and no "CA981".
            String[] aircodeFilterStrs = filterValue.split(",");

            List<FlightInfo.Transfer> trList = info.getTransferLists();

            for (String string : aircodeFilterStrs) {
                if (TextUtils.isEmpty(string)) {
                    continue;
                }
                for (FlightInfo.Transfer t : trList) {
                    if (t == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(t.getAirCode()) ? t.getAirCode().startsWith(string) :
                            (!TextUtils.isEmpty(t.getNo()) && t.getNo().startsWith(string))) {
                        return true;
                    }
                }
            }

            return false;
        }

    }






    /**
     * The comparators and AirCodeFilter compare this against "domestic" and "international". The
     * default "" turns sort code 2 into a no-op and makes AirCodeFilter reject everything.
     */
    private String resultType = "";
    private CommonAdList commonAdList = null;
    private String canadd = "";
    private String m = "";
    private String mid = "";
    private String insideCode = "";
    private String productid = "";

    // 加单的提示
    private String inCartTitle = "";
    private String inCartSubTitle = "";
    private String notInCartTitle = "";
    private String notInCartSubTitle = "";
    /**
     * 涨价趋势
     */
    private String trend = "";
    private String noticeTtl = "";
    private String noticeContent = "";
    private String noitceMore = "";
    private InterLstTmcData company = null;
    private String txt = "";
    private String icon = "";
    /**
     * 跳转的地址
     */
    private String jumpurl = "";
    private FsData fs = null;
    private String msg = "";
    private String defseq = "";

    /**
     * Reads in exactly the order writeToParcel writes, after super(in) has consumed the BaseData
     * part. A new field needs its read and write at the same position in both methods. A list
     * written as null comes back null here, not as the field's empty default.
     */
    protected TicketSearchResultList(Parcel in) {
        super(in);
        this.from = in.readString();
        this.to = in.readString();
        this.pub = in.readString();
        this.passsum = in.readString();
        this.num = in.readString();
        this.index = in.readString();
        this.flyDesc = in.readString();
        this.sharehide = in.readString();
        this.tickets = in.createTypedArrayList(FlightInfo.CREATOR);
        this.returnTickets = in.createTypedArrayList(FlightInfo.CREATOR);
        this.ticketsTemp = in.createTypedArrayList(FlightInfo.CREATOR);
        this.dynamicShowTipInfo = in.readParcelable(DynamicShowTipInfo.class.getClassLoader());
        this.filterListCabins = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.searchSources = in.createStringArrayList();
        this.recommendadindex = in.readString();
        this.recommendadurl = in.readString();
        this.searchid = in.readString();
        this.searchinterval = in.readString();
        this.showsche = in.readString();
        this.train_org = in.readString();
        this.train_orgcode = in.readString();
        this.train_dst = in.readString();
        this.train_dstcode = in.readString();
        this.train_url = in.readString();
        // isTrain travels as one byte: 1 for true, 0 for false.
        this.isTrain = in.readByte() != 0;
        this.resultType = in.readString();
        this.m = in.readString();
        this.mid = in.readString();
        this.insideCode = in.readString();
        this.commonAdList = in.readParcelable(CommonAdList.class.getClassLoader());
        this.canadd = in.readString();
        this.productid = in.readString();
        this.inCartTitle = in.readString();
        this.inCartSubTitle = in.readString();
        this.notInCartTitle = in.readString();
        this.notInCartSubTitle = in.readString();
        this.trend = in.readString();
        this.noticeTtl = in.readString();
        this.noticeContent = in.readString();
        this.noitceMore = in.readString();
        this.company = in.readParcelable(InterLstTmcData.class.getClassLoader());
        this.txt = in.readString();
        this.icon = in.readString();
        this.jumpurl = in.readString();
        this.fs = in.readParcelable(FsData.class.getClassLoader());
        this.msg = in.readString();
        this.defseq = in.readString();
    }

    /**
     * Keeps the field defaults: empty strings and empty lists, with null for from, to, pub and the
     * object fields.
     */
    public TicketSearchResultList() {
    }



    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<TicketSearchResultList> CREATOR = new Parcelable.Creator<TicketSearchResultList>() {
        @Override
        public TicketSearchResultList createFromParcel(Parcel source) {
            return new TicketSearchResultList(source);
        }

        @Override
        public TicketSearchResultList[] newArray(int size) {
            return new TicketSearchResultList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so its data comes before these fields, matching super(in)
        // in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.pub);
        dest.writeString(this.passsum);
        dest.writeString(this.num);
        dest.writeString(this.index);
        dest.writeString(this.flyDesc);
        dest.writeString(this.sharehide);
        dest.writeTypedList(this.tickets);
        dest.writeTypedList(this.returnTickets);
        dest.writeTypedList(this.ticketsTemp);
        dest.writeParcelable(this.dynamicShowTipInfo, flags);
        dest.writeTypedList(this.filterListCabins);
        dest.writeStringList(this.searchSources);
        dest.writeString(this.recommendadindex);
        dest.writeString(this.recommendadurl);
        dest.writeString(this.searchid);
        dest.writeString(this.searchinterval);
        dest.writeString(this.showsche);
        dest.writeString(this.train_org);
        dest.writeString(this.train_orgcode);
        dest.writeString(this.train_dst);
        dest.writeString(this.train_dstcode);
        dest.writeString(this.train_url);
        // Written as a byte because the constructor reads isTrain back with readByte.
        dest.writeByte(this.isTrain ? (byte) 1 : (byte) 0);
        dest.writeString(this.resultType);
        dest.writeString(this.m);
        dest.writeString(this.mid);
        dest.writeString(this.insideCode);
        dest.writeParcelable(this.commonAdList, flags);
        dest.writeString(this.canadd);
        dest.writeString(this.productid);
        dest.writeString(this.inCartTitle);
        dest.writeString(this.inCartSubTitle);
        dest.writeString(this.notInCartTitle);
        dest.writeString(this.notInCartSubTitle);
        dest.writeString(this.trend);
        dest.writeString(this.noticeTtl);
        dest.writeString(this.noticeContent);
        dest.writeString(this.noitceMore);
        dest.writeParcelable(this.company, flags);
        dest.writeString(this.txt);
        dest.writeString(this.icon);
        dest.writeString(this.jumpurl);
        dest.writeParcelable(this.fs, flags);
        dest.writeString(this.msg);
        dest.writeString(this.defseq);
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setCommonAdList(CommonAdList commonAdList) {
        this.commonAdList = commonAdList;
    }

    public String getInsideCode() {
        return insideCode;
    }

    public void setInsideCode(String insideCode) {
        this.insideCode = insideCode;
    }

    public CommonAdList getCommonAdList() {
        return commonAdList;
    }



    public String getCanadd() {
        return canadd;
    }

    public void setCanadd(String canadd) {
        this.canadd = canadd;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getInCartTitle() {
        return inCartTitle;
    }

    public void setInCartTitle(String inCartTitle) {
        this.inCartTitle = inCartTitle;
    }

    public String getInCartSubTitle() {
        return inCartSubTitle;
    }

    public void setInCartSubTitle(String inCartSubTitle) {
        this.inCartSubTitle = inCartSubTitle;
    }

    public String getNotInCartTitle() {
        return notInCartTitle;
    }

    public void setNotInCartTitle(String notInCartTitle) {
        this.notInCartTitle = notInCartTitle;
    }

    public String getNotInCartSubTitle() {
        return notInCartSubTitle;
    }

    public void setNotInCartSubTitle(String notInCartSubTitle) {
        this.notInCartSubTitle = notInCartSubTitle;
    }

    public String getTrend() {
        // Replaces null with "" and stores it, so later reads and writeToParcel see "" as well.
        if (trend == null) {
            trend = "";
        }
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getNoticeTtl() {
        return noticeTtl;
    }

    public void setNoticeTtl(String noticeTtl) {
        this.noticeTtl = noticeTtl;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;

    }

    public String getNoitceMore() {
        return noitceMore;
    }

    public void setNoitceMore(String noitceMore) {
        this.noitceMore = noitceMore;
    }

    public InterLstTmcData getCompany() {
        return company;
    }

    public void setCompany(InterLstTmcData company) {
        this.company = company;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public FsData getFs() {
        return fs;
    }

    public void setFs(FsData fs) {
        this.fs = fs;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDefseq() {
        return defseq;
    }

    public void setDefseq(String defseq) {
        this.defseq = defseq;
    }


}
