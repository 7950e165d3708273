/*
 * Empty marker interface that names BaseView for web page views.
 */
package app.web;

import com.peltemex.common.base.view.BaseView;

public interface WebBaseView extends BaseView {
}
