/*
 * Turns a streamed XML response into one Passenger object. onElementStart creates a new passenger
 * entry, contact, paper, pinyin pair or invoice whenever that element opens, and appends it to the
 * matching list. onElementEnd then copies each leaf element's text into whichever of those objects
 * was created last. The current* fields and uncommons carry that "last opened" state between the
 * two callbacks, so every leaf setter needs its parent's start event to have fired first. Both
 * result getters return the same Passenger, which is filled in place as events arrive.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;

import java.util.ArrayList;

public class PassengerParser2 extends BaseResponseParser
{
	/**
	 * The single result object, created in the constructor and never reassigned. One parser
	 * instance therefore builds one response, and feeding it a second response would append to the
	 * same lists.
	 */
	private Passenger passenger;
	/**
	 * The passenger entry opened most recently. All ps leaf values, and its papers, go to it.
	 */
	private BunkPrice.ps currentPs;
	private BunkPrice.tk_ct currentCt;
	private BunkPrice.Paper currentPaper;
	private BunkPrice.Invoice currentInvoice;
	/**
	 * The pinyin pair being filled. Its key comes from the <name> child and its value from the
	 * <value> child of <chinesepinyin>.
	 */
	KeyValuePair currentKeyValue;
	/**
	 * The list for the current ps's chinesepinyin pairs. It is replaced with a fresh list at each
	 * <ps> start and handed to that ps, so pairs never land on an earlier passenger.
	 */
	ArrayList<KeyValuePair> uncommons;

	public PassengerParser2()
	{
		// The start handlers append to the lists returned by getListPs, getListCt and
		// getInvoiceList, so those getters must return non-null lists from the start.
		passenger = new Passenger();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
		// Each <ps> start appends a new entry, so list order follows document order. For example,
		// three <ps> elements give getListPs() three entries, at indices 0 to 2.
		if ("<res><bd><data><pslist><ps>".equals(path))
		{
			currentPs = new BunkPrice.ps();
			passenger.getListPs().add(currentPs);
			// The list is created and stored on the ps before any chinesepinyin child can open, so
			// the add in the chinesepinyin branch reaches this passenger.
			uncommons = new ArrayList<KeyValuePair>();
			currentPs.setUncommons(uncommons);
		} else if ("<res><bd><data><ctlist><ct>".equals(path))
		{
			currentCt = new BunkPrice.tk_ct();
			// The id comes from the object's hashCode, not from the response, so it exists even if
			// no <ctid> follows. The server's own value is kept separately through setCtid.
			currentCt.setId(String.valueOf(currentCt.hashCode()));
			passenger.getListCt().add(currentCt);
		} else if ("<res><bd><data><pslist><ps><chinesepinyin>".equals(path))
		{
			// This uses the uncommons list set at the enclosing <ps> start, so it relies on the
			// nesting shown in the path.
			currentKeyValue = new KeyValuePair();
			uncommons.add(currentKeyValue);
		}else if ("<res><bd><data><pslist><ps><papers><paper>".equals(path))
		{
			// Papers attach to currentPs, so each <paper> belongs to the ps opened last. Unlike
			// the pinyin pairs, the list comes from the ps itself through getPapers.
			currentPaper = new BunkPrice.Paper();
			currentPs.getPapers().add(currentPaper);
		}else if("<res><bd><data><invoices><invoice>".equals(path))
		{
			// Invoices sit under data rather than under a ps, so they are collected on the
			// Passenger itself and need no passenger entry to be open.
			this.currentInvoice = new BunkPrice.Invoice();
			this.passenger.getInvoiceList().add(this.currentInvoice);
		}

	}

	/**
	 * Returns the same object as getResult, typed as BaseData for the base parser.
	 */
	@Override
	public BaseData getBaseResult()
	{
		return passenger;
	}

	@Override
	public Passenger getResult()
	{
		return passenger;
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		// The path is the full tag chain from the root. Identically named tags under different
		// parents, such as <name> under ps, ct, chinesepinyin or invoice, are therefore routed to
		// different objects.
		if ("<res><bd><data><pslist><ps><psid>".equals(path))
		{
			currentPs.setPsid(value);
		} else if ("<res><bd><data><pslist><ps><name>".equals(path))
		{
			currentPs.setName(value);
		} else if ("<res><bd><data><pslist><ps><lastn>".equals(path))
		{
			currentPs.setLastn(value);
		} else if ("<res><bd><data><pslist><ps><cn>".equals(path))
		{
			currentPs.setCn(value);
		} else if ("<res><bd><data><pslist><ps><ename>".equals(path))
		{
			currentPs.setEname(value);
		} else if ("<res><bd><data><pslist><ps><elastn>".equals(path))
		{
			currentPs.setElastn(value);
		} else if ("<res><bd><data><pslist><ps><en>".equals(path))
		{
			currentPs.setEn(value);
		} else if ("<res><bd><data><pslist><ps><idcard>".equals(path))
		{
			currentPs.setIdcard(value);
		} else if ("<res><bd><data><pslist><ps><idtype>".equals(path))
		{
			currentPs.setIdtype(value);
		} else if ("<res><bd><data><pslist><ps><itn>".equals(path))
		{
			currentPs.setItn(value);
		} else if ("<res><bd><data><pslist><ps><type>".equals(path))
		{
			currentPs.setType(value);
		} else if ("<res><bd><data><pslist><ps><birthday>".equals(path))
		{
			currentPs.setBirthday(value);
		} else if ("<res><bd><data><pslist><ps><countrytype>".equals(path))
		{
			currentPs.setCountrytype(value);
		} else if ("<res><bd><data><pslist><ps><validdate>".equals(path))
		{
			currentPs.setValiddate(value);
		} else if ("<res><bd><data><pslist><ps><nationality>".equals(path))
		{
			currentPs.setNationality(value);
		} else if ("<res><bd><data><pslist><ps><nationalityid>".equals(path))
		{
			currentPs.setNationalityid(value);
		} else if ("<res><bd><data><pslist><ps><gender>".equals(path))
		{
			currentPs.setGender(value);
		} else if ("<res><bd><data><pslist><ps><phone>".equals(path))
		{
			currentPs.setPhone(value);
		} else if ("<res><bd><data><pslist><ps><phonecode>".equals(path))
		{
			currentPs.setPhonecode(value);
		} else if ("<res><bd><data><pslist><ps><pinyin>".equals(path))
		{
			currentPs.setPinyin(value);
		} else if ("<res><bd><data><pslist><ps><gt>".equals(path))
		{
			currentPs.setGt(value);
		} else if ("<res><bd><data><pslist><ps><myself>".equals(path))
		{
			currentPs.setMyself(value);
		} else if ("<res><bd><data><pslist><ps><common>".equals(path))
		{
			currentPs.setCommon(value);
		} else if ("<res><bd><data><pslist><ps><jianpin>".equals(path))
		{
			currentPs.setJianpin(value);
		} else if ("<res><bd><data><pslist><ps><select>".equals(path))
		{
			currentPs.setSelect(value);
		} else if ("<res><bd><data><pslist><ps><tip>".equals(path))
		{
			currentPs.setTip(value);
		} else if ("<res><bd><data><pslist><ps><sourceType>".equals(path))
		{
			currentPs.setSourceType(value);
		} else if ("<res><bd><data><pslist><ps><seq>".equals(path))
		{
			currentPs.setSeq(value);
		} else if ("<res><bd><data><pslist><ps><recentType>".equals(path))
		{
			currentPs.setRecentType(value);
		} else if ("<res><bd><data><pslist><ps><papers><paper><cdid>".equals(path))
		{
			currentPaper.setCdid(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><psid>".equals(path))
		{
			currentPaper.setPsid(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><idcard>".equals(path))
		{
			currentPaper.setIdcard(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><idtype>".equals(path))
		{
			currentPaper.setIdtype(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><itn>".equals(path))
		{
			currentPaper.setItn(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><nationality>".equals(path))
		{
			currentPaper.setNationality(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><nationalityid>".equals(path))
		{
			currentPaper.setNationalityid(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><validdate>".equals(path))
		{
			currentPaper.setValiddate(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><select>".equals(path))
		{
			currentPaper.setSelect(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><desc>".equals(path))
		{
			currentPaper.setDesc(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><canTrainUse>".equals(path))
		{
			currentPaper.setCanTrainUse(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><auth>".equals(path))
		{
			currentPaper.setAuth(value);
		}else if ("<res><bd><data><pslist><ps><papers><paper><tipType>".equals(path))
		{
			currentPaper.setTipType(value);
		}
		else if ("<res><bd><data><pslist><ps><chinesepinyin><name>".equals(path))
		{
			// Key and value are set on the pair already placed in uncommons, so the list entry
			// sees them without a second add, whatever order <name> and <value> come in.
			currentKeyValue.setKey(value);
		} else if ("<res><bd><data><pslist><ps><chinesepinyin><value>".equals(path))
		{
			currentKeyValue.setValue(value);
		} else if ("<res><bd><data><pslist><ctip>".equals(path))
		{
			passenger.setCtip(value);
		} else if ("<res><bd><data><pslist><explain><title>".equals(path))
		{
			passenger.setExplainTitle(value);
		} else if ("<res><bd><data><pslist><explain><url>".equals(path))
		{
			// The explain <url> text is stored through setExplainContent.
			passenger.setExplainContent(value);
		} else if ("<res><bd><data><pslist><domestic><url>".equals(path))
		{
			passenger.setDomesticUrl(value);
		} else if ("<res><bd><data><pslist><domestic><txt>".equals(path))
		{
			passenger.setDomesticTxt(value);
		} else if ("<res><bd><data><pslist><international><url>".equals(path))
		{
			passenger.setInternationalUrl(value);
		} else if ("<res><bd><data><pslist><international><txt>".equals(path))
		{
			passenger.setInternationalTxt(value);
		} else if ("<res><bd><data><pslist><group>".equals(path))
		{
			// ret and retip sit directly under data, outside pslist, and are stored on the
			// Passenger itself.
			passenger.setGroup(value);
		} else if ("<res><bd><data><ret>".equals(path))
		{
			passenger.setRet(value);
		} else if ("<res><bd><data><retip>".equals(path))
		{
			passenger.setRetip(value);
		} else if ("<res><bd><data><ctlist><ct><ctid>".equals(path))
		{
			// ctid holds the response's own contact id, separate from the hash-based id set at the
			// <ct> start.
			currentCt.setCtid(value);
		} else if ("<res><bd><data><ctlist><ct><name>".equals(path))
		{
			currentCt.setName(value);
		} else if ("<res><bd><data><ctlist><ct><phone>".equals(path))
		{
			currentCt.setPhone(value);
		} else if ("<res><bd><data><ctlist><ct><address>".equals(path))
		{
			currentCt.setAddr(value);
		} else if ("<res><bd><data><ctlist><ct><code>".equals(path))
		{
			currentCt.setPostcode(value);
		} else if ("<res><bd><data><ctlist><ct><default>".equals(path))
		{
			// Only the exact text "1" gives true. "0", "true" or an empty value all give false.
			currentCt.setDefault("1".equals(value));
		} else if ("<res><bd><data><ctlist><ct><citys>".equals(path))
		{
			currentCt.setCitys(value);
		} else if ("<res><bd><data><ctlist><ct><cityids>".equals(path))
		{
			currentCt.setCityids(value);
		} else if ("<res><bd><data><ctlist><ct><select>".equals(path))
		{
			currentCt.setSelect(value);
		} else if ("<res><bd><data><ctlist><ct><tip>".equals(path))
		{
			currentCt.setTip(value);
		} else if ("<res><bd><data><ctlist><ct><type>".equals(path))
		{
			currentCt.setType(value);
		} else if ("<res><bd><data><invoices><invoice><id>".equals(path))
		{
			//发票ID
			this.currentInvoice.setId(value);
		}else if ("<res><bd><data><invoices><invoice><name>".equals(path))
		{
			//发票抬头
			this.currentInvoice.setName(value);
		}else if("<res><bd><data><invoices><invoice><contactInfo>".equals(path))
		{
			//联系信息
			this.currentInvoice.setContactinfo(value);
		}else if("<res><bd><data><invoices><invoice><isDefault>".equals(path))
		{
			//是否默认发票
			this.currentInvoice.setmDefault(value);
		}else if("<res><bd><data><invoices><invoice><taxCode>".equals(path))
		{
			//纳税人识别号
			this.currentInvoice.setTaxcode(value);
		}else if("<res><bd><data><invoices><invoice><bankcardInfo>".equals(path))
		{
			//银行卡
			this.currentInvoice.setBankcard(value);
		}else if("<res><bd><data><invoices><invoice><type>".equals(path))
		{
			//发票类型
			this.currentInvoice.setType(value);
		}else if("<res><bd><data><invoices><invoice><address>".equals(path))
		{
			//地址
			this.currentInvoice.setAddress(value);
		}else if("<res><bd><data><invoices><invoice><tel>".equals(path))
		{
			//电话
			this.currentInvoice.setTel(value);
		}else if("<res><bd><data><invoices><invoice><openbank>".equals(path))
		{
			//开户银行
			this.currentInvoice.setOpenbank(value);
		}else if("<res><bd><data><invoices><invoice><bankno>".equals(path))
		{
			//银行帐户
			this.currentInvoice.setBankno(value);
		}else if("<res><bd><data><domestic><url>".equals(path))
		{
			// These data-level domestic, international and explain paths write the same Passenger
			// fields as the pslist-level paths above. When a response carries both, the element
			// that closes later wins.
			this.passenger.setDomesticUrl(value);
		}else if("<res><bd><data><domestic><txt>".equals(path))
		{
			this.passenger.setDomesticTxt(value);
		}else if("<res><bd><data><international><url>".equals(path))
		{
			this.passenger.setInternationalUrl(value);
		}else if("<res><bd><data><international><txt>".equals(path))
		{
			this.passenger.setInternationalTxt(value);
		}else if("<res><bd><data><explain><title>".equals(path))
		{
			this.passenger.setExplainTitle(value);
		}else if("<res><bd><data><explain><url>".equals(path))
		{
			this.passenger.setExplainContent(value);
		}else if("<res><bd><data><papers>".equals(path))
		{
			// Each <papers> element directly under data appends its text, so repeated elements
			// give repeated entries in document order, duplicates included. Papers nested inside a
			// ps use a longer path and never reach this branch.
			this.passenger.getPapers().add(value);
		}
	}
}
