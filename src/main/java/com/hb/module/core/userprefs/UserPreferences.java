/*
 * Persists the signed-in user's profile, plus contact, receiver, card-list, gesture and
 * fingerprint settings, in SharedPreferences files. writeUser maps User fields to keys in
 * "sp_user_profile_encrypt" and passes the sensitive ones through DefaultAesCipher.encryptDefault.
 * readUser reverses that mapping with decryptDefault. readUserPlain reads the same keys from the
 * older "user_profile" file without decryption, so migrateLegacyPrefs can copy them across. Most
 * writes use commit, but the gesture password and fingerprint flag use apply, and the fingerprint
 * flag lives in a separate "sp_account_setting" file.
 */
package com.hb.module.core.userprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.core.entity.user.User;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DefaultAesCipher;
import com.peltemex.common.tool.mvp.base.BasePresenter;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * 用户信息的本地存储：保存在 {@code sp_user_profile_encrypt} 中，敏感字段加密后写入。
 */
public class UserPreferences extends BasePresenter {
	
	/**
	 * Returns the stored string as it is, with no decryption, or "" if nothing was saved.
	 * writeUser fills it from the user's safe pose, so it usually mirrors "setpose".
	 */
	public static String getGesturePassword() {
		SharedPreferences prefs = AppContext.getContext().getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		return prefs.getString("gesture_password", "");
	}
	
	/**
	 * 读取联系电话
	 */
	public static String getContactPhone(Context context) {
		// The stored value is ciphertext. Decryption runs only on a non-empty value, so a missing
		// key yields "" without calling decryptDefault.
		SharedPreferences prefs = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		String tmp = prefs.getString("contact_phone", "");
		if (!TextUtils.isEmpty(tmp)) {
			tmp = DefaultAesCipher.decryptDefault(tmp);
		}
		
		return tmp;
	}
	
	/**
	 * 读取联系人姓名
	 */
	public static String getContactName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		String tmp = prefs.getString("contact_name", "");
		// Unlike getContactPhone, the empty case returns a literal "" instead of the value that
		// was read.
		if (!TextUtils.isEmpty(tmp)) {
			return DefaultAesCipher.decryptDefault(tmp);
		}
		
