/*
 * Builds a single Passenger from an XML response by reacting to element start and end events, each
 * keyed on the full tag path from the root. Start events for repeating elements (a passenger, a
 * paper, a contact, an invoice, a pinyin entry) create a fresh object, append it to its parent
 * list and keep it in a current-item field. End events for leaf elements then copy their text into
 * the open current item of that kind. XML nesting opens a parent before its children close, so
 * each value lands in the item that encloses it. Paths matching no branch are ignored, and
 * getResult and getBaseResult return the same accumulated object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;

import java.util.ArrayList;

public class PassengerResponseParser extends BaseResponseParser{
	/**
	 * Created once per parser and only ever added to, so one instance should parse one response; a
	 * second document fed to it would append to the same lists.
	 */
	private Passenger passenger = new Passenger();
	/**
	 * Each cursor points at the last item opened for its path and is written by onElementEnd until
	 * the next sibling start replaces it; a child tag arriving with no earlier parent start would
	 * find it still null.
	 */
	private BunkPrice.ps currentPs;
	private BunkPrice.Paper currentPaper;
	private BunkPrice.tk_ct currentCt;
	/**
	 * Pinyin list of the passenger currently open; it is replaced at every new ps start, so
	 * entries never go to an earlier passenger.
	 */
	ArrayList<KeyValuePair> uncommons;
	KeyValuePair currentPinyin;
	private BunkPrice.Invoice currentInvoice;
	/**
	 * Only creates containers and links them into the result; no text is stored here.
	 */
	@Override
	protected void onElementStart(String path, String name) {
		// Each branch fires on the opening tag, before any child values arrive. The new item is
		// therefore already in its list, in document order, even if all of its fields turn out to
		// be absent.
		if ("<res><bd><data><pslist><ps>".equals(path)) {
			currentPs = new BunkPrice.ps();
			passenger.getListPs().add(currentPs);
			// The list is attached to the ps first and filled afterwards through this field, as
			// chinesepinyin children arrive.
			uncommons = new ArrayList<KeyValuePair>();
			currentPs.setUncommons(uncommons);
		} else if ("<res><bd><data><ctlist><ct>".equals(path)) {
			currentCt = new BunkPrice.tk_ct();
			// The id is the decimal text of the new object's hashCode(); a hash of 91572 gives the
			// id "91572". The response's own identifier arrives separately as ctid.
			currentCt.setId(String.valueOf(currentCt.hashCode()));
			passenger.getListCt().add(currentCt);
		}else if ("<res><bd><data><pslist><ps><chinesepinyin>".equals(path)) {
			// Entries go into the uncommons list of the enclosing ps; its name and value children
			// later fill the pair's key and value.
			currentPinyin = new KeyValuePair();
			uncommons.add(currentPinyin);
		} else if ("<res><bd><data><pslist><ps><papers><paper>".equals(path)) {
			// Papers belong to the enclosing ps, so currentPs must already be open, which the path
			// nesting guarantees.
			currentPaper = new BunkPrice.Paper();
			currentPs.getPapers().add(currentPaper);
		} else if ("<res><bd><data><invoices><invoice>".equals(path)) {
			currentInvoice = new BunkPrice.Invoice();
			passenger.getInvoiceList().add(currentInvoice);
		}
	}



	@Override 
	public BaseData getBaseResult() {
		return passenger;
	} 
	@Override
	public Passenger getResult() {
		return passenger;
	}

	@Override
	protected void onElementEnd(String path, String name, String value) {
		// Matching is on the exact path, so a psid inside a paper (a longer path) skips this
		// branch and reaches currentPaper further down; idcard, idtype, itn, nationality,
		// validdate and select are split the same way.
		if ("<res><bd><data><pslist><ps><psid>".equals(path)) {
			currentPs.setPsid(value);
		} else if ("<res><bd><data><pslist><ps><name>".equals(path)) {
			currentPs.setName(value);
		} else if ("<res><bd><data><pslist><ps><lastn>".equals(path)) {
			currentPs.setLastn(value);
		} else if ("<res><bd><data><pslist><ps><cn>".equals(path)) {
			currentPs.setCn(value);
		} else if ("<res><bd><data><pslist><ps><ename>".equals(path)) {
			currentPs.setEname(value);
		} else if ("<res><bd><data><pslist><ps><elastn>".equals(path)) {
			currentPs.setElastn(value);
		} else if ("<res><bd><data><pslist><ps><en>".equals(path)) {
			currentPs.setEn(value);
		} else if ("<res><bd><data><pslist><ps><idcard>".equals(path)) {
			currentPs.setIdcard(value);
		} else if ("<res><bd><data><pslist><ps><idtype>".equals(path)) {
			currentPs.setIdtype(value);
		} else if ("<res><bd><data><pslist><ps><itn>".equals(path)) {
			currentPs.setItn(value);
		} else if ("<res><bd><data><pslist><ps><type>".equals(path)) {
			currentPs.setType(value);
		} else if ("<res><bd><data><pslist><ps><birthday>".equals(path)) {
			currentPs.setBirthday(value);
		} else if ("<res><bd><data><pslist><ps><countrytype>".equals(path)) {
			currentPs.setCountrytype(value);
		} else if ("<res><bd><data><pslist><ps><validdate>".equals(path)) {
			currentPs.setValiddate(value);
		} else if ("<res><bd><data><pslist><ps><nationality>".equals(path)) {
			currentPs.setNationality(value);
		} else if ("<res><bd><data><pslist><ps><nationalityid>".equals(path)) {
			currentPs.setNationalityid(value);
		} else if ("<res><bd><data><pslist><ps><gender>".equals(path)) {
			currentPs.setGender(value);
		} else if ("<res><bd><data><pslist><ps><phone>".equals(path)) {
			currentPs.setPhone(value);
		} else if ("<res><bd><data><pslist><ps><phonecode>".equals(path)) {
			currentPs.setPhonecode(value);
		} else if ("<res><bd><data><pslist><ps><pinyin>".equals(path)) {
			currentPs.setPinyin(value);
		} else if ("<res><bd><data><pslist><ps><gt>".equals(path)) {
			currentPs.setGt(value);
		} else if ("<res><bd><data><pslist><ps><myself>".equals(path)) {
			currentPs.setMyself(value);
		} else if ("<res><bd><data><pslist><ps><recentType>".equals(path)) {
			currentPs.setRecentType(value);
		} else if ("<res><bd><data><pslist><ps><common>".equals(path)) {
			currentPs.setCommon(value);
		} else if ("<res><bd><data><pslist><ps><jianpin>".equals(path)) {
			currentPs.setJianpin(value);
		} else if ("<res><bd><data><pslist><ps><select>".equals(path)) {
			currentPs.setSelect(value);
		} else if ("<res><bd><data><pslist><ps><tip>".equals(path)) {
			currentPs.setTip(value);
		} else if ("<res><bd><data><pslist><ps><sourceType>".equals(path)) {
			currentPs.setSourceType(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><cdid>".equals(path)) {
			currentPaper.setCdid(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><psid>".equals(path)) {
			currentPaper.setPsid(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><idcard>".equals(path)) {
			currentPaper.setIdcard(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><idtype>".equals(path)) {
			currentPaper.setIdtype(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><itn>".equals(path)) {
			currentPaper.setItn(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><nationality>".equals(path)) {
			currentPaper.setNationality(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><nationalityid>".equals(path)) {
			currentPaper.setNationalityid(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><validdate>".equals(path)) {
			currentPaper.setValiddate(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><select>".equals(path)) {
			currentPaper.setSelect(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><desc>".equals(path)) {
			currentPaper.setDesc(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><auth>".equals(path)) {
			currentPaper.setAuth(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><tipType>".equals(path)) {
			currentPaper.setTipType(value);
		} else if ("<res><bd><data><pslist><ps><chinesepinyin><name>".equals(path)) {
			currentPinyin.setKey(value);
		} else if ("<res><bd><data><pslist><ps><chinesepinyin><value>".equals(path)) {
			currentPinyin.setValue(value);
		} else if ("<res><bd><data><pslist><ctip>".equals(path)) {
			passenger.setCtip(value);
		} else if ("<res><bd><data><pslist><explain><title>".equals(path)) {
			passenger.setExplainTitle(value);
		} else if ("<res><bd><data><pslist><explain><url>".equals(path)) {
			passenger.setExplainContent(value);
		} else if ("<res><bd><data><pslist><domestic><url>".equals(path)) {
			passenger.setDomesticUrl(value);
		} else if ("<res><bd><data><pslist><domestic><txt>".equals(path)) {
			passenger.setDomesticTxt(value);
		} else if ("<res><bd><data><pslist><international><url>".equals(path)) {
			passenger.setInternationalUrl(value);
		} else if ("<res><bd><data><pslist><international><txt>".equals(path)) {
			passenger.setInternationalTxt(value);
		} else if ("<res><bd><data><pslist><group>".equals(path)) {
			passenger.setGroup(value);
		} else if ("<res><bd><data><ret>".equals(path)) {
			passenger.setRet(value);
		}else if ("<res><bd><data><retip>".equals(path)) {
			passenger.setRetip(value);
		} else if ("<res><bd><data><ctlist><ct><ctid>".equals(path)) {
			currentCt.setCtid(value);
		} else if ("<res><bd><data><ctlist><ct><name>".equals(path)) {
		    currentCt.setName(value);
		} else if ("<res><bd><data><ctlist><ct><phone>".equals(path)) {
			currentCt.setPhone(value);
		} else if ("<res><bd><data><ctlist><ct><address>".equals(path)) {
			currentCt.setAddr(value);
		} else if ("<res><bd><data><ctlist><ct><code>".equals(path)) {
			currentCt.setPostcode(value);
		} else if ("<res><bd><data><ctlist><ct><default>".equals(path)) {
			// Only the exact text "1" gives true; "0", "true", an empty string or a null value all
			// give false.
			currentCt.setDefault("1".equals(value));
		} else if ("<res><bd><data><ctlist><ct><citys>".equals(path)) {
			currentCt.setCitys(value);
		} else if ("<res><bd><data><ctlist><ct><cityids>".equals(path)) {
			currentCt.setCityids(value);
		} else if ("<res><bd><data><ctlist><ct><select>".equals(path)) {
			currentCt.setSelect(value);
		} else if ("<res><bd><data><ctlist><ct><tip>".equals(path)) {
			currentCt.setTip(value);
		} else if ("<res><bd><data><ctlist><ct><type>".equals(path)) {
			currentCt.setType(value);
		} else if ("<res><bd><data><invoices><invoice><id>".equals(path)) {
            currentInvoice.setId(value);
		} else if ("<res><bd><data><invoices><invoice><name>".equals(path)) {
			currentInvoice.setName(value);
		} else if ("<res><bd><data><invoices><invoice><contactInfo>".equals(path)) {
			currentInvoice.setContactinfo(value);
		}else if ("<res><bd><data><invoices><invoice><isDefault>".equals(path)) {
			currentInvoice.setmDefault(value);
		}else if ("<res><bd><data><invoices><invoice><taxCode>".equals(path)) {
			currentInvoice.setTaxcode(value);
		}else if ("<res><bd><data><invoices><invoice><bankcardInfo>".equals(path)) {
			currentInvoice.setBankcard(value);
		}else if ("<res><bd><data><invoices><invoice><type>".equals(path)) {
			currentInvoice.setType(value);
		}else if ("<res><bd><data><invoices><invoice><address>".equals(path)) {
			currentInvoice.setAddress(value);
		}else if ("<res><bd><data><invoices><invoice><tel>".equals(path)) {
			currentInvoice.setTel(value);
		}else if ("<res><bd><data><invoices><invoice><openbank>".equals(path)) {
			currentInvoice.setOpenbank(value);
		}else if ("<res><bd><data><invoices><invoice><bankno>".equals(path)) {
			currentInvoice.setBankno(value);
		}else if ("<res><bd><data><domestic><url>".equals(path)) {
			passenger.setDomesticUrl(value);
		} else if ("<res><bd><data><domestic><txt>".equals(path)) {
			passenger.setDomesticTxt(value);
		} else if ("<res><bd><data><international><url>".equals(path)) {
			passenger.setInternationalUrl(value);
		} else if ("<res><bd><data><international><txt>".equals(path)) {
			passenger.setInternationalTxt(value);
		} else if ("<res><bd><data><explain><title>".equals(path)) {
			passenger.setExplainTitle(value);
		} else if ("<res><bd><data><explain><url>".equals(path)) {
			passenger.setExplainContent(value);
		}else if ("<res><bd><data><mergeable>".equals(path)) {
			passenger.setMergeable(value);
		}
		
	}
}
