/*
 * Shows one passenger of a ticket order: name, itinerary number, ID card and, per flight, ticket
 * status, e-ticket number, a check-in button, the seat and insurance rows. Both constructors run
 * init, which inflates the layout, keeps the inflater and caches child views; after that,
 * setPassengerInfo fills the panel. One flight uses the single-flight section built into the
 * layout, while several flights each get a row from createFlyView, added to flysContainer. The
 * button's status code chooses which CheckinClickListener callback a click fires, and status "2"
 * opens a tip dialog through showCheckinTip instead.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.DrawableUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.httpdata.ticket.TicketCheckin;
import com.selvavik.httpdata.ticket.TicketOrderPassenger.Flys;
import com.selvavik.httpdata.ticket.TicketOrderPassenger.Insures;
import com.selvavik.httpdata.ticket.TicketOrderPassenger.TicketPassenger;
import com.selvavik.utility.UrlHelper;

import java.util.List;
import com.selvavik.hltmc.R;

public class TicketOrderPassengerView extends LinearLayout {

    /**
     * Set in init and reused by createFlyView and by both insurance loops to inflate row layouts.
     */
    private LayoutInflater inflater;
    private View headerDivider;
    private View bottomDivider;
    private View footerDivider;

    private TextView nameView;
    private TextView etStatusView;
    private TextView checkinButton;
    private TextView itnView;
    private TextView idCardView;
    private View eticketLayout;
    private TextView eticketView;
    private View seatLayout;

    private TextView seatIdView;

    private LinearLayout flysContainer;

    private TextView seatDescView;

    private TextView flightNoView;

    private LinearLayout singleFlyLayout;
    /**
     * Read when a button is clicked, not when it is bound, so a listener set after
     * setPassengerInfo still receives the clicks.
     */
    private CheckinClickListener checkinListener;

    /**
     * Must run after the layout is inflated into this view; otherwise every lookup returns null
     * and the divider setters and setPassengerInfo fail.
     */
    private void bindViews() {
        headerDivider = findViewById(R.id.header_divider);
        bottomDivider = findViewById(R.id.bottom_divider);
        footerDivider = findViewById(R.id.footer_divider);
        nameView = (TextView) findViewById(R.id.nameTextView);
        etStatusView = (TextView) findViewById(R.id.etstStatusTextView);
        checkinButton = (TextView) findViewById(R.id.checkinButton);
        itnView = (TextView) findViewById(R.id.itnTextView);
        // This lookup's result is not kept.
        findViewById(R.id.itnDes);
        idCardView = (TextView) findViewById(R.id.idCardTextView);
        eticketLayout = findViewById(R.id.eticketLayout);
        eticketView = (TextView) findViewById(R.id.eticketTextView);

        seatLayout = findViewById(R.id.seat_layout);
        seatIdView = (TextView) findViewById(R.id.seatIdView);

        flysContainer = (LinearLayout) findViewById(R.id.flysContainer);

        seatDescView = (TextView) findViewById(R.id.seatDesc);
        flightNoView = (TextView) findViewById(R.id.flightNo);
        singleFlyLayout = (LinearLayout) findViewById(R.id.flyInfo);
    }

    public CheckinClickListener getOnCheckinClickListener() {
        return checkinListener;
    }
    /**
     * Each divider setter passes a View visibility constant such as VISIBLE or GONE to a divider
     * cached by bindViews.
     */
    public void setBottomDividerVisibility(int visibility) {
        bottomDivider.setVisibility(visibility);
    }

    public void setFooterDividerVisibility(int visibility) {
        footerDivider.setVisibility(visibility);
    }

    public void setHeaderDividerVisibility(int visibility) {
        headerDivider.setVisibility(visibility);
    }

    public void setOnCheckinClickListener(CheckinClickListener listener) {
        this.checkinListener = listener;
    }

    /**
     * 为panel设置数据
     *
     * @param passenger 乘机人信息
     */
    public void setPassengerInfo(TicketPassenger passenger) {
        // A null passenger returns early, so whatever was bound before stays on screen.
        if (passenger == null) {
            return;
        }

        nameView.setText(passenger.getName());
        itnView.setText(passenger.getItn());
        idCardView.setText(passenger.getIdcard());

        // getFlys() must return a non-null list. An empty list matches neither branch, so the
        // flight views keep their earlier state.
        int flySize = passenger.getFlys().size();
        if (flySize == 1) {
            final Flys fly = passenger.getFlys().get(0);
            if (fly != null) {
                singleFlyLayout.setVisibility(View.VISIBLE);
                // The passenger name and airline code are copied into the check-in object, so the
                // listener callbacks and the tip dialog receive them with that object.
                if (fly.getTicketCheckin() != null) {
                    fly.getTicketCheckin().setPassengerName(passenger.getName());
                    fly.getTicketCheckin().setAirlineCode(fly.getAirlinecode());
                }

                if (!TextUtils.isEmpty(fly.getNo())) {
                    flightNoView.setText(fly.getNo());
                } else {
                    flightNoView.setText("");
                }

                // The status is shown only when both its text and its color are present; a status
                // without a color is hidden here, unlike in createFlyView.
                if (!TextUtils.isEmpty(fly.getEtstatus())
                        && !TextUtils.isEmpty(fly.getColor())) {
                    etStatusView.setText(fly.getEtstatus());
                    etStatusView.setTextColor(ColorUtil.parseColor(fly.getColor()));
                    etStatusView.setVisibility(View.VISIBLE);
                } else if (etStatusView != null) {
                    etStatusView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(fly.getEticket())) {
                    eticketView.setText(fly.getEticket());

                    eticketLayout.setVisibility(View.VISIBLE);
                } else if (eticketLayout != null) {
                    eticketLayout.setVisibility(GONE);
                }
                // With no check-in data, the button and seat views keep whatever state they had
                // before.
                final TicketCheckin checkin = fly.getTicketCheckin();
                if (checkin != null) {
                    // The button needs both text and color to appear. Codes map to callbacks: "0"
                    // check in, "1" cancel check-in, "11" reserve seat and "12" cancel the
                    // reserved seat. Any other non-empty code leaves the button visible with the
                    // click listener it already had.
                    if (!TextUtils.isEmpty(checkin.getBtnText()) && !TextUtils.isEmpty(checkin.getBtnColor())) {
                        checkinButton.setText(checkin.getBtnText());
                        checkinButton.setBackgroundDrawable(DrawableUtils.createSelectorDrawable(checkin.getBtnColor()));
                        final String status = checkin.getStatus();
                        if (!TextUtils.isEmpty(status)) {
                            checkinButton.setVisibility(VISIBLE);
                            if ("0".equals(status)) {
                                checkinButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != checkinListener) {
                                            checkinListener.onCheckinClick(checkin);
                                        }
                                    }
                                });
                            } else if ("1".equals(status)) {
                                checkinButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != checkinListener) {
                                            checkinListener.onCancelCheckinClick(checkin);
                                        }
                                    }
                                });
                            } else if ("2".equals(status)) {
                                // For status "2" a tip makes the button open the tip dialog;
                                // without a tip the button is shown but cannot be clicked.
                                if (!TextUtils.isEmpty(checkin.getTip())) {
                                    checkinButton.setClickable(true);
                                    checkinButton.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showCheckinTip(checkin);
                                        }
                                    });
                                } else {
                                    checkinButton.setClickable(false);
                                    checkinButton.setOnClickListener(null);
                                }
                            } else if ("11".equals(status)) {
                                checkinButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != checkinListener) {
                                            checkinListener.onReserveSeatClick(checkin);
                                        }
                                    }
                                });
                            } else if ("12".equals(status)) {
                                checkinButton.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (null != checkinListener) {
                                            checkinListener.onCancelReservedSeatClick(checkin);
                                        }
                                    }
                                });
                            }
                        } else {
                            checkinButton.setVisibility(GONE);
                        }
                    } else if (checkinButton != null) {
                        checkinButton.setVisibility(GONE);
                    }

                    // The seat row needs both the seat id and its description; if either is empty,
                    // the row is hidden.
                    if (!TextUtils.isEmpty(checkin.getSeatId())
                            && !TextUtils.isEmpty(checkin.getSeatDesc())) {
                        seatIdView.setText(checkin.getSeatId());
                        seatDescView.setText(checkin.getSeatDesc());
                        seatLayout.setVisibility(View.VISIBLE);
                    } else if (seatLayout != null) {
                        seatLayout.setVisibility(GONE);
                    }
                }

                // Insurance rows go into the same flysContainer that the multi-flight path fills.
                // The list must be non-null, and an empty list hides the container.
                List<Insures> insuresList = fly.getInsuresList();
                LinearLayout insureLayout = (LinearLayout) findViewById(R.id.flysContainer);

                if (insuresList.size() == 0) {
                    insureLayout.setVisibility(View.GONE);
                } else {
                    // Old rows are removed before adding, so binding again does not duplicate
                    // entries.
                    insureLayout.removeAllViews();
                    insureLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < insuresList.size(); i++) {
                        final Insures insures = insuresList.get(i);
                        View insuresEntry = inflater.inflate(R.layout.item_ticket_order_detail_panel_insure, null);
                        TextView nameView = (TextView) insuresEntry.findViewById(R.id.name);
                        TextView amountView = (TextView) insuresEntry.findViewById(R.id.amount);
                        ImageView iconView = (ImageView) insuresEntry.findViewById(R.id.icon);
                        TextView statusView = (TextView) insuresEntry.findViewById(R.id.status);
                        TextView timeView = (TextView) insuresEntry.findViewById(R.id.time);
                        TextView idView = (TextView) insuresEntry.findViewById(R.id.id);

                        nameView.setText(insures.getN());

                        amountView.setText(insures.getP());

                        statusView.setText(insures.getS());
                        timeView.setText(insures.getT());
                        idView.setText(insures.getId());
                        // The status color comes from the row's color string through
                        // ColorUtil.parseColor.
                        statusView.setTextColor(ColorUtil.parseColor(insures.getC()));
                        // Tapping the icon opens that insurance's URL in the app's web view
                        // helper.
                        iconView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                UrlHelper.openWebUrl(insures.getU(), getContext());
                            }
                        });

                        insureLayout.addView(insuresEntry);
                    }
                }
            } else {
                // A null single flight hides the whole single-flight section.
                singleFlyLayout.setVisibility(View.GONE);
            }

        } else if (flySize > 1) {
            // The built-in single-flight section is hidden and old rows are cleared, so each call
            // rebuilds the list from scratch.
            singleFlyLayout.setVisibility(View.GONE);
            flysContainer.removeAllViews();
            for (int i = 0; i < flySize; i++) {
                final Flys fly = passenger.getFlys().get(i);
                if (fly != null && fly.getTicketCheckin() != null) {
                    fly.getTicketCheckin().setPassengerName(passenger.getName());
                    fly.getTicketCheckin().setAirlineCode(fly.getAirlinecode());
                }
                View flyView;
                // Only the final row is marked last, so createFlyView can hide its trailing
                // dividers; with three flights, only index 2 gets true.
                if (i == flySize - 1) {
                    flyView = createFlyView(fly, true);
                } else {
                    flyView = createFlyView(fly, false);
                }

                // createFlyView returns null for a null flight, so fewer rows than flights can be
                // added.
                if (flyView != null) {
                    flysContainer.addView(flyView);
                }
            }

            // If every flight was null and no row was added, the container and footer divider are
            // hidden; otherwise both are shown.
            if (flysContainer.getChildCount() > 0) {
                flysContainer.setVisibility(VISIBLE);
                footerDivider.setVisibility(VISIBLE);

            } else {
                if (flysContainer != null) {
                    flysContainer.setVisibility(GONE);
                }
                if (footerDivider != null) {
                    footerDivider.setVisibility(GONE);
                }

            }
        }


    }

    /**
     * Keeps the inflater for later row inflation, then caches views; both constructors call it
     * before any binding.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_ticket_order_passenger, this, true);

        bindViews();

    }

    public TicketOrderPassengerView(Context context) {
        super(context);
        init();
    }

    public TicketOrderPassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each callback gets the flight's TicketCheckin, already carrying the passenger name and
     * airline code set in setPassengerInfo.
     */
    public interface CheckinClickListener {

        public void onCheckinClick(TicketCheckin ticketCheckin);

        public void onCancelCheckinClick(TicketCheckin ticketCheckin);

        public void onReserveSeatClick(TicketCheckin ticketCheckin);

        public void onCancelReservedSeatClick(TicketCheckin ticketCheckin);

    }

    /**
     * Builds one flight row for the multi-flight list. It differs from the single-flight path: the
     * status color is optional, the e-ticket block shows when either status or e-ticket is
     * present, a seat id alone shows the seat row, and the status code is checked when the button
     * is clicked. isLast hides the trailing divider.
     */
    private View createFlyView(Flys flys, Boolean isLast) {
        if (flys == null) {
            return null;
        }
        View flyView = inflater.inflate(R.layout.item_ticket_order_passenger_fly_info, null);
        ((TextView) flyView.findViewById(R.id.flightNo)).setText(flys.getNo());

        TextView etstatusTextView = (TextView) flyView.findViewById(R.id.etstStatusTextView);

        TextView eticketDesTextView = (TextView) flyView.findViewById(R.id.etDes);
        TextView eticketTextView = (TextView) flyView.findViewById(R.id.eticketTextView);
        // The e-ticket block is shown if there is a status or an e-ticket number; each part inside
        // is then shown or hidden on its own.
        if (!TextUtils.isEmpty(flys.getEtstatus()) || !TextUtils.isEmpty(flys.getEticket())) {
            if (!TextUtils.isEmpty(flys.getEtstatus())) {
                etstatusTextView.setText(flys.getEtstatus());
                if (!TextUtils.isEmpty(flys.getColor())) {
                    etstatusTextView.setTextColor(ColorUtil.parseColor(flys.getColor()));
                }
                etstatusTextView.setVisibility(VISIBLE);
            } else {
                etstatusTextView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(flys.getEticket())) {
                eticketDesTextView.setVisibility(VISIBLE);
                eticketTextView.setText(flys.getEticket());
                eticketTextView.setVisibility(VISIBLE);
            } else {
                eticketDesTextView.setVisibility(GONE);
                eticketTextView.setVisibility(GONE);
            }
            flyView.findViewById(R.id.eticketLayout).setVisibility(VISIBLE);
        } else {
            etstatusTextView.setVisibility(GONE);
            eticketDesTextView.setVisibility(GONE);
            eticketTextView.setVisibility(GONE);

            flyView.findViewById(R.id.eticketLayout).setVisibility(GONE);
        }

        final TicketCheckin checkin = flys.getTicketCheckin();

        if (checkin != null) {
            final TextView checkinButton = (TextView) flyView.findViewById(R.id.checkinButton);

            if (!TextUtils.isEmpty(checkin.getBtnText()) && !TextUtils.isEmpty(checkin.getBtnColor())) {
                checkinButton.setText(checkin.getBtnText());
                checkinButton.setBackgroundDrawable(DrawableUtils.createSelectorDrawable(checkin.getBtnColor()));

                final String status = checkin.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    checkinButton.setVisibility(VISIBLE);
                    // Status "2" is handled as in the single-flight path: a tip makes the button
                    // open the dialog, and no tip makes it unclickable.
                    if ("2".equals(status)) {
                        if (!TextUtils.isEmpty(checkin.getTip())) {
                            checkinButton.setClickable(true);
                            checkinButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCheckinTip(checkin);
                                }
                            });
                        } else {
                            checkinButton.setOnClickListener(null);
                            checkinButton.setClickable(false);
                        }
                    } else {
                        // One listener checks the captured status when clicked; codes other than
                        // "0", "1", "11" and "12" do nothing on click while the button stays
                        // visible.
                        checkinButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("0".equals(status)) {
                                    if (null != checkinListener) {
                                        checkinListener.onCheckinClick(checkin);
                                    }
                                } else if ("1".equals(status)) {
                                    if (null != checkinListener) {
                                        checkinListener.onCancelCheckinClick(checkin);
                                    }
                                } else if ("11".equals(status)) {
                                    if (null != checkinListener) {
                                        checkinListener.onReserveSeatClick(checkin);
                                    }
                                } else if ("12".equals(status)) {
                                    if (null != checkinListener) {
                                        checkinListener.onCancelReservedSeatClick(checkin);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    checkinButton.setVisibility(GONE);
                }
            } else {
                checkinButton.setVisibility(GONE);
            }

            TextView seatIdView = (TextView) flyView.findViewById(R.id.seatIdView);
            // Only the seat id decides whether the seat row is shown here; the description is not
            // used.
            if (!TextUtils.isEmpty(checkin.getSeatId())) {
                seatIdView.setText(checkin.getSeatId());
                flyView.findViewById(R.id.seat_layout).setVisibility(VISIBLE);
            } else {
                flyView.findViewById(R.id.seat_layout).setVisibility(GONE);
            }
        }
        List<Insures> insuresList = flys.getInsuresList();
        LinearLayout insureLayout = (LinearLayout) flyView.findViewById(R.id.flyInsuresContainer);

        // With no insurance, the last flight row hides its own bottom divider so the list does not
        // end with an extra line.
        if (insuresList.size() == 0) {
            insureLayout.setVisibility(View.GONE);
            if (isLast) {
                flyView.findViewById(R.id.bottom_divider).setVisibility(GONE);
            }
        } else {
            insureLayout.removeAllViews();
            insureLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < insuresList.size(); i++) {
                final Insures insures = insuresList.get(i);
                View insuresEntry = inflater.inflate(R.layout.item_ticket_order_detail_panel_insure, null);
                TextView nameView = (TextView) insuresEntry.findViewById(R.id.name);
                TextView amountView = (TextView) insuresEntry.findViewById(R.id.amount);
                ImageView iconView = (ImageView) insuresEntry.findViewById(R.id.icon);
                TextView statusView = (TextView) insuresEntry.findViewById(R.id.status);
                TextView timeView = (TextView) insuresEntry.findViewById(R.id.time);
                TextView idView = (TextView) insuresEntry.findViewById(R.id.id);
                View divider = insuresEntry.findViewById(R.id.divider);
                nameView.setText(insures.getN());

                amountView.setText(insures.getP());

                statusView.setText(insures.getS());
                timeView.setText(insures.getT());
                idView.setText(insures.getId());
                statusView.setTextColor(ColorUtil.parseColor(insures.getC()));
                iconView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UrlHelper.openWebUrl(insures.getU(), getContext());
                    }
                });
                // Only the final insurance row of the last flight hides its divider. Example: the
                // last flight with two insurances hides the divider of row index 1 only.
                if (isLast && i == insuresList.size() - 1) {
                    divider.setVisibility(GONE);
                }

                insureLayout.addView(insuresEntry);
            }
        }


        return flyView;
    }

    /**
     * Shows the check-in tip converted to half-width characters. An action string of two non-empty
     * parts separated by a pipe, such as label|scheme, gives a confirm-and-cancel dialog whose
     * confirm button text is the label and whose click passes the scheme to ModuleManager.
     * Otherwise a plain confirm dialog shows the tip.
     */
    private void showCheckinTip(TicketCheckin checkin) {
        try {
            String tipActionString = checkin.getActionString();
            if (!TextUtils.isEmpty(tipActionString)) {
                // split takes a regular expression, so the pipe must be escaped; a bare pipe would
                // split between every character.
                final String[] actionList = tipActionString.split("\\|");
                // Extra parts after the second are ignored, and a missing or empty label or scheme
                // falls back to the plain dialog.
                if (actionList.length > 1
                        && !TextUtils.isEmpty(actionList[0])
                        && !TextUtils.isEmpty(actionList[1])) {
                    DialogUtils.showConfirmAndCancelDialog(getContext(),
                            "",
                            StringUtils.toHalfWidth(checkin.getTip()),
                            "", null,
                            actionList[0],
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ModuleManager.getInstance().canHandleScheme(actionList[1]
                                            , getContext());
                                }
                            });
                } else {
                    DialogUtils.showConfirmDialog(getContext(),
                            StringUtils.toHalfWidth(checkin.getTip()),
                            "",
                            "",
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
            } else {
                DialogUtils.showConfirmDialog(getContext(),
                        StringUtils.toHalfWidth(checkin.getTip()),
                        "",
                        "",
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        } catch (Exception e) {
        } 
    }
}
