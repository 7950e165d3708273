/*
 * Builds a Passenger response from start and end events keyed by full tag path. The response holds
 * passenger entries, delivery contacts and invoices, plus page-level texts. Start events create
 * one object for each repeated element, append it to its list right away and keep it in a
 * current-item field. End events then write leaf text into that field through a long if-else chain
 * of exact path comparisons. Papers and Chinese-name pinyin pairs belong to the passenger started
 * most recently, so handling them depends on a <ps> start having come first. Explain, domestic and
 * international texts are accepted both under <pslist> and directly under <bd>, and both forms
 * call the same setters.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;

import java.util.ArrayList;

public class PassengerParser extends BaseResponseParser {

	
	/**
	 * Single result. Its passenger, contact and invoice lists are obtained from Passenger through
	 * getters and are not created in this class.
	 */
	private Passenger result = new Passenger();

	@Override
	public BaseData getBaseResult() {
		return result;
	}

	
	@Override
	protected void onElementStart(String path, String attrs) {
		// Each <ps> start creates a passenger entry and adds it to the result before its fields
		// are known; later end events fill in this same object.
		if (SPATH_PASSENGER.equals(path)) {// 乘机人列表
			currentPassenger = new BunkPrice.ps();
			result.getListPs().add(currentPassenger);
            // A fresh pinyin list for every passenger, attached before any <chinesepinyin> child
            // starts, so each pair goes to the right passenger.
            pinyinPairs = new ArrayList<>();
            currentPassenger.setUncommons(pinyinPairs);

		} else if (SPATH_DELIVERCONTACT.equals(path)) {// 快递联系人列表
			currentAddress = new BunkPrice.tk_ct();
			// The local id comes from the new object's hashCode at the moment the element starts.
			// The server's <ctid> value is stored separately through setCtid.
			currentAddress.setId(String.valueOf(currentAddress.hashCode()));
			result.getListCt().add(currentAddress);
		} else if (SPATH_CHINESE_PINYIN.equals(path)) {// 中文姓名拼音
			currentPair = new KeyValuePair();
			// Appended to pinyinPairs, the list owned by the current passenger. This needs a <ps>
			// start first; until then pinyinPairs is null.
			pinyinPairs.add(currentPair);
        } else if (SPATH_PAPER.equals(path)) {// 备用证件列表
            currentPaper = new BunkPrice.Paper();
            // Papers are added to the list the current passenger returns from getPapers, following
            // the nesting of <papers> inside <ps>.
            currentPassenger.getPapers().add(currentPaper);
        } else if (SPATH_INVOICE_LIST_ITEM.equals(path)) {// 发票列表
            currentInvoice = new BunkPrice.Invoice();
            // Invoices do not depend on any passenger and go into the result's own invoice list.
            result.getInvoiceList().add(currentInvoice);
        } 
		
	}

	@Override
	protected void onElementEnd(String path, String fullPath, String value) {
		// The first exact match wins. Each path constant has a single branch, though some setters
		// are reached from two different paths.
		if (SPATH_PSID.equals(path)) {
			// Passenger leaf values all go into currentPassenger, the entry from the latest <ps>
			// start.
			currentPassenger.setPsid(value);
		} else if (SPATH_NAME.equals(path)) {
			currentPassenger.setName(value);
		} else if (SPATH_LASTN.equals(path)) {
			currentPassenger.setLastn(value);
		} else if (SPATH_CN.equals(path)) {
			currentPassenger.setCn(value);
		} else if (SPATH_ENAME.equals(path)) {
			currentPassenger.setEname(value);
		} else if (SPATH_ELASTN.equals(path)) {
			currentPassenger.setElastn(value);
		} else if (SPATH_EN.equals(path)) {
			currentPassenger.setEn(value);
		} else if (SPATH_IDCARD.equals(path)) {
			currentPassenger.setIdcard(value);
		} else if (SPATH_IDTYPE.equals(path)) {
			currentPassenger.setIdtype(value);
		} else if (SPATH_ITN.equals(path)) {
			currentPassenger.setItn(value);
		} else if (SPATH_TYPE.equals(path)) {
			currentPassenger.setType(value);
		} else if (SPATH_PS_BIRTHDAY.equals(path)) {
			currentPassenger.setBirthday(value);
		} else if (SPATH_COUNTRYTYPE.equals(path)) {
			currentPassenger.setCountrytype(value);
		} else if (SPATH_VALIDDATE.equals(path)) {
			currentPassenger.setValiddate(value);
		} else if (SPATH_NATIONALITY.equals(path)) {
			currentPassenger.setNationality(value);
		} else if (SPATH_NATIONALITY_ID.equals(path)) {
			currentPassenger.setNationalityid(value);
		} else if (SPATH_GENDER.equals(path)) {
			currentPassenger.setGender(value);
		} else if (SPATH_PS_PHONE.equals(path)) {
			currentPassenger.setPhone(value);
		} else if (SPATH_PHONECODE.equals(path)) {
			currentPassenger.setPhonecode(value);
		} else if (SPATH_PINYIN.equals(path)) {
			currentPassenger.setPinyin(value);
		} else if (SPATH_GT.equals(path)) {
			currentPassenger.setGt(value);
		} else if (SPATH_MYSELF.equals(path)) {
			currentPassenger.setMyself(value);
		}  else if (SPATH_RECENT_TYPE.equals(path)) {
            currentPassenger.setRecentType(value);
		} else if (SPATH_COMMON.equals(path)) {
			currentPassenger.setCommon(value);
		} else if (SPATH_JIANPIN.equals(path)) {
			currentPassenger.setJianpin(value);
		} else if (SPATH_SELECT.equals(path)) {
			currentPassenger.setSelect(value);
		} else if (SPATH_PASSENGER_TIP.equals(path)) {
			currentPassenger.setTip(value);
		} else if(SPATH_PASSENGER_SOURCE_TYPE.equals(path)){
            currentPassenger.setSourceType(value);
        }  else if (SPATH_PAPERCDID.equals(path)) {
			// Paper fields go into currentPaper. A paper's psid and cdid are stored as given, with
			// no comparison to the enclosing passenger.
			currentPaper.setCdid(value);
		} else if (SPATH_PAPERPSID.equals(path)) {
			currentPaper.setPsid(value);
		} else if (SPATH_PAPERIDCARD.equals(path)) {
			currentPaper.setIdcard(value);
		} else if (SPATH_PAPERIDTYPE.equals(path)) {
			currentPaper.setIdtype(value);
		} else if (SPATH_PAPERITN.equals(path)) {
			currentPaper.setItn(value);
		} else if (SPATH_PAPERNATIONALITY.equals(path)) {
			currentPaper.setNationality(value);
		} else if (SPATH_PAPERNATIONALITYID.equals(path)) {
			currentPaper.setNationalityid(value);
		} else if (SPATH_PAPERVALIDDATE.equals(path)) {
			currentPaper.setValiddate(value);
		} else if (SPATH_PAPERSELECT.equals(path)) {
			currentPaper.setSelect(value);
		} else if (SPATH_PAPERDESC.equals(path)) {
			currentPaper.setDesc(value);
		}else if(SPATH_CANTRAIN.equals(path)){
            currentPaper.setCanTrainUse(value);
        } else  if(SPATH_AUTH.equals(path)){
            currentPaper.setAuth(value);
        } else  if(SPATH_TIPTYPE.equals(path)){
            currentPaper.setTipType(value);
        }  else if (SPATH_CHINESE_NAME.equals(path)) {
			// The <name> and <value> children of <chinesepinyin> become the key and value of the
			// current pair.
			currentPair.setKey(value);
		} else if (SPATH_CHINESE_VALUE.equals(path)) {
			currentPair.setValue(value);
		} else if (SPATH_CTIP.equals(path)) {
			// From here on, page-level values are written straight into result rather than into a
			// current item.
			result.setCtip(value);  
		} else if (SPATH_EXPLAIN_TITLE.equals(path)) {
			result.setExplainTitle(value);
		} else if (SPATH_EXPLAIN_URL.equals(path)) {
			// The text of the explain <url> element is stored through setExplainContent.
			result.setExplainContent(value);
		} else if (SPATH_DOMESTIC_URL.equals(path)) {
			result.setDomesticUrl(value);
		} else if (SPATH_DOMESTIC_TXT.equals(path)) {
			result.setDomesticTxt(value);
		} else if (SPATH_INTERNATIONAL_URL.equals(path)) {
			result.setInternationalUrl(value);
		} else if (SPATH_INTERNATIONAL_TXT.equals(path)) {
			result.setInternationalTxt(value);
		} else if (SPATH_GROUP.equals(path)) {
			result.setGroup(value);
		} else if (SPATH_RET.equals(path)) {
			result.setRet(value);
		} else if (SPATH_RETIP.equals(path)) {
			result.setRetip(value);
		} else if (SPATH_DELIVERCONTACT_ID.equals(path)) { // 联系人id
			// Contact leaf values go into currentAddress, the entry from the latest <ct> start.
			currentAddress.setCtid(value);
		} else if (SPATH_DELIVERCONTACT_NAME.equals(path)) { // 姓名
			currentAddress.setName(value);
		} else if (SPATH_DELIVERCONTACT_MOBILE.equals(path)) {// 手机号
			currentAddress.setPhone(value);
		} else if (SPATH_DELIVERCONTACT_ADDRESS.equals(path)) {// 联系地址
			currentAddress.setAddr(value);
		} else if (SPATH_DELIVERCONTACT_POSTCODE.equals(path)) {// 邮政编码
			currentAddress.setPostcode(value);
		} else if (SPATH_DELIVERCONTACT_DEFAULT.equals(path)) {// 默认
			// Converted to a boolean: only the exact text "1" marks the contact as default.
			currentAddress.setDefault("1".equals(value));
		} else if (SPATH_DELIVERCONTACT_CITYS.equals(path)) {
			currentAddress.setCitys(value);
		} else if (SPATH_DELIVERCONTACT_CITYIDS.equals(path)) {
			currentAddress.setCityids(value);
		} else if (SPATH_DELIVERCONTACT_SELECT.equals(path)) {
			currentAddress.setSelect(value);
		} else if (SPATH_DELIVERCONTACT_TIP.equals(path)) {
			currentAddress.setTip(value);
		} else if (SPATH_DELIVERCONTACT_TYPE.equals(path)) {
			currentAddress.setType(value);
		} else if (SPATH_INVOICE_LIST_ID.equals(path)) { /*发票信息*/
            currentInvoice.setId(value);
        }else if (SPATH_INVOICE_LIST_NAME.equals(path)) {
            currentInvoice.setName(value);
        }else if (SPATH_INVOICE_LIST_CONTACTINFO.equals(path)) {
            currentInvoice.setContactinfo(value);
        }else if (SPATH_INVOICE_LIST_DEFAULT.equals(path)) {
            // Unlike the contact default above, the invoice's isDefault text is stored without
            // conversion.
            currentInvoice.setmDefault(value);
        }else if (SPATH_INVOICE_LIST_TAXCODE.equals(path)) {
            currentInvoice.setTaxcode(value);
        }else if (SPATH_INVOICE_LIST_BANKCARD.equals(path)) {
            currentInvoice.setBankcard(value);
        }else if (SPATH_INVOICE_LIST_TYPE.equals(path)) {
            currentInvoice.setType(value);
        }else if (SPATH_INVOICE_LIST_ADDRESS.equals(path)) {
            currentInvoice.setAddress(value);
        }else if (SPATH_INVOICE_LIST_TEL.equals(path)) {
            currentInvoice.setTel(value);
        }else if (SPATH_INVOICE_LIST_OPENBANK.equals(path)) {
            currentInvoice.setOpenbank(value);
        }else if (SPATH_INVOICE_LIST_BANKNO.equals(path)) {
            currentInvoice.setBankno(value);
        }else if (SPATH_DOMESTIC_URL_NEW.equals(path)) {
			// These paths directly under <bd> feed the same setters as the <pslist> forms above.
			// If a response has both, the element that closes later decides the stored value.
			result.setDomesticUrl(value);
		} else if (SPATH_DOMESTIC_TXT_NEW.equals(path)) {
			result.setDomesticTxt(value);
		} else if (SPATH_INTERNATIONAL_URL_NEW.equals(path)) {
			result.setInternationalUrl(value);
		} else if (SPATH_INTERNATIONAL_TXT_NEW.equals(path)) {
			result.setInternationalTxt(value);
		} else if (SPATH_EXPLAIN_TITLE_NEW.equals(path)) {
			result.setExplainTitle(value);
		} else if (SPATH_EXPLAIN_URL_NEW.equals(path)) {
			result.setExplainContent(value);
		}
	}

	@Override
	public Passenger getResult() {
		// Returns the same Passenger instance as getBaseResult.
		return result;
	}

	/**
	 * All passenger paths sit under <res><bd><pslist><ps>. Matching is exact, so tag case matters,
	 * as in recentType and sourceType.
	 */
	private static final String SPATH_PASSENGER = "<res><bd><pslist><ps>";

	private static final String SPATH_PSID = "<res><bd><pslist><ps><psid>";

    private static final String SPATH_RECENT_TYPE = "<res><bd><pslist><ps><recentType>";

	private static final String SPATH_NAME = "<res><bd><pslist><ps><name>";

	private static final String SPATH_LASTN = "<res><bd><pslist><ps><lastn>";

	private static final String SPATH_CN = "<res><bd><pslist><ps><cn>";

	private static final String SPATH_ENAME = "<res><bd><pslist><ps><ename>";

	private static final String SPATH_ELASTN = "<res><bd><pslist><ps><elastn>";

	private static final String SPATH_EN = "<res><bd><pslist><ps><en>";

	private static final String SPATH_IDCARD = "<res><bd><pslist><ps><idcard>";

	private static final String SPATH_IDTYPE = "<res><bd><pslist><ps><idtype>";

	private static final String SPATH_ITN = "<res><bd><pslist><ps><itn>";

	private static final String SPATH_TYPE = "<res><bd><pslist><ps><type>";

	private static final String SPATH_PS_BIRTHDAY = "<res><bd><pslist><ps><birthday>";

	private static final String SPATH_COUNTRYTYPE = "<res><bd><pslist><ps><countrytype>";

	private static final String SPATH_VALIDDATE = "<res><bd><pslist><ps><validdate>";

	private static final String SPATH_NATIONALITY = "<res><bd><pslist><ps><nationality>";

	private static final String SPATH_NATIONALITY_ID = "<res><bd><pslist><ps><nationalityid>";

	private static final String SPATH_GENDER = "<res><bd><pslist><ps><gender>";

	private static final String SPATH_PS_PHONE = "<res><bd><pslist><ps><phone>";

	private static final String SPATH_PHONECODE = "<res><bd><pslist><ps><phonecode>";

	private static final String SPATH_PINYIN = "<res><bd><pslist><ps><pinyin>";

	private static final String SPATH_GT = "<res><bd><pslist><ps><gt>";

	private static final String SPATH_MYSELF = "<res><bd><pslist><ps><myself>";

	private static final String SPATH_COMMON = "<res><bd><pslist><ps><common>";

    private static final String SPATH_PASSENGER_SOURCE_TYPE = "<res><bd><pslist><ps><sourceType>";

    private static final String SPATH_JIANPIN = "<res><bd><pslist><ps><jianpin>";

	private static final String SPATH_SELECT = "<res><bd><pslist><ps><select>";

	private static final String SPATH_PASSENGER_TIP = "<res><bd><pslist><ps><tip>";
	


	/**
	 * Paper paths nest inside <papers> under <ps>. Only the <paper> start creates an object;
	 * <papers> itself has no handler.
	 */
	private static final String SPATH_PAPER = "<res><bd><pslist><ps><papers><paper>";

	private static final String SPATH_PAPERPSID = "<res><bd><pslist><ps><papers><paper><psid>";

	private static final String SPATH_PAPERCDID = "<res><bd><pslist><ps><papers><paper><cdid>";

	private static final String SPATH_PAPERIDCARD = "<res><bd><pslist><ps><papers><paper><idcard>";

	private static final String SPATH_PAPERIDTYPE = "<res><bd><pslist><ps><papers><paper><idtype>";

	private static final String SPATH_PAPERITN = "<res><bd><pslist><ps><papers><paper><itn>";

	private static final String SPATH_PAPERNATIONALITY = "<res><bd><pslist><ps><papers><paper><nationality>";

	private static final String SPATH_PAPERNATIONALITYID = "<res><bd><pslist><ps><papers><paper><nationalityid>";

	private static final String SPATH_PAPERVALIDDATE = "<res><bd><pslist><ps><papers><paper><validdate>";

	private static final String SPATH_PAPERSELECT = "<res><bd><pslist><ps><papers><paper><select>";

	private static final String SPATH_PAPERDESC = "<res><bd><pslist><ps><papers><paper><desc>";

	private static final String SPATH_CANTRAIN = "<res><bd><pslist><ps><papers><paper><canTrainUse>";

    private static final String SPATH_AUTH = "<res><bd><pslist><ps><papers><paper><auth>";

    private static final String SPATH_TIPTYPE = "<res><bd><pslist><ps><papers><paper><tipType>";


	//中文姓名拼音
	private static final String SPATH_CHINESE_PINYIN = "<res><bd><pslist><ps><chinesepinyin>";

	//中文名
	private static final String SPATH_CHINESE_NAME = "<res><bd><pslist><ps><chinesepinyin><name>";

	//中文拼音
	private static final String SPATH_CHINESE_VALUE = "<res><bd><pslist><ps><chinesepinyin><value>";

    /**
     * Passenger from the most recent <ps> start; papers, pinyin pairs and all passenger leaf
     * values depend on it.
     */
    private  BunkPrice.ps currentPassenger;

    /**
     * Paper from the most recent <paper> start.
     */
    private BunkPrice.Paper currentPaper;

	/**
	 * Pinyin list of the current passenger, replaced on every <ps> start. Unlike the other state
	 * fields, it is package-private.
	 */
	ArrayList<KeyValuePair> pinyinPairs;

	/**
	 * Pair from the most recent <chinesepinyin> start.
	 */
	KeyValuePair currentPair;

    /**
     * Invoice from the most recent <invoice> start.
     */
    private BunkPrice.Invoice currentInvoice;
	
	/**
	 * Delivery contacts live in their own <ctlist> branch, outside <pslist>.
	 */
	private static final String SPATH_DELIVERCONTACT = "<res><bd><ctlist><ct>";

	private static final String SPATH_DELIVERCONTACT_ID = "<res><bd><ctlist><ct><ctid>";

	private static final String SPATH_DELIVERCONTACT_NAME = "<res><bd><ctlist><ct><name>";

	private static final String SPATH_DELIVERCONTACT_MOBILE = "<res><bd><ctlist><ct><phone>";

	private static final String SPATH_DELIVERCONTACT_ADDRESS = "<res><bd><ctlist><ct><address>";

	private static final String SPATH_DELIVERCONTACT_POSTCODE = "<res><bd><ctlist><ct><code>";

	private static final String SPATH_DELIVERCONTACT_DEFAULT = "<res><bd><ctlist><ct><default>";

	private static final String SPATH_DELIVERCONTACT_CITYS = "<res><bd><ctlist><ct><citys>";

	private static final String SPATH_DELIVERCONTACT_CITYIDS = "<res><bd><ctlist><ct><cityids>";

	private static final String SPATH_DELIVERCONTACT_SELECT = "<res><bd><ctlist><ct><select>";

	private static final String SPATH_DELIVERCONTACT_TIP = "<res><bd><ctlist><ct><tip>";

	private static final String SPATH_DELIVERCONTACT_TYPE = "<res><bd><ctlist><ct><type>";

    /**
     * Contact from the most recent <ct> start.
     */
    private BunkPrice.tk_ct currentAddress;

	
	/**
	 * Page tip that sits inside <pslist> beside the <ps> entries, so it is stored on the result.
	 */
	private static final String SPATH_CTIP = "<res><bd><pslist><ctip>";


	//乘机人页面提示信息
	private static final String SPATH_EXPLAIN_TITLE = "<res><bd><pslist><explain><title>";

	private static final String SPATH_EXPLAIN_URL = "<res><bd><pslist><explain><url>";

	//国内票证件信息带http
	private static final String SPATH_DOMESTIC_URL = "<res><bd><pslist><domestic><url>";


	private static final String SPATH_DOMESTIC_TXT = "<res><bd><pslist><domestic><txt>";

	//国际客票证件信息带http
	private static final String SPATH_INTERNATIONAL_URL = "<res><bd><pslist><international><url>";

	private static final String SPATH_INTERNATIONAL_TXT = "<res><bd><pslist><international><txt>";

	/**
	 * Group text inside <pslist>, stored on the result.
	 */
	private static final String SPATH_GROUP = "<res><bd><pslist><group>";

	/**
	 * ret and retip sit directly under <bd> and are stored on the result.
	 */
	private static final String SPATH_RET = "<res><bd><ret>";

	private static final String SPATH_RETIP = "<res><bd><retip>";

    /**
     * Invoice paths. Tag names are matched with their exact case, such as bankcardInfo, taxCode,
     * isDefault and contactInfo.
     */
    private static final String SPATH_INVOICE_LIST_ID = "<res><bd><invoices><invoice><id>";

    private static final String SPATH_INVOICE_LIST_BANKNO = "<res><bd><invoices><invoice><bankno>";

    private static final String SPATH_INVOICE_LIST_OPENBANK = "<res><bd><invoices><invoice><openbank>";

    private static final String SPATH_INVOICE_LIST_TEL = "<res><bd><invoices><invoice><tel>";

    private static final String SPATH_INVOICE_LIST_ADDRESS = "<res><bd><invoices><invoice><address>";

    private static final String SPATH_INVOICE_LIST_TYPE = "<res><bd><invoices><invoice><type>";

    private static final String SPATH_INVOICE_LIST_BANKCARD = "<res><bd><invoices><invoice><bankcardInfo>";

    private static final String SPATH_INVOICE_LIST_TAXCODE = "<res><bd><invoices><invoice><taxCode>";

    private static final String SPATH_INVOICE_LIST_DEFAULT = "<res><bd><invoices><invoice><isDefault>";

    private static final String SPATH_INVOICE_LIST_CONTACTINFO = "<res><bd><invoices><invoice><contactInfo>";

    private static final String SPATH_INVOICE_LIST_NAME = "<res><bd><invoices><invoice><name>";

    /**
     * The <invoice> start path, which creates currentInvoice.
     */
    private static final String SPATH_INVOICE_LIST_ITEM = "<res><bd><invoices><invoice>";

	/**
	 * Alternate path for the domestic URL directly under <bd>; it sets the same field as
	 * SPATH_DOMESTIC_URL.
	 */
	private static final String SPATH_DOMESTIC_URL_NEW = "<res><bd><domestic><url>";


	private static final String SPATH_DOMESTIC_TXT_NEW = "<res><bd><domestic><txt>";

	//国际客票证件信息带http
	private static final String SPATH_INTERNATIONAL_URL_NEW = "<res><bd><international><url>";

	private static final String SPATH_INTERNATIONAL_TXT_NEW = "<res><bd><international><txt>";

	//乘机人页面提示信息
	private static final String SPATH_EXPLAIN_TITLE_NEW = "<res><bd><explain><title>";

	private static final String SPATH_EXPLAIN_URL_NEW = "<res><bd><explain><url>";
	
}
