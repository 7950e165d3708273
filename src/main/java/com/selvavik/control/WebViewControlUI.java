/*
 * Action bar with like, dislike and favorite buttons. Its layout is inflated into the view in
 * onFinishInflate, so the buttons exist only after inflation from XML. Like and dislike taps flip
 * local state, move the count in the button text by one, redraw the button, play a scale animation
 * and report to the listener. A favorite tap only reports the requested state and waits for
 * setupBtnFavorites to redraw. No tap does anything until a listener is set and its
 * isActionAllowed returns true.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class WebViewControlUI extends LinearLayoutControlWrapView
{

    public WebViewControlUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WebViewControlUI(Context context)
    {
        super(context);
    }

    /**
     * isActionAllowed gates every tap; the like and dislike callbacks receive the new state and
     * the updated count as text.
     */
    public interface OnLikeListener
    {
        void onLikeChanged(boolean like, String countStr);

        void onDislikeChanged(boolean like, String countStr);

        void onFavoriteChanged(boolean favorite);

        boolean isActionAllowed();
    }

    private TextView likeButton;
    private TextView dislikeButton;
    private TextView favoritesButton;
    /**
     * Mirror what each button shows; they are set by the state setters and by the toggles.
     */
    private boolean liked = false;
    private boolean disliked = false;
    private boolean favorited = false;

    private OnLikeListener listener;

    public TextView getBUttonDisLike()
    {
        return dislikeButton;
    }

    public TextView getBUttonFavorites()
    {
        return favoritesButton;
    }

    public TextView getBUttonLike()
    {
        return likeButton;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // bindViews must follow this inflate, since it finds the buttons inside the inflated
        // layout.
        inflater.inflate(R.layout.custom_layout_webview_control, this);
        bindViews();
    }

    /**
     * Needs the buttons bound, so it must be called after inflation.
     */
    public void setButtonClickListener(final OnLikeListener listener)
    {
        this.listener = listener;
        likeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener field is read at tap time, so the last listener set is the one
                // asked.
                if (WebViewControlUI.this.listener != null && WebViewControlUI.this.listener.isActionAllowed())
                    toggleLike();
            }
        });
        dislikeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (WebViewControlUI.this.listener != null && WebViewControlUI.this.listener.isActionAllowed())
                    toggleDislike();
            }
        });
        favoritesButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The favorite flag is not flipped here; the view changes only when the caller
                // passes the new state to setupBtnFavorites.
                if (WebViewControlUI.this.listener != null && WebViewControlUI.this.listener.isActionAllowed())
                    WebViewControlUI.this.listener.onFavoriteChanged(!favorited);
            }
        });
    }

    /**
     * Updates the flag, icon, label text and color together: green when favorited, gray otherwise.
     */
    public void setupBtnFavorites(boolean collect)
    {
        favorited = collect;
        int image = favorited ? R.drawable.icon_collecting : R.drawable.icon_uncollect;
        String collectTxt = favorited ? "已收藏" : "收藏";
        Drawable drawable;
        drawable = getResources().getDrawable(image);
        favoritesButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        favoritesButton.setText(collectTxt);

        if (favorited)
        {
            favoritesButton.setTextColor(getResources().getColor(R.color.green));
        }
        else
        {
            favoritesButton.setTextColor(getResources().getColor(R.color.darker_gray));
        }

    }

    private void toggleDislike()
    {
        disliked = !disliked;

        // The button's own text is the current count: with text 12 and not disliked, a tap sets
        // disliked, shows 13 and reports 13, and a second tap brings it back to 12.
        String cntstr = dislikeButton.getText().toString();
        int cnt = ParseUtils.parseInt(cntstr, 0);

        if (disliked)
            cnt += 1;
        else
            cnt -= 1;

        // Redraws through the public setter, which also rewrites the disliked flag with the same
        // value.
        setDislikeState(disliked, String.valueOf(cnt));
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.like_scale);
        dislikeButton.startAnimation(animation);

        if (listener != null)
        {
            this.listener.onDislikeChanged(disliked, String.valueOf(cnt));
        }
    }

    private void toggleLike()
    {
        liked = !liked;

        String cntstr = likeButton.getText().toString();
        // Same count handling as toggleDislike, for the like button.
        int cnt = ParseUtils.parseInt(cntstr, 0);

        if (liked)
            cnt += 1;
        else
            cnt -= 1;
        setLikeState(liked, String.valueOf(cnt));
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.like_scale);
        likeButton.startAnimation(animation);
        if (listener != null)
        {
            this.listener.onLikeChanged(liked, String.valueOf(cnt));
        }
    }

    /**
     * An empty or null count leaves the old text and hides the button, and an invisible view takes
     * no taps.
     */
    public void setDislikeState(boolean is, String cntstr)
    {

        disliked = is;

        int image = disliked ? R.drawable.icon_yes1 : R.drawable.icon_yes;

        Drawable drawable;
        drawable = getResources().getDrawable(image);
        dislikeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (disliked)
        {
            dislikeButton.setTextColor(getResources().getColor(R.color.green));
        }
        else
        {
            dislikeButton.setTextColor(getResources().getColor(R.color.darker_gray));
        }

        if (!TextUtils.isEmpty(cntstr))
        {
            dislikeButton.setText(cntstr);
            dislikeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            dislikeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Public but run from onFinishInflate; only the favorite button gets press feedback.
     */
    public void bindViews()
    {
        likeButton = (TextView) this.findViewById(R.id.btn_like);
        dislikeButton = (TextView) this.findViewById(R.id.btn_dislike);
        favoritesButton = (TextView) this.findViewById(R.id.btn_favorite);
        PressFeedback.bindPressFeedback(favoritesButton);
    }

    /**
     * Same rules as setDislikeState, for the like button: a null or empty count hides it.
     */
    public void setLikeState(boolean is, String cntstr)
    {
        liked = is;
        int image = liked ? R.drawable.icon_praised1 : R.drawable.icon_praised;
        Drawable drawable;
        drawable = getResources().getDrawable(image);
        likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        if (liked)
        {
            likeButton.setTextColor(getResources().getColor(R.color.green));
        }
        else
        {
            likeButton.setTextColor(getResources().getColor(R.color.darker_gray));
        }

        if (!TextUtils.isEmpty(cntstr))
        {
            likeButton.setText(cntstr);
            likeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            likeButton.setVisibility(View.INVISIBLE);
        }
    }
}
