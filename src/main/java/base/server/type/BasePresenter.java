package base.server.type;

import home.tab.interceptor.HomeTabInterceptor;

/**
 * Base of the server presenters: holds which server type (1 release, 2 debug) the app runs against.
 * A type given to the constructor is applied at once through {@link #setType(int)}.
 */
public abstract class BasePresenter implements HomeTabInterceptor {

    public BasePresenter() {
    }

    public BasePresenter(int type) {
        setType(type);
    }

    public abstract void setType(int type);

    @Override
    public abstract int getType();

    /** The server does not change with the home tab. */
    @Override
    public void onTabSelected(int position) {
    }
}
