/*
 * Holds two sets of Weex page addresses and display texts, one under the JSON key debug and one
 * under release. Each value is exposed through a getter that first picks the active set.
 * getWeexConfig asks ModuleManager for the tab type at index 0 on every call and returns the
 * release set for 1, the debug set for 2 and null otherwise, so a change in that type shows up on
 * the next call. Each outer getter wraps one field and returns an empty string when no set is
 * picked, except getCarMapMessageUrl, which returns null in that case.
 */
package com.hb.module.config.entity;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.ModuleManager;

public class WeexContextConfigNew extends BaseConfig{

	/**
	 * Read fresh on every call rather than stored, so the selection follows ModuleManager's
	 * current value.
	 */
	private int getServerType() {
		return ModuleManager.getInstance().getTabType(0);
	}
    
    /**
     * Gson-mapped value holder. Most fields start as empty strings, so an absent key reads back as
     * "" rather than null.
     */
    public static class WeexConfigNew{
    	
    	/**
    	 * shoppingCar
    	 */
    	@SerializedName(value = "shoppingCarWeexUrl")
    	private String shoppingCarWeexUrl = "";
    	
    	/**
    	 * 已领取优惠券
    	 */
    	@SerializedName(value = "couponWeexUrl")
    	private String couponWeexUrl = "";
    	
    	@SerializedName(value = "productWeexUrl")
    	private String productWeexUrl = "";

		@SerializedName(value = "tkMainSpecialTag")
		private String tkMainSpecialTag = "";

		@SerializedName(value="hpgEcdTtl")
		private String hpgEcdTtl = "";

    	@SerializedName(value="hpgEcdSubTtl")
    	private String hpgEcdSubTtl = "";

		@SerializedName(value="cardBindUrl")
		private String cardBindUrl = "";

		//tab message center weex page
		@SerializedName(value="messagecenter")
		private String messagecenter = "";

		//help center weex page
		@SerializedName(value="helpcenter")
		private String helpcenter = "";

		//message channel weex page
		@SerializedName(value="messagechannel")
		private String messagechannel = "";

		//hotel detail page
		@SerializedName(value="hotelDetail")
		private String hotelDetail = "";
		@SerializedName(value="selectCity")
		public String selectCity = "";

		/**
		 * The JSON key and this class's getter keep the spelling inalOrderDeatailUrl, while the
		 * outer wrapper is named getInalOrderDetailUrl. The JSON key must stay as written.
		 */
		@SerializedName(value="inalOrderDeatailUrl")
		private String inalOrderDeatailUrl = "";

    	@SerializedName(value="domesticOrderDetailUrl")
    	private String domesticOrderDetailUrl = "";

    	@SerializedName(value="flightTrainTrip")
    	private String flightTrainTrip = "";

    	/**
    	 * Has no initializer, so it is null rather than "" when the JSON omits the key, and
    	 * getTicketOrderListUrl passes that null through.
    	 */
    	@SerializedName(value="ticketOrderListUrl")
    	public String ticketOrderListUrl;

		/**
		 * Carries no SerializedName, so Gson matches it against the JSON key carMapMessageUrl, the
		 * field's own name. It has no initializer and stays null when that key is absent.
		 */
		public String carMapMessageUrl;

		@SerializedName(value="useraccountmain")
		public String userAccountMainUrl = "";

		@SerializedName(value="useraccountdetail")
		public String userAccountDetailUrl = "";

		@SerializedName(value="orderCabindetailUrl")
		public String orderCabindetailUrl = "";

		@SerializedName(value = "ticketOrderPassenger")
		private String ticketOrderPassenger = "";

		/**
		 * Like corpUrl below, this has no initializer, so the outer getters return null for it
		 * when the JSON leaves it out.
		 */
		@SerializedName(value="overseasStudentUrl")
		public String overseasStudentUrl;

		@SerializedName(value="corpUrl")
		public String corpUrl;


		@SerializedName(value = "areaCodeUrl")
		private String areaCodeUrl = "";

		/**
		 * The JSON key is tabCacheMainWeexUrl, not the field name; only the annotation value has
		 * to match the server data.
		 */
		@SerializedName(value = "tabCacheMainWeexUrl")
		private String tabMainWeexUrl = "";

		@SerializedName(value = "tabCacheUserWeexUrl")
		private String tabUserWeexUrl = "";

		@SerializedName(value = "tabCacheManagerWeexUrl")
		public String tabCacheManagerWeexUrl = "";

		@SerializedName(value = "tmcPayWeexUrl")
		private String tmcPayWeexUrl = "";

		public String getAreaCodeUrl() {
			return areaCodeUrl;
		}

		public String getCardBindUrl() {
			return cardBindUrl;
		}

		public String getCouponWeexUrl() {
			return couponWeexUrl;
		}

		public String getDomesticOrderDetailUrl() {
			return domesticOrderDetailUrl;
		}

		public String getFlightTrainTrip() {
			return flightTrainTrip;
		}

		public String getHelpcenter() {
			return helpcenter;
		}

		public String getHotelDetail() {
			return hotelDetail;
		}

