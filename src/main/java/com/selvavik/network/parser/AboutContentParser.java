/*
 * Builds one InitialData object from a response delivered as a stream of element events, each
 * identified by its full tag path from the root, such as "<res><bd><contacts><contact><name>".
 * onElementStart reacts to container and item paths by creating lists or item objects and keeping
 * the newest item in a field. onElementEnd then writes each leaf's text into that remembered item
 * or straight into the result. The current-item fields are the state the two callbacks share, so a
 * leaf is handled correctly only after its enclosing item has started. Two end paths also change
 * process-wide state: the server time sets a clock offset in AppDataCenter, and the trusts text
 * goes to UrlHelper.
 */
package com.selvavik.network.parser;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.general.AboutContent;
import com.hb.module.core.entity.general.InitialData;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.UrlHelper;

import java.util.ArrayList;

public class AboutContentParser extends BaseResponseParser {

    /**
     * Date entry being filled. It is created when a <date> element starts but, unlike contacts and
     * products, is added to the result only when that <date> element ends.
     */
    private SpecialDateInfo.DateInfo currentDate ;

    @Override
    public HttpResponse2 getBaseResult() {
        // Returns the same InitialData instance as getResult.
        return result;
    }

    /**
     * Single result filled in place by both callbacks. The about content and version-update
     * objects are never created here; they are only taken from InitialData through its getters.
     */
    private InitialData result = new InitialData();

    /**
     * Contact from the most recent <contact> start; name, data, param and type values are written
     * into it.
     */
    private AboutContent.Contact currentContact;

    private AboutContent.Product currentProduct;

    /**
     * Item from the tjproducts list. It uses the same Product type as currentProduct but goes into
     * a separate list.
     */
    private AboutContent.Product currentTjProduct;

    @Override
    protected void onElementStart(String path, String attributes) {
        // The String switch compares with equals, so only exact full paths match; any other path
        // is ignored.
        switch (path){
            case SPATH_CONTACTS:
                // A new list replaces any earlier one, so a second <contacts> element would drop
                // the contacts already parsed.
                this.result.getAboutContent().setContacts(new ArrayList<AboutContent.Contact>());
                break;
            case SPATH_PRODUCTS:
                this.result.getAboutContent().setProducts(new ArrayList<AboutContent.Product>());
                break;
            case SPATH_CONTACT:
                this.currentContact = new AboutContent.Contact();
                // The contact is added to the list at once, and later end events fill in this same
                // object.
                this.result.getAboutContent().getContacts().add(currentContact);
                break;
            case SPATH_PRODUCT:
                this.currentProduct = new AboutContent.Product();
                this.result.getAboutContent().getProducts().add(currentProduct);
                break;
            case SPATH_TJPRODUCT:
                this.currentTjProduct = new AboutContent.Product();
                // No start case creates the tjproducts list, so items go into whatever list
                // getTjproucts returns.
                this.result.getAboutContent().getTjproucts().add(currentTjProduct);
                break;
            case SPATH_DATES:
                // This must happen before any <date> element closes, because the end of <date>
                // appends to this object.
                this.result.setSpecialDateInfo(new SpecialDateInfo());
                break;
            case SPATH_DATE:
                // Held aside until its own end event, by which time time, desc, info and color
                // have been set.
                this.currentDate = new SpecialDateInfo.DateInfo();
                break;
        }
    }

