/*
 * Builds a BaseDataUpdate from an XML response, dispatching on the exact element path the base
 * class passes to its two callbacks. The start callback handles repeating elements: it creates an
 * entity, appends it to a list inside result, and keeps it in a field. The end callback then
 * writes each child's text into the entity that field currently holds, or writes single values
 * straight onto result. Both getters hand back that one result object, which builds up across all
 * callbacks of a parse.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.entity.general.AboutContent;
import com.hb.module.core.entity.general.BaseDataUpdate;
import com.hb.module.core.entity.general.Card;
import com.hb.module.core.entity.general.ExtraCard;
import com.hb.module.core.entity.general.psgtypels;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;

import java.util.ArrayList;

public class BaseDataUpdateParser extends BaseResponseParser {
    /**
     * Each of these holds the entity most recently created in onElementStart for its element, so
     * child text goes to the latest sibling; with two <contact> elements, the second one's <name>
     * sets the second Contact.
     */
    private AboutContent.Contact contact;
    private AboutContent.Product product;
    private AboutContent.Product tjProduct;
    private psgtypels psgTypel;
    private Card card;
    private ExtraCard extraCard;

    /**
     * One result per parser instance; every callback writes into it and neither getter copies it.
     */
    private BaseDataUpdate result = new BaseDataUpdate();
    /**
     * The current <class> entry: the text of <c> becomes its key and the text of <n> becomes its
     * value.
     */
    private KeyValuePair cabin = null;

    @Override
    protected void onElementStart(String curPath, String curElemName) {
        // Paths are compared as whole strings, so an element is matched only at this exact
        // nesting; a <contact> found anywhere else is ignored.
        switch (curPath) {
            case "<res><bd><contacts>":
                // A new list is assigned each time <contacts> opens, so contacts added under an
                // earlier <contacts> would be lost; <products> behaves the same way.
                result.getAboutContent().setContacts(new ArrayList<AboutContent.Contact>());
                break;

            case "<res><bd><products>":
                result.getAboutContent().setProducts(new ArrayList<AboutContent.Product>());
                break;

            case "<res><bd><contacts><contact>":
                contact = new AboutContent.Contact();
                // The entry is appended when it opens, so it is in the list even if none of its
                // children appear.
                result.getAboutContent().getContacts().add(contact);
                break;

            case "<res><bd><products><product>":
                product = new AboutContent.Product();
                result.getAboutContent().getProducts().add(product);
                break;

            // From here on, entries go into lists taken from the result's getters, which this
            // parser never assigns itself.
            case "<res><bd><tjproducts><product>":
                tjProduct = new AboutContent.Product();
                result.getAboutContent().getTjproucts().add(tjProduct);
                break;

            case "<res><bd><psgtypels><ls><it>":
                psgTypel = new psgtypels();
                result.getBasicData().getListPsgTypels().add(psgTypel);
                break;

            case "<res><bd><classes><class>":
                cabin = new KeyValuePair();
                result.getBasicData().getListCabins().add(cabin);
                break;

            case "<res><bd><cards><ls><it>":
                card = new Card();
                result.getBasicData().getListCards().add(card);
                break;

            // Each <extracard> directly under <bd> starts its own ExtraCard, so repeated elements
            // give one list entry each.
            case "<res><bd><extracard>":
                extraCard = new ExtraCard();
                result.getBasicData().getExtraCardList().add(extraCard);
                break;
        }

    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public BaseDataUpdate getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String curPath, String curElemName, String characters) {
        // characters is the finished text of the closing element; writes to contact, product and
        // the other fields depend on their parent's start event having already run.
        switch (curPath) {
            case "<res><bd><contacts><text>":
                result.getAboutContent().setContactTitle(characters);
                break;

            case "<res><bd><products><text>":
                result.getAboutContent().setProductTitle(characters);
                break;

            case "<res><bd><tjproducts><text>":
                result.getAboutContent().setTjproductTitle(characters);
                break;

            case "<res><bd><contacts><contact><name>":
                contact.setlContent(characters);
                break;

            case "<res><bd><contacts><contact><data>":
                contact.setrContent(characters);
                break;

            case "<res><bd><contacts><contact><param>":
                contact.setParam(characters);
                break;

            case "<res><bd><contacts><contact><type>":
                contact.setType(characters);
                break;

            case "<res><bd><products><product><name>":
                product.setlContent(characters);
                break;

            case "<res><bd><products><product><intro>":
                product.setrContent(characters);
                break;

            case "<res><bd><products><product><link>":
                product.setLink(characters);
                break;

            case "<res><bd><products><product><icon>":
                product.setIconUrl(characters);
                break;

            case "<res><bd><tjproducts><product><name>":
                tjProduct.setlContent(characters);
                break;

            case "<res><bd><tjproducts><product><intro>":
                tjProduct.setrContent(characters);
                break;

            case "<res><bd><tjproducts><product><link>":
                tjProduct.setLink(characters);
                break;

            case "<res><bd><tjproducts><product><icon>":
                tjProduct.setIconUrl(characters);
                break;

            // <international> and <txt> are single values, so they go straight onto the about
            // content with no entity.
            case "<res><bd><international>":
                result.getAboutContent().setItt(characters);
                break;

            case "<res><bd><txt>":
                result.getAboutContent().setCompanyRecommend(characters);
                break;

            case "<res><bd><psgtypels><ls><it><id>":
                psgTypel.setId(characters);
                break;

            case "<res><bd><psgtypels><ls><it><n>":
                psgTypel.setN(characters);
                break;

            case "<res><bd><psgtypels><ls><it><v>":
                psgTypel.setV(characters);
                break;

            case "<res><bd><psgtypels><ls><it><a>":
                // Only the exact text "1" sets the flag; "0", "true" or " 1" all give false.
                psgTypel.setA(characters.equals("1"));
                break;

            case "<res><bd><classes><class><c>":
                cabin.setKey(characters);
                break;

            case "<res><bd><classes><class><n>":
                cabin.setValue(characters);
                break;

            // Of <clientconf>, only the <android> child is read; any other child matches no case
            // and is skipped.
            case "<res><bd><clientconf><android>":
                result.getBasicData().setConfigUrl(characters);
                break;

            case "<res><bd><cards><ls><it><id>":
                card.setId(characters);
                break;

            case "<res><bd><cards><ls><it><n>":
                card.setN(characters);
                break;

            case "<res><bd><cards><ls><it><type>":
                card.setType(characters);
                break;

            case "<res><bd><note-trip-url>":
                result.getBasicData().setNoteTripUrl(characters);
                break;

            case "<res><bd><proof-type-url>":
                result.getBasicData().setProofTypeUrl(characters);
                break;

            case "<res><bd><dver>":
                result.getBasicData().setDver(characters);
                break;

            case "<res><bd><extracard><id>":
                extraCard.setId(characters);
                break;

            case "<res><bd><extracard><name>":
                extraCard.setName(characters);
                break;
            case "<res><bd><extracard><servicetype>":
                extraCard.setServicetype(characters);
                break;
        }
    }
}
