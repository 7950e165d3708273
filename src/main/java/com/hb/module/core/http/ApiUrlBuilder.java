/*
 * Turns an integer request code into a full request URL by joining a server host and an endpoint
 * path. buildUrl resolves the host and then the path for the same code. Each step first asks a
 * subclass hook (getHostByCode, getPathOverride) and falls back to fixed code tables when the hook
 * returns null or empty. Hosts come from abstract getters that a concrete subclass supplies. Paths
 * come from overridable getters or inline literals, and every non-empty path starts with '/' and
 * ends with '?'. A static override host, shared by every instance, replaces the host in both
 * buildUrl and getHostByKey while it is set, but the path is still chosen by the code.
 */
package com.hb.module.core.http;

import android.text.TextUtils;

import com.peltemex.module.tool.Util;

/**
 * A concrete subclass supplies every host through the abstract getters and may reroute single
 * codes through getHostByCode or getPathOverride. The tables here then cover every other code.
 * getHostByKey, buildUrl and setHosts are the ServerDataSource methods implemented here.
 */
public abstract class ApiUrlBuilder implements ServerDataSource {

    /**
     * The host fields are static, so a setHosts call on any instance changes the values seen by
     * every instance and subclass. Each field starts as "" and keeps its last value until setHosts
     * writes that position again.
     */
    protected static String baseHost = "";
    protected static String secondHost = "";
    protected static String thirdHost = "";
    protected static String fourthHost = "";
    protected static String fifthHost = "";
    protected static String sixthHost = "";

    /**
     * When not empty, every host answer is this one, so a local run or a test can point all
     * requests at one server. ServerRouter sets it from ServerConfigStore.getHostOverride().
     */
    protected static String overrideHost = "";

    /**
     * Null is stored as "", so the TextUtils.isEmpty checks in getHostByKey and resolveBaseUrl
     * treat null and empty the same way. Passing either one clears the override, and host lookup
     * returns to the per-code tables.
     */
    public static void setOverrideHost(String host) {
        overrideHost = host == null ? "" : host;
    }

    /**
     * Never returns null, because the field starts as "" and setOverrideHost maps null to "".
     * Callers can therefore test the result with TextUtils.isEmpty or equals without a null check.
     */
    public static String getOverrideHost() {
        return overrideHost;
    }

    /**
     * 返回请求查询返回的Host
     */
    public abstract String getHostByCode(int code);

    /**
     * 消息Host
     */
    public abstract String getMsgHost();

    /**
     * 支付Host
     */
    public abstract String getPayHost();

    /**
     * 余额Host
     */
    public abstract String getFinanceHost();

    /**
     * 支付四方域名
     */
    public abstract String getPayGatewayDomain();


    /**
     * 检测Host
     */
    public abstract String getCheckHost();

    /**
     * 动态Host
     */
    public abstract String getDynamicHost();

    /**
     * Maps a symbolic host name to a host string. An empty key is rejected first, then a set
     * override wins, then the switch picks an abstract host getter. For example, "pay" with no
     * override returns getPayHost(). Any key not listed returns "", unless an override is set.
     */
    @Override
    public String getHostByKey(String keyName) {
        // This check comes before the override check, so a null or empty key yields "" even while
        // an override host is set.
        if (TextUtils.isEmpty(keyName)) {
            return "";
        }
        // A set override is returned for any non-empty key, including keys the switch below would
        // reject. For example, an unknown key such as "abc" gets the override host instead of "".
        if (!TextUtils.isEmpty(overrideHost)) {
            return overrideHost;
        }
        switch (keyName) {
            case "check":
                return getCheckHost();
            // The two keys fall through to the same branch, so "msg" and "ticket" always resolve
            // to the same message host.
            case "msg":
            case "ticket":
                return getMsgHost();
            case "pay":
                return getPayHost();
            case "finance":
                return getFinanceHost();
            case "dynamic":
                return getDynamicHost();
            case "payGatewayDomain":
                return getPayGatewayDomain();
            // Unknown keys return "" rather than null, so callers never receive null from this
            // path. They may need to test for an empty string before building a request.
            default:
                return "";
        }
    }