    @Override
    protected void onElementEnd(String path, String fullPath, String value) {

        // End events carry the element's text. Child elements close before their parent, which is
        // why SPATH_DATE is handled here as the last step of a date entry.
        switch (path){
            case SPATH_CONTACTS_TEXT:
                this.result.getAboutContent().setContactTitle(value);
                break;
            case SPATH_PRODUCTS_TEXT:
                this.result.getAboutContent().setProductTitle(value);
                break;
            case SPATH_TJPRODUCT_TEXT:
                this.result.getAboutContent().setTjproductTitle(value);
                break;
            case SPATH_CONTACT_NAME:
                // Relies on currentContact from the matching <contact> start; before any contact
                // has started, this field is null.
                this.currentContact.setlContent(value);
                break;
            case SPATH_CONTACT_DATA:
                this.currentContact.setrContent(value);
                break;
            case SPATH_CONTACT_PARAM:
                this.currentContact.setParam(value);
                break;
            case SPATH_CONTACT_TYPE:
                this.currentContact.setType(value);
                break;
            case SPATH_PRODUCT_NAME:
                this.currentProduct.setlContent(value);
                break;
            case SPATH_PRODUCT_INTRO:
                this.currentProduct.setrContent(value);
                break;
            case SPATH_PRODUCT_LINK:
                this.currentProduct.setLink(value);
                break;
            case SPATH_PRODUCT_ICON:
                this.currentProduct.setIconUrl(value);
                break;
            case SPATH_TJPRODUCT_NAME:
                this.currentTjProduct.setlContent(value);
                break;
            case SPATH_TJPRODUCT_INTRO:
                this.currentTjProduct.setrContent(value);
                break;
            case SPATH_TJPRODUCT_LINK:
                this.currentTjProduct.setLink(value);
                break;
            case SPATH_TJPRODUCT_ICON:
                this.currentTjProduct.setIconUrl(value);
                break;
            case SPATH_ITT:
                this.result.getAboutContent().setItt(value);
                break;
            case SPATH_COMPANY_RECOMMEND:
                this.result.getAboutContent().setCompanyRecommend(value);
                break;
            case SPATH_UPDATE_URL:
                // Version-update fields go into the object InitialData already holds; nothing here
                // creates it.
                this.result.getVersionUp().setUrl(value);
                break;
            case SPATH_UPDATE_DES:
                this.result.getVersionUp().setDes(value);
                break;
            case SPATH_DATE_TIME:
                this.currentDate.setTime(value);
                break;
            case SPATH_DATE_DESC:
                this.currentDate.setDesc(value);
                break;
            case SPATH_DATE_INFO:
                this.currentDate.setInfo(value);
                break;
            case SPATH_DATE_COLOR:
                this.currentDate.setColor(value);
                break;
            case SPATH_DATE:
                // SPATH_DATE appears in both switches: the start created currentDate, and its end
                // now appends the completed entry.
                this.result.getSpecialDateInfo().addDatePrice(currentDate);
                break;
            case SPATH_SYSTEM_TIME:

                // Values that parse to zero or less are skipped, so AppDataCenter is not updated
                // for them.
                long timestamp = ParseUtils.parseLong(value);
                if(timestamp > 0){
                	// Logs the parsed server timestamp at debug level.
                	LoggerTool.d(String.valueOf(timestamp));
                    // offset between server time and local time
                    long offset = timestamp - System.currentTimeMillis();
                    // The difference in milliseconds is stored globally, not in result. If the
                    // server clock reads 5,000 ms ahead of the device, the offset is +5000; a
                    // device clock running fast gives a negative offset.
                    AppDataCenter.getInstance().setTimestamp(offset);
                }
                break;
            case SPATH_TRUSTS:
                // Hands the raw text to UrlHelper's static host configuration, a side effect that
                // outlives this parser.
                UrlHelper.setHostConfig(value);
                break;
        }
    }

    @Override
    public InitialData getResult() {
        // Same object as getBaseResult, typed as InitialData.
        return result;
    }

    /**
     * Path constants are full tag chains starting at <res>. Each must equal the event path
     * exactly, including tag order and case.
     */
    private static final String SPATH_CONTACTS = "<res><bd><contacts>";

    private static final String SPATH_CONTACTS_TEXT = "<res><bd><contacts><text>";

    private static final String SPATH_PRODUCTS = "<res><bd><products>";

    private static final String SPATH_PRODUCTS_TEXT = "<res><bd><products><text>";

    private static final String SPATH_UPDATE_URL = "<res><bd><update><url>";

    private static final String SPATH_UPDATE_DES = "<res><bd><update><des>";

    private static final String SPATH_CONTACT = "<res><bd><contacts><contact>";

    private static final String SPATH_CONTACT_NAME = "<res><bd><contacts><contact><name>";

    private static final String SPATH_CONTACT_DATA = "<res><bd><contacts><contact><data>";

    private static final String SPATH_CONTACT_PARAM = "<res><bd><contacts><contact><param>";

    private static final String SPATH_CONTACT_TYPE = "<res><bd><contacts><contact><type>";

    private static final String SPATH_PRODUCT = "<res><bd><products><product>";

    private static final String SPATH_PRODUCT_NAME = "<res><bd><products><product><name>";

    private static final String SPATH_PRODUCT_INTRO = "<res><bd><products><product><intro>";

    private static final String SPATH_PRODUCT_LINK = "<res><bd><products><product><link>";

    private static final String SPATH_PRODUCT_ICON = "<res><bd><products><product><icon>";

    /**
     * tjproducts items reuse the product child tags name, intro, link and icon.
     */
    private static final String SPATH_TJPRODUCT = "<res><bd><tjproducts><product>";

    private static final String SPATH_TJPRODUCT_NAME = "<res><bd><tjproducts><product><name>";

    private static final String SPATH_TJPRODUCT_INTRO = "<res><bd><tjproducts><product><intro>";

    private static final String SPATH_TJPRODUCT_LINK = "<res><bd><tjproducts><product><link>";

    private static final String SPATH_TJPRODUCT_ICON = "<res><bd><tjproducts><product><icon>";

    private static final String SPATH_TJPRODUCT_TEXT = "<res><bd><tjproducts><text>";

    /**
     * The <international> element is stored as the itt value of the about content.
     */
    private static final String SPATH_ITT = "<res><bd><international>";

    private static final String SPATH_SYSTEM_TIME = "<res><bd><systemtime>";

    //特殊日期节点
    private static final String SPATH_DATES = "<res><bd><dates>";

    //特殊日期子节点
    private static final String SPATH_DATE = "<res><bd><dates><date>";

    private static final String SPATH_DATE_TIME = "<res><bd><dates><date><time>";

    private static final String SPATH_DATE_INFO = "<res><bd><dates><date><info>";

    private static final String SPATH_DATE_COLOR = "<res><bd><dates><date><color>";

    private static final String SPATH_DATE_DESC = "<res><bd><dates><date><desc>";

    //推荐文本
    private static final String SPATH_COMPANY_RECOMMEND = "<res><bd><txt>";

    //信任列表
    private static final String SPATH_TRUSTS = "<res><bd><trusts>";

}
