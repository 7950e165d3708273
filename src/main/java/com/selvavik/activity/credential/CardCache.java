/*
 * Keeps a static in-memory list of IDCard objects and mirrors it as JSON in UserPreferences.
 * saveCardTypes converts CardType entries into IDCards, replaces the list and stores it when it is
 * non-empty. loadCachedCards refills the list from preferences whenever it is empty.
 * subtractCachedCards and extractCards build new lists: the cached cards minus a given set, and
 * the IDCard of each CardInfo in a BankCardsResult.
 */
package com.selvavik.activity.credential;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.user.CardType;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;

import java.util.ArrayList;

public class CardCache {
    private static ArrayList<IDCard> cache = new ArrayList<>();

    /**
     * Works on a copy, so the shared cache is left intact. Matching uses IDCard.equals, and each
     * item removes only its first match. For example, cache [A, B, C] and goodCards [B] give [A,
     * C].
     */
    public static ArrayList<IDCard> subtractCachedCards(ArrayList<IDCard> goodCards) {
        ArrayList<IDCard> cacheCards = loadCachedCards();
        ArrayList<IDCard> ret = new ArrayList<>(cacheCards);
        for (IDCard item : goodCards) {
            if (ret.contains(item)) {
                ret.remove(item);
            }
        }
        return ret;
    }

    public static void saveCardTypes(ArrayList<CardType> cards) {
        if (cards != null) {
            cache.clear();
            IDCard card;
            for (CardType cardType : cards) {
                card = new IDCard();
                card.setCardID(cardType.getCardID());
                card.setCardName(cardType.getCardName());
                card.setEngName(cardType.getEngName());
                card.setWxAuthSupported(cardType.isWxAuthSupported());
                card.setBankCardAuthSupported(cardType.isBankCardAuthSupported());
                cache.add(card);
            }

            // An empty conversion leaves the previously stored JSON in place, so the next
            // loadCachedCards on the empty list reloads those older persisted cards.
            final int count = cache.size();
            if (count > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(cache);
                UserPreferences.saveUnbindingCardsJson(AppContext.getContext(), json);
            }
        } else {
            cache.clear();
        }
    }

    /**
     * bankCards and its card list must be non-null. A CardInfo with a null idcard adds a null
     * entry.
     */
    public static ArrayList<IDCard> extractCards(BankCardsResult bankCards) {
        ArrayList<IDCard> allCards = new ArrayList<>();
        for (CardInfo card : bankCards.getCards()) {
            allCards.add(card.getIdcard());
        }
        return allCards;
    }

    public static ArrayList<IDCard> loadCachedCards() {
        // Preferences are read only while the in-memory list is empty. Null JSON makes Gson return
        // null, and a parse error is caught, so either case leaves the current list unchanged.
        if (cache == null || cache.size() == 0) {
            try {
                Gson gson = new Gson();
                String json = UserPreferences.getUnbindingCardsJson(AppContext.getContext());
                ArrayList<IDCard> list = gson.fromJson(json, new TypeToken<ArrayList<IDCard>>() {
                }.getType());
                if (list != null) {
                    cache = list;
                }
            } catch (Exception e) {

            }
        }
        // Returns the shared list itself, so a caller that modifies it changes the cache.
        return cache;
    }
}