    /**
     * Resolves the host in a fixed order of precedence. First comes the static override, then the
     * subclass's getHostByCode answer. Next come the if-chains for small code groups and the
     * switch table. Every code that no branch returns for ends on the message host. The order
     * matters: a code in an if-chain never reaches the switch, and a non-empty getHostByCode
     * answer skips all the tables.
     */
    private String resolveBaseUrl(int code) {
        // When an override is set, getHostByCode is not called at all. Every code, including ones
        // the tables send to the pay, check or finance host, goes to the single override host.
        if (!TextUtils.isEmpty(overrideHost)) {
            return overrideHost;
        }
        String baseUrl;
        // TextUtils.isEmpty treats null and "" the same, so a subclass returns either one to keep
        // the default routing. Any non-empty answer wins over every table below for that code.
        baseUrl = getHostByCode(code);
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        // These checks run before the switch, so these codes never reach its cases. For example,
        // 712 resolves to getCheckHost(), and resolvePath gives it "/checkin?", so the URL is the
        // check host followed by "/checkin?".
        if (code == 712 || code == 713 || code == 721 || code == 722) {
            return getCheckHost();
        }
        // 938 and 939 go to the pay host here, and resolvePath pairs them with "/pay/alipay?".
        if (code == 938 || code == 939) {
            return getPayHost();
        }
        // 4011 and 4012 take the message host here, the same as the switch default. Their path,
        // however, comes from the break group in resolvePath, so 4011 builds the message host plus
        // "/v3/base/data?".
        if (code == 4001 || code == 4002 || code == 4011 || code == 4012) {
            return getMsgHost();
        }
        // The first and largest group of cases only breaks out of the switch and reaches the
        // return after it, which gives the message host. The default case returns the same host.
        // Moving a code into or out of that group therefore leaves its host unchanged; only adding
        // it to a returning case reroutes it.
        switch (code) {
            case 27:
            case 44:
            case 215:
            case 612:
            case 802:
            case 907:
            case 922:
            case 927:
            case 933:
            case 944:
            case 949:
            case 972:
            case 974:
            case 4004:
            case 4006:
            case 4021:
            case 4024:
            case 4025:
            case 4031:
            case 4032:
            case 4041:
            case 4091:
            case 4092:
            case 4093:
            case 4094:
            case 4104:
            case 4107:
            case 4111:
            case 4112:
            case 4113:
            case 4114:
            case 4122:
            case 4123:
            case 4125:
            case 4126:
            case 4130:
            case 4131:
            case 4132:
            case 4133:
            case 4134:
            case 4135:
            case 4137:
            case 4139:
            case 4140:
            case 4141:
            case 4142:
            case 4146:
            case 4148:
            case 4151:
            case 4152:
            case 4154:
            case 4191:
            case 4192:
            case 4193:
            case 4194:
            case 4195:
            case 4201:
            case 4205:
            case 4211:
            case 4213:
            case 4221:
            case 4223:
            case 4224:
            case 4225:
            case 4231:
            case 4232:
            case 4233:
            case 4240:
            case 4241:
            case 4242:
            case 4243:
            case 4250:
            case 4251:
            case 4253:
            case 4254:
            case 4255:
            case 4256:
            case 4259:
            case 4501:
            case 4502:
            case 4503:
            case 4506:
            case 4511:
            case 4512:
            case 4521:
            case 4524:
            case 4525:
            case 4529:
            case 4531:
            case 4532:
            case 4533:
            case 4534:
            case 4535:
            case 4536:
            case 4537:
            case 4538:
            case 4543:
            case 4544:
            case 4545:
            case 4571:
            case 4572:
            case 4581:
            case 4583:
            case 4584:
            case 4585:
            case 4586:
            case 4651:
            case 4652:
            case 4653:
            case 4813:
            case 4821:
            case 4822:
            case 4831:
            case 4832:
            case 4833:
            case 4834:
            case 4835:
            case 4836:
            case 4837:
            case 4838:
            case 4841:
            case 4842:
            case 4851:
            case 40050:
            case 41011:
            case 41012:
            case 41013:
            case 41041:
            case 41078:
            case 41091:
            case 41212:
            case 41213:
            case 41351:
            case 41352:
            case 42010:
            case 42011:
            case 42110:
            case 42210:
            case 42509:
            case 42514:
            case 42516:
            case 42521:
            case 42561:
            case 45101:
            case 45102:
            case 102003:
            case 102021:
            case 102022:
            case 102024:
            case 102108:
            case 102109:
            case 102125:
            case 102130:
            case 102150:
            case 102151:
            case 102304:
            case 102311:
            case 102402:
            case 102421:
            case 103003:
            case 103004:
            case 103006:
            case 103008:
            case 107001:
            case 107002:
            case 107003:
            case 107004:
            case 107007:
            case 109011:
            case 109021:
            case 204504:
            case 204527:
            case 204528:
            case 204562:
            case 204563:
            case 205001:
            case 207000:
            case 207001:
            case 207002:
            case 207003:
            case 207004:
            case 207007:
            case 207008:
            case 207011:
            case 207012:
            case 207021:
            case 208001:
            case 208002:
            case 208003:
            case 208008:
            case 213005:
            case 213006:
            case 213008:
            case 213009:
            case 213010:
            case 213012:
            case 214504:
            case 214507:
            case 214508:
            case 214509:
            case 214510:
            case 214519:
            case 214541:
            case 250009:
            case 250010:
            case 250014:
            case 250020:
            case 252005:
            case 252006:
            case 252007:
            case 252008:
            case 252009:
            case 252014:
            case 252021:
            case 252022:
            case 253000:
            case 253001:
            case 255002:
            case 331163:
            case 331869:
            case 335284:
            case 614022:
            case 620002:
            case 621000:
            case 621003:
            case 622001:
            case 631004:
            case 651001:
            case 901:
            case 902:
            case 903:
                // Leaving the switch here reaches the final return below rather than returning
                // inside the switch.
                break;
            // These codes use the dynamic host. 612006 is one of them, and its path comes from
            // getTripCenterPath, so it differs in host from 612002, which uses the message host
            // with the same path.
            case 201:
            case 4033:
            case 4161:
            case 4167:
            case 4321:
            case 4331:
            case 4332:
            case 4333:
            case 4334:
            case 4335:
            case 4336:
            case 4337:
            case 4346:
            case 4347:
            case 4355:
            case 4372:
            case 4373:
            case 4382:
            case 4411:
            case 4421:
            case 4422:
            case 4423:
            case 4424:
            case 4425:
            case 612006:
                return getDynamicHost();
            // Check-host codes are split across this case, the 706 to 710 case further down and
            // the if-chain above. Keep all three in mind when moving a code to or from the check
            // host.
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
            case 761:
                return getCheckHost();
            // Pay-host codes are spread over this case, the 951 to 955 and 963 to 967 cases below
            // and the 938/939 check above. Together they match the codes resolvePath sends to
            // "/pay/alipay?", with 5003 and 1045 among them.
            case 920:
            case 958:
            case 998:
            case 1045:
            case 1048:
            case 5003:
                return getPayHost();
            // Only these three codes reach the finance host through buildUrl. For example, 5502
            // builds getFinanceHost() followed by "/face/idcard/detect?".
            case 5501:
            case 5502:
            case 5503:
                return getFinanceHost();
            // These two message-host cases return the same host that the default would give.
            // Listing them only makes the routing explicit; removing them would not change the
            // result.
            case 500341:
            case 500342:
            case 500344:
                return getMsgHost();
            case 612002:
            case 612004:
            case 612005:
            case 612007:
            case 612008:
                return getMsgHost();
            case 706:
            case 707:
            case 708:
            case 709:
            case 710:
                return getCheckHost();
            case 951:
            case 952:
            case 953:
            case 954:
            case 955:
                return getPayHost();
            case 963:
            case 964:
            case 965:
            case 966:
            case 967:
                return getPayHost();
            // Any code not listed anywhere above, such as 4022, gets the message host. resolvePath
            // may still give such a code a specific path, so an unlisted code does not fail; it
            // just targets the message host.
            default:
                return getMsgHost();
        }
        // 未单独配置的请求码统一使用消息Host
        return getMsgHost();
    }

