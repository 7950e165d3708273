/*
 * Builds share images and signed mini-program links for flight sharing. Each image follows the
 * same steps: inflate a layout, fill its text or image views from a ShareFlightInfo, ShareTrip or
 * image path, measure and lay it out at its own content size, then read back the view's
 * drawing-cache bitmap. createShareImage is the only public way into the private renderers and
 * chooses one by an integer type. The link builders read path templates from
 * FlightCommonConfigManager and the signed-in User, and return an empty string when any of these
 * is missing.
 */
package com.selvavik.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.selvavik.httpdata.dynamic.ShareTrip;
import com.selvavik.hltmc.R;

/**
 * 分享卡片渲染器
 * 负责将 View 布局渲染为 Bitmap 图片
 */
public class ShareCardRenderer {

    /**
     * 获取小程序 AppId
     *
     * @param type 分享类型
     * @return 小程序 AppId
     */
    public static String getMiniProgramAppId(int type) {
        // Type 1 asks the config for the dynamic app id, and types 2, 3 and 4 share the ticket app
        // id. Any other type returns the fixed string straight away, without reading the config.
        FlightCommonConfigManager flightCommonConfigManager = FlightCommonConfigManager.getInstance();
        switch (type) {
            case 1:
                return flightCommonConfigManager.getWinXinDynamicAppId("YOUR_MINI_PROGRAM_ID");
            case 2:
            case 3:
            case 4:
                return flightCommonConfigManager.getWinXinTicketAppId("YOUR_TICKET_MINI_PROGRAM_ID");
            default:
                return "YOUR_MINI_PROGRAM_ID";
        }
    }

