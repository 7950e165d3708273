/*
 * Builds an activity's content area with a loading indicator. The activity constructor sets one of
 * three layouts, then findViews looks the views up under the activity's content frame; the View
 * constructor instead binds the same views from a given root. showLoadingProgress, showContent and
 * clearContent switch visibility between the loading view and the content layout.
 */
package app.ui.container;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.FrameLayout;

import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.LoadingView;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.httpdata.ShareData;
import com.selvavik.hltmc.R;

public class ContentContainer extends BaseTitleBar {
	FrameLayout contentLayout;
	LoadingView loadingView;
	private View backgroundView;

	public ContentContainer(NativeBaseActivity bv,boolean immersionBar) {
		super(bv);
		// An activity without a parent activity gets the top-level layout, with the immersion
		// variant when requested; an embedded activity gets ui_content_no_immer.
		if (bv.getParent()==null) {
			if(immersionBar){
				this.setFullScreen(true);
				bv.setContentView(R.layout.ui_content_top, true);
				initImmersionBar();
			}else {
				bv.setContentView(R.layout.ui_content, true);
			}
		} else {
			bv.setContentView(R.layout.ui_content_no_immer, false);
		}
		// Must follow setContentView, since findViews searches the content frame that call fills.
		findViews();
	}

	@Override
	public void bindViews(View bv) {
		super.bindViews(bv);
		this.contentLayout = (FrameLayout)bv.findViewById(R.id.nb_content_layout);
		this.loadingView = ((LoadingView)bv.findViewById(R.id.nb_loading_progress));
		this.backgroundView= bv.findViewById(R.id.nb_content_layout_content);
	}

	@Override
	public void findViews() {
		super.findViews();
		this.contentLayout = ((FrameLayout)getContentView().findViewById(R.id.nb_content_layout));
		this.loadingView = ((LoadingView)getContentView().findViewById(R.id.nb_loading_progress));
		this.backgroundView= getContentView().findViewById(R.id.nb_content_layout_content);
	}
	/** The activity's content frame, which holds the layout set in the constructor. */
	public View getContentView() {
		return getActivity().findViewById(android.R.id.content);
	}

	@Override
	public void initTitleBar() {
	}

	public void clearContent()
	{
		LoggerTool.d("container","clearContentView");
		this.getLoadingView().setVisibility(View.GONE);
		this.getLoadingView().stopLoading();
		this.hideContent();
	}

	public FrameLayout getContentLayout() {
		return this.contentLayout;
	}

	public LoadingView getLoadingView() {
		return loadingView;
	}
	@Override
	public void setBackgroundColor(@ColorInt int color){
		// Colours the inner content view, not the frame layout returned by getContentLayout.
		backgroundView.setBackgroundColor(color);
	}
	public void showContent()
	{
		LoggerTool.d("container","hideLoadingProgress");
		this.getLoadingView().setVisibility(View.GONE);
		this.getLoadingView().stopLoading();
		this.getContentLayout().setVisibility(View.VISIBLE);
	}

	public void showLoadingProgress()
	{
		LoggerTool.d("container","showLoadingProgress");
		this.getContentLayout().setVisibility(View.GONE);
		this.getLoadingView().setVisibility(View.VISIBLE);
		this.getLoadingView().startLoading(false);
	}

	public void hideContent()
	{
		LoggerTool.d("container","hideContentView");
		this.getContentLayout().setVisibility(View.GONE);
	}
	@Override
	public ShareData getShareData() {
		return null;
	}
	public ContentContainer(View bv){
		// The view's context must be a NativeBaseActivity, or this cast throws.
		super((NativeBaseActivity) bv.getContext());
		bindViews(bv);
	}
}