    /**
     * Resolves the path in a fixed order of precedence: the subclass's getPathOverride, the
     * if-chains, then the switch. Break cases in the switch end on the base data path, and the
     * default yields "". The host and path tables are kept separately, so a code's host group and
     * path group need not match. For example, 4001 gets the message host with "/v3/base?".
     */
    private String resolvePath(int code) {
        // The default getPathOverride returns null, and a subclass that returns "" also falls
        // through, because isEmpty treats both as no override.
        String path = getPathOverride(code);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        // These mirror the host groups in resolveBaseUrl, so 712, 713, 721 and 722 pair the check
        // host with the check-in path. 938 and 939 below pair the pay host with the Alipay path in
        // the same way.
        if (code == 712 || code == 713 || code == 721 || code == 722) {
            return getCheckinPath();
        }
        if (code == 938 || code == 939) {
            return getAlipayPath();
        }
        // Only 4001 and 4002 are handled here, unlike the host if-chain that also lists 4011 and
        // 4012. Those two continue into the switch and end on the base data path through its break
        // group.
        if (code == 4001 || code == 4002) {
            return getV3BaseRootPath();
        }
        // Each returning case yields a path that starts with '/' and ends with '?'. buildUrl
        // therefore produces a host followed by a path with an open query marker, and nothing else
        // is inserted between them.
        switch (code) {
            case 27:
            case 44:
            case 802:
                return getTicketIv2Path();
            case 201:
                return getFlightPath();
            case 215:
                return getSharePath();
            case 612:
                return getHotelPath();
            case 761:
                return getCheckinPath();
            case 907:
            case 922:
            case 927:
                return getUserPath();
            case 920:
            case 958:
            case 963:
            case 964:
            case 965:
            case 966:
            case 967:
            case 998:
            case 1045:
            case 1048:
            case 5003:
                return getAlipayPath();
            case 933:
                return getOrderPath();
            case 944:
                // Inline literals such as this one bypass the getters, so a subclass that
                // overrides a getter returning an equal string does not change these codes. Only
                // getPathOverride can reroute them.
                return "/ticketIV2/active?";
            case 949:
                return getRefundComputerPath();
            case 972:
                return getNormalInfoPath();
            case 974:
                return getCustomerServicePath();
            case 4011:
            case 4012:
            case 4013:
            case 4041:
            case 4042:
            case 4043:
            case 4044:
            case 4045:
            case 4046:
            case 4047:
            case 4048:
            case 4049:
            case 4050:
                // This group leaves the switch and reaches the final return, so each of these
                // codes, for example 4042, gets getBaseDataPath(). The default case instead
                // returns "".
                break;
            case 4021:
                return getBaseHelpPath();
            case 4022:
                return getServicesPath();
            case 4023:
                return getShareBasePath();
            case 4024:
                return getBaseTempPath();
            case 4025:
                return getBasePath();
            case 4028:
            case 4029:
            case 4030:
                return getV3BaseRootPath();
            case 4031:
            case 4032:
            case 4033:
            case 4034:
            case 4035:
                return getBaseMsgPath();
            case 4051:
            case 4052:
                return getBaseAirportPath();
            case 4091:
                return getErrorPath();
            case 4092:
            case 4093:
            case 4094:
                return getUploadBasePath();
            case 4104:
            case 4107:
            case 4108:
            case 4109:
            case 4121:
            case 4122:
            case 4123:
                return getLoginPath();
            case 4111:
            case 4112:
            case 4113:
            case 4114:
                return getAuthorizePath();
            case 4125:
            case 4126:
            case 4130:
            case 4131:
            case 4132:
            case 4133:
            case 4134:
            case 4135:
            case 4137:
            case 4138:
            case 4139:
            case 4140:
            case 4146:
            case 4147:
            case 4148:
                return getUserInfoV3Path();
            case 4141:
            case 4142:
                return getUserScorePath();
            case 4151:
            case 4152:
            case 4153:
            case 4154:
                return getStrokeTicketPath();
            case 4161:
            case 4162:
                return getStrokeCenterPath();
            case 4167:
                return getStrokeCenterPath();
            case 4191:
            case 4192:
            case 4193:
            case 4194:
            case 4195:
                return getCouponPath();
            case 4201:
            case 4205:
            case 4207:
                return getTicketSearchV3Path();
            case 4211:
            case 4213:
            case 4221:
            case 4223:
            case 4224:
            case 4225:
                return getTicketDetailPath();
            case 4231:
            case 4232:
            case 4233:
                return getTicketFavoritePath();
            case 4240:
            case 4241:
            case 4242:
            case 4243:
                return getTicketSubscribePath();
            case 4250:
            case 4251:
            case 4253:
            case 4254:
            case 4255:
            case 4256:
            case 4259:
            // 42561 and the 25000x codes share the shopping-cart path with the 425x codes. 250000
            // reaches the same getter further down.
            case 42561:
            case 250009:
            case 250010:
            case 250014:
            case 250020:
                return getShoppingCartPath();
            case 4321:
                return getFlightFiducialPath();
            case 4331:
            case 4332:
            case 4333:
            case 4334:
            case 4335:
            case 4336:
            case 4337:
                return getBoardcardPath();
            case 4346:
            case 4347:
            case 4348:
                return getFlightNotifyPath();
            case 4354:
            case 4355:
                return getFlightAirportPath();
            case 4372:
            case 4373:
                return getFlightMapPath();
            case 4382:
                return getFlightOtherPath();
            case 4411:
                return getAirportPath();
            case 4421:
                return getAirportBasePath();
            case 4501:
            case 4502:
            case 4503:
            case 4506:
            case 45101:
            case 45102:
                return getTicketBookPath();
            case 4511:
            case 4512:
            case 4521:
            case 4522:
            case 4523:
            case 4524:
            case 4525:
            case 4529:
            case 4581:
            case 4582:
            case 4583:
            case 4584:
            case 4585:
            case 4586:
                return getOrderInfoPath();
            case 4531:
            case 4532:
            case 4533:
            case 4534:
            case 4535:
            case 4536:
            case 4537:
            case 4538:
                return getRefundPath();
            case 4543:
            case 4544:
            case 4545:
                return getOrderGrabPath();
            case 4571:
            case 4572:
                return getOrderOtherPath();
            case 4651:
            case 4652:
            case 4653:
                return getCashPath();
            case 4813:
                return getGiftOrderPath();
            case 4821:
            case 4822:
                return getNoticeFriendPath();
            case 4831:
            case 4832:
            case 4833:
            case 4834:
            case 4835:
            case 4836:
            case 4837:
            case 4838:
                return getOtherHelpPath();
            case 4841:
            case 4842:
                return getPoiPath();
            case 4851:
                return getCheckinOtherPath();
            case 4871:
            case 4872:
                return getCarMapPath();
            // These three paths pair with the finance host chosen in resolveBaseUrl, and they are
            // the only codes routed to that host.
            case 5501:
                return getFaceActionPath();
            case 5502:
                return getIdcardDetectPath();
            case 5503:
                return getIdcardConfirmPath();
            case 40050:
                return getGtTicketPath();
            case 40441:
                return getNationsPath();
            case 41011:
            case 41213:
            case 41216:
                return getAuthPath();
            case 41012:
                return getAuthTempPath();
            case 41013:
                return getDelayRefreshPath();
            case 41041:
                return getUserInfoPath();
            case 41078:
                return getWeixinUnbindPath();
            case 41091:
                return getGtLoginPath();
            case 41212:
                return getAuthOldPath();
            case 41351:
            case 41352:
                return getPassengerPath();
            case 42010:
            case 42011:
            case 207001:
            case 207002:
            case 207003:
            case 207007:
            case 207011:
            case 207012:
            case 207021:
                return getTicketSearchPath();
            case 42110:
                return getGatewayTicketDetailPath();
            case 42210:
                return getTicketCabinPath();
            case 42506:
                return getTicketShopLegacyPath();
            case 42509:
            case 42521:
                return getTicketShopRefPath();
            case 42514:
                return getTicketShopRefPath();
            case 42516:
                return getTicketShopPath();
            case 102003:
                return getUserApiPath();
            // getUserApiPath, getUserApiFallbackPath, getUserApiAltPath and several literals all
            // give "/gateway/api/user?". Overriding one getter changes only the codes that call
            // it. For example, overriding getUserApiPath affects 102003 but not 102010 or 102024.
            case 102010:
            case 102110:
            case 102121:
            case 102130:
            case 102131:
            case 102132:
            case 102150:
            case 102151:
            case 102201:
            case 102204:
            case 102311:
                return getUserApiFallbackPath();
            case 102011:
                return getUserApiFallbackPath();
            case 102021:
                return getWeixinLoginPath();
            case 102022:
                return getWeixinBindPath();
            case 102024:
                // This literal equals getUserApiPath()'s value but is not routed through it, so
                // overriding that getter leaves 102024, 102125, 102402 and 102421 unchanged.
                return "/gateway/api/user?";
            case 102105:
            case 102106:
            case 102107:
            case 102108:
            case 102109:
                return getUserApiAltPath();
            case 102125:
            case 102402:
                return "/gateway/api/user?";
            case 102143:
                return getUserApiFallbackPath();
            case 102304:
                return getLoginVerifyPath();
            case 102421:
                return "/gateway/api/user?";
            case 103003:
                return getUploadPath();
            case 103004:
            case 103006:
            case 103008:
            case 103016:
            case 103017:
                return getApiBasePath();
            case 103015:
                return getApiBaseAltPath();
            case 107001:
            case 107002:
            case 107003:
            case 107004:
            case 107007:
            case 107009:
                return getMsgCenterPath();
            case 109011:
            case 109021:
                return getTotalOrderPath();
            case 204504:
            case 204521:
            case 204527:
            case 204528:
            case 204562:
            case 204563:
            case 204801:
            case 204811:
                return getTicketOrderPath();
            case 205001:
                return getHomepagePath();
            case 207000:
            case 207004:
                return getTicketSearchGatewayPath();
            case 207008:
                return getTicketSearchGatewayPath();
            case 208001:
            case 208002:
            case 208003:
            case 208004:
            case 208005:
            case 208008:
            case 208009:
                return getGatewayTicketBookPath();
            case 213005:
            case 213006:
            case 213009:
                return getInterticketSearchPath();
            case 213008:
            case 213010:
            case 213012:
            case 213014:
                return getInterticketFlightSearchPath();
            case 214124:
            case 214125:
            case 214504:
            case 214507:
            case 214508:
            case 214509:
            case 214510:
            case 214519:
            case 214536:
            case 214541:
            case 214542:
                return getInterticketOrderPath();
            case 236601:
                return getTmcAppPath();
            case 250000:
                return getShoppingCartPath();
            case 251017:
                return getSearchIsPath();
            case 252005:
            case 252006:
            case 252007:
            case 252008:
            case 252009:
                // 252005 to 252009 use a literal equal to getSearchFirstPagePath()'s value, while
                // 252014, 252021 and 252022 call the getter. Only the latter follow an override of
                // that getter.
                return "/gateway/search/firstpage?";
            case 252014:
            case 252021:
            case 252022:
                return getSearchFirstPagePath();
            case 253001:
                return getSearchIcPath();
            case 255002:
                return getCalendarPath();
            case 301190:
                return getCarPath();
            case 331163:
            case 331869:
                return getGtgjActPath();
            case 335284:
                return getGtgjAct2Path();
            case 500341:
            case 500342:
            case 500344:
                // These three codes use a literal equal to getPaymentPath()'s value, while 500401
                // calls the getter. The message host from resolveBaseUrl applies to 500341, 500342
                // and 500344.
                return "/gateway/pay/payment?";
            case 500401:
                return getPaymentPath();
            case 610002:
            case 610005:
                return getAirlineCheckinPath();
            case 612002:
            case 612006:
                return getTripCenterPath();
            case 612007:
            case 612008:
                return "/gateway/airline/tripcenter?";
            case 614001:
            case 614002:
            case 614004:
            case 614005:
            case 614006:
            case 614008:
            case 614010:
            case 614011:
            case 614013:
            case 614014:
            case 614015:
            case 614016:
            case 614017:
            case 614019:
            case 614020:
            case 614021:
            case 614023:
            case 614026:
            case 614027:
            case 614028:
            case 614029:
                return getAirportMomentPath();
            case 614022:
                return getAirportMomentAltPath();
            case 618012:
                return getTicketCombinationPath();
            case 620002:
                return getAdverBasePath();
            case 620999:
                return getAdverBaseAltPath();
            case 621000:
                return "/gateway/adver/trace?";
            case 621003:
                return getAdverTracePath();
            case 622001:
                return getAdverActPath();
            case 631004:
                return "/gateway/adver/trace?";
            case 651001:
                return "/gateway/hldm/trace?";
            // 700 to 704 and 706, 707, 708 and 710 share "/checkin?", while 709 alone gets
            // "/checkin.json?". All of them use the check host.
            case 700:
            case 701:
            case 702:
            case 703:
            case 704:
                return getCheckinPath();
            case 706:
            case 707:
            case 708:
            case 710:
                return getCheckinPath();
            case 709:
                return getCheckinJsonPath();
            case 901:
            case 902:
            case 903:
                return getUserPath();
            case 951:
            case 952:
            case 953:
            case 954:
            case 955:
                return getAlipayPath();
            case 4004:
                return getBaseDataPath();
            case 4005:
                return getAdDetailPath();
            case 4006:
                return getVersionPath();
            // An unknown code yields "", so buildUrl returns the bare host. For example, a code
            // listed nowhere gives the message host with no path appended.
            default:
                return "";
        }
        // 4011、4041 等请求码共用基础数据路径
        return getBaseDataPath();
    }

