/*
 * Tip banner that shows the title of a DynamicShowTipInfo and opens a linked page when tapped. The
 * layout is fixed at construction, and setData must be called afterwards to store the tip and,
 * when it has routes, to build the route list. A tap then opens the single route's URL, a dialog
 * listing all routes through RouteAdapter when there are several, or the tip's own URL when there
 * are none. The dialog is created on the first tap that needs it and kept for later ones.
 */
package com.selvavik.control.ticket;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.DynamicShowTipInfo;
import com.selvavik.utility.UrlHelper;

public class DynamicTipsView extends LinearLayout {

    private Context context;
    private TextView titleView;

    private boolean styled = false;
    private int style = -1;
    /**
     * Last tip passed to setData; the click listener and the route adapter both read it, so they
     * always use the newest data.
     */
    DynamicShowTipInfo tipInfo;
    private ListView routeList;
    /**
     * Created on the first tap with several routes and reused after that.
     */
    private Dialog routeDialog;

    public DynamicTipsView(Context context, AttributeSet attrs) {
        // The style fields still hold their defaults here, so the code below inflates the plain
        // tips layout once and binds its views.
        super(context, attrs);

        this.context = context;

        if (styled) {
            if (style == 1) {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips_refund_yellow, this);
            } else if (style == 2) {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips_gray, this);
            } else {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips, this);
            }
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.item_flight_price_tips, this);
        }

        bindViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(DynamicShowTipInfo data) {
        // The title is replaced only when it is non-empty, so a blank title keeps the layout's
        // text; with at least one route the list is built here, ahead of any tap that needs it.
        this.tipInfo = data;
        if (tipInfo != null) {
            if (!TextUtils.isEmpty(tipInfo.getTitle())) {
                titleView.setText(tipInfo.getTitle());
            }

            if (tipInfo.getRoutes().size() > 0) {
                setupRouteList();
            }
        }
    }


    private void bindViews() {
        ImageView icon = (ImageView) findViewById(R.id.img_tips_icon);
        titleView = (TextView) findViewById(R.id.tv_tips_title);


        // The whole view is the click target: one route opens its URL directly, two or more show
        // the route dialog, and with none the tip's URL opens if set; before setData a tap does
        // nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != tipInfo) {
                    if (tipInfo.getRoutes().size() > 0) {
                        if (tipInfo.getRoutes().size() == 1) {
                            UrlHelper.openWebUrl(tipInfo.getRoutes().get(0).getUrl(), context);
                        } else {
                            if (null == routeDialog) {
                                // The dialog wraps the route list built by setData; if it comes
                                // back null the tap is dropped and a later tap tries again.
                                routeDialog = DialogUtils.createDialog(context, routeList);
                                if (null == routeDialog) {
                                    return;
                                }
                            }
                            routeDialog.show();
                        }
                    } else if (!TextUtils.isEmpty(tipInfo.getUrl())) {
                        UrlHelper.openWebUrl(tipInfo.getUrl(), context);
                    }
                }
            }
        });
    }


    /**
     * Builds a new ListView with a fixed header asking to choose a flight, plus RouteAdapter rows;
     * it reads tipInfo, so it must run after the tip is stored.
     */
    private void setupRouteList() {
        routeList = new ListView(context);
        routeList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View header = LayoutInflater.from(context).inflate(R.layout.item_dialog_header_common, null);
        TextView headerTitle = (TextView) header.findViewById(R.id.tv_header_title);
        headerTitle.setText("选择需要查看的航班");

        // Passing false makes the header unselectable, so a tap on it never counts as a route
        // choice.
        routeList.addHeaderView(header, null, false);
        routeList.setHeaderDividersEnabled(false);

        RouteAdapter adapter = new RouteAdapter();
        routeList.setAdapter(adapter);
        routeList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog closes before any page opens, whichever row was hit.
                if (null != routeDialog) {
                    routeDialog.dismiss();
                }
                // List positions include the header, so the route index is the position minus the
                // header count: with one header, position 1 is route 0 and position 2 is route 1;
                // indexes out of range are ignored.
                int headerCount = routeList.getHeaderViewsCount();
                int cursor = position - headerCount;
                if (cursor < tipInfo.getRoutes().size() && cursor >= 0) {
                    String uri = tipInfo.getRoutes().get(position - routeList.getHeaderViewsCount()).getUrl();
                    UrlHelper.openWebUrl(uri, context);
                }
            }
        });
    }


    /**
     * @构造函数
     */
    public DynamicTipsView(Context context, AttributeSet attrs, boolean styled, int style) {
        // Picks the layout from its arguments: style 1 inflates layout_dynamic_tips_refund_yellow,
        // 2 inflates layout_dynamic_tips_gray, any other value layout_dynamic_tips, and styled
        // false uses item_flight_price_tips.
        super(context, attrs);
        this.context = context;

        if (styled) {
            if (style == 1) {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips_refund_yellow, this);
            } else if (style == 2) {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips_gray, this);
            } else {
                LayoutInflater.from(this.context).inflate(R.layout.layout_dynamic_tips, this);
            }
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.item_flight_price_tips, this);
        }

        bindViews();
    }


    /**
     * Reads tipInfo on every call instead of copying the routes, so it follows whatever setData
     * stored last.
     */
    private class RouteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until a tip is set.
            if (null != tipInfo) {
                return tipInfo.getRoutes().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            // An index out of range returns null instead of throwing.
            if (null != tipInfo && tipInfo.getRoutes().size() > i) {
                return tipInfo.getRoutes().get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RouteViewHolder holder;

            // A new row is inflated with its holder stored as the tag, and a recycled row gets its
            // holder back from the tag, so findViewById runs once per row view.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_tips_dialog_route,
                        null);

                holder = new RouteViewHolder();
                holder.routeNo = (TextView) view.findViewById(R.id.tx_route_no);
                holder.routeInfo = (TextView) view.findViewById(R.id.tx_route_info);

                view.setTag(holder);
            } else {
                holder = (RouteViewHolder) view.getTag();
            }

            DynamicShowTipInfo.Route route = tipInfo.getRoutes().get(i);

            holder.routeNo.setText(route.getNo());
            holder.routeInfo.setText(route.getInfo());

            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every route row is clickable.
            return true;
        }

        class RouteViewHolder {
            TextView routeNo;
            TextView routeInfo;
        }
    }

}
