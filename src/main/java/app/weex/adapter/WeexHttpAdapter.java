package app.weex.adapter;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * The app's network adapter for Weex pages, registered at start-up (AppInitializer.initWeex). The
 * Weex SDK here is a stand-in whose adapter interface declares no request call, so this adapter
 * has nothing to carry out yet.
 */
public class WeexHttpAdapter implements IWXHttpAdapter {
}