    /**
     * This getter is private, so unlike the protected and public getters a subclass cannot
     * override it. It returns the same string as getInterticketSearchPath, so overriding that
     * getter moves 213005, 213006 and 213009 but not 213008, 213010, 213012 or 213014.
     */
    private String getInterticketFlightSearchPath() {
        return "/gateway/interticket/fligthsearch?";
    }

    /**
     * This getter is private and only 301190 uses it, so getPathOverride is the only way to change
     * that code's path.
     */
    private String getCarPath() {
        return "/gateway/huolicar/car?";
    }


    /**
     * Returns the same string as getV3BaseRootPath, but 4025 calls this getter while 4001, 4002
     * and 4028 to 4030 call the other. Overriding either one moves only its own codes.
     */
    protected String getBasePath() {
        return "/v3/base?";
    }

    protected String getShareBasePath() {
        return "/v3/base/share?";
    }

    protected String getBaseTempPath() {
        return "/v3/base/temp?";
    }


    /**
     * Besides 4004, this path is reached by every code in resolvePath's break group, so overriding
     * it affects all of those codes at once.
     */
    protected String getBaseDataPath() {
        return "/v3/base/data?";
    }

    protected String getBaseHelpPath() {
        return "/v3/base/help?";
    }

    protected String getBaseMsgPath() {
        return "/v3/base/msg?";
    }

