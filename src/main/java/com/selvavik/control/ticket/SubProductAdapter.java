/*
 * Binds sub-products to rows showing price per person, name and subtitle, and marks at most one
 * selected row. setSelection stores a flag and an id; a row is drawn selected only when the flag
 * is true and its product id equals that id, and rows are restyled only when next bound. The image
 * in each row opens a page: the note's URL when a note exists with a type other than "1",
 * otherwise a URL from the remote config with the product id appended as an encoded parameter.
 */
package com.selvavik.control.ticket;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.TicketOrderProductBean;
import com.selvavik.utility.UrlHelper;

import java.util.List;

import org.json.JSONObject;

public class SubProductAdapter extends BaseRecyclerAdapter<TicketOrderProductBean, SubProductAdapter.FolderViewHolder>
{
    private boolean selected = false;

    private String selectedId;

    public SubProductAdapter(@Nullable List<TicketOrderProductBean> productBeen)
    {
        super(R.layout.layout_today_ticket_sub_price_item, productBeen);
    }

    /**
     * Passing false unmarks every row whatever id is given.
     */
    public void setSelection(boolean selected, String id)
    {
        this.selected = selected;
        this.selectedId = id;
    }

    @Override
    protected void convert(FolderViewHolder folderViewHolder, final TicketOrderProductBean product)
    {
        folderViewHolder.priceText.setText("¥" + product.priceForShow + "/人");
        // Empty strings overwrite text left on a recycled row when the product has no name or
        // subtitle.
        folderViewHolder.nameText.setText(!TextUtils.isEmpty(product.itemName) ? product.itemName : "");
        folderViewHolder.subtitleText.setText(!TextUtils.isEmpty(product.itemSubTitle) ? product.itemSubTitle : "");
        PressFeedback.expandTouchArea(folderViewHolder.imageView);
        folderViewHolder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A missing note, or a note of type "1", falls through to the config URL.
                if (product.note != null && !TextUtils.equals(product.note.type, "1"))
                {
                    UrlHelper.openWebUrl(product.note.url, mContext);
                }
                else
                {
                    WeexContextConfigNew configNew = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
                    // With no config the URL stays empty and nothing is opened.
                    String url = "";
                    if (configNew != null)
                    {
                        url = configNew.getProductWeexUrl();
                    }
                    if (TextUtils.isEmpty(url))
                    {
                        return;
                    }
                    try
                    {
                        // The id and a type of "0" are each URL-encoded, put into JSON, and the
                        // JSON is Base64-encoded and appended after "&", so the config URL is
                        // expected to already carry a query string.
                        JSONObject paramObj = new JSONObject();
                        paramObj.put("productids", UrlParamUtils.encode(product.id));
                        paramObj.put("type", UrlParamUtils.encode("0"));
                        url += "&hlo_context_params=" + Base64Codec.encode(paramObj.toString());
                    } catch (Exception e)
                    {
                        // If building the parameter fails, the config URL is opened without it.
                        e.printStackTrace();
                    }
                    UrlHelper.openWebUrl(url, mContext);
                }

            }
        });
        // Both branches set background and icon, so a recycled row never keeps the previous
        // product's selection look.
        if (TextUtils.equals(product.id, selectedId) && selected)
        {
            folderViewHolder.container.setBackgroundResource(R.drawable.bg_bord_xz);
            folderViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            folderViewHolder.container.setBackgroundResource(R.drawable.bg_bord_bxz);
            folderViewHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's child views once per holder so binding does no lookups.
     */
    public static class FolderViewHolder extends ExtendBaseViewHolder
    {
        ImageView imageView;
        TextView nameText;
        TextView priceText;
        TextView subtitleText;
        ImageView checkIcon;
        RelativeLayout container;

        public FolderViewHolder(View itemView)
        {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_hbq);
            nameText = (TextView) itemView.findViewById(R.id.tv_notice);
            priceText = (TextView) itemView.findViewById(R.id.tv_hbq_sum);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_hbq_sub_sum);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_sub_is_select);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_hbq);
        }
    }
}
