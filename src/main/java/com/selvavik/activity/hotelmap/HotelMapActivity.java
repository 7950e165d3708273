/*
 * Shows hotels on a map with a collapsible card for the chosen hotel, and acts as the view that
 * the presenter drives. The presenter is built in canCreate and the three views are found in
 * onViewCreated; onCreate needs both in place before it passes the saved state to the MapView and
 * asks the presenter to set up the map. The pause, resume, low-memory, save and destroy callbacks
 * are passed on to the MapView, and onDestroy also releases the presenter. The presenter builds
 * markers through getHotelIcon, fills and opens the card through onHotelSelected, and closes it
 * through dismissHotelCard. A tap on the card sends the presenter the hotel code kept in the
 * card's tag, and a tap on the locate view asks it to locate.
 */
package com.selvavik.activity.hotelmap;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.peltemex.widget.animation.ExpandCollapseAnimation;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.hotelmap.HotelData;

import java.util.List;
import com.selvavik.hltmc.R;

public class HotelMapActivity extends BaseActivity implements HotelMapView {

    /**
     * Only assigned in onViewCreated, so every lifecycle forward below relies on that having run
     * first.
     */
    MapView mapView;
    View locateView;
    /**
     * Carries the selected hotel's code as its tag, set in onHotelSelected and read back in
     * onViewClicked.
     */
    View hotelCardView;

    /**
     * Created in canCreate and released in onDestroy.
     */
    HotelMapPresenterApi presenter;

    /**
     * Only animates when the card is not already visible, so selecting a second hotel while the
     * card is open refills it without replaying the expand animation.
     */
    private void expandHotelCard() {

        if (hotelCardView.getVisibility() != View.VISIBLE) {
            // Sets the card's starting size to its content height so that the 300 ms animation has
            // a target to grow to.
            ExpandCollapseAnimation.matchContentHeight(getSelfContext(), hotelCardView);
            Animation animation = new ExpandCollapseAnimation(hotelCardView, 300);
            animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the animation ends, the fixed height is swapped for MATCH_PARENT by
                    // WRAP_CONTENT so the card can resize again when later content is longer or
                    // shorter.
                    hotelCardView.clearAnimation();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    hotelCardView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            hotelCardView.startAnimation(animation);
        }
    }

    /**
     * Draws only a 0.5 dp outline with 1 dp rounded corners in the label's own color and no fill,
     * so the label text and its border share one color.
     */
    private Drawable createLabelBackground(@ColorInt int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float radius = DensityUtils.dpToPx(getSelfContext(), 1);
        gradientDrawable.setCornerRadius(radius);
        int width = DensityUtils.dpToPxInt(getSelfContext(), 0.5f);
        gradientDrawable.setStroke(width, color);
        return gradientDrawable;
    }

    /**
     * The mirror of expandHotelCard: it only runs while the card is visible and does nothing when
     * the card is already hidden.
     */
    @Override
    public void dismissHotelCard() {
        if (hotelCardView.getVisibility() == View.VISIBLE) {
            // Pins the current measured height as the starting point so the collapse begins from
            // the card's real size and not from WRAP_CONTENT.
            ExpandCollapseAnimation.setViewHeight(hotelCardView, hotelCardView.getHeight());
            Animation animation = new ExpandCollapseAnimation(hotelCardView, 300);
            animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The same reset as on expand, so the next expand starts from wrap-content
                    // parameters.
                    hotelCardView.clearAnimation();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    hotelCardView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            hotelCardView.startAnimation(animation);
        }
    }

