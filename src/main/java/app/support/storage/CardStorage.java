package app.support.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.CardInfo;

/**
 * Keeps, for the running payment, the bank card bound during it (offered again on the next card
 * entry) and the draft of a card form the user left unfinished. Both are dropped by
 * {@link #release(Context)} when the payment screen goes away.
 */
public class CardStorage {

    private static final String PREFS = "pay_card_storage";

    private static final String CARD_NUMBER = "card_number";
    private static final String BANK_ID = "bank_id";
    private static final String BANK_NAME = "bank_name";
    private static final String CARD_TYPE = "card_type";
    private static final String EXPIRE_MONTH = "expire_month";
    private static final String EXPIRE_YEAR = "expire_year";
    private static final String HOLDER_NAME = "holder_name";
    private static final String HOLDER_PHONE = "holder_phone";
    private static final String ID_NUMBER = "id_number";
    private static final String ID_TYPE = "id_type";
    private static final String DRAFT = "draft_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveCard(Context context, String cardNumber, String expireMonth, String expireYear,
                                String holderName, String idNumber, String idType, String bankId,
                                String bankName, String phone, String cardType) {
        SharedPreferences.Editor editor = prefs(context).edit()
                .putString(CARD_NUMBER, cardNumber)
                .putString(BANK_ID, bankId)
                .putString(BANK_NAME, bankName)
                .putString(CARD_TYPE, cardType);
        putHolder(editor, "", expireMonth, expireYear, holderName, idNumber, idType, phone);
        editor.apply();
    }

    public static String getSavedCardNumber(Context context) {
        return prefs(context).getString(CARD_NUMBER, "");
    }

    /** The saved card, or null when none was saved. */
    public static CardInfo getSavedCardInfo(Context context) {
        SharedPreferences sp = prefs(context);
        String number = sp.getString(CARD_NUMBER, "");
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        CardInfo info = readHolder(sp, "");
        info.setCardNumber(number);
        info.setCardType(sp.getString(CARD_TYPE, ""));
        String bankId = sp.getString(BANK_ID, null);
        if (bankId != null) {
            Bank bank = new Bank();
            bank.setId(bankId);
            bank.setName(sp.getString(BANK_NAME, ""));
            info.setBank(bank);
        }
        return info;
    }

    public static void saveDraft(Context context, String expireMonth, String expireYear, String holderName,
                                 String idNumber, String idType, String phone) {
        SharedPreferences.Editor editor = prefs(context).edit();
        putHolder(editor, DRAFT, expireMonth, expireYear, holderName, idNumber, idType, phone);
        editor.apply();
    }

    /** The draft's holder and expiry fields; empty fields when there is no draft. */
    public static CardInfo loadDraft(Context context) {
        return readHolder(prefs(context), DRAFT);
    }

    public static void clearDraft(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : new String[]{EXPIRE_MONTH, EXPIRE_YEAR, HOLDER_NAME, HOLDER_PHONE, ID_NUMBER, ID_TYPE}) {
            editor.remove(DRAFT + key);
        }
        editor.apply();
    }

    public static void release(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static void putHolder(SharedPreferences.Editor editor, String prefix, String expireMonth,
                                  String expireYear, String holderName, String idNumber, String idType,
                                  String phone) {
        editor.putString(prefix + EXPIRE_MONTH, expireMonth)
                .putString(prefix + EXPIRE_YEAR, expireYear)
                .putString(prefix + HOLDER_NAME, holderName)
                .putString(prefix + HOLDER_PHONE, phone)
                .putString(prefix + ID_NUMBER, idNumber)
                .putString(prefix + ID_TYPE, idType);
    }

    private static CardInfo readHolder(SharedPreferences sp, String prefix) {
        CardInfo info = new CardInfo();
        info.setExpireMonth(sp.getString(prefix + EXPIRE_MONTH, ""));
        info.setExpireYear(sp.getString(prefix + EXPIRE_YEAR, ""));
        info.setHolderName(sp.getString(prefix + HOLDER_NAME, ""));
        info.setHolderPhone(sp.getString(prefix + HOLDER_PHONE, ""));
        info.setIdentify(sp.getString(prefix + ID_NUMBER, ""));
        String idType = sp.getString(prefix + ID_TYPE, null);
        if (!TextUtils.isEmpty(idType)) {
            IDCard idCard = new IDCard();
            idCard.setCardID(idType);
            info.setIdcard(idCard);
        }
        return info;
    }
}
