/*
 * Builds a Psg holding one passenger from an XML response in which a single <ps> sits directly
 * under data. The start callback creates the passenger, its chinesepinyin pairs and its papers.
 * The end callback copies leaf text into the object created most recently, which the three current
 * fields track. The result is created in the constructor and returned by both getters, so it is
 * filled in place during parsing.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Psg;

public class PsgParser extends BaseResponseParser
{
	/**
	 * This public field is the same object that both getters return.
	 */
	public Psg result;

	/**
	 * Stays null until a <ps> opens. Every ps leaf and child branch dereferences it, so they rely
	 * on that order of events.
	 */
	private BunkPrice.ps currentPs = null;
	private BunkPrice.Paper currentPaper = null;
	private KeyValuePair currentKeyValue = null;

	public PsgParser()
	{
		result = new Psg();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
		if ("<res><bd><data><ps>".equals(path))
		{
			currentPs = new BunkPrice.ps();
			// Each <ps> start passes a new entry to setPsg and redirects all later leaf writes to
			// that entry.
			result.setPsg(currentPs);
		} else if ("<res><bd><data><ps><chinesepinyin>".equals(path))
		{
			currentKeyValue = new KeyValuePair();
			// The pair is appended through getUncommons on the new ps, so ps must supply a
			// non-null list at this point.
			currentPs.getUncommons().add(currentKeyValue);
		} else if ("<res><bd><data><ps><papers><paper>".equals(path))
		{
			currentPaper = new BunkPrice.Paper();
			currentPs.getPapers().add(currentPaper);
		}

	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		// Every path here begins <res><bd><data><ps>, with no pslist level. A list-style response
		// therefore matches none of these branches and leaves the result unfilled.
		if ("<res><bd><data><ps><psid>".equals(path))
		{
			currentPs.setPsid(value);
		} else if ("<res><bd><data><ps><name>".equals(path))
		{
			currentPs.setName(value);
		} else if ("<res><bd><data><ps><lastn>".equals(path))
		{
			currentPs.setLastn(value);
		} else if ("<res><bd><data><ps><cn>".equals(path))
		{
			currentPs.setCn(value);
		} else if ("<res><bd><data><ps><ename>".equals(path))
		{
			currentPs.setEname(value);
		} else if ("<res><bd><data><ps><elastn>".equals(path))
		{
			currentPs.setElastn(value);
		} else if ("<res><bd><data><ps><en>".equals(path))
		{
			currentPs.setEn(value);
		} else if ("<res><bd><data><ps><idcard>".equals(path))
		{
			currentPs.setIdcard(value);
		} else if ("<res><bd><data><ps><idtype>".equals(path))
		{
			currentPs.setIdtype(value);
		} else if ("<res><bd><data><ps><itn>".equals(path))
		{
			currentPs.setItn(value);
		} else if ("<res><bd><data><ps><type>".equals(path))
		{
			currentPs.setType(value);
		} else if ("<res><bd><data><ps><birthday>".equals(path))
		{
			currentPs.setBirthday(value);
		} else if ("<res><bd><data><ps><countrytype>".equals(path))
		{
			currentPs.setCountrytype(value);
		} else if ("<res><bd><data><ps><validdate>".equals(path))
		{
			currentPs.setValiddate(value);
		} else if ("<res><bd><data><ps><nationality>".equals(path))
		{
			currentPs.setNationality(value);
		} else if ("<res><bd><data><ps><nationalityid>".equals(path))
		{
			currentPs.setNationalityid(value);
		} else if ("<res><bd><data><ps><gender>".equals(path))
		{
			currentPs.setGender(value);
		} else if ("<res><bd><data><ps><phone>".equals(path))
		{
			currentPs.setPhone(value);
		} else if ("<res><bd><data><ps><phonecode>".equals(path))
		{
			currentPs.setPhonecode(value);
		} else if ("<res><bd><data><ps><pinyin>".equals(path))
		{
			currentPs.setPinyin(value);
		} else if ("<res><bd><data><ps><gt>".equals(path))
		{
			currentPs.setGt(value);
		} else if ("<res><bd><data><ps><myself>".equals(path))
		{
			currentPs.setMyself(value);
		} else if ("<res><bd><data><ps><common>".equals(path))
		{
			currentPs.setCommon(value);
		} else if ("<res><bd><data><ps><jianpin>".equals(path))
		{
			currentPs.setJianpin(value);
		} else if ("<res><bd><data><ps><select>".equals(path))
		{
			currentPs.setSelect(value);
		} else if ("<res><bd><data><ps><tip>".equals(path))
		{
			currentPs.setTip(value);
		} else if ("<res><bd><data><ps><sourceType>".equals(path))
		{
			currentPs.setSourceType(value);
		} else if ("<res><bd><data><ps><chinesepinyin><name>".equals(path))
		{
			// Key and value fill the pair that is already appended, so the order of <name> and
			// <value> inside chinesepinyin does not matter.
			currentKeyValue.setKey(value);
		} else if ("<res><bd><data><ps><chinesepinyin><value>".equals(path))
		{
			currentKeyValue.setValue(value);
		}else if ("<res><bd><data><ps><papers><paper><cdid>".equals(path))
		{
			// Paper fields go to the paper opened last, which is the last one added to currentPs's
			// paper list.
			currentPaper.setCdid(value);
		}else if ("<res><bd><data><ps><papers><paper><idcard>".equals(path))
		{
			currentPaper.setIdcard(value);
		}else if ("<res><bd><data><ps><papers><paper><idtype>".equals(path))
		{
			currentPaper.setIdtype(value);
		}else if ("<res><bd><data><ps><papers><paper><itn>".equals(path))
		{
			currentPaper.setItn(value);
		}else if ("<res><bd><data><ps><papers><paper><nationality>".equals(path))
		{
			currentPaper.setNationality(value);
		}else if ("<res><bd><data><ps><papers><paper><nationalityid>".equals(path))
		{
			currentPaper.setNationalityid(value);
		}else if ("<res><bd><data><ps><papers><paper><validdate>".equals(path))
		{
			currentPaper.setValiddate(value);
		}else if ("<res><bd><data><ps><papers><paper><select>".equals(path))
		{
			currentPaper.setSelect(value);
		}else if ("<res><bd><data><ps><papers><paper><desc>".equals(path))
		{
			currentPaper.setDesc(value);
		}else if ("<res><bd><data><ps><papers><paper><canTrainUse>".equals(path))
		{
			currentPaper.setCanTrainUse(value);
		}else if ("<res><bd><data><ps><papers><paper><psid>".equals(path))
		{
			currentPaper.setPsid(value);
		}
	}

	@Override
	public Psg getResult()
	{
		return result;
	}

	/**
	 * Same object as getResult, typed as HttpResponse2.
	 */
	@Override
	public HttpResponse2 getBaseResult()
	{
		return result;
	}
}