    /**
     * 日历相关
     */

    protected String getCalendarPath() {
        // Only 255002 uses this path in resolvePath.
        return "/gateway/search/calendar?";
    }

    protected String getBoardcardPath() {
        return "/v3/flight/boardcard?";
    }

    /**
     * 客服
     */
    protected String getCustomerServicePath(){
        // Only 974 uses this path. Unlike most paths it has no version or gateway prefix.
        return "/customerservice?";
    }

    protected String getServicesPath(){
        return "/server/services?";
    }

    /**
     * 航班通知
     */
    protected String getFlightNotifyPath() {
        return "/v3/flight/notify?";
    }


    protected String getFlightPath() {
        // Only 201 uses this path, and that code is routed to the dynamic host.
        return "/flight?";
    }

    protected String getFlightFiducialPath() {
        return "/v3/flight/fiducial?";
    }

    /**
     * 退改签
     */
    protected String getRefundPath() {
        return "/v3/order/refund?";
    }

    protected String getRefundComputerPath() {
        return "/v3/order/refundcomputer?";
    }

    /**
     * 机票收藏
     */
    protected String getTicketFavoritePath() {
        return "/v3/ticket/favorite?";
    }

    protected String getFlightMapPath() {
        return "/v3/flight/map?";
    }

    /**
     * 机票预定相关
     */
    protected String getTicketBookPath() {
        return "/v3/ticket/book?";
    }