    /**
     * 渲染航段信息卡片
     */
    private static Bitmap renderSegmentCard(Context context, ShareFlightInfo shareFlightInfo) {
        // Inflating with a null parent means no parent layout params apply, so the card's final
        // size comes only from the unconstrained measure pass at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.share_segment_layout, null);

        TextView tvStartAirport_to_endAirport = view.findViewById(R.id.tv_startAirport_to_endAirport);
        TextView tvDepartTypeInfo = view.findViewById(R.id.tv_departTypeInfo);
        TextView tvDepartDate = view.findViewById(2131297895);
        TextView tvReturnDate = view.findViewById(2131297909);
        TextView tvFlightCabin = view.findViewById(2131298027);
        TextView tvFlightCabinText = view.findViewById(R.id.tv_airinfo_text);
        TextView tvAirInfoText = view.findViewById(2131297995);

        // 去掉展示文案里的"机场"字样，以"国际"结尾时再去掉"国际"
        String startAirport = shareFlightInfo.departAirport;
        // Example: "首都国际机场" loses "机场" and becomes "首都国际"; because that ends with "国际" it becomes
        // "首都". replace removes every "国际", not only the one at the end. An empty or null name
        // shows as "/".
        if (!TextUtils.isEmpty(startAirport)) {
            startAirport = startAirport.replace("机场", "");

            if (startAirport.endsWith("国际")) {
                startAirport = startAirport.replace("国际", "");
            }
        } else {
            startAirport = "/";
        }

        String endAirport = shareFlightInfo.arriveAirport;
        if (!TextUtils.isEmpty(endAirport)) {
            endAirport = endAirport.replace("机场", "");

            if (endAirport.endsWith("国际")) {
                endAirport = endAirport.replace("国际", "");
            }
        } else {
            endAirport = "/";
        }

        tvDepartTypeInfo.setVisibility(View.GONE);
        tvStartAirport_to_endAirport.setText(startAirport);
        tvDepartTypeInfo.setText(endAirport);

        tvStartAirport_to_endAirport.setText(String.format("%s%s%s", startAirport, " - ", endAirport));

        // This compactMode setting only lasts while cabinInfo is present; an empty cabinInfo below
        // hides tvAirInfoText either way.
        if (shareFlightInfo.compactMode) {
            tvAirInfoText.setVisibility(View.INVISIBLE);
        } else {
            tvAirInfoText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(shareFlightInfo.cabinInfo)) {
            tvFlightCabin.setVisibility(View.INVISIBLE);
            tvFlightCabinText.setVisibility(View.INVISIBLE);
            tvAirInfoText.setVisibility(View.INVISIBLE);
        } else {
            tvFlightCabin.setVisibility(View.VISIBLE);
            tvFlightCabin.setText(shareFlightInfo.cabinInfo);
            tvFlightCabinText.setVisibility(View.VISIBLE);
        }

        // Only tripType 2 shows both departure and return dates with "去程"/"回程" prefixes. A missing
        // month-day becomes "  / " and a missing weekday becomes " /", so each half of the line
        // keeps its layout.
        if (shareFlightInfo.tripType == 2) {
            tvDepartDate.setVisibility(View.VISIBLE);
            StringBuffer mWeekDayBuffer = new StringBuffer("去程");
            String shortMonthDay = DateUtils.formatShortMonthDay(shareFlightInfo.departDate);
            mWeekDayBuffer.append(TextUtils.isEmpty(shortMonthDay) ? "  / " : shortMonthDay).append("  ");
            String weekday = DateUtils.formatWeekday(shareFlightInfo.departDate);
            tvDepartDate.setText(mWeekDayBuffer.append(TextUtils.isEmpty(weekday) ? " /" : weekday));

            StringBuffer returnBuffer = new StringBuffer("回程");
            String shortMonthDay1 = DateUtils.formatShortMonthDay(shareFlightInfo.returnDate);
            returnBuffer.append(TextUtils.isEmpty(shortMonthDay1) ? "  / " : shortMonthDay1).append("  ");

            String weekday1 = DateUtils.formatWeekday(shareFlightInfo.returnDate);
            tvReturnDate.setText(returnBuffer.append(TextUtils.isEmpty(weekday1) ? " /" : weekday1));
        } else {
            // For any other trip type the departure view is hidden and the single departure date
            // is written into tvReturnDate. That view therefore holds the only visible date, with
            // no placeholder when formatting yields nothing.
            tvDepartDate.setVisibility(View.GONE);
            StringBuffer mWeekDayBuffer = new StringBuffer();
            mWeekDayBuffer.append(DateUtils.formatShortMonthDay(shareFlightInfo.departDate));
            mWeekDayBuffer.append("  ").append(DateUtils.formatWeekday(shareFlightInfo.departDate));
            tvReturnDate.setText(mWeekDayBuffer);
        }
        // measure(0, 0) passes UNSPECIFIED measure specs, so the view sizes itself to its content.
        // layout must run before buildDrawingCache, or the cache would have no size to draw into.
        // The returned bitmap belongs to the view's drawing cache. The other renderers end with
        // the same steps.
        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 渲染机票信息卡片
     */
    private static Bitmap renderTicketCard(Context context, ShareFlightInfo shareFlightInfo) {
        // Ticket card: unlike the segment card, airport names are shown exactly as given, with "/"
        // only when one is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.share_ticket_layout, null);

        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvDepartDate = view.findViewById(R.id.tv_depart_date);
        TextView tvReturnDate = view.findViewById(R.id.tv_return_date);
        TextView tvFlightCabin = view.findViewById(R.id.tv_flight_cabin);
        TextView tvFlightCabinText = view.findViewById(R.id.tv_flight_cabin_text);
        TextView tvAirInfoText = view.findViewById(R.id.tv_airinfo_text);
        TextView tvFlightCabinText11 = view.findViewById(R.id.tv_flight_cabin_text11);

        String sAirport = shareFlightInfo.departAirport;
        String eAirport = shareFlightInfo.arriveAirport;

        sAirport = TextUtils.isEmpty(sAirport) ? "/" : sAirport;
        eAirport = TextUtils.isEmpty(eAirport) ? "/" : eAirport;
        tvAddress.setText(String.format("%s%s%s", sAirport, " - ", eAirport));

        // 拼接去程时间和日期
        String depart = shareFlightInfo.compactMode || shareFlightInfo.tripType != 2 ? "" : "去程";
        StringBuffer mWeekDayBuffer = new StringBuffer(depart);
        // 起飞日期
        String fDepartTime = DateUtils.formatShortMonthDay(shareFlightInfo.departDate);
        fDepartTime = TextUtils.isEmpty(fDepartTime) ? "  / " : fDepartTime;
        mWeekDayBuffer.append(fDepartTime);
        // 起飞是周几
        String fDepartWeek = shareFlightInfo.departWeek;
        fDepartWeek = TextUtils.isEmpty(fDepartWeek) ? " /" : fDepartWeek;
        mWeekDayBuffer.append(fDepartWeek);
        // 起飞时间
        mWeekDayBuffer.append(String.format("%s%s", "  ", shareFlightInfo.departTime));

        tvDepartDate.setText(mWeekDayBuffer);

        // The extra-info line takes up no space (GONE) when there is no text, so the card gets
        // shorter instead of leaving a gap.
        if (TextUtils.isEmpty(shareFlightInfo.extraInfo)) {
            tvFlightCabinText11.setVisibility(View.GONE);
        } else {
            tvFlightCabinText11.setVisibility(View.VISIBLE);
            tvFlightCabinText11.setText(shareFlightInfo.extraInfo);
        }

        // 拼接返程时间和日期
        if (shareFlightInfo.tripType == 2) {
            tvReturnDate.setVisibility(View.VISIBLE);
            StringBuffer returnBuffer = new StringBuffer("回程 ");
            // 返程日期
            String fReturnTime = DateUtils.formatShortMonthDay(shareFlightInfo.returnDate);
            fReturnTime = TextUtils.isEmpty(fReturnTime) ? "  / " : fReturnTime;
            returnBuffer.append(fReturnTime);
            // 返程是周几
            String fReturnWeek = shareFlightInfo.returnWeek;
            fReturnWeek = TextUtils.isEmpty(fReturnWeek) ? " /" : fReturnWeek;
            returnBuffer.append(fReturnWeek);
            // 返程时间
            returnBuffer.append(String.format("%s%s", "  ", shareFlightInfo.returnTime));

            tvReturnDate.setText(returnBuffer);
        } else {
            tvReturnDate.setVisibility(View.GONE);
        }

        // An empty cabinInfo removes both labels and clears the cabin text. Otherwise the air-info
        // label always shows, and the cabin caption shows only outside compact mode.
        if (TextUtils.isEmpty(shareFlightInfo.cabinInfo)) {
            tvFlightCabin.setText("");
            tvAirInfoText.setVisibility(View.GONE);
            tvFlightCabinText.setVisibility(View.GONE);
        } else {
            if (shareFlightInfo.compactMode) {
                tvFlightCabinText.setVisibility(View.GONE);
            } else {
                tvFlightCabinText.setVisibility(View.VISIBLE);
            }
            tvAirInfoText.setVisibility(View.VISIBLE);
            tvFlightCabin.setText(shareFlightInfo.cabinInfo);
        }

        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 渲染空白卡片
     */
    private static Bitmap renderBlankCard(Context context) {
        // The blank card has no data bound; its bitmap is simply the layout's own content at its
        // natural size.
        View view = LayoutInflater.from(context).inflate(R.layout.share_blank_layout, null);
        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 构建乘机人证件分享小程序URL
     * 
     * @param context 上下文
     * @param passengerId 乘机人ID
     * @param backText 返回文本
     * @return 小程序URL
     */
    public static String buildPassengerIdUrl(final Context context, final String passengerId, final String backText) {
        // Each missing step (config, WeChat path config, path template, signed-in user) makes the
        // method return "" rather than a partial link, so callers can test for an empty string.
        if (FlightCommonConfigManager.getInstance().getConfig() == null) {
            return "";
        }
        if (FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig() == null) {
            return "";
        }
        String passengerIdPath = FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig().getPassengerIdPath();
        if (TextUtils.isEmpty(passengerIdPath)) {
            return "";
        }
        User user = UserPreferences.loadUser(context);
        if (user == null) {
            return "";
        }
        // The signature input joins auth code, user id and passenger id with "+", followed by a
        // fixed suffix. For user id 42 and passenger "p7" it reads "<authCode>+42+p7+" plus the
        // suffix, and its MD5 goes into the link.
        String s = user.getAuthCode() + "+" + user.getId() + "+" + passengerId + "+YOUR_SIGN_SALT";
        // the auth code is left out of the shared link; the sign still covers it
        return String.format(passengerIdPath, "",
                user.getId(),
                passengerId,
                Md5Util.md5(s),
                backText);
    }

    /**
     * 构建乘机人分享小程序URL
     * 
     * @param context 上下文
     * @param passengerId 乘机人ID
     * @return 小程序URL
     */
    public static String buildPassengerUrl(final Context context, final String passengerId) {
        if (FlightCommonConfigManager.getInstance().getConfig() == null) {
            return "";
        }
        if (FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig() == null) {
            return "";
        }
        String passengerPath = FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig().getPassengerPath();
        if (TextUtils.isEmpty(passengerPath)) {
            return "";
        }
        User user = UserPreferences.loadUser(context);
        if (user == null) {
            return "";
        }
        // This signature covers only auth code and user id; the passenger id is not signed here,
        // unlike buildPassengerIdUrl.
        String s = user.getAuthCode() + "+" + user.getId() + "+YOUR_SIGN_SALT";
        // The argument order differs from buildPassengerIdUrl: empty value, user id, signature,
        // then passenger id. The configured passengerPath must put its specifiers in that order.
        return String.format(passengerPath, "", user.getId(), Md5Util.md5(s), passengerId);
    }

    /**
     * 渲染行程卡片
     */
    private static Bitmap renderTripCard(Context context, ShareTrip shareTrip) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_trip_layout, null);
        TextView tvFlightCompCode = view.findViewById(R.id.tv_flight_comp_code);
        
        // 出发时间地点
        TextView tvDepTime = view.findViewById(R.id.tvDepTime);
        TextView tvDepCity = view.findViewById(R.id.tvDepCity);
        TextView tvDepAirport = view.findViewById(R.id.tvDepAirport);
        TextView tvDepTerm = view.findViewById(R.id.tvDepTerm);
        
        // 到达时间地点
        TextView tvArrTime = view.findViewById(R.id.tvArrTime);
        TextView tvArrCity = view.findViewById(R.id.tvArrCity);
        TextView tvArrAirport = view.findViewById(R.id.tvArrAirport);
        TextView tvArrTerm = view.findViewById(R.id.tvArrTerm);
        
        // 跨天
        TextView tvTravelTime = view.findViewById(R.id.tvTravelTime);

        // Flight number and airline are joined through StringUtils.joinFormatted with a space as
        // the third argument.
        tvFlightCompCode.setText(StringUtils.joinFormatted((CharSequence) shareTrip.no, (CharSequence) shareTrip.company, (CharSequence) " "));

        // An empty airport name becomes "/", and the terminal is then ignored. Otherwise name and
        // terminal are joined with a space.
        setTextOrPlaceholder(tvDepAirport, shareTrip.depAirportName, shareTrip.depTerm);
        setTextOrPlaceholder(tvArrAirport, shareTrip.arrAirportName, shareTrip.arrTerm);
        
        tvDepCity.setText(shareTrip.depCityName);
        tvArrCity.setText(shareTrip.arrCityName);
        
        tvDepTerm.setText(shareTrip.dep);
        tvArrTerm.setText(shareTrip.arr);
        
        tvDepTime.setText(formatTime(shareTrip.depTime));
        tvArrTime.setText(formatTime(shareTrip.arrTime));
        // Both times must be non-empty and contain ":" before a day difference is computed, so
        // only full date-time strings are compared. If the check fails or the days match,
        // tvTravelTime keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(shareTrip.depTime) &&
            shareTrip.depTime.contains(":") &&
            !TextUtils.isEmpty(shareTrip.arrTime) &&
            shareTrip.arrTime.contains(":")) {
            // Any non-zero day difference, e.g. departing late on the 12th and landing on the
            // 13th, shows the arrival's day of month as the next-day marker.
            if (DateUtils.daysBetween(shareTrip.depTime, shareTrip.arrTime) != 0) {
                tvTravelTime.setVisibility(View.VISIBLE);
                tvTravelTime.setText(DateUtils.formatDayOfMonth(shareTrip.arrTime));
            }
        }
        
        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 渲染行程日期卡片
     */
    private static Bitmap renderTripDateCard(Context context, ShareTrip shareTrip) {
        // Despite its id, the view found by tv_flight_comp_code holds the departure date line
        // here, while the view looked up by numeric id holds the flight number.
        View view = LayoutInflater.from(context).inflate(R.layout.share_trip_date_layout, null);
        TextView tvFlightDate = view.findViewById(R.id.tv_flight_comp_code);
        TextView tvFlightCompCode = view.findViewById(2131297890);
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        TextView tvDepTime = view.findViewById(R.id.tvDepTime);
        TextView tvArrTime = view.findViewById(R.id.tvArrTime);

        // The date line is the formatted month, day and weekday of shareTrip.date joined by a
        // space with "出发".
        tvFlightDate.setText(StringUtils.joinWithSpace(DateUtils.formatMonthDayWeek(shareTrip.date), "出发"));
        
        tvFlightCompCode.setText(shareTrip.no);
        
        // The route is departure city and arrival city passed to joinFormatted with " - " as the
        // joiner.
        tvDistance.setText(StringUtils.joinFormatted((CharSequence) shareTrip.depCityName, (CharSequence) shareTrip.arrCityName, " - "));

        tvDepTime.setText(DateUtils.formatHourMinute(shareTrip.depTime));
        tvArrTime.setText(DateUtils.formatHourMinute(shareTrip.arrTime));
        
        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 渲染图片预览卡片
     */
    private static Bitmap renderImageCard(Context context, String imagePath) {
        // The image is handed to the ImageView before measuring, so the bitmap the loader returns
        // is what the preview has when the card is drawn.
        View view = LayoutInflater.from(context).inflate(R.layout.share_capement_layout, null);
        ImageView ivImagePreview = view.findViewById(R.id.iv_image_preview);
        ivImagePreview.setImageBitmap(GlideImageLoader.getInstance().loadBitmap(imagePath));
        view.setDrawingCacheEnabled(true);
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 设置文本或占位符
     */
    private static void setTextOrPlaceholder(TextView textView, String primary, String secondary) {
        // A non-empty primary is shown with secondary through joinWithSpace. An empty or null
        // primary shows "/" no matter what secondary is.
        if (!TextUtils.isEmpty(primary)) {
            textView.setText(StringUtils.joinWithSpace(primary, secondary));
        } else {
            textView.setText("/");
        }
    }

    /**
     * 格式化时间
     */
    private static String formatTime(String timeStr) {
        // Empty or null gives "--:--". A value containing ":" goes through formatHourMinute.
        // Anything else, e.g. "待定", is returned as is.
        if (!TextUtils.isEmpty(timeStr)) {
            if (timeStr.contains(":")) {
                return DateUtils.formatHourMinute(timeStr);
            }
            return timeStr;
        }
        return "--:--";
    }

    /**
     * 创建分享图片 - 主入口方法
     */
    public static Bitmap createShareImage(Context context, int type, Object data) {
        // Type codes: 1 trip card, 2 segment card, 3 ticket card, 4 blank card, 5 trip date card,
        // 7 image card. Codes 6 and anything else fall through to null.
        switch (type) {
            case 1:
                // instanceof is false for null, so a missing or wrongly typed data object breaks
                // out of the switch and returns null instead of throwing.
                if (data != null && data instanceof ShareTrip) {
                    return renderTripCard(context, (ShareTrip) data);
                }
                break;

            case 2:
                if (data != null && data instanceof ShareFlightInfo) {
                    return renderSegmentCard(context, (ShareFlightInfo) data);
                }
                break;

            case 5:
                if (data != null && data instanceof ShareTrip) {
                    return renderTripDateCard(context, (ShareTrip) data);
                }
                break;

            case 3:
                if (data != null && data instanceof ShareFlightInfo) {
                    return renderTicketCard(context, (ShareFlightInfo) data);
                }
                break;

            case 4:
                // Type 4 ignores data completely, so any value, including null, still yields the
                // blank card.
                return renderBlankCard(context);

            case 7:
                if (data != null && data instanceof String) {
                    return renderImageCard(context, (String) data);
                }
                break;

            default:
                break;
        }
        // Callers must handle null, which comes back for unknown types and for data of the wrong
        // type.
        return null;
    }

}