    @Override
    public String getSearchParam() {
        return getTMC();
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate with the saved state before the presenter touches
        // the map in initMap.
        mapView.onCreate(savedInstanceState);
        presenter.initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The map is destroyed before the presenter is released.
        presenter.release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The extra keys written here must match the ones HotelMapBiz reads in its constructor, or
     * that field silently keeps its empty default.
     */
    public static void start(Context context, String startDate, String endDate, String cityId, String location, String latitude,
                             String longitude, String params, String extraParams) {
        Intent intent = new Intent(context, HotelMapActivity.class);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_START_DATE", startDate);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_END_DATE", endDate);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_CITY_ID", cityId);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_LOCATION", location);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_LATITUDE", latitude);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_LONGITUDE", longitude);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_PARAMS", params);
        intent.putExtra("HotelMapContract.INTENT_EXTRA_EXTRA_PARAMS", extraParams);
        context.startActivity(intent);
    }

    /**
     * Builds the price followed by 起 and gives the currency text a bold 14 dp span and the price a
     * bold 22 dp span in the same orange. For example, with price "299" the text is the currency
     * string plus "299起"; the first span covers the currency text and the second covers "299" at
     * the index where indexOf finds it.
     */
    private SpannableString buildPriceText(String price) {
        String priceText = getResources().getString(R.string.hotel_rmb);
        String text = String.format("%s%s起", priceText, price);
        SpannableString spannableString = new SpannableString(text);

        TextAppearanceSpan textAppearanceSpan = null;

        // rmb 标志
        textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD,
                DensityUtils.dpToPxInt(getSelfContext(), 14), ColorStateList.valueOf(0xFFF6A100), null);
        int start = text.indexOf(priceText);
        int end = start + priceText.length();
        spannableString.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 最低价
        textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD,
                DensityUtils.dpToPxInt(getSelfContext(), 22), ColorStateList.valueOf(0xFFF6A100), null);
        start = text.indexOf(price);
        end = start + price.length();
        spannableString.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotel_activity_map;
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        // The presenter is created here so that it exists before onViewCreated calls setMapOptions
        // and onCreate calls initMap.
        presenter = new HotelMapPresenter(this);
        return super.canCreate(extras, savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        mapView = (MapView) findViewById(R.id.mapView);
        locateView = findViewById(R.id.layoutLocate);
        hotelCardView = findViewById(R.id.layoutHotelCard);

        getTitleBar().setTitle("拖动或长按地图加载酒店");
        // The activity itself is the listener, and onViewClicked tells the two views apart by id.
        hotelCardView.setOnClickListener(this);
        locateView.setOnClickListener(this);
        PressFeedback.bindPressFeedback(locateView);
        presenter.setMapOptions();
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layoutHotelCard: {
                // The tag is whatever onHotelSelected last stored. Before any hotel is selected it
                // is null, and null is passed to the presenter.
                String hotelCode = (String) v.getTag();
                presenter.openHotelDetail(hotelCode);
                break;
            }
            case R.id.layoutLocate: {
                // The true argument is passed straight through to the presenter's locate.
                presenter.locate(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflates a fresh marker layout for each call, fills in the name, the price with 起 and the
     * score, then turns the whole view into a map bitmap. The action flag only picks the selected
     * or the normal marker background, so the presenter can redraw one hotel in either state.
     */
    @Override
    public BitmapDescriptor getHotelIcon(HotelData hotelData, boolean action) {
        View view = View.inflate(getSelfContext(), R.layout.hotel_layout_map_marker, null);
        TextView hotelName = (TextView) view.findViewById(R.id.textHotelName);
        hotelName.setText(hotelData.getHotelName());
        hotelName.setTextColor(getResources().getColor(R.color.theme_red_color));
        TextView priceName = (TextView) view.findViewById(R.id.textHotelPrice);
        String priceText = String.format("%s%s起", getResources().getString(R.string.hotel_rmb), hotelData.getPrice());
        priceName.setText(priceText);
        priceName.setTextColor(getResources().getColor(R.color.theme_red_color));
        TextView score = (TextView) view.findViewById(R.id.textScore);
        // The score is shown only when it is non-empty and ParseUtils.toInt gives more than zero;
        // otherwise it is GONE, so the marker shrinks to the name and the price.
        if (!TextUtils.isEmpty(hotelData.getScore())) {
            if (ParseUtils.toInt(hotelData.getScore()) > 0) {
                score.setText(String.format("%s分", hotelData.getScore()));
                score.setTextColor(getResources().getColor(R.color.theme_red_color));
                score.setVisibility(View.VISIBLE);
            } else {
                score.setVisibility(View.GONE);
            }
        } else {
            score.setVisibility(View.GONE);
        }
        View icon = view.findViewById(R.id.icon);
        if (action) {
            icon.setBackgroundResource(R.drawable.hotel_layout_map_marker_selected);
        } else {
            icon.setBackgroundResource(R.drawable.hotel_layout_map_marker_normal);
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void startLogin(final ActivityResultCallback callback) {
        // Asks the user to turn on location services. Only the confirm button does anything; the
        // cancel button passes a null listener.
        showConfirmAndCancelDialog(null, "打开\"定位服务\"来确定您的位置?", "设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                try {
                    // The location-source settings screen is opened for a result so that the
                    // presenter's callback runs when the user comes back.
                    ActivityLauncher.startForResult(getSelfContext(), callback, intent, 4135);
                } catch (Throwable e) {
                    // If that screen cannot be launched, the same intent is reused with the
                    // general settings action. A second failure is only printed, and the callback
                    // is not called.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        ActivityLauncher.startForResult(getSelfContext(), callback, intent, 4135);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, "取消", null, null, 3);
    }

    /**
     * Fills every field of the card for the given hotel, hides each optional row that has no data,
     * queues the labels to be laid out once the label row has a width, and then opens the card.
     */
    @Override
    public void onHotelSelected(final HotelData data) {
        // Stored so that a tap on the card can open this hotel's detail page.
        hotelCardView.setTag(data.getHotelCode());

        // 酒店主图
        ImageView hotelLogo = (ImageView) hotelCardView.findViewById(R.id.imageHotelLogo);
        ImageLoaderFactory.getImageLoader(2).showImageWithPlaceholder(data.getPicUrl(), hotelLogo, R.drawable.hotel_bg_hotel_default, R.drawable.hotel_bg_hotel_default, null);

        // 酒店名称
        TextView fieldText = (TextView) hotelCardView.findViewById(R.id.textHotelName);
        fieldText.setText(data.getHotelName());

        // 评分
        fieldText = (TextView) hotelCardView.findViewById(R.id.hotel_card_score_text_view);
        final SpannableString scoreString = buildScoreText(data.getScore(), data.getScoreDesc(), data.getCommentNum());
        // buildScoreText returns null when there is nothing to show, and TextUtils.isEmpty treats
        // null as empty, so the score row is hidden.
        if (!TextUtils.isEmpty(scoreString)) {
            fieldText.setText(scoreString);
            fieldText.setVisibility(View.VISIBLE);
        } else {
            fieldText.setVisibility(View.GONE);
        }

        // 距离
        fieldText = (TextView) hotelCardView.findViewById(R.id.hotel_card_distance_text_view);
        if (!TextUtils.isEmpty(data.getLandmark())) {
            fieldText.setText(data.getLandmark());
            fieldText.setVisibility(View.VISIBLE);
        } else {
            fieldText.setVisibility(View.GONE);
        }

        // 星级
        fieldText = (TextView) hotelCardView.findViewById(R.id.hotelTypeTextView);
        if (!TextUtils.isEmpty(data.getStar())) {
            fieldText.setText(data.getStar());
            fieldText.setVisibility(View.VISIBLE);
        } else {
            fieldText.setVisibility(View.GONE);
        }

        // label
        final LinearLayout labelsLayout = (LinearLayout) hotelCardView.findViewById(R.id.hotel_card_label_layout);
        // Clears the previous hotel's labels at once; the new ones are only added on the next
        // layout pass.
        labelsLayout.removeAllViews();
        labelsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once per selection; otherwise every
                // later layout would add the labels again.
                labelsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Waits for layout because getWidth is 0 until the row has been measured, and
                // addLabels needs the real width to decide where rows wrap.
                addLabels(labelsLayout, data, labelsLayout.getWidth());
            }
        });

        // 展开酒店卡片
        expandHotelCard();
    }

    // 标签按宽度换行排列，价格放在最后一行末尾，放不下时单独一行靠右
    private void addLabels(LinearLayout labelsLayout, HotelData data, int labelWidth) {
        final int labelSpace = DensityUtils.dpToPxInt(getSelfContext(), 3);
        final int paddingHorizontal = DensityUtils.dpToPxInt(getSelfContext(), 4);
        final int paddingVertical = DensityUtils.dpToPxInt(getSelfContext(), 2);
        final LinearLayout spLayout = labelsLayout;

        int sum = 0;
        LinearLayout.LayoutParams layoutParams = null;
        TextView labelView = null;
        List<HotelData.Label> labelList = data.getLabels();
        CharSequence hotelPrice = "";
        if (labelList != null && !labelList.isEmpty()) {
            int max = labelList.size();
            LinearLayout tagLayout = null;
            // Caps the loop at two labels; any further entries in the list are ignored.
            if (max > 2) {
                max = 2;
            }
            HotelData.Label label = null;
            for (int index = 0; index < max; index++) {
                label = labelList.get(index);
                if (label != null) {
                    labelView = new TextView(getSelfContext());
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    labelView.setTextColor(ColorUtil.parseColor(label.getColor()));
                    labelView.setText(label.getContent());
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setBackgroundDrawable(createLabelBackground(ColorUtil.parseColor(label.getColor())));
                    labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                    // sum is 0 only before the first non-null label, so that label always opens
                    // the first row without any width check.
                    if (sum == 0) {
                        tagLayout = new LinearLayout(getSelfContext());
                        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
                        tagLayout.setGravity(Gravity.CENTER_VERTICAL);
                        // measure(0, 0) is an unspecified measure, which gives the label's natural
                        // width before it is attached.
                        labelView.measure(0, 0);
                        sum = sum + labelView.getMeasuredWidth() + labelSpace;
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = labelSpace;
                        tagLayout.addView(labelView, layoutParams);
                        spLayout.addView(tagLayout, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        labelView.measure(0, 0);
                        sum = sum + labelView.getMeasuredWidth() + labelSpace;
                        // A label that would overflow the row starts a new row, and sum restarts
                        // from that label's own width.
                        if (sum <= labelWidth) {
                            layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.rightMargin = labelSpace;
                            tagLayout.addView(labelView, layoutParams);
                        } else {
                            tagLayout = new LinearLayout(getSelfContext());
                            tagLayout.setOrientation(LinearLayout.HORIZONTAL);
                            tagLayout.setGravity(Gravity.CENTER_VERTICAL);
                            sum = labelView.getMeasuredWidth() + labelSpace;
                            layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.rightMargin = labelSpace;
                            tagLayout.addView(labelView, layoutParams);
                            spLayout.addView(tagLayout, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            }

            labelView = new TextView(getSelfContext());
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            labelView.setGravity(Gravity.TOP);
            labelView.setTextColor(getResources().getColor(R.color.hotel_price_color));
            if (!TextUtils.isEmpty(data.getPrice())) {
                hotelPrice = buildPriceText(data.getPrice());
            }
            labelView.setText(hotelPrice);
            labelView.measure(0, 0);
            // The price joins the last label row only if it fits after the labels. A weighted
            // Space pushes it to the right end of that row.
            if (tagLayout != null && (sum + labelView.getMeasuredWidth()) <= labelWidth) {
                Space space = new Space(getSelfContext());
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;
                tagLayout.addView(space, layoutParams);
                tagLayout.addView(labelView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
                spLayout.addView(labelView, layoutParams);
            }
        } else {
            labelView = new TextView(getSelfContext());
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            labelView.setTextColor(getResources().getColor(R.color.hotel_price_color));
            labelView.setGravity(Gravity.TOP);
            if (!TextUtils.isEmpty(data.getPrice())) {
                hotelPrice = buildPriceText(data.getPrice());
            }
            labelView.setText(hotelPrice);
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT;
            spLayout.addView(labelView, layoutParams);
        }
    }

    /**
     * Joins "score分", the description and "N条评论", each part only if present, and the score and
     * count only when ParseUtils.toInt gives more than zero. Returns null when nothing remains.
     * For example, score "4", description "好" and 120 comments give "4分 好 120条评论": the comment
     * part gets a gray 13 dp span and "4分 好" (indices 0 to 4) is made bold.
     */
    private SpannableString buildScoreText(String score, String scoreDesc, String commentNum) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(score) && ParseUtils.toInt(score) > 0) {
            builder.append(score).append("分").append(" ");
        }
        if (!TextUtils.isEmpty(scoreDesc)) {
            builder.append(scoreDesc).append(" ");
        }
        if (!TextUtils.isEmpty(commentNum) && ParseUtils.toInt(commentNum) > 0) {
            builder.append(commentNum).append("条评论");
        }
        // The trim removes the trailing space left when the comment count is missing.
        String oriText = builder.toString().trim();
        if (TextUtils.isEmpty(oriText)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(oriText);
        if (!TextUtils.isEmpty(commentNum) && ParseUtils.toInt(commentNum) > 0) {
            String c = String.format("%s条评论", commentNum);
            int start = oriText.indexOf(c);
            int end = start + c.length();
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL,
                    DensityUtils.dpToPxInt(getSelfContext(), 13), ColorStateList.valueOf(0xFF989999), null);
            spannableString.setSpan(textAppearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!(TextUtils.isEmpty(score) && TextUtils.isEmpty(scoreDesc))) {
            // Rebuilds the same score and description prefix under the same conditions as above,
            // so its trimmed form can be found in oriText and made bold.
            builder = new StringBuilder();
            if (!TextUtils.isEmpty(score) && ParseUtils.toInt(score) > 0) {
                builder.append(score).append("分").append(" ");
            }
            if (!TextUtils.isEmpty(scoreDesc)) {
                builder.append(scoreDesc).append(" ");
            }
            String highLightText = builder.toString().trim();
            // Can be empty when the score is zero or negative and there is no description, so this
            // check stops a bold span being set over nothing.
            if (!TextUtils.isEmpty(highLightText)) {
                int start = oriText.indexOf(highLightText);
                int end = start + highLightText.length();
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