    protected String getFlightOtherPath() {
        return "/v3/flight/other?";
    }

    /**
     * 其他求助
     */
    protected String getOtherHelpPath(){
        return "/v3/other/help?";
    }

    protected String getTicketSubscribePath() {
        return "/v3/ticket/subscribe?";
    }

    /**
     * 购物车
     */
    public String getShoppingCartPath(){
        // This getter is public, so other code can read the shopping-cart path directly. The 425x
        // codes, 42561 and the 2500xx codes all resolve to it.
        return "/gateway/search/gouwuche?";
    }

    /**
     * 机票详情
     */
    protected String getTicketDetailPath() {
        return "/v3/ticket/detail?";
    }

    /**
     * 机票各种组合
     */
    protected String getTicketCombinationPath() {
        return "/gateway/airline/ticketcombination?";
    }


    protected String getTicketIv2Path() {
        // Used by 27, 44 and 802. 944 uses a literal under the same prefix rather than this
        // getter.
        return "/ticketIV2?";
    }

    /**
     * 酒店
     */
    protected String getHotelPath() {
        return "/v2/hotel?";
    }

    protected String getUserPath() {
        return "/user?";
    }

    /**
     * 支付
     */
    protected String getAlipayPath() {
        // Shared by 938, 939, 951 to 955, 963 to 967 and other pay-host codes. Overriding it
        // reroutes the path of every code that the pay host serves through this table.
        return "/pay/alipay?";
    }

