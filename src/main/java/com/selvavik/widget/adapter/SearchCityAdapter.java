/*
 * Shows city search results with one row per SearchCity, colouring each literal occurrence of the
 * current keyword in the name. getView inflates and caches a row only for the city view type and
 * passes the holder to bindView. bindView sets the name, the kind label, the distance, the popular
 * marker, the code and the alternate name, and indents the row by item type. Non-clickable items
 * are drawn grey without highlighting, and isEnabled reports them as disabled. A keyword given to
 * setKeyword affects only rows bound after the call.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvavik.hltmc.R;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.SearchCity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCityAdapter extends GroupAdapter<SearchCity> {
	public static int baseViewType = 1;
	/**
	 * getView builds a row only when getItemViewType returns this value. Items whose itemType
	 * equals it also get the white-badge, 20dp-indent styling in bindView.
	 */
	public static int cityViewType;
	/**
	 * Highlighting is off while this is empty; a null keyword also turns it off because
	 * TextUtils.isEmpty treats null as empty.
	 */
	private String keyword = "";
	
	public SearchCityAdapter(Context context) {
		super(context);
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		SearchCity item = getItem(position);
		
		// For any other view type, the given convertView is returned without binding.
		if (viewType == cityViewType) {
			CityViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_search_city_list, null);

				viewHolder = new CityViewHolder();
				viewHolder.typeView = (TextView) convertView.findViewById(R.id.item_city_type_view);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_city_name_view);
				viewHolder.codeView = (TextView) convertView.findViewById(R.id.item_city_code_view);
				viewHolder.cnameView = (TextView) convertView.findViewById(R.id.item_city_cname_view);
				viewHolder.hotView = (TextView) convertView.findViewById(R.id.item_hot_flag);
				viewHolder.marginView = convertView.findViewById(R.id.item_item_type_view);
				viewHolder.distanceView = (TextView) convertView.findViewById(R.id.item_city_distance_view);
				viewHolder.lineView = convertView.findViewById(R.id.line);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CityViewHolder) convertView.getTag();
			}
			bindView(viewHolder, item);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id refers to the same item only while the list
		// order stays unchanged.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the end and null items are reported as not clickable instead of throwing.
		if(getCount() > position) {
			SearchCity item = getItem(position);
			if(null != item) {
				return item.isClickable;
			}
		}
		return false;
	}
	
	private void bindView(CityViewHolder viewHolder, SearchCity item) {
		// Any exception while binding is logged, and the views it had not yet reached keep their
		// previous state.
		try {
			String name = item.getName();
			if (TextUtils.isEmpty(name)) {
				viewHolder.nameView.setVisibility(View.GONE);
			} else {
				viewHolder.nameView.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(keyword) || !item.isClickable) {
					viewHolder.nameView.setText(name);
				} else {
					// Each match gets a coloured span over its character range. For example,
					// keyword "ar" in name "Paris" colours indices 1 to 3.
					SpannableString msp = new SpannableString(name);
					try {
						// the keyword is matched literally, not as a regular expression
						Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(name);
						// find() resumes after the previous match, so every non-overlapping
						// occurrence is coloured.
						while (m.find()) {
							int begin = m.start();
							int end = m.end();
							msp.setSpan(new ForegroundColorSpan(Color.parseColor("#1985FF")), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					viewHolder.nameView.setText(msp);
				}
			}

			// This sets the base text colour only; ForegroundColorSpan ranges still draw in their
			// own colour over it.
			if(!item.isClickable) {
				viewHolder.nameView.setTextColor(Color.parseColor("#8D8D8D"));
			} else {
				viewHolder.nameView.setTextColor(Color.BLACK);
			}
			
			// An empty type hides typeView, so a recycled row does not keep an earlier label.
			String type = item.getType();
			if (!TextUtils.isEmpty(type)) {
				viewHolder.typeView.setVisibility(View.VISIBLE);
				// Type codes 2 to 5 map to fixed labels, and any other non-empty code gets a
				// fallback label.
				switch (type) {
				case "2":
					viewHolder.typeView.setText("国家");
					break;
				case "3":
					viewHolder.typeView.setText("省/州");
					break;
				case "4":
					viewHolder.typeView.setText("城市");
					break;
				case "5":
					viewHolder.typeView.setText("机场");
					break;
				default :
					viewHolder.typeView.setText("未知");
					break;
				}
			} else {
				viewHolder.typeView.setVisibility(View.GONE);
			}
			
			// A positive distance replaces the type label with a nearby label and shows it even
			// when the type was empty. It also appends "km" to the raw distance string, so "3.5"
			// shows as "3.5km", and it hides the popular marker.
			float distance = ParseUtils.parseFloat(item.getDistance());
			if(distance > 0) {
				viewHolder.typeView.setText("邻近");
				viewHolder.typeView.setVisibility(View.VISIBLE);
				viewHolder.distanceView.setText(item.getDistance() + "km");
				viewHolder.distanceView.setVisibility(View.VISIBLE);
				viewHolder.hotView.setVisibility(View.GONE);
			} else {
				viewHolder.distanceView.setVisibility(View.GONE);
			}
			
			String hot = item.getHot();
			// The popular marker shows only when hot equals "1" and the distance is not positive,
			// so rows with a distance never show it.
			if (!TextUtils.isEmpty(hot) && TextUtils.equals(hot, "1") && distance <= 0) {
				viewHolder.hotView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hotView.setVisibility(View.GONE);
			}
			
			// City-type items get white text on the first badge background, with the content and
			// the divider indented 20dp. Other items get accent-coloured text on the second
			// background with a 35dp indent. Both margins are set on every bind so that recycled
			// rows take the right indent.
			if(item.itemType == cityViewType) {
				viewHolder.typeView.setTextColor(Color.WHITE);
				viewHolder.typeView.setBackgroundResource(R.drawable.bg_search_city_flag_01);
				((RelativeLayout.LayoutParams)viewHolder.marginView.getLayoutParams()).leftMargin = DensityUtils.dpToPx(AppContext.getContext(), 20);
				((RelativeLayout.LayoutParams)viewHolder.lineView.getLayoutParams()).leftMargin = DensityUtils.dpToPx(AppContext.getContext(), 20);
			} else {
				viewHolder.typeView.setBackgroundResource(R.drawable.bg_search_city_flag_02);
				viewHolder.typeView.setTextColor(Color.parseColor("#1985FF"));
				((RelativeLayout.LayoutParams)viewHolder.marginView.getLayoutParams()).leftMargin = DensityUtils.dpToPx(AppContext.getContext(), 35);
				((RelativeLayout.LayoutParams)viewHolder.lineView.getLayoutParams()).leftMargin = DensityUtils.dpToPx(AppContext.getContext(), 35);
			}
			
			String code = item.getCode();
			// An empty code hides the code view so that a recycled row does not keep an old code.
			if (TextUtils.isEmpty(code)) {
				viewHolder.codeView.setVisibility(View.GONE);
			} else {
				viewHolder.codeView.setVisibility(View.VISIBLE);
				viewHolder.codeView.setText(code);
			}
			
			// Only city-type items show the alternate name, wrapped in parentheses, so "X" is
			// displayed as "(X)". All other items hide it.
			if(item.itemType == cityViewType) {
				String cname = item.getCname();
				if (TextUtils.isEmpty(cname)) {
					viewHolder.cnameView.setVisibility(View.GONE);
				} else {
					StringBuffer cnameTmp = new StringBuffer("(");
					cnameTmp.append(cname).append(")");
					viewHolder.cnameView.setVisibility(View.VISIBLE);
					viewHolder.cnameView.setText(cnameTmp.toString());
				}
			} else {
				viewHolder.cnameView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}

	}

	class CityViewHolder {
		private TextView typeView;
		private TextView nameView;
		private TextView codeView;
		private TextView cnameView;
		private TextView hotView;
		private TextView distanceView;
		private View marginView;
		private View lineView;
	}
}
