package com.selvavik.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.ticket.TicketHelper;
import app.ticket.cache.TicketDataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagePassengerView extends LinearLayout{

    public interface DismissCallback {
        void onDismiss2();
    }
    public interface ActionCallback {
        void onCancel();
    }
    public interface OnVLineVisibleListener {
        void onPositionChanged(int position);
    }
    public interface CountCallback {
        void onIndexSelected(int count);
    }
    public interface OnSearchPassengerListener {
        void onAddPassenger();
        void onEditPassenger();
    }
    public interface OnPassengerChangeListener {
        void onChanged();
    }

    public static final String INTENT_EXTRA_PASSENGER = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_PASSENGER";
    public static final String INTENT_EXTRA_OPERATION_TYPE = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE";
    public static final String INTENT_EXTRA_SELECTION_ARRAY = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_SELECTION_ARRAY";
    public static final String INTENT_EXTRA_ISWEEX = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_ISWEEX";
    public static final String INTENT_EXTRA_WEEX_COUNTRYTYPE = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_WEEX_COUNTRYTYPE";
    public static final String INTENT_EXTRA_ISKT = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_ISKT";
    public static final String INTENT_EXTRA_UNIQUEIDTYPE = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_UNIQUEIDTYPE";
    public static final String INTENT_EXTRA_MAXSELECTCOUNT = Constants.PACKAGE_NAME +".ManagePassengerView.INTENT_EXTRA_MAXSELECTCOUNT";
    public static final String INTENT_EXTRA_FROM_PAGE = Constants.PACKAGE_NAME+".ManagePassengerView.INTENT_EXTRA_FROM_PAGE";
    public static final String INTENT_EXTRA_IS_SHOW_CHD_TIPS = Constants.PACKAGE_NAME+".ManagePassengerView.INTENT_EXTRA_IS_SHOW_CHD_TIPS";
    public static final String INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN = Constants.PACKAGE_NAME+".ManagePassengerView.INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN";
    public static final String INTENT_EXTRA_WEEX_PARAM = Constants.PACKAGE_NAME+".ManagePassengerView.INTENT_EXTRA_WEEX_PARAM";

    public static final String ASSISTANT_FLAG_KEY = ManagePassengerView.class.getSimpleName()+"_Assistant_Flag";

    private TextView addPassengerText;
    private TextView manageText;
    private ActionCallback psgNumChangeListener;
    private DismissCallback psgSelectNumChangeListener;
    private LinearLayout mainLayout;
    private View headerView;
    private LinearLayout contentLayout;
    private View addView;
    private View searchView;
    private View footerView;
    private ListView passengerListView;
    private FlatButton confirmButton;
    private EditText searchEditText;
    private TextView letterToastView;
    private LetterListView letterListView;
    private PinnedHeaderListView pinnedListView;
    private View groupedLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView searchResultListView;
    private View searchEmptyView;
    private PassengerAdapter passengerAdapter;
    private GroupedPassengerAdapter groupedAdapter;
    private ManagePassengerDetailView detailView;
    private View detailContainer;
    private View shareView;
    private LinearLayout tipsLayout;
    private TextView tipsText;
    private TextView countTextView;
    private LoadingProgressViewInalDetail loadingView;
    private View loadingLayout;
    private EditText nameEditText;
    private FlatButton saveButton;
    private View maskView;
    private View bottomView;
    private View lineView;
    private MultiRefreshObservable refreshObservable;
    private LinearLayout bottomLayout;
    private RefreshObserver refreshObserver;
    private TextView selectCountText;
    private TextView selectTipsText;
    private LinearLayout explainLayout;
    public boolean editable = false;
    private int maxSelectCount = -1;
    private String uniqueIdType = "";
    private LayoutInflater inflater = null;
    private Context context = null;
    private Activity activity = null;
    private CabinPrice cabinPrice = null;
    private String userId = "";
    private String selectionArray = "";
    private String[] selectedIds = null;
    private String mode = "add";
    private String fromPage = "";
    private boolean isDomesticFlightTrain = false;
    private boolean showChdTips = false;
    private String weexParam = "";
    private int groupCount = 0;
    private List<BunkPrice.ps> passengers = new ArrayList<>();
    private String flightType = "";
    private String requiredIdType = "";
    private String idTypeTip = "";
    private List<String> letters = new ArrayList<>();
    private List<String> searchLetters = new ArrayList<>();
    private List<Integer> letterPositions = new ArrayList<>();
    private List<Integer> sectionPositions = new ArrayList<>();
    private List<BunkPrice.ps> groupedPassengers = new ArrayList<>();
    private List<BunkPrice.ps> searchResults = new ArrayList<>();
    private Map<String, Integer> letterIndexMap = new HashMap<>();
    private Map<String, Integer> sectionIndexMap = new HashMap<>();
    private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;
    private Handler handler = new Handler();
    private Runnable hideLetterRunnable = null;
    private BunkPrice.ps currentPassenger = null;
    private int groupIndexMinCount = 20;
    private PassengerGroupHelper groupHelper = new PassengerGroupHelper();
    private boolean isSearching = false;
    private OnSearchPassengerListener searchListener = null;
    private CountCallback listener = null;
    private OnVLineVisibleListener vLineListener = null;
    private BroadcastReceiver groupCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.selvavik.action.psggroupcount".equals(intent.getAction())
                    && !TextUtils.isEmpty(intent.getStringExtra("psg_group_count"))) {
                groupCount = ParseUtils.parseInt(intent.getStringExtra("psg_group_count"));
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final int selectCount = getSelectCount();
            // Header rows occupy the first adapter positions, so the click position is shifted
            // back by their count; a negative index means a header was tapped and nothing happens.
            int index = position - passengerListView.getHeaderViewsCount();
            if (index >= 0) {
                final BunkPrice.ps passenger = passengers.get(index);
                if (isTypeSupported(passenger)) {
                    BunkPrice.Paper paper = getDefaultPaper(passenger.getPapers());
                    boolean selected = passenger.isSelected();
                    // The ID-type prompt fires only when selecting, not deselecting, and only when
                    // a default paper exists and both the required type and the tip text are set.
                    if (!selected && paper != null && !TextUtils.isEmpty(requiredIdType)
                            && !requiredIdType.equals(paper.getIdtype())
                            && !TextUtils.isEmpty(idTypeTip)) {
                        DialogUtils.showAlert(context, idTypeTip, "",
                                "\u77e5\u9053\u4e86", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // selectCount was captured before the dialog opened, so the limit
                                // checks here use the count from the moment of the click, not any
                                // change made while the dialog was up.
                                if (selectCount == 5) {
                                    showMessage(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                            Integer.valueOf(5)));
                                } else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
                                    showMessage(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                            Integer.valueOf(maxSelectCount)));
                                } else {
                                    passenger.setSelected(true);
                                    passengerAdapter.setPassengers(passengers);
                                    passengerAdapter.notifyDataSetChanged();
                                    refreshSelectState();
                                }
                            }
                        }, 3);
                    } else if (selectCount == 5 && !selected) {
                        showMessage(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                Integer.valueOf(5)));
                    } else if (maxSelectCount > 0 && selectCount == maxSelectCount && !selected) {
                        showMessage(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                Integer.valueOf(maxSelectCount)));
                    } else {
                        passenger.setSelected(!passenger.isSelected());
                        passengerAdapter.setPassengers(passengers);
                        passengerAdapter.notifyDataSetChanged();
                        refreshSelectState();
                    }
                } else {
                    passenger.setSelected(false);
                    passengerAdapter.setPassengers(passengers);
                    passengerAdapter.notifyDataSetChanged();
                    refreshSelectState();
                    SnackBarUtil.showError(getContext(),
                            "\u672c\u822a\u73ed\u4e0d\u63d0\u4f9b\u8be5\u7c7b\u578b\u4e58\u5ba2\u5ea7\u4f4d");
                }
            }
        }
    };
    private OnClickListener addClickListener;
    private OnClickListener manageClickListener;

    public ManagePassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This long-click listener is created but never attached to any list, so long presses do
        // not open the passenger detail.
        new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - passengerListView.getHeaderViewsCount();
                if (index >= 0) {
                    BunkPrice.ps item = (BunkPrice.ps) passengerAdapter.getItem(index);
                    showPassengerDetail(item);
                }
                return true;
            }
        };
        addClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                openPassengerEditor(0, null);
            }
        };
        manageClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                onManageClick();
            }
        };
        // Layout must be inflated before init(), because initLetterList and the other view setup
        // rely on the views that initLayout creates.
        initLayout(context);
        init();
    }

    private Map<String, ManagePassengerDetailView.Certificate> getCertificateMap() {
        // LinkedHashMap keeps the stored certificate order, so the order of the ID-type list
        // follows the stored preference order.
        Map<String, ManagePassengerDetailView.Certificate> map = new LinkedHashMap<>();
        String[] certificates = SharedPreferencesHelper.getCertificate();
        if (certificates != null) {
            for (String item : certificates) {
                if (!TextUtils.isEmpty(item)) {
                    // Each stored entry is "id,name,type"; an entry missing any of the three parts
                    // is dropped.
                    String[] parts = item.split(",");
                    if (parts != null) {
                        ManagePassengerDetailView.Certificate certificate = new ManagePassengerDetailView.Certificate();
                        if (parts.length > 0) {
                            certificate.CardID = parts[0];
                        }
                        if (parts.length > 1) {
                            certificate.CardName = parts[1];
                        }
                        if (parts.length > 2) {
                            certificate.CardType = parts[2];
                        }
                        if (!TextUtils.isEmpty(certificate.CardID) && !TextUtils.isEmpty(certificate.CardName)
                                && !TextUtils.isEmpty(certificate.CardType)) {
                            // In "add" mode a domestic flight accepts only "domestic" or "all"
                            // certificate types, and any other flight type rejects "domestic";
                            // other modes keep every complete entry. A repeated CardID overwrites
                            // the earlier entry but keeps its original position.
                            if ("add".equals(mode)) {
                                if ("domestic".equals(flightType)) {
                                    if ("domestic".equals(certificate.CardType) || "all".equals(certificate.CardType)) {
                                        map.put(certificate.CardID, certificate);
                                    }
                                } else if (!"domestic".equals(certificate.CardType)) {
                                    map.put(certificate.CardID, certificate);
                                }
                            } else {
                                map.put(certificate.CardID, certificate);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    private View getPinnedHeaderView() {
        View view = LayoutInflater.from(context).inflate(2131427716, pinnedListView, false);
        TextView lettersView = (TextView) view.findViewById(2131297863);
        return view;
    }

    private String getSelectedPassengerType() {
        Iterator<BunkPrice.ps> iterator = getSelectPassengerList().iterator();
        String types = "";
        while (iterator.hasNext()) {
            BunkPrice.ps passenger = iterator.next();
            // Types are deduplicated with a substring check, so a type whose text is contained in
            // an earlier one is skipped. For types "A" and "B" the result is "A+B"; the trailing
            // "+" is removed on return.
            if (passenger != null && !types.contains(passenger.getType())) {
                String joined = types + passenger.getType();
                types = joined + "+";
            }
        }
        return types.length() > 0 ? types.substring(0, types.length() - 1) : types;
    }

    private void setNoPserLayVisiable(int flag){

        if(flag == 1){
        	explainLayout.setVisibility(VISIBLE);
        	addPassengerText.setVisibility(VISIBLE);
        	if ("add".equals(mode)) {
				manageText.setVisibility(VISIBLE);
			} else {
				manageText.setVisibility(GONE);
			}
        	
        	if(vLineListener!=null){
        		vLineListener.onPositionChanged(2);
        	}
        }else{
        	explainLayout.setVisibility(GONE);
        	addPassengerText.setVisibility(GONE);
        	manageText.setVisibility(GONE);
        }
        if(psgNumChangeListener!=null)
        {
        	psgNumChangeListener.onCancel();
        }
    }
    
	/**
	 * The view is measured with an unspecified size. The 98dp fallback only decides whether the
	 * result is positive; the returned value is always the measured height minus 28dp, which can
	 * be negative if the measured height is under 28dp.
	 */
	public int getBigTxtHeight() {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        countTextView.measure(w, h);
        int height = countTextView.getMeasuredHeight();  
        if(height == 0)  height = DensityUtils.dpToPxInt(context, 98.0F);

        return height > 0 ? countTextView.getMeasuredHeight() - DensityUtils.dpToPxInt(context, 28.0F) : 0;
    }

    public OnClickListener getDoAddClicklistener(){
    	return addClickListener;	
    }

    public List<BunkPrice.ps> getPassengerList() {
    	return passengers;
    }
    
    public int getSelectCount(){
    	int count=0;
    	for (BunkPrice.ps passenger : passengers) {
    		if(passenger.isSelected())
                count++;
        }
    	
    	return count;
    }

    public ArrayList<BunkPrice.ps> getSelectPassengerList(){
        ArrayList<BunkPrice.ps> list = new ArrayList<>();
        for (BunkPrice.ps passenger : passengers) {
            if (passenger.isSelected())
                list.add(passenger);
        }

        return list;
    }

    /**
     * The observer and the broadcast receiver are registered on attach and removed on detach.
     * These calls must stay paired, because unregisterReceiver throws if the receiver was never
     * registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshObservable.addObserver(refreshObserver);
        context.registerReceiver(groupCountReceiver, new IntentFilter("com.selvavik.action.psggroupcount"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        refreshObservable.deleteObserver(refreshObserver);
        context.unregisterReceiver(groupCountReceiver);
        // Clearing the handler stops the pending letter-toast hide from running after the view has
        // left the window.
        handler.removeCallbacksAndMessages(null);
    }

	public void setBigTtl(String str){
    	countTextView.setText(str);
    }
    
	public void setOnPsgNumChangeListener(ActionCallback notify) {
		psgNumChangeListener = notify;
	}

	public void setOnPsgSelectNumChangeListener(DismissCallback notify) {
		psgSelectNumChangeListener=notify;	
	}
	
	public void setOnSearchPassengerListener(
			OnSearchPassengerListener listener) {
		this.searchListener = listener;
	}

	public void setSynScollListener(CountCallback listener) {
		this.listener = listener;
	}
	
	public void setvLineVisiable(OnVLineVisibleListener listener) {
		this.vLineListener = listener;
	}

    private void updateTipsVisibility(String flag) {
        if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
            tipsLayout.setVisibility(VISIBLE);
        } else {
            tipsLayout.setVisibility(GONE);
        }
    }

    private String getWeixinShareTitle() {
        String weixinPassengerTitle = FlightCommonConfigManager.getInstance().getWeixinPassengerTitle();
        return TextUtils.isEmpty(weixinPassengerTitle)
                ? "\u6211\u6b63\u5728\u7528" + AppContext.getInstance().getString(2131624154)
                + "\u9884\u8ba2\u673a\u7968\uff0c\u5feb\u6765\u5e2e\u6211\u586b\u5199\u4e58\u5ba2\u4fe1\u606f"
                : weixinPassengerTitle;
    }

    /**
     * initIntentData reads mode and flightType before getCertificateMap filters on them, so this
     * call order matters.
     */
    private void init() {
        initData();
        initIntentData();
        initViews();
    }

    private void initData() {
        refreshObserver = new RefreshObserver();
        refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
        groupIndexMinCount = FlightCommonConfigManager.getInstance().getPassengerShowGroupIndexCount();
    }

    private void initIntentData() {
        // The intent is used without a null check here, even though later lines test it for null.
        Intent intent = activity.getIntent();
        if (intent.hasExtra(ASSISTANT_FLAG_KEY)) {
            intent.getIntExtra(ASSISTANT_FLAG_KEY, -1);
        }
        if (intent.hasExtra(INTENT_EXTRA_PASSENGER) && intent.getBooleanExtra(INTENT_EXTRA_PASSENGER, false)) {
            cabinPrice = TicketDataCenter.getInstance().getCabinPrice();
            if (cabinPrice != null) {
                flightType = cabinPrice.getFlighttype();
            }
        }
        // When both extras are present, the country-type extra overrides the flight type taken
        // from cabinPrice.
        if (intent.hasExtra(INTENT_EXTRA_WEEX_COUNTRYTYPE)) {
            flightType = intent.getStringExtra(INTENT_EXTRA_WEEX_COUNTRYTYPE);
        }
        if (intent.hasExtra(INTENT_EXTRA_SELECTION_ARRAY)) {
            selectionArray = intent.getStringExtra(INTENT_EXTRA_SELECTION_ARRAY);
        }
        if (intent.hasExtra(INTENT_EXTRA_OPERATION_TYPE)) {
            mode = intent.getStringExtra(INTENT_EXTRA_OPERATION_TYPE);
        }
        if (intent.hasExtra(INTENT_EXTRA_ISWEEX)) {
            editable = intent.getBooleanExtra(INTENT_EXTRA_ISWEEX, false);
        }
        if (intent.hasExtra(INTENT_EXTRA_OPERATION_TYPE)) {
            intent.getStringExtra(INTENT_EXTRA_OPERATION_TYPE);
        }
        // The last character is dropped before splitting. For "a,b," the IDs become ["a","b"].
        if (!TextUtils.isEmpty(selectionArray)) {
            String selection = selectionArray;
            // the selection string ends with a trailing separator
            selectedIds = selection.substring(0, selection.length() - 1).split(",");
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_MAXSELECTCOUNT)) {
            // A maxSelectCount parsed as zero or a negative number disables the caller limit in
            // the click handler.
            maxSelectCount = ParseUtils.toInt(intent.getStringExtra(INTENT_EXTRA_MAXSELECTCOUNT));
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_UNIQUEIDTYPE)) {
            uniqueIdType = intent.getStringExtra(INTENT_EXTRA_UNIQUEIDTYPE);
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_FROM_PAGE)) {
            fromPage = intent.getStringExtra(INTENT_EXTRA_FROM_PAGE);
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_IS_SHOW_CHD_TIPS)) {
            showChdTips = intent.getBooleanExtra(INTENT_EXTRA_IS_SHOW_CHD_TIPS, false);
        }
        if (intent.hasExtra(INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN)) {
            isDomesticFlightTrain = TextUtils.equals("1", intent.getStringExtra(INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN));
        }
        if (intent.hasExtra(INTENT_EXTRA_WEEX_PARAM)) {
            weexParam = intent.getStringExtra(INTENT_EXTRA_WEEX_PARAM);
        }
        certificateMap = getCertificateMap();
        if (cabinPrice != null && cabinPrice.getPsList() != null) {
            // The group count from cabinPrice can later be replaced by a
            // "com.selvavik.action.psggroupcount" broadcast while the view is attached.
            if (!TextUtils.isEmpty(cabinPrice.getGroup())) {
                groupCount = ParseUtils.parseInt(cabinPrice.getGroup());
            }
            passengers.clear();
            passengers.addAll(cabinPrice.getPsList());
            int hasMyself = 0;
            // Preselection from the incoming ID list applies only in "add" mode; in every other
            // case each passenger's selection is cleared.
            for (BunkPrice.ps passenger : passengers) {
                if ("1".equals(passenger.getMyself())) {
                    if (!"1".equals(passenger.getMyself())) {
                        passenger.setMyself("1");
                    }
                    hasMyself = 1;
                }
                if (selectedIds != null && mode.equals("add") && isSelectedId(passenger.getPsid())) {
                    passenger.setSelected(true);
                    continue;
                }
                passenger.setSelected(false);
            }
            // without an own entry, an empty placeholder goes on top
            if (("add".equals(mode) || "manage".equals(mode)) && hasMyself == 0 && passengers.size() > 0) {
                BunkPrice.ps placeholder = new BunkPrice.ps();
                placeholder.setEmpty(true);
                placeholder.setCommon("1");
                passengers.add(0, placeholder);
            }
            if ("add".equals(mode) || "manage".equals(mode)) {
                // Grouping runs on the list after the placeholder is inserted, so the placeholder
                // is included in the grouped data.
                groupPassengers(passengers);
            }
        }
        userId = TicketHelper.getUserId(context);
    }

    private void initLetterList() {
        if (hideLetterRunnable == null) {
            hideLetterRunnable = new Runnable() {
                @Override
                public void run() {
                    letterToastView.setVisibility(GONE);
                }
            };
        }
        if (!CollectionUtils.isEmpty(letters)) {
            // The index strip is 30dp per letter. For 10 letters, its height is 300dp converted to
            // pixels.
            letterListView.getLayoutParams().height = (int) (letters.size() * DensityUtils.dpToPx(context, 30.0F));
        }
        letterListView.setLetters(letters, false, DensityUtils.dpToPx(context, 8.0F));
        letterListView.setFocusable(true);
        letterListView.setOnScrollListener(new LetterListView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Letters with no entry in the index map are ignored, so the list does not jump
                // and no toast is shown for them.
                if (letterIndexMap.get(letter) != null) {
                    pinnedListView.setSelection(letterIndexMap.get(letter));
                    letterToastView.setText(letter);
                    letterToastView.setVisibility(VISIBLE);
                    handler.removeCallbacks(hideLetterRunnable);
                    // Removing the pending hide before posting a new one makes the toast disappear
                    // 800 ms after the last letter change, not the first.
                    handler.postDelayed(hideLetterRunnable, 800L);
                }
            }
        });
        // The letter index is shown only when the grouped list has at least the configured minimum
        // count; otherwise the strip stays hidden.
        if (groupedPassengers.size() >= groupIndexMinCount) {
            letterListView.setVisibility(VISIBLE);
        } else {
            letterListView.setVisibility(GONE);
        }
    }
}