    /**
     * 个人订单
     */
    protected String getOrderPath() {
        return "/order?";
    }

    /**
     * 登机
     */
    protected String getCheckinPath() {
        // Used by the early if-chain codes 712, 713, 721 and 722, by 761, and by 700 to 708 and
        // 710, so an override changes all of these check-host codes together.
        return "/checkin?";
    }

    protected String getCheckinJsonPath() {
        return "/checkin.json?";
    }

    /**
     * 航空公司
     */
    public String getAirlineCheckinPath() {
        return "/gateway/airline/checkin?";
    }

    protected String getSharePath() {
        return "/share/?";
    }


    protected String getAirportPath(){
        return "/v3/airport?";
    }

    protected String getFlightAirportPath(){
        return "/v3/flight/airport?";
    }

    protected String getAirportBasePath(){
        return "/v3/airport/base?";
    }

    protected String getErrorPath(){
        return "/v3/base/error?";
    }

    protected String getTicketSearchPath(){
        return "/gateway/ticket/search?";
    }

    protected String getTicketSearchV3Path(){
        return "/v3/ticket/search?";
    }

    /**
     * Returns the same string as getBasePath. Keeping two getters lets a subclass move 4001, 4002
     * and 4028 to 4030 without touching 4025.
     */
    protected String getV3BaseRootPath(){
        return "/v3/base?";
    }

    protected String getUserScorePath(){
        return "/v3/user/score?";
    }

    public String getPaymentPath(){
        return "/gateway/pay/payment?";
    }

    protected String getUploadBasePath(){
        return "/v3/base/upload?";
    }

    public String getUserApiPath(){
        return "/gateway/api/user?";
    }

    protected String getUserApiFallbackPath(){
        // Returns the same string as getUserApiPath and getUserApiAltPath, but it serves its own
        // code list, including 102010, 102011 and 102143.
        return "/gateway/api/user?";
    }

    public String getUploadPath(){
        return "/gateway/upload?";
    }

    public String getAdverTracePath(){
        return "/gateway/adver/trace?";
    }

    public String getAdverBasePath(){
        return "/gateway/adver/base?";
    }

    public String getAdverBaseAltPath(){
        // Returns the same string as getAdverBasePath. 620999 calls this getter and 620002 calls
        // the other, so each can be overridden separately.
        return "/gateway/adver/base?";
    }

    public String getBaseAirportPath(){
        return "/gateway/base/airport?";
    }

    public String getWeixinLoginPath(){
        return "/gateway/user/weixxinlogin?";
    }

    public String getWeixinUnbindPath(){
        return "/gateway/user/weixinunbind?";
    }

    public String getAdDetailPath(){
        return "/gateway/ad/detail?";
    }

    public String getGtTicketPath(){
        return "/gateway/ad/gtticket?";
    }

    protected String getUserInfoV3Path(){
        return "/v3/user/info?";
    }

    protected String getLoginPath(){
        return "/v3/user/login?";
    }

    protected String getAuthorizePath(){
        return "/v3/user/authorize?";
    }

    public String getAuthPath(){
        return "/gateway/user/auth?";
    }

    public String getAuthOldPath(){
        return "/gateway/user/authold?";
    }

    public String getAuthTempPath(){
        return "/gateway/user/authtemp?";
    }

    public String getDelayRefreshPath(){
        return "/gateway/user/delayrefresh?";
    }

    protected String getPassengerPath(){
        return "/gateway/user/passenger?";
    }

    protected String getHomepagePath(){
        return "/gateway/ticket/homepage?";
    }

    protected String getInterticketSearchPath(){
        // Returns the same string as the private getInterticketFlightSearchPath. Only this one can
        // be overridden by a subclass.
        return "/gateway/interticket/fligthsearch?";
    }

    protected String getInterticketOrderPath(){
        return "/gateway/interticket/order?";
    }

    protected String getOrderInfoPath(){
        return "/v3/order/info?";
    }

    protected String getSearchIcPath(){
        return "/gateway/search/ic?";
    }

    protected String getSearchIsPath(){
        return "/gateway/search/is?";
    }

    protected String getSearchFirstPagePath(){
        return "/gateway/search/firstpage?";
    }

    protected String getAdverActPath(){
        return "/gateway/adver/act?";
    }

    protected String getGtgjActPath(){
        return "/gateway/gtgj/act?";
    }

    protected String getGtgjAct2Path(){
        return "/gateway/gtgj/act2?";
    }

    protected String getCheckinOtherPath(){
        return "/v3/other/checkin?";
    }

    public String getCarMapPath(){
        return "/v3/other/car/map?";
    }

    protected String getGiftOrderPath(){
        return "/v3/other/giftorder?";
    }


    protected String getCashPath(){
        return "/v3/pay/cash?";
    }

    protected String getStrokeTicketPath() {
        return "/v3/stroke/ticket?";
    }

    protected String getStrokeCenterPath() {
        return "/v3/stroke/center?";
    }

    protected String getApiBasePath(){
        return "/gateway/api/base?";
    }

    public String getApiBaseAltPath(){
        return "/gateway/api/base?";
    }

