package com.selvavik.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.MapPoiSearchResult;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.httpdata.PinyinConfirmData;
import com.selvavik.network.pay.BankCardsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmlParsersTest {

    private static void feed(ContentHandler parser, String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(parser);
        reader.parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void pinyinCheckKeepsTheNameAndItsUncommonCharacters() throws Exception {
        PinyinConfirmParser parser = new PinyinConfirmParser();
        feed(parser, "<res><hd><code>1</code></hd><bd><name>仉小明</name><uncommons>"
                + "<uncommon><name>仉</name><value>zhang</value></uncommon>"
                + "<uncommon><name>明</name><value>ming</value></uncommon></uncommons></bd></res>");
        PinyinConfirmData data = parser.getResult();
        assertEquals("仉小明", data.getName());
        assertEquals(2, data.getUncommons().size());
        assertEquals("仉", data.getUncommons().get(0).getKey());
        assertEquals("ming", data.getUncommons().get(1).getValue());
    }

    @Test
    public void mapSearchFillsPlacesAndPaging() throws Exception {
        MapPoiSearchParser parser = new MapPoiSearchParser();
        feed(parser, "<res><bd><page><num>2</num><total>x</total></page><pl>"
                + "<p><id>B0FF</id><name>首都机场T3</name><address>顺义区</address><tel>010-1</tel>"
                + "<location><lat>40.05</lat><lon>116.61</lon></location><city>北京</city></p>"
                + "<p><name>T2</name></p></pl><uselast>1</uselast></bd></res>");
        MapPoiSearchResult result = parser.getResult();
        assertEquals(2, result.getPageIndex());
        assertTrue(result.isUseLastData());
        assertEquals(2, result.getPoiAddrArrayList().size());
        POIAddress first = result.getPoiAddrArrayList().get(0);
        assertEquals("首都机场T3", first.getName());
        assertEquals("010-1", first.getPhone());
        assertEquals(40.05, first.getLat(), 1e-9);
        assertEquals(116.61, first.getLon(), 1e-9);
        assertEquals("北京", first.getCityName());
        assertEquals("T2", result.getPoiAddrArrayList().get(1).getName());
    }

    @Test
    public void orderTotalKeepsItsCents() throws Exception {
        TicketOrderDetailParser parser = new TicketOrderDetailParser();
        feed(parser, "<res><bd><order><total>128.50</total></order></bd></res>");
        assertEquals("128.5", parser.getResult().getTotal());
    }

    @Test
    public void insuranceTagsKeepTheirNameAndColor() throws Exception {
        CabinPriceParser parser = new CabinPriceParser();
        feed(parser, "<res><bd><insurelist><insure><tags><tag><name>推荐</name><color>#ff6600</color>"
                + "</tag></tags></insure></insurelist></bd></res>");
        KeyValuePair tag = parser.getResult().getInsureList().get(0).getTags().get(0);
        assertEquals("推荐", tag.getKey());
        assertEquals("#ff6600", tag.getColor());
    }

    @Test
    public void routeAdReadsItsUrl() throws Exception {
        RouteFootAdParser parser = new RouteFootAdParser();
        feed(parser, "<res><bd><url>https://ad.example/route</url></bd></res>");
        assertEquals("https://ad.example/route", parser.getResult().getUrl());
    }

    @Test
    public void bankCardKeepsItsDocumentTypeBesideItsName() throws Exception {
        BankCardsParser parser = new BankCardsParser();
        feed(parser, "<res><bd><cards><card><idtype>1</idtype><idtypename>护照</idtypename></card></cards></bd></res>");
        assertEquals("1", parser.getResult().getCards().get(0).getIdcard().getCardID());
    }
}