		public String getHpgEcdSubTtl() {
			return hpgEcdSubTtl;
		}

		public String getHpgEcdTtl() {
			return hpgEcdTtl;
		}

		public String getInalOrderDeatailUrl() {
			return inalOrderDeatailUrl;
		}

		public String getMessagecenter() {
			return messagecenter;
		}

		public String getMessagechannel() {
			return messagechannel;
		}

		public String getOrderCabindetailUrl() {
			return orderCabindetailUrl;
		}

		public String getOverseasStudentUrl() {
			return overseasStudentUrl;
		}

		public String getProductWeexUrl() {
			return productWeexUrl;
		}

		public String getShoppingCarWeexUrl() {
			return shoppingCarWeexUrl;
		}

		public String getTabMainWeexUrl() {
			return tabMainWeexUrl;
		}

		public String getTabUserWeexUrl() {
			return tabUserWeexUrl;
		}

		public String getTicketOrderListUrl() {
			return ticketOrderListUrl;
		}

		public String getTicketOrderPassenger() {
			return ticketOrderPassenger;
		}

		public String getTkMainSpecialTag() {
			return tkMainSpecialTag;
		}

		public String getTmcPayWeexUrl() {
			return tmcPayWeexUrl;
		}

    }
    
	@SerializedName(value = "debug")
	WeexConfigNew debugConfig;	
    
	@SerializedName(value = "release")
	WeexConfigNew releaseConfig;

	/**
	 * Public here, so callers can read the debug set directly, without the tab type check that
	 * getWeexConfig applies.
	 */
	public WeexConfigNew getDebugConfig() {
		return debugConfig;
	}

	public String getDomesticOrderDetailUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getDomesticOrderDetailUrl();
		}
		return result;
	}
	
	public String getProductWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getProductWeexUrl();
		}
		return result;
	}

	public WeexConfigNew getReleaseConfig() {
		return releaseConfig;
	}

	/**
	 * Returns the release set for tab type 1 and the debug set for 2. Either set can itself be
	 * null if the JSON lacked that section.
	 */
	public WeexConfigNew getWeexConfig() {
		int type = getServerType();
		switch (type){
			case 1:
				return getReleaseConfig();
			case 2:
				return getDebugConfig();
		}
		// Reached for every other tab type, for example 0, which makes each wrapper below fall
		// back to its default.
		return null;
	}

	/**
	 * 获取购物车页面
	 */
	public String getShoppingCarWeexUrl() {
		// Starts empty so a caller gets "" when no set is picked; the same pattern repeats in the
		// getters below.
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getShoppingCarWeexUrl();
		}
		return result;
	}
	
	/**
	 * 获取已领取优惠券页面
	 */
	public String getCouponWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getCouponWeexUrl();
		}
		return result;
	
	}

	public String getTkMainSpecialTag() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getTkMainSpecialTag();
		}
		return result;
	}

	public String getHpgEcdTtl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getHpgEcdTtl();
		}
		return result;
	}

	public String getHpgEcdSubTtl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getHpgEcdSubTtl();
		}
		return result;
	}

	public String getCardBindWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getCardBindUrl();
		}
		return result;
	}

	public String getMessageCenter() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getMessagecenter();
		}
		return result;
	}

	public String getHelpCenter() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getHelpcenter();
		}
		return result;
	}

	public String getMessageChannel() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getMessagechannel();
		}
		return result;
	}

	public String getHotelDetail() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getHotelDetail();
		}
		return result;
	}

	public String getSelectCityWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			// Reads the public field directly, as getCarMapMessageUrl, getUserAccountMainUrl,
			// getUserAccountDetailUrl, getCorpUrl and getTabManagerWeexUrl also do, since
			// WeexConfigNew has no getter for these fields.
			result = weexConfig.selectCity;
		}
		return result;
	}

	public String getInalOrderDetailUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getInalOrderDeatailUrl();
		}
		return result;
	}

	public String getFlightTrainTripUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getFlightTrainTrip();
		}
		return result;
	}

	public String getTicketOrderListUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getTicketOrderListUrl();
		}
		return result;
	}

	public String getCarMapMessageUrl() {
		// Unlike the other wrappers, this starts at null, so with no set picked the caller gets
		// null rather than "" and must check for it.
		String result = null;
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig == null){
			return result;
		}
		result = weexConfig.carMapMessageUrl;
		return result;
	}

	public String getUserAccountMainUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.userAccountMainUrl;
		}
		return result;
	}

	public String getUserAccountDetailUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.userAccountDetailUrl;
		}
		return result;
	}

	public String getOrderCabindetailUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getOrderCabindetailUrl();
		}
		return result;
	}

	public String getoverseasStudentUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getOverseasStudentUrl();
		}
		return result;
	}

	public String getCorpUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.corpUrl;
		}
		return result;
	}

	public String getTabMainWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getTabMainWeexUrl();
		}
		return result;
	}

	public String getTabUserWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getTabUserWeexUrl();
		}
		return result;
	}

	public String getTabManagerWeexUrl() {
		String result = "";
		WeexConfigNew weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.tabCacheManagerWeexUrl;
		}
		return result;
	}


}