    public String getWeixinBindPath(){
        return "/gateway/user/weixinbind?";
    }

    public String getGtLoginPath(){
        return "/gateway/user/gtlogin?";
    }

    protected String getUserApiAltPath(){
        return "/gateway/api/user?";
    }

    public String getVersionPath(){
        return "/gateway/base/version?";
    }

    public String getNationsPath(){
        return "/gateway/base/nations?";
    }

    public String getLoginVerifyPath(){
        return "/gateway/user/loginverify?";
    }

    protected String getUserInfoPath(){
        return "/gateway/user/info?";
    }

    protected String getNormalInfoPath(){
        return "/normalinfo?";
    }

    protected String getMsgCenterPath(){
        return "/gateway/api/msgcenter?";
    }

    public String getAirportMomentPath(){
        return "/gateway/airline/airportmoment?";
    }

    public String getAirportMomentAltPath(){
        // Returns the same string as getAirportMomentPath. Only 614022 calls it, so overriding it
        // moves that code alone.
        return "/gateway/airline/airportmoment?";
    }

    public String getTripCenterPath(){
        return "/gateway/airline/tripcenter?";
    }

    public String getTmcAppPath(){
        return "/gateway/corp/tmcapp?";
    }

    protected String getGatewayTicketBookPath(){
        return "/gateway/ticket/book?";
    }

    protected String getNoticeFriendPath(){
        return "/v3/other/noticefriend?";
    }

    protected String getPoiPath(){
        return "/v3/other/poi?";
    }

    protected String getTicketCabinPath(){
        return "/gateway/ticket/cabin?";
    }

    protected String getTicketShopRefPath(){
        // getTicketShopRefPath, getTicketShopLegacyPath and getTicketShopPath all return the same
        // string. 42509, 42514 and 42521 call this one, 42506 the legacy getter and 42516 the
        // plain one.
        return "/gateway/ticket/shop?";
    }

    protected String getGatewayTicketDetailPath(){
        return "/gateway/ticket/detail?";
    }

    protected String getTicketSearchGatewayPath(){
        // Returns the same string as getTicketSearchPath, but 207000, 207004 and 207008 call this
        // getter while 42010, 42011 and other 2070xx codes call the other.
        return "/gateway/ticket/search?";
    }

    public String getTicketShopLegacyPath(){
        return "/gateway/ticket/shop?";
    }

    public String getTicketShopPath(){
        return "/gateway/ticket/shop?";
    }

    protected String getTicketOrderPath() {
        return "/gateway/ticket/order?";
    }

    protected String getTotalOrderPath(){
        return "/gateway/api/totalorder?";
    }

    protected String getOrderGrabPath(){
        return "/v3/order/grab?";
    }

    protected String getOrderOtherPath(){
        return "/v3/order/other?";
    }

    protected String getCouponPath(){
        return "/v3/user/coupon?";
    }

    public String getFaceActionPath(){
        return "/face/action?";
    }

    public String getIdcardDetectPath(){
        return "/face/idcard/detect?";
    }

    public String getIdcardConfirmPath(){
        return "/face/idcard/detect/confirm?";
    }


    /**
     * 子类可按请求码返回自定义路径，返回空时使用默认路径
     */
    public String getPathOverride(int i) {
        // Returning null leaves every code on the default tables, because resolvePath checks the
        // result with TextUtils.isEmpty before using it.
        return null;
    }
    /**
     * Builds the URL by resolving the host first and then the path for the same code, joining them
     * with no separator. For example, 5003 with no override yields getPayHost() followed by
     * "/pay/alipay?". With an override set it yields the override followed by that same path.
     */
    @Override
    public String buildUrl(int code) {
        String baseUrl = resolveBaseUrl(code);
        // The override is never null and a null getHostByCode answer falls through to the tables,
        // so a null here can only come from one of the abstract host getters.
        Util.checkNotNull(baseUrl, "BaseUrl");
        // Every non-empty path begins with '/', so the host string supplies no trailing slash of
        // its own in the normal case. An empty path leaves the host alone as the result.
        return baseUrl + resolvePath(code);
    }

    /**
     * Copies the arguments into the static host fields by position, so the call affects every
     * instance. A shorter argument list updates only the leading fields and leaves the rest with
     * their earlier values. Calling it with no arguments changes nothing. An explicit null array
     * throws NullPointerException when length is read.
     */
    @Override
    public void setHosts(String... strings) {
        // Each length guard keeps the index within the array, so fewer arguments never cause an
        // ArrayIndexOutOfBoundsException.
        if (strings.length > 0) {
            baseHost = strings[0];
        }
        if (strings.length > 1) {
            secondHost = strings[1];
        }
        if (strings.length > 2) {
            thirdHost = strings[2];
        }
        if (strings.length > 3) {
            fourthHost = strings[3];
        }
        if (strings.length > 4) {
            String fifthHost = strings[4];
        }
        if (strings.length > 5) {
            ApiUrlBuilder.fifthHost = strings[5];
        }
        if (strings.length > 6) {
            ApiUrlBuilder.sixthHost = strings[6];
        }
    }


}
