/*
 * Builds a BankCardsResult from an XML response by reacting to element start and end events keyed
 * on the full tag path. Each card start creates a new CardInfo with a fresh Bank and IDCard
 * attached and appends it to the cards group. The end events that follow then fill whichever of
 * those three current objects the path names. So a card's field events must come after its card
 * start, and the cards group must exist before the first card start, which the cards start
 * ensures. Both getters return the same result object.
 */
package com.selvavik.network.parser.card;

import android.text.TextUtils;

import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;

public class BankCardsParser extends BaseResponseParser {
	private Bank bank;
	private IDCard idCard;
	/**
	 * Created once per parser instance, so cards from every card element gather in this one
	 * result.
	 */
	private BankCardsResult result = new BankCardsResult();
	/**
	 * Holds the card currently being filled, with bank and idCard pointing at its attached
	 * objects; it is null until the first card start.
	 */
	CardInfo cardInfo = null;

	@Override
	protected void onElementEnd(String currentPositon, String localName,
			String currentValue) {
		// The position string is the whole chain of open tags, so only an exact path matches; a
		// same-named tag at another depth is ignored.
		if ("<res><bd><cards><card><type>".equals(currentPositon)) {
			cardInfo.setCardType(currentValue);
		} else if ("<res><bd><cards><card><cdid>".equals(currentPositon)) {
			cardInfo.setId(currentValue);
		} else if ("<res><bd><cards><card><shortno>".equals(currentPositon)) {
			cardInfo.setCardNumber(currentValue);
		} else if ("<res><bd><cards><card><tail>".equals(currentPositon)) {
			cardInfo.setNumberTail(currentValue);
		} else if ("<res><bd><cards><card><holdername>".equals(currentPositon)) {
			cardInfo.setHolderName(currentValue);
		} else if ("<res><bd><cards><card><holderphone>".equals(currentPositon)) {
			cardInfo.setHolderPhone(currentValue);
		} else if ("<res><bd><cards><card><identify>".equals(currentPositon)) {
			cardInfo.setIdentify(currentValue);
		} else if ("<res><bd><cards><card><idtype>".equals(currentPositon)) {
			// The idtype value is stored as the card ID of the IDCard attached to the current
			// card.
			idCard.setCardID(currentValue);
		} else if ("<res><bd><cards><card><bankid>".equals(currentPositon)) {
			bank.setId(currentValue);
		} else if ("<res><bd><cards><card><bank>".equals(currentPositon)) {
			bank.setName(currentValue);
		} else if ("<res><bd><cards><card><isnewuser>".equals(currentPositon)) {
			// From here on, any exception thrown by a setter is swallowed, so that field stays
			// unset and parsing goes on with the next element.
			try {
				cardInfo.setIsNew(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><cardno>".equals(currentPositon)) {
			try {
				cardInfo.setSequence(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><bg>".equals(currentPositon)) {
			try {
				cardInfo.setIconUrl(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><isratefee>".equals(currentPositon)) {
			try {
				// Only the exact text "1" gives true; "0", empty or any other text gives false.
				cardInfo.setIsRatefee(TextUtils.equals("1", currentValue));
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><isactive>".equals(currentPositon)) {
			try {
				cardInfo.setIsActive(TextUtils.equals("1", currentValue));
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><ratefee>".equals(currentPositon)) {
			try {
				cardInfo.setAdditionalPay(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><shortdesc>".equals(currentPositon)) {
			try {
				cardInfo.setCardPrompt(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><dialogdesc>".equals(currentPositon)) {
			try {
				cardInfo.setDialogDesc(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><statusdesc>".equals(currentPositon)) {
			try {
				// Goes through the card's bank, which is the same Bank object set up at card
				// start.
				cardInfo.getBank().setStatusDesc(currentValue);
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><needcheck>".equals(currentPositon)) {
			try {
				cardInfo.setNeedCheck(TextUtils.equals(currentValue, "1"));
			} catch (Exception e) {
			}
		} else if ("<res><bd><cards><card><prepaysource>".equals(currentPositon)) {
			try {
				cardInfo.setPrepaySource(currentValue);
			} catch (Exception e) {
			}
		}else if ("<res><bd><cards><card><fillcardinfo>".equals(currentPositon)) {
			try {
				cardInfo.setFillCardinfo(TextUtils.equals(currentValue, "1"));
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onElementStart(String currentPositon, String localName) {
		if ("<res><bd><cards>".equals(currentPositon)) {
			// Creates the group only when none exists, so a second cards element keeps the cards
			// already collected.
			if (result.getCards() == null)
				result.setCards(new Group<CardInfo>());
		} else if ("<res><bd><cards><card>".equals(currentPositon)) {
			cardInfo = new CardInfo();
			bank = new Bank();
			cardInfo.setBank(bank);
			idCard = new IDCard();
			cardInfo.setIdcard(idCard);
			// The card is added when it opens, so it appears in the result even if none of its
			// field elements follow.
			result.getCards().add(cardInfo);
		}
	}

	@Override
	public HttpResponse2 getBaseResult() {
		// Returns the same object as getResult, which is why BankCardsResult must be usable as an
		// HttpResponse2.
		return result;
	}

	@Override
	public BankCardsResult getResult() {
		return result;
	}
}
