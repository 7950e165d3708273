package home.tab.interceptor;

/**
 * Configured on the module layer (ModuleConfig.Builder.addInterceptor) and asked by the home page:
 * it is told which tab was selected, and reports its type (1 release, 2 debug), which decides the
 * server config and Weex packages the app loads.
 */
public interface HomeTabInterceptor {

    int getType();

    void onTabSelected(int position);
}
