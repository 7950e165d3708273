/*
 * Generic parser for per-module check-in configuration responses. Subclasses supply the item type
 * through createItem and handle extra item tags in parseItem, while this class fills the version,
 * key, status and update URL fields. Items are gathered into one list that belongs to a single
 * CheckinCommonConfig result. handleResultCode may cache the raw bytes under a module-specific
 * key. It then compares the module's stored version code with CheckinConfigPrefs.APP_VERSION_CODE,
 * marks every item key for update when the stored code is missing or older, and saves the module
 * version code.
 */
package com.selvavik.network.checkin;

import android.content.Context;

import app.storage.prefs.config.CheckinConfigPrefs;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.parser.BaseResponseParser;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinCommonConfig;
import com.selvavik.httpdata.checkin.ModuleUpdateInfo;

import java.io.ByteArrayInputStream;

public abstract class CheckinConfigParser<TResult extends ModuleUpdateInfo> extends BaseResponseParser {
    private CheckinCommonConfig<TResult> result = new CheckinCommonConfig<TResult>();
    private Group<TResult> items = null;
    private TResult currentItem;
    private boolean cacheEnabled = true;
    /**
     * The module name keys the cache entry and the prefs entries, and it is stamped onto each
     * item.
     */
    private String moduleName = "";

    public CheckinConfigParser(String _moduleName) {
        moduleName = _moduleName;
    }

    @Override
    public void handleResultCode(Context context) {
        super.handleResultCode(context);
        if (cacheEnabled)
            cacheConfig(context, result);
        
        // Stored value missing or below 32: flag every parsed item for update
        int versionCode = CheckinConfigPrefs.getModuleVersionCode(context, moduleName);
        // -1 means no code is stored. For example, with a stored code of 5 and an APP_VERSION_CODE
        // of 6, each parsed item key is marked; if the two are equal, nothing is marked.
        if (versionCode == -1||CheckinConfigPrefs.APP_VERSION_CODE > versionCode) {
        	if(items != null && items.size() > 0)
            for(TResult item : items ){
            	LoggerTool.d("onParserComplete");
            	CheckinConfigPrefs.markModuleItemForUpdate(context, item.getKey(), moduleName);
            }
        }
        // This is saved on every call, even with no items, so the next response for this module is
        // compared against the current code.
        CheckinConfigPrefs.saveModuleVersionCode(context, moduleName);
    }

    public void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public CheckinCommonConfig<TResult> getResult() {
        return result;
    }

    /**
     * Caches the raw response and stores its version when it carries items.
     */
    private void cacheConfig(Context context, CheckinCommonConfig<TResult> result) {
        ResourceCache cache = AppDataCenter.getInstance().getCache();
        // Only a code of 1 with at least one item is cached; an error or empty response leaves the
        // earlier cache and stored version as they were.
        if(result.code==1) {
            if((result.getParams() != null) && (result.getParams().size() > 0)){
            	// The raw response bytes are stored under "flight_config_" plus the module name,
            	// not the parsed object. The version is saved only if that write succeeds, so a
            	// failed write leaves the old version in place.
            	if (cache.saveStream(
        			"flight_config_" + moduleName,
        			new ByteArrayInputStream(responseBytes))) {
                    CheckinConfigPrefs.saveModuleConfigVersion(context.getApplicationContext(), moduleName, result.getVersion());
                }
            }
        }
    }

    @Override
    protected void onElementStart(String name, String attrName) {
        if ("<res><bd><items>".equals(name)) {
            // The list is created once per parser and handed to the result at the same moment, so
            // every later item lands in the result's params.
            if(items == null) {
                items = new Group<TResult>();
                result.setParams(items);
            }
        } else if ("<res><bd><items><item>".equals(name)) {
            // createItem lets the subclass choose the concrete type, and the module name is set
            // before the item is added.
            currentItem = createItem();
            currentItem.setModuleName(moduleName);
            items.add(currentItem);
        }
    }

    @Override
    protected void onElementEnd(String name, String attrName, String attrValue) {
        if ("<res><bd><version>".equals(name)) {
            result.setVersion(attrValue);
        } else if ("<res><bd><items><item><version>".equals(name)) {
            currentItem.setVersion(attrValue);
        } else if ("<res><bd><items><item><aircode>".equals(name)) {
            currentItem.setKey(attrValue);
        } else if ("<res><bd><items><item><status>".equals(name)) {
            currentItem.setStatus(attrValue);
        } else if ("<res><bd><items><item><url>".equals(name)) {
            currentItem.setUpdateUrl(attrValue);
        } else {
            // Any path not matched above, item-level or not, is passed to the subclass.
            // currentItem is null if no item has started yet.
            parseItem(name, attrName, attrValue, currentItem);
        }
    }

    public abstract void parseItem(String name, String attrName, String attrValue, TResult item);
    public abstract TResult createItem();
}
