/*
 * Shows a seat and location picker for check-in, anchored to the bottom of the window, and hands
 * the choice back to the calling activity as a result. canCreate reads the check-in data, the
 * passengers, any earlier seat rows and any earlier location from the intent. onViewCreated then
 * wires the views and buttons and builds the passenger strip, the seat grid, the location grid and
 * the statement text. Seat rows arrive as strings and are split into one TicketSeatGridBean per
 * column, which the grid callback edits in place while seatPositions records which passenger
 * numbers already have a cell. Confirm turns the columns back into strings and returns them
 * together with the selected location.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.layout.NoScrollGridView;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.ticket.SeatGridAdapter;
import com.selvavik.control.ticket.SeatPositionAdapter;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ticket.TicketOrderCheckIn;
import com.selvavik.httpdata.ticket.TicketSeatGridBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.selvavik.hltmc.R;

public class TicketOrderSeatActivity extends BaseActivity{

    public static final String EXTRA_CHECKIN = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTRA_CHECKIN";
    public static final String EXTRA_PASS = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTRA_PASS";
    public static final String EXTRA_SELECT_PSG_CHECKIN = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTAR_SELECT_PSG_CHECKIN";
    public static final String EXTRA_SELECT_LOCATION_CHECKIN = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTAR_SELECT_LOCATION_CHECKIN";
    /**
     * Shares its string with EXTRA_SELECT_PSG_CHECKIN, so a returned seat list is read under the
     * same key that supplies the preselection.
     */
    public static final String RESULT_SELECT_PSG_CHECKIN = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTAR_SELECT_PSG_CHECKIN";
    /**
     * Shares its string with EXTRA_SELECT_LOCATION_CHECKIN in the same way.
     */
    public static final String RESULT_SELECT_LOCATION_CHECKIN = Constants.PACKAGE_PREFIX + ".TicketOrderSeatActivity.INTENT_EXTAR_SELECT_LOCATION_CHECKIN";
    private LayoutInflater inflater;

    private TextView tipsText;
    private TextView seatCountText;
    private LinearLayout seatContainer;
    private ImageView closeButton;

    private LinearLayout locationLayout;
    private NoScrollGridView locationGrid;
    private SeatPositionAdapter locationAdapter;

    private TextView cancelButton;
    private TextView confirmButton;

    private TextView statementText;

    private NoScrollGridView seatGrid;

    private TicketOrderCheckIn checkIn;
    private List<BunkPrice.ps> passengers;

    private SeatGridAdapter seatAdapter;
    /**
     * One bean per grid column: topIndex holds the cell from the first seat row and bottomIndex
     * the cell from the second.
     */
    private List<TicketSeatGridBean> seatRows = new ArrayList<>();
    /**
     * Keys are passenger numbers "1".."n" in insertion order, plus any other placed characters
     * parsed from the seat strings. A value is non-empty once that number sits in a cell. Within
     * this class a value is only tested for emptiness, so its exact format does not matter.
     */
    private Map<String, String> seatPositions = new LinkedHashMap<>();
    /**
     * Incoming seat rows from the intent. It stays empty when no preselection was passed, and
     * initSeatRows then falls back to checkIn.seats.
     */
    private List<String> seatStrings = new ArrayList<>();
    /**
     * The location val to preselect. It defaults to empty, which makes initSeatLocations pick the
     * first location.
     */
    private String selectedLocation = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_order_seat;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        // initContent must run first because bindData writes to the views it looks up.
        initContent();
        // Passes the fields set in canCreate back into bindData, which reassigns them to the same
        // values.
        bindData(checkIn, passengers);
        super.onViewCreated(savedInstanceState, rootView);
    }

    @Override
    protected void onViewClicked(View view) {
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_CHECKIN)) {
                checkIn = intent.getParcelableExtra(EXTRA_CHECKIN);
            }
            if (intent.hasExtra(EXTRA_PASS)) {
                passengers = intent.getParcelableArrayListExtra(EXTRA_PASS);
            }
            if (intent.hasExtra(EXTRA_SELECT_PSG_CHECKIN)) {
                seatStrings = intent.getStringArrayListExtra(EXTRA_SELECT_PSG_CHECKIN);
            }
            if (intent.hasExtra(EXTRA_SELECT_LOCATION_CHECKIN)) {
                selectedLocation = intent.getStringExtra(EXTRA_SELECT_LOCATION_CHECKIN);
            }
        }
        // Extras are read before any view exists, so bindData can rely on them. Whether the
        // activity is created is still decided by the base class.
        return super.canCreate(extras, savedInstanceState);
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        // The second call replaces the first, so the window slides up on entry.
        overridePendingTransition(0,0);
        overridePendingTransition(R.anim.slide_in_up, 0);
        // Clears the system-bar-background flag, which lets the bottom gravity set next place the
        // content at the window's bottom edge.
        clearSystemBarBackgrounds();
        getWindow().setGravity(Gravity.BOTTOM);
        getTitleBar().setVisibility(View.GONE);

        LinearLayout layout_container = (LinearLayout) findViewById(R.id.layout_container);
        // 提示
        tipsText = (TextView) findViewById(R.id.text_tips);
        // 选座栏
        seatCountText = (TextView) findViewById(R.id.text_seat);
        seatContainer = (LinearLayout) findViewById(R.id.layout_seat);
        closeButton = (ImageView) findViewById(R.id.seat_close_button);
        // 选位置
        locationLayout = (LinearLayout) findViewById(R.id.layout_select_location);
        locationGrid = (NoScrollGridView) findViewById(R.id.gridview_location);

        LinearLayout layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        // 备注
        statementText = (TextView) findViewById(R.id.statementText);
        // 取消 确定
        cancelButton = (TextView) findViewById(R.id.dialog_cancle);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        // 选座
        seatGrid = (NoScrollGridView) findViewById(R.id.seat_grid);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Cancel still returns RESULT_OK but with a null seat list and
                // empty location, so the caller clears any previous choice. Close, by contrast,
                // finishes without setting a result.
                data.putStringArrayListExtra(RESULT_SELECT_PSG_CHECKIN, null);
                data.putExtra(RESULT_SELECT_LOCATION_CHECKIN, "");
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Unlike cancel, close sets no result, so the caller keeps whatever it had.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();

                // 组装座位数据
                String top = "";
                String bottom = "";
                ArrayList<String> stringList = new ArrayList<>();
                for (TicketSeatGridBean alist : seatRows) {
                    top += alist.topIndex;
                    bottom += alist.bottomIndex;
                }
                top = top.replaceAll("P", "==");
                bottom = bottom.replaceAll("P", "==");
                stringList.add(top);
                // The second row is returned only when there are two or more passengers, which
                // matches the parser filling bottomIndex only from a second string.
                if (passengers != null && passengers.size() >= 2) {
                    stringList.add(bottom);
                }

                // 组装位置数据
                String location = "";
                // A missing checkIn or locations list, like an empty list, yields
                // an empty location.
                if (checkIn != null && checkIn.locations != null) {
                    for (TicketOrderCheckIn.LocationsBean alist : checkIn.locations) {
                        if (alist.isSelect) {
                            location = alist.val;
                            break;
                        }
                    }
                }
                data.putStringArrayListExtra(RESULT_SELECT_PSG_CHECKIN, stringList);
                data.putExtra(RESULT_SELECT_LOCATION_CHECKIN, location);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Items only exist after initSeatLocations has attached an adapter built from a non-empty
        // list, so checkIn.locations is non-null here.
        locationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped location the only selected one, which is the one confirm picks
                // up.
                for (int i = 0; i < checkIn.locations.size(); i++) {
                    if (i == position) {
                        checkIn.locations.get(i).isSelect = true;
                    } else {
                        checkIn.locations.get(i).isSelect = false;
                    }
                }
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindData(TicketOrderCheckIn ticketOrderCheckIn, List<BunkPrice.ps> passengers) {
        checkIn = ticketOrderCheckIn;
        this.passengers = passengers;
        inflater = LayoutInflater.from(getSelfContext());
        // 初始化选座栏
        initSeatRows();
        if (checkIn != null) {
            // 提示
            tipsText.setText(checkIn.tips);
            // 初始化位置
            initSeatLocations();
            // 初始化备注
            initStatement();
        }
    }

    /**
     * 设置座位位置
     */
    private void initSeatLocations() {
        if (!CollectionUtils.isEmpty(checkIn.locations)) {
            boolean isExit = false;
            // Every location whose val equals the preselection is marked, and all other locations
            // are cleared.
            if (!TextUtils.isEmpty(selectedLocation)) {
                for (TicketOrderCheckIn.LocationsBean alist : checkIn.locations) {
                    if (alist != null && TextUtils.equals(selectedLocation, alist.val)) {
                        isExit = true;
                        alist.isSelect = true;
                    } else {
                        alist.isSelect = false;
                    }
                }
            } else {
                // With no preselection, only entry 0 is set and the other entries keep the
                // isSelect value they arrived with. Entry 0 comes first, so it is still the one
                // confirm returns.
                checkIn.locations.get(0).isSelect = true;
            }
            // Also covers a preselection that matched no location, so the first location is
            // selected.
            if (!isExit) {
                checkIn.locations.get(0).isSelect = true;
            }
            // 加载适配器
            locationAdapter = new SeatPositionAdapter(getSelfContext(), checkIn.locations);
            locationGrid.setAdapter(locationAdapter);
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化选座栏
     */
    private void initSeatRows() {
        // The grid is always cleared. With no passengers nothing else is built, seatPositions
        // keeps its old contents, and the confirm button's state is left unchanged.
        seatRows.clear();
        if (!CollectionUtils.isEmpty(passengers)) {
            seatPositions.clear();
            // 设置选座数量提示
            seatCountText.setText(String.format(Locale.CHINA, "请依次选择%d个座位", passengers.size()));
            seatContainer.removeAllViews();

            // Splits the width left after subtracting dipToPx(59) evenly across the passenger
            // items, using integer division. For example, a remainder of 903 px with 3 passengers
            // gives 301 px per item.
            int maxWidth = (DensityUtils.getScreenWidth(getSelfContext()) - DensityUtils.dipToPx(getSelfContext(), 59)) / passengers.size();
            for (int k = 0; k < passengers.size(); k++) {
                // Registers each passenger number as unplaced. Numbers found in the seat strings
                // below overwrite these empty values.
                seatPositions.put((k + 1) + "", "");
                View view = inflater.inflate(R.layout.item_ticket_seat, seatContainer, false);

                TextView indexText = view.findViewById(R.id.item_index);
                TextView nameText = view.findViewById(R.id.item_name);
                indexText.setText((k + 1) + "");
                // Uses the name, falls back to getEname, and otherwise shows a blank label.
                if (!TextUtils.isEmpty(passengers.get(k).getName())) {
                    nameText.setText(passengers.get(k).getName());
                } else if (!TextUtils.isEmpty(passengers.get(k).getEname())) {
                    nameText.setText(passengers.get(k).getEname());
                } else {
                    nameText.setText("");
                }
                int maxColumnWidth = measureWidth(view);

                // Only items whose natural width exceeds their share are narrowed; narrower items
                // keep their own size. A zero share skips the clamp.
                if (maxWidth != 0 && maxColumnWidth > maxWidth) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = maxWidth;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(layoutParams);
                }
                seatContainer.addView(view);
            }
            // 设置座位
            if (CollectionUtils.isEmpty(seatStrings) && checkIn != null && !TextUtils.isEmpty(checkIn.seats)) {
                seatStrings.add(checkIn.seats);
                if (passengers != null && passengers.size() >= 2) {
                    seatStrings.add(checkIn.seats);
                }
            }
            if (!CollectionUtils.isEmpty(seatStrings)) {
                int maxLoop = 0;
                for (int j = 0; j < seatStrings.size(); j++) {
                    String seatIndexStr = seatStrings.get(j);
                    // Collapses "==" into a single "P" so that every character maps to exactly one
                    // column. For example, "1*==*" becomes "1*P*", which is 4 columns.
                    seatIndexStr = seatIndexStr.replaceAll("==", "P");
                    // The column count comes from the last string read. The first string creates
                    // the beans, so later strings are assumed not to be longer.
                    maxLoop = seatIndexStr.length();
                    for (int i = 0; i < seatIndexStr.length(); i++) {
                        String character = String.valueOf(seatIndexStr.charAt(i));
                        if (j == 0) {
                            TicketSeatGridBean ticketSeatGridBean = new TicketSeatGridBean();
                            ticketSeatGridBean.topIndex = character;
                            seatRows.add(ticketSeatGridBean);
                        } else {
                            seatRows.get(i).bottomIndex = character;
                        }
                        // "P" and "*" cells are not passenger numbers. Any other character is
                        // recorded as already placed, so "1*P*" marks "1" as having a cell.
                        if (!TextUtils.equals("P", character) && !TextUtils.equals("*", character)) {
                            seatPositions.put(character, j + "," + i);
                        }
                    }
                }
                seatGrid.setNumColumns(maxLoop);
                seatAdapter = new SeatGridAdapter(getSelfContext(), seatRows, new SeatSelectListener() {
                    @Override
                    public void onSeatSelected(int position, String index, boolean isTop) {
                        // Tapping a free cell gives it the lowest-numbered passenger that has no
                        // seat yet, following the map's insertion order. If every passenger
                        // already has a seat, the selection restarts from passenger 1.
                        if (TextUtils.equals("*", index)) {
                            boolean isSearch = true;
                            for (Object alist : seatPositions.keySet()) {
                                if (TextUtils.isEmpty(seatPositions.get(alist))) {
                                    isSearch = false;
                                    if (isTop) {
                                        // 填充上排
                                        seatRows.get(position).topIndex = (String) alist;
                                        seatPositions.put((String) alist, position + "," + 0);
                                    } else {
                                        // 填充下排
                                        seatRows.get(position).bottomIndex = (String) alist;
                                        seatPositions.put((String) alist, position + "," + 1);
                                    }
                                    break;
                                }
                            }
                            // No empty value was found. All values are cleared, and only "1" is
                            // bound to the tapped cell. For example, with 2 passengers both
                            // placed, tapping a free top cell in column 3 puts "1" there and "*"
                            // everywhere else, and leaves "2" unplaced, so confirm becomes
                            // disabled.
                            if (isSearch) {
                                // 所有座位已经被填充，清空填充数据
                                Iterator iterator = seatPositions.keySet().iterator();
                                while (iterator.hasNext()) {
                                    seatPositions.put((String) iterator.next(), "");
                                }
                                if (isTop) {
                                    seatPositions.put("1", position + "," + 0);
                                } else {
                                    seatPositions.put("1", position + "," + 1);
                                }
                                for (int k = 0; k < seatRows.size(); k++) {
                                    // Columns whose top cell is "P" are skipped entirely, so their
                                    // bottom cell is left untouched as well.
                                    if (!TextUtils.equals(seatRows.get(k).topIndex, "P")) {
                                        if (position == k) {
                                            if (isTop) {
                                                seatRows.get(k).topIndex = "1";
                                                seatRows.get(k).bottomIndex = "*";
                                            } else {
                                                seatRows.get(k).bottomIndex = "1";
                                                seatRows.get(k).topIndex = "*";
                                            }
                                        } else {
                                            seatRows.get(k).topIndex = "*";
                                            seatRows.get(k).bottomIndex = "*";
                                        }
                                    }
                                }
                            }
                        } else {
                            // Tapping a numbered cell frees it: that passenger becomes unplaced
                            // and the cell reverts to "*".
                            seatPositions.put(index, "");
                            if (isTop) {
                                seatRows.get(position).topIndex = "*";
                            } else {
                                seatRows.get(position).bottomIndex = "*";
                            }
                        }
                        seatAdapter.notifyDataSetChanged();
                        // Confirm is enabled only when every key in seatPositions has a cell.
                        if (allSeatsSelected()) {
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                });
                if (passengers != null && passengers.size() >= 2) {
                    // The second row is shown only when there are two or more passengers, the same
                    // rule used when building and returning the seat strings.
                    seatAdapter.setHideBottomIndex(false);
                } else {
                    seatAdapter.setHideBottomIndex(true);
                }
                seatGrid.setAdapter(seatAdapter);
            }
            // Sets the initial confirm state, so a complete preselection can be confirmed without
            // any tap.
            if (allSeatsSelected()) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    }

    /**
     * 初始化备注
     */
    private void initStatement() {
        if (!CollectionUtils.isEmpty(checkIn.statement)) {
            // Appends "<br/>" after every entry. An entry that is itself "<br/>" adds just one
            // break, which produces a blank line. For example, ["a", "<br/>", "b"] becomes
            // "a<br/><br/>b<br/>".
            String colText = "";
            for (int i = 0; i < checkIn.statement.size(); i++) {
                String s = checkIn.statement.get(i);
                if (!TextUtils.equals(s, "<br/>")) {
                    colText += s;
                }
                colText += "<br/>";
            }
            // The joined text is parsed as HTML, so entries may carry markup.
            statementText.setText(Html.fromHtml(colText));
            statementText.setVisibility(View.VISIBLE);
        } else {
            statementText.setVisibility(View.GONE);
        }
    }


    private boolean allSeatsSelected() {
        // Returns true on an empty map. That cannot happen after initSeatRows, which adds one key
        // per passenger.
        for (Object alist : seatPositions.keySet()) {
            if (TextUtils.isEmpty(seatPositions.get(alist))) {
                return false;
            }
        }
        return true;
    }

    private int measureWidth(View view) {
        int childWidthSize;
        int childHeightSize;
        int childWidthSpec;
        int childHeightSpec;
        childWidthSize = 0;
        childHeightSize = 0;
        // An UNSPECIFIED spec with size 0 lets the item report its natural content width, which
        // initSeatRows compares against the per-item share.
        childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.UNSPECIFIED);
        childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredWidth();
    }

    public void clearSystemBarBackgrounds() {
        // Errors from the window call are printed and ignored, so the picker still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the slide-down exit animation, set by the second call,
        // applies to this activity closing.
        overridePendingTransition(0, 0);
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    public interface SeatSelectListener {
        /**
         * position is the grid column, index is the tapped cell's current text ("*" for free or a
         * passenger number), and isTop tells which row was tapped.
         */
        void onSeatSelected(int postion, String index, boolean isTop);
    }
}