		return "";
	}
	
	/**
	 * 存入联系人姓名
	 */
	public static void saveContactName(Context context, String name) {
		// commit blocks until the write finishes and returns a success flag, which is ignored
		// here.
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		editor.putString("contact_name", DefaultAesCipher.encryptDefault(name));
		editor.commit();
	}
	
	public static void saveGesturePassword(String pwd) {
		SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored without encryption. apply updates the in-memory map at once and writes to disk in
		// the background.
		editor.putString("gesture_password", pwd);
		editor.apply();
	}
	
	/**
	 * 存入联系电话
	 */
	public static void saveContactPhone(Context context, String phone) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		editor.putString("contact_phone", DefaultAesCipher.encryptDefault(phone));
		editor.commit();
	}
	
	public static void saveReceiverName(Context context, String name) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		// The key is spelled "reciver_name", matching the legacy key that migrateLegacyPrefs
		// reads, so any reader must use that same spelling.
		editor.putString("reciver_name", DefaultAesCipher.encryptDefault(name));
		editor.commit();
	}
	
	public static User getCurrentUser() {
		// Builds a new User from storage on every call and never returns null. When nothing is
		// stored, its fields hold readUser's defaults.
		return loadUser(AppContext.getContext());
	}
	
	public static void saveReceiverPhone(Context context, String phone) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		editor.putString("reciver_phone", DefaultAesCipher.encryptDefault(phone));
		editor.commit();
	}
	
	/**
	 * 清除用户登陆信息
	 */
	public static void clearUser(Context context) {
		// Clears every key in the encrypted file: user fields, tokens, contact, receiver, gesture
		// password and card list. The fingerprint flag in "sp_account_setting" is not touched.
		SharedPreferences prefs = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		}
		
		removeUnbindingCards(context);
		
	}
	
	public static boolean isFingerprintEnabled() {
		// Kept in a file separate from the profile, so clearUser does not reset it. The default is
		// false.
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_account_setting", Context.MODE_PRIVATE);
		return sp.getBoolean("fingerprintFlag", false);
	}
	
	public static void saveWeixinName(String name) {
		SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		// Rewrites only the "weixinname" entry, leaving the other user fields as stored; readUser
		// decrypts it.
		sharedPreferences.edit().putString("weixinname", DefaultAesCipher.encryptDefault(name)).commit();
	}
	
	public static User loadUser(Context context) {
		// Any Context works because the file is opened by name, but writeUser's contact step
		// always uses AppContext.
		return readUser(context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE));
	}
	
	public static void saveCurrentUser(User user) {
		saveUser(AppContext.getContext(), user);
	}
	
	private static void saveUser(Context context, User user) {
		writeUser(context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit(), user);
	}
	
	/**
	 * Most fields are written only when non-empty, so an empty field leaves the stored value in
	 * place. Exceptions: name becomes "", phone is removed, and isnewuser and cropInfo are always
	 * written. Example: saving a User with phone "" and password "" deletes "phone" but keeps the
	 * old "password".
	 */
	private static void writeUser(SharedPreferences.Editor editor, User user) {
		if (!TextUtils.isEmpty(user.getId())) {
			// The id is stored as plain text under "puserid", which readUser feeds to setUserid.
			editor.putString("puserid", user.getId());
		}
		if (!TextUtils.isEmpty(user.getName())) {
			editor.putString("name", DefaultAesCipher.encryptDefault(user.getName()));
		} else {
			editor.putString("name", "");
		}
		if (!TextUtils.isEmpty(user.getUserHeadImg())) {
			editor.putString("userheadimg", user.getUserHeadImg());
		}
		
		if (!TextUtils.isEmpty(user.getPhone())) {
			editor.putString("phone", DefaultAesCipher.encryptDefault(user.getPhone()));
		} else {
			// Removing the key makes readUser fall back to its "" default, so it does not try to
			// decrypt a stale value.
			editor.remove("phone");
		}
		
		if (!TextUtils.isEmpty(user.getPassword())) {
			editor.putString("password", DefaultAesCipher.encryptDefault(user.getPassword()));
		}
		
		if (!TextUtils.isEmpty(user.getIdentity())) {
			editor.putString("identity", DefaultAesCipher.encryptDefault(user.getIdentity()));
		}
		
		if (!TextUtils.isEmpty(user.getVipflag())) {
			editor.putString("vipflag", user.getVipflag());
		}
		
		if (!TextUtils.isEmpty(user.getFromSrc())) {
			editor.putString("fromsrc", user.getFromSrc());
		}
		
		if (!TextUtils.isEmpty(user.getWeixinName())) {
			editor.putString("weixinname", DefaultAesCipher.encryptDefault(user.getWeixinName()));
		}
		
		if (!TextUtils.isEmpty(user.getWeixinImgUrl())) {
			editor.putString("weixinurl", user.getWeixinImgUrl());
		}
		
		if (!TextUtils.isEmpty(user.getAuthentication())) {
			editor.putString("authentication", user.getAuthentication());
		}
		if (!TextUtils.isEmpty(user.getEmail())) {
			editor.putString("email", DefaultAesCipher.encryptDefault(user.getEmail()));
		}
		
		if (!TextUtils.isEmpty(user.getBindname())) {
			editor.putString("bindname", DefaultAesCipher.encryptDefault(user.getBindname()));
		}
		
		if (!TextUtils.isEmpty(user.getBindCardNo())) {
			editor.putString("bindcardno", DefaultAesCipher.encryptDefault(user.getBindCardNo()));
		}
		
		if (!TextUtils.isEmpty(user.getBindCardType())) {
			editor.putString("bindcardtype", user.getBindCardType());
		}
		
		if (!TextUtils.isEmpty(user.getSafePose())) {
			editor.putString("setpose", user.getSafePose());
		}
		
		if (!TextUtils.isEmpty(user.getSafeSms())) {
			editor.putString("setsms", user.getSafeSms());
		}
		if (!TextUtils.isEmpty(user.getInterPhone())) {
			editor.putString("interphone", DefaultAesCipher.encryptDefault(user.getInterPhone()));
		}
		if (!TextUtils.isEmpty(user.getPhoneCode())) {
			editor.putString("phonecode", user.getPhoneCode());
		}
		if (!TextUtils.isEmpty(user.getInterPhoneNum())) {
			editor.putString("interphonenum", DefaultAesCipher.encryptDefault(user.getInterPhoneNum()));
		}
		if (user.getVipInfo() != null) {
			// A new Gson serializes VipInfo to JSON. readUser parses it back with a "{}" default.
			editor.putString("vipinfo", new Gson().toJson(user.getVipInfo()));
		}
		// Written even when false, so a later save can turn a new user into an existing one.
		editor.putBoolean("isnewuser", user.isNewUser());
		
		// The token and expiry strings are stored unencrypted, each one only when non-empty.
		String authCode = user.getAuthCode();
		String expiretime = user.getAuthExpiretime();
		String refreshCode = user.getRefreshCode();
		String refreshExpiretime = user.getRefreshExpiretime();
		String assumeToken = user.getTempAuthToken();
		String assumeExpiretime = user.getTempAuthTokenExpiretime();
		if (!TextUtils.isEmpty(authCode)) {
			editor.putString("authcode", authCode);
			// "isauthnew" is only ever set to true here. Once set, it stays true until clearUser
			// wipes the file.
			editor.putBoolean("isauthnew", true);
		}
		if (!TextUtils.isEmpty(expiretime)) {
			editor.putString("authExpiretime", expiretime);
		}
		
		if (!TextUtils.isEmpty(refreshCode)) {
			editor.putString("refreshCode", refreshCode);
		}
		
		if (!TextUtils.isEmpty(refreshExpiretime)) {
			editor.putString("refreshExpiretime", refreshExpiretime);
		}
		
		if (!TextUtils.isEmpty(assumeToken)) {
			editor.putString("tempAuthCode", assumeToken);
		}
		
		if (!TextUtils.isEmpty(assumeExpiretime)) {
			editor.putString("tempAuthExpiretime", assumeExpiretime);
		}
		// Written unconditionally. Per the SharedPreferences contract, a null value removes the
		// key. readUser ignores both "" and "{}".
		editor.putString("cropInfo", user.getCropTmcInfo());
		editor.commit();

		// 联系人姓名和手机号都为空时，用用户的姓名和手机号填充
		if (TextUtils.isEmpty(UserPreferences.getContactName(AppContext.getContext())) && TextUtils.isEmpty(UserPreferences.getContactPhone(AppContext.getContext()))) {
			UserPreferences.saveContactName(AppContext.getContext(), TextUtils.isEmpty(user.getName())?"":user.getName());
			UserPreferences.saveContactPhone(AppContext.getContext(), TextUtils.isEmpty(user.getPhone())?"":user.getPhone());
		}
		
		if (!TextUtils.isEmpty(user.getSafePose())) {
			// Copies the safe pose into "gesture_password", which is the key getGesturePassword
			// reads.
			saveGesturePassword(user.getSafePose());
		}
		
	}
	
	// 设置指纹开关
	public static void setFingerprintEnabled(boolean flag) {
		SharedPreferences sp = AppContext.getContext().getSharedPreferences("sp_account_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// apply, so the flag is visible in memory immediately and reaches disk asynchronously.
		editor.putBoolean("fingerprintFlag", flag);
		editor.apply();
	}
	
	
	public static String getUnbindingCardsJson(Context context) {
		// Returns the decrypted JSON, or "" when the key is absent or empty.
		SharedPreferences prefs = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE);
		String tmp = prefs.getString("unbinding_cards_json", "");
		if (!TextUtils.isEmpty(tmp)) {
			return DefaultAesCipher.decryptDefault(tmp);
		}
		
		return "";
	}
	
	public static User readUser(SharedPreferences prefs) {
		// A User is returned even for null prefs, with fields left as the constructor sets them.
		// Encrypted keys are decrypted only when non-empty.
		User user = new User();
		if (prefs != null) {
			// All reads share one try block. An exception in a read or decrypt step stops the
			// remaining assignments and returns a partly filled User without reporting anything.
			try {
				user.setUserid(prefs.getString("puserid", ""));
				String tmp = prefs.getString("name", "");
				user.setName(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				user.setSafePose(prefs.getString("setpose", ""));
				user.setSafeSms(prefs.getString("setsms", ""));
				user.setAuthcode(prefs.getString("authcode", ""));
				user.setAuthNew(prefs.getBoolean("isauthnew", false));
				user.setAuthExpiretime(prefs.getString("authExpiretime", ""));
				user.setRefreshCode(prefs.getString("refreshCode", ""));
				user.setRefreshExpiretime(prefs.getString("refreshExpiretime", ""));
				user.setTempAuthToken(prefs.getString("tempAuthCode", ""));
				user.setTempAuthTokenExpiretime(prefs.getString("tempAuthExpiretime", ""));
				
				user.setUserHeadImg(prefs.getString("userheadimg", ""));
				tmp = prefs.getString("phone", "");
				user.setPhone(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				tmp = prefs.getString("password", "");
				user.setPassword(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				tmp = prefs.getString("identity", "");
				user.setIdentity(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				// The default is true, so storage with no saved user reports a new user.
				user.setNewUser(prefs.getBoolean("isnewuser", true));
				user.setVipflag(prefs.getString("vipflag", ""));
				user.setFromSrc(prefs.getString("fromsrc", ""));
				tmp = prefs.getString("weixinname", "");
				user.setWeixinName(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				user.setWeixinImgUrl(prefs.getString("weixinurl", ""));
				// The default is "0" rather than "".
				user.setAuthentication(prefs.getString("authentication", "0"));
				tmp = prefs.getString("bindname", "");
				user.setBindname(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				tmp = prefs.getString("bindcardno", "");
				user.setBindCardNo(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				user.setBindCardType(prefs.getString("bindcardtype", ""));
				tmp = prefs.getString("email", "");
				user.setEmail(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				tmp = prefs.getString("interphone", "");
				user.setInterPhone(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				user.setPhoneCode(prefs.getString("phonecode", ""));
				tmp = prefs.getString("interphonenum", "");
				user.setInterPhoneNum(!TextUtils.isEmpty(tmp) ? DefaultAesCipher.decryptDefault(tmp) : tmp);
				// The "{}" default makes Gson build a VipInfo with default fields, so getVipInfo
				// is not null when the key is missing.
				user.setVipInfo(new Gson().fromJson(prefs.getString("vipinfo", "{}"), User.VipInfo.class));
				tmp = prefs.getString("cropInfo", "");
				// Sets cropInfo only when it is non-empty and not "{}"; otherwise the User keeps
				// its constructor value.
				if (!TextUtils.isEmpty(tmp) && !TextUtils.equals("{}", tmp)) {
					user.setCropTmcInfo(tmp);
				}
			} catch (Exception e) {
				// ignore
			}
			
		}
		return user;
	}
	
	/**
	 * 存入未绑定银行卡列表
	 */
	public static void saveUnbindingCardsJson(Context context, String json) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		// Stored encrypted and committed synchronously. getUnbindingCardsJson decrypts it.
		editor.putString("unbinding_cards_json", DefaultAesCipher.encryptDefault(json));
		editor.commit();
	}
	
	/**
	 * 删除未绑定银行卡列表
	 */
	public static void removeUnbindingCards(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("sp_user_profile_encrypt", Context.MODE_PRIVATE).edit();
		// Deletes only this key; the other profile entries are left as they are.
		editor.remove("unbinding_cards_json");
		editor.commit();
	}

	/**
	 * 从未加密的 SharedPreferences 中读取用户信息（明文字段）。
	 */
	public static User readUserPlain(SharedPreferences prefs) {
		// Reads the same keys as readUser but takes every value as plain text. It is meant for the
		// legacy "user_profile" file, whose fields were never encrypted.
		User user = new User();
		if (prefs != null) {
			try {
				user.setUserid(prefs.getString("puserid", ""));
				user.setName(prefs.getString("name", ""));
				user.setUserHeadImg(prefs.getString("userheadimg", ""));
				user.setPhone(prefs.getString("phone", ""));
				user.setPassword(prefs.getString("password", ""));
				user.setIdentity(prefs.getString("identity", ""));
				user.setNewUser(prefs.getBoolean("isnewuser", true));

				user.setVipflag(prefs.getString("vipflag", ""));
				user.setFromSrc(prefs.getString("fromsrc", ""));
				user.setWeixinName(prefs.getString("weixinname", ""));
				user.setWeixinImgUrl(prefs.getString("weixinurl", ""));
				user.setAuthentication(prefs.getString("authentication", "0"));

				user.setBindname(prefs.getString("bindname", ""));
				user.setBindCardNo(prefs.getString("bindcardno", ""));
				user.setBindCardType(prefs.getString("bindcardtype", ""));
				user.setEmail(prefs.getString("email", ""));

				user.setBindname(prefs.getString("bindname", ""));
				user.setBindCardNo(prefs.getString("bindcardno", ""));
				user.setBindCardType(prefs.getString("bindcardtype", ""));

				user.setSafePose(prefs.getString("setpose", ""));
				user.setSafeSms(prefs.getString("setsms", ""));
				user.setSafeSms(prefs.getString("setsms", ""));
				user.setAuthcode(prefs.getString("authcode", ""));
				user.setAuthNew(prefs.getBoolean("isauthnew", false));
				user.setAuthExpiretime(prefs.getString("authExpiretime", ""));
				user.setRefreshCode(prefs.getString("refreshCode", ""));
				user.setRefreshExpiretime(prefs.getString("refreshExpiretime", ""));
				user.setTempAuthToken(prefs.getString("tempAuthCode", ""));
				user.setTempAuthTokenExpiretime(prefs.getString("tempAuthExpiretime", ""));
				user.setInterPhone(prefs.getString("interphone", ""));
				user.setPhoneCode(prefs.getString("phonecode", ""));
				user.setInterPhoneNum(prefs.getString("interphonenum", ""));
				// Same "{}" fallback as readUser, so VipInfo is non-null when the legacy file
				// lacks it.
				user.setVipInfo(new Gson().fromJson(prefs.getString("vipinfo", "{}"), User.VipInfo.class));
				String cropInfo = prefs.getString("cropInfo", "");
				if (!TextUtils.isEmpty(cropInfo) && !TextUtils.equals("{}", cropInfo)) {
					user.setCropTmcInfo(cropInfo);
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return user;
	}
	/**
	 * 将旧的 {@code user_profile} / {@code setting} 中的数据迁移到 {@code sp_user_profile_encrypt}。
	 *
	 * <p>仅当旧数据中存在用户 id 时迁移：写入用户、联系电话、收件人电话和姓名、联系人姓名、未绑定银行卡列表；
	 * 随后清空 {@code user_profile}，并删除 {@code setting} 中的 {@code unbinding_cards_json}。</p>
	 */
	public static void migrateLegacyPrefs() {
		// Migrates only when the legacy file holds a non-empty user id. After a successful run
		// that file is cleared, so later calls find no id and do nothing.
		Context context = AppContext.getContext();

		try {
			SharedPreferences prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
			User user = readUserPlain(prefs);
			if (!TextUtils.isEmpty(user.getId())) {
				// Runs before the contact copies because writeUser may fill contact name and phone
				// from the user. The legacy contact values written next then take precedence.
				saveCurrentUser(user);

				String contactPhone = prefs.getString("contact_phone", "");
				if (!TextUtils.isEmpty(contactPhone)) {
					// saveContactPhone encrypts the value, since the legacy file stored it as
					// plain text.
					saveContactPhone(context, contactPhone);
				}

				String reciverPhone = prefs.getString("reciver_phone", "");
				if (!TextUtils.isEmpty(reciverPhone)) {
					saveReceiverPhone(context, reciverPhone);
				}

				String reciverName = prefs.getString("reciver_name", "");
				if (!TextUtils.isEmpty(reciverName)) {
					saveReceiverName(context, reciverName);
				}

				String contactName = prefs.getString("contact_name", "");
				if (!TextUtils.isEmpty(contactName)) {
					saveContactName(context, contactName);
				}

				// 清空原有的 user_profile
				if (prefs != null) {
					// The legacy file is cleared only after every copy. An exception thrown
					// earlier leaves it intact, so the next call repeats the migration.
					SharedPreferences.Editor edit = prefs.edit();
					edit.clear();
					edit.apply();
				}

				SharedPreferences prefs2 = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				// The card list came from a different legacy file, "setting", and is re-encrypted
				// into the profile file.
				String cardsJson = prefs2.getString("unbinding_cards_json", "");
				if (!TextUtils.isEmpty(cardsJson)) {
					saveUnbindingCardsJson(context, cardsJson);
				}

				// The key is removed whether or not a card list was found.
				SharedPreferences.Editor edit2 = prefs2.edit();
				edit2.remove("unbinding_cards_json");
				edit2.apply();
			}

		} catch (Exception e) {
			// Failures are only logged. Callers get no signal that migration stopped partway.
			LoggerTool.e(e.getMessage());
		}
	}
}
