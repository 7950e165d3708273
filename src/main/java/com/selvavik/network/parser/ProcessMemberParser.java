/*
 * Fills one ProcessMember from a response whose body holds a single passenger, contact and
 * invoice, and whose header holds a list of error items. The passenger, contact and invoice are
 * not created here: every field is written through getMyPs, getTk_ct and getmInvoice, so repeated
 * tags overwrite each other. Only pinyin entries and error items are collected as lists, each
 * entry created on its start tag. Unmatched paths are ignored, and both result getters return the
 * same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.ProcessMember;

import java.util.ArrayList;

public class ProcessMemberParser extends BaseResponseParser{
	private ProcessMember processMember = new ProcessMember();
	/**
	 * Pinyin list of the body passenger; null until a ps start tag is seen.
	 */
	private ArrayList<KeyValuePair> myPsUncommons;
	private KeyValuePair currentPinyin;
	private ProcessMember.ErrorItem currentError;
	@Override
	protected void onElementStart(String path, String name) {
		// A new list is made at each ps start and attached to myPs before entries arrive, so a
		// second ps element would swap in a fresh, empty list.
		if("<res><bd><ps>".equals(path)){
			myPsUncommons = new ArrayList<KeyValuePair>();
		    processMember.getMyPs().setUncommons(myPsUncommons);
		} else if("<res><bd><ps><chinesepinyin>".equals(path)){
			currentPinyin = new KeyValuePair();
    		myPsUncommons.add(currentPinyin);
		} else if ("<res><hd><error><items><item>".equals(path)) {
			currentError = new ProcessMember.ErrorItem();
			processMember.getErrorItems().add(currentError);
		}
	}

	@Override
	public BaseData getBaseResult() {
		return processMember;
	}

	@Override
	public ProcessMember getResult() {
		return  processMember;
	}

	@Override
	protected void onElementEnd(String path, String name, String value) {
		// Scalar body field; each write replaces any earlier value for the same path.
		if ("<res><bd><desc>".equals(path)) {
			processMember.setMyDesc(value);
		} else if ("<res><bd><ps><psid>".equals(path)) {
			processMember.getMyPs().setPsid(value);
		} else if ("<res><bd><ps><name>".equals(path)) {
			processMember.getMyPs().setName(value);
		} else if ("<res><bd><ps><lastn>".equals(path)) {
			processMember.getMyPs().setLastn(value);
		} else if ("<res><bd><ps><cn>".equals(path)) {
			processMember.getMyPs().setCn(value);
		} else if ("<res><bd><ps><ename>".equals(path)) {
			processMember.getMyPs().setEname(value);
		} else if ("<res><bd><ps><elastn>".equals(path)) {
			processMember.getMyPs().setElastn(value);
		} else if ("<res><bd><ps><en>".equals(path)) {
			processMember.getMyPs().setEn(value);
		} else if ("<res><bd><ps><idcard>".equals(path)) {
			processMember.getMyPs().setIdcard(value);
		} else if ("<res><bd><ps><idtype>".equals(path)) {
			processMember.getMyPs().setIdtype(value);
		} else if ("<res><bd><ps><itn>".equals(path)) {
			processMember.getMyPs().setItn(value);
		} else if ("<res><bd><ps><type>".equals(path)) {
			processMember.getMyPs().setType(value);
		} else if ("<res><bd><ps><birthday>".equals(path)) {
			processMember.getMyPs().setBirthday(value);
		} else if ("<res><bd><ps><gender>".equals(path)) {
			processMember.getMyPs().setGender(value);
		} else if ("<res><bd><ps><countrytype>".equals(path)) {
			processMember.getMyPs().setCountrytype(value);
		}else if ("<res><bd><ps><validdate>".equals(path)) {
			processMember.getMyPs().setValiddate(value);
		}else if ("<res><bd><ps><nationalityid>".equals(path)) {
			processMember.getMyPs().setNationalityid(value);
		}else if ("<res><bd><ps><nationality>".equals(path)) {
			processMember.getMyPs().setNationality(value);
		}else if ("<res><bd><ps><phone>".equals(path)) {
			processMember.getMyPs().setPhone(value);
		}else if ("<res><bd><ps><pinyin>".equals(path)) {
			processMember.getMyPs().setPinyin(value);
		}
		else if ("<res><bd><ps><gt>".equals(path)) {
			processMember.getMyPs().setGt(value);
		}else if ("<res><bd><ps><myself>".equals(path)) {
			processMember.getMyPs().setMyself(value);
		}else if ("<res><bd><ps><common>".equals(path)) {
			processMember.getMyPs().setCommon(value);
		}else if ("<res><bd><ps><jianpin>".equals(path)) {
			processMember.getMyPs().setJianpin(value);
		}else if ("<res><bd><ps><select>".equals(path)) {
			processMember.getMyPs().setSelect(value);
		}else if ("<res><bd><ps><tip>".equals(path)) {
			processMember.getMyPs().setTip(value);
		}else if ("<res><bd><ps><sourceType>".equals(path)) {
			processMember.getMyPs().setSourceType(value);
		}else if ("<res><bd><canbuttn>".equals(path)) {
		    processMember.setCanbuttn(value);
		}else if ("<res><bd><buttn>".equals(path)) {
			processMember.setButtn(value);
		}else if ("<res><bd><phone>".equals(path)) {
			processMember.setPhone(value);
		}else if ("<res><bd><ps><gender>".equals(path)) {
			processMember.getMyPs().setGender(value);
		}else if ("<res><bd><ps><chinesepinyin><name>".equals(path)) {
		currentPinyin.setKey(value);
	} else if ("<res><bd><ps><chinesepinyin><value>".equals(path)) {
		currentPinyin.setValue(value);
	}else if ("<res><bd><ct><ctid>".equals(path)) {
			processMember.getTk_ct().setCtid(value);
		} else if ("<res><bd><ct><name>".equals(path)) {
			processMember.getTk_ct().setName(value);
		} else if ("<res><bd><ct><phone>".equals(path)) {
			processMember.getTk_ct().setPhone(value);
		} else if ("<res><bd><ct><address>".equals(path)) {
			processMember.getTk_ct().setAddr(value);
		} else if ("<res><bd><ct><code>".equals(path)) {
			processMember.getTk_ct().setPostcode(value);
		} else if ("<res><bd><ct><default>".equals(path)) {
			// True only for the exact text "1": "1" gives true, while "0", "true", an empty string
			// or a missing value give false.
			processMember.getTk_ct().setDefault("1".equals(value));
		} else if ("<res><bd><ct><citys>".equals(path)) {
			processMember.getTk_ct().setCitys(value);
		} else if ("<res><bd><ct><cityids>".equals(path)) {
			processMember.getTk_ct().setCityids(value);
		} else if ("<res><bd><ct><select>".equals(path)) {
			processMember.getTk_ct().setSelect(value);
		} else if ("<res><bd><ct><tip>".equals(path)) {
			processMember.getTk_ct().setTip(value);
		} else if ("<res><bd><ct><type>".equals(path)) {
			processMember.getTk_ct().setType(value);
		}else if ("<res><hd><error><items><item><seq>".equals(path)) {
		currentError.setSeq(value);
		} else if ("<res><hd><error><items><item><name>".equals(path)) {
			currentError.setName(value);
		}else if ("<res><bd><invoice><id>".equals(path)) {
			processMember.getmInvoice().setId(value);
		} else if ("<res><bd><invoice><name>".equals(path)) {
			processMember.getmInvoice().setName(value);
		} else if ("<res><bd><invoice><contactInfo>".equals(path)) {
			processMember.getmInvoice().setContactinfo(value);
		}else if ("<res><bd><invoice><isDefault>".equals(path)) {
			processMember.getmInvoice().setmDefault(value);
		}else if ("<res><bd><invoice><taxCode>".equals(path)) {
			processMember.getmInvoice().setTaxcode(value);
		}else if ("<res><bd><invoice><bankcardInfo>".equals(path)) {
			processMember.getmInvoice().setBankcard(value);
		}else if ("<res><bd><invoice><type>".equals(path)) {
			processMember.getmInvoice().setType(value);
		}else if ("<res><bd><invoice><address>".equals(path)) {
			processMember.getmInvoice().setAddress(value);
		}else if ("<res><bd><invoice><tel>".equals(path)) {
			processMember.getmInvoice().setTel(value);
		}else if ("<res><bd><invoice><openbank>".equals(path)) {
			processMember.getmInvoice().setOpenbank(value);
		}else if ("<res><bd><invoice><bankno>".equals(path)) {
			processMember.getmInvoice().setBankno(value);
		}


	}

}
