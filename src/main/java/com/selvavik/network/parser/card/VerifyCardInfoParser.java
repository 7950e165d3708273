/*
 * Builds a VerifyCardInfoResult from an XML response by matching each element's tag path, passed
 * as s, against fixed strings. onElementStart creates the container objects (card, bank list, bank
 * entry) when those elements open. onElementEnd copies each leaf element's text, passed as s2,
 * into the container that is currently open. Leaf handling therefore depends on the matching start
 * event having arrived first. Both getters return the same result instance, which is filled in
 * place as parsing goes on.
 */
package com.selvavik.network.parser.card;

import android.text.TextUtils;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.VerifyCardInfoResult;

public class VerifyCardInfoParser extends BaseResponseParser{


    private VerifyCardInfoResult result = new VerifyCardInfoResult();
    /**
     * Refers to the card object attached to result, and all card leaf fields are written through
     * it.
     */
    private CardInfo cardInfo = null;
    /**
     * Current bank list and current bank entry; each bank element appends a new entry, so id, name
     * and statusdesc go to the most recently opened one.
     */
    Group<Bank> banks = null;
    Bank bank = null;

    @Override
    protected void onElementStart(String s, String s1) {
        if("<res><bd><card>".equals(s)){
            // Only the first card element creates a CardInfo; a repeated card element keeps the
            // same object, so its later fields overwrite the earlier values.
            if(result.getCardInfo() == null){
                cardInfo = new CardInfo();
                // An empty Bank is attached up front so that bankid and statusdesc can be stored
                // through getBank().
                cardInfo.setBank(new Bank());
                result.setCardInfo(cardInfo);
            }
        }else if("<res><bd><banks>".equals(s)){
            // A second banks element replaces the list on the result with a fresh empty one.
            banks = new Group<>();
            result.setBanks(banks);
        }else if("<res><bd><banks><bank>".equals(s)){
            bank = new Bank();
            banks.add(bank);
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public VerifyCardInfoResult getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String s, String s1, String s2) {

        if("<res><bd><card><bankid>".equals(s)){
            cardInfo.getBank().setId(s2);
        }else if("<res><bd><card><type>".equals(s)){
            cardInfo.setCardType(s2);
        }else if("<res><bd><card><isratefee>".equals(s)){
            try {
                // The flag is true only for text exactly "1"; for example "0", "true" or null all
                // give false.
                cardInfo.setIsRatefee(TextUtils.equals("1", s2));
            }catch (Exception e){}
        }else if("<res><bd><card><isactive>".equals(s)){
            try {
                cardInfo.setIsActive(TextUtils.equals("1", s2));
            }catch (Exception e){}
        }else if("<res><bd><card><ratefee>".equals(s)){
            try {
                cardInfo.setAdditionalPay(s2);
            }catch (Exception e){}
        }else if("<res><bd><card><shortdesc>".equals(s)){
            try {
                cardInfo.setCardPrompt(s2);
            }catch (Exception e){}
        }else if("<res><bd><card><dialogdesc>".equals(s)){
            try {
                cardInfo.setDialogDesc(s2);
            }catch (Exception e){}
        }else if("<res><bd><card><statusdesc>".equals(s)){
            try {
                cardInfo.getBank().setStatusDesc(s2);
            }catch (Exception e){}
        }else if("<res><bd><issupported>".equals(s)){
            // Stored as the raw text, not converted to a boolean like the card flags.
            result.setIsSupported(s2);
        }else if("<res><bd><banks><bank><id>".equals(s)){
            bank.setId(s2);
        }else if("<res><bd><banks><bank><name>".equals(s)){
            bank.setName(s2);
        }else if("<res><bd><banks><bank><statusdesc>".equals(s)){
            bank.setStatusDesc(s2);
        }else if("<res><bd><orderid>".equals(s)){
            result.setOrderId(s2);
        }else if("<res><bd><payorderid>".equals(s)){
            result.setPayOrderId(s2);
        }else if("<res><bd><price>".equals(s)){
            result.setPrice(s2);
        }
    }
}
