/*
 * Parses a bank card list response into a BankCardsResult whose card list exists from
 * construction, so getResult gives an empty list instead of null when no card appears. Each card
 * tag creates a CardInfo with its own IDCard and appends it at once. Later end callbacks fill the
 * most recent pair, and a holder name outside the cards sets the result's user name.
 */
package com.selvavik.network.pay;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;

public class BankCardsParser extends BaseResponseParser {

    private BankCardsResult result = new BankCardsResult();
    /**
     * Package-private cursor to the card being filled; it stays null until the first card tag.
     */
    CardInfo currentCard = null;
    private IDCard idCard;

    public BankCardsParser() {
        if (result.getCards() == null) {
            result.setCards(new Group<CardInfo>());
        }
    }

    @Override
    protected void onElementStart(String name, String attrName) {
        if ("<res><bd><cards><card>".equals(name)) {
            currentCard = new CardInfo();
            // Each card gets a new IDCard, so ID type fields never carry over from the previous
            // card.
            idCard = new IDCard();
            currentCard.setIdcard(idCard);
            result.getCards().add(currentCard);
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public BankCardsResult getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String name, String attrName, String attrValue) {
        // Card fields go to currentCard, while the three idtype tags go to its IDCard.
        if ("<res><bd><cards><card><idno>".equals(name)) {
            currentCard.setIdentify(attrValue);
        } else if ("<res><bd><cards><card><id>".equals(name)) {
            currentCard.setId(attrValue);
        } else if ("<res><bd><cards><card><holdername>".equals(name)) {
            currentCard.setHolderName(attrValue);
        } else if ("<res><bd><cards><card><idtype>".equals(name)) {
            idCard.setCardID(attrValue);
        } else if ("<res><bd><cards><card><idtypename>".equals(name)) {
            idCard.setCardName(attrValue);
        } else if ("<res><bd><cards><card><idtypeename>".equals(name)) {
            idCard.setEngName(attrValue);
        } else if ("<res><bd><cards><card><status>".equals(name)) {
            currentCard.setVerificationState(attrValue);
        } else if ("<res><bd><cards><card><statusdesc>".equals(name)) {
            currentCard.setVerificationStateDesc(attrValue);
        } else if ("<res><bd><holdername>".equals(name)) {
            result.setUserName(attrValue);
        }
    }
}
