/*
 * Plays a muted video ad on a TextureView through a single MediaPlayer that the constructor
 * creates. Playback waits for two separate events, in either order: the player finishing
 * asynchronous preparation, and a Surface from the texture being handed to the player. Whichever
 * event comes second calls startPlayback, which starts the player. playVideo supplies the Uri, and
 * completion stops and releases the player. Player errors and load failures go to an optional
 * error listener, and an optional start listener hears each time start is called.
 */
package com.hb.module.core.ad.control;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.peltemex.module.tool.log.LoggerTool;

public class AdVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener
{
    /**
     * Created in the constructor and set to null by release; updateSurface and
     * onSurfaceTextureUpdated check for null before using it.
     */
    private MediaPlayer mediaPlayer = null;
    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Set by outside code; while true, the next frame update passes a new Surface to the player
     * and then clears the flag.
     */
    public boolean surfaceUpdatePending = false;
    private OnVideoStartPlayListener videoStartListener;
    /**
     * True once a Surface has been set on the player, false after the texture is destroyed.
     */
    private boolean surfaceAvailable;
    /**
     * Set by onPrepared and cleared by release; startPlayback does nothing while it is false.
     */
    private boolean prepared;

    public AdVideoView(Context context)
    {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initMediaPlayer();
        setSurfaceTextureListener(this);
    }

    private void initMediaPlayer()
    {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Left and right volumes of 0 keep the ad silent.
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                if (errorListener != null)
                {
                    errorListener.onError(mp, what, extra);
                }
                // Returning false makes MediaPlayer also call onCompletion after an error, so a
                // failed player is released as well.
                return false;
            }
        });
    }

    /**
     * Runs after preparation and again whenever a Surface is set, so the isPlaying check keeps a
     * second call from restarting playback or notifying the start listener twice.
     */
    private void startPlayback()
    {
        if (!prepared)
        {
            return;
        }
        if (!mediaPlayer.isPlaying())
        {
            mediaPlayer.start();
            if (videoStartListener != null)
            {
                videoStartListener.onVideoStartPlay();
            }
        }
    }

    /**
     * Preparation is asynchronous and ends in onPrepared; any exception from setting the source or
     * preparing is logged and reported as MEDIA_ERROR_UNKNOWN with extra 0.
     */
    public void playVideo(Uri uri)
    {
        try
        {
            LoggerTool.d("AdVideoView", "startVideo");
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            LoggerTool.e("AdVideoView", "视频加载失败:" + e.getMessage());
            if (errorListener != null)
            {
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        LoggerTool.v("AdVideoView", "播放完成");
        // The video plays once: finishing frees the player.
        release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a default size of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST
        // and 0 for UNSPECIFIED, so an EXACTLY 1080 width measures 1080 whatever the video's own
        // size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        prepared = true;
        LoggerTool.v("AdVideoView", "视频宽度:" + mediaPlayer.getVideoWidth() + "\n视频高度:" + mediaPlayer.getVideoHeight());
        // Without a Surface yet, playback is left to updateSurface, which starts it when the
        // texture arrives.
        if (!surfaceAvailable)
        {
            return;
        }
        startPlayback();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        LoggerTool.v("AdVideoView", "surface is create");
        Surface surface = new Surface(surfaceTexture);

        updateSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        LoggerTool.v("AdVideoView", "surface is destroyed");
        surfaceAvailable = false;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
        LoggerTool.v("AdVideoView", "surface size changed");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
        // Called for every new frame, so the work is done only when an update has been requested.
        if (mediaPlayer != null && surfaceUpdatePending)
        {
            // 更新mediaplayer的视频输出对象
            // Update mediaplayer's surface
            Surface surface = new Surface(surfaceTexture);
            updateSurface(surface);
            surfaceUpdatePending = false;
        }
    }

    private void updateSurface(Surface surface)
    {
        LoggerTool.v("AdVideoView", "updateMpSurface");
        if (surface == null || mediaPlayer == null)
        {
            return;
        }
        mediaPlayer.setSurface(surface);
        // The flag is set before starting so that a later onPrepared knows the Surface is already
        // in place.
        surfaceAvailable = true;
        startPlayback();
    }

    /**
     * 释放Mediaplayer
     */
    public void release()
    {
        // A playing player is stopped first; the player is released whether or not it is playing.
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();//停止
            }
            mediaPlayer.release();//释放
            mediaPlayer = null;
            // Clearing prepared makes startPlayback return before it reaches the now null player.
            prepared = false;
        }
    }

    /**
     * Called both from the player's error callback and when playVideo fails to load the source.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l)
    {
        errorListener = l;
    }

    public void setOnVideoStartPlayListener(OnVideoStartPlayListener l)
    {
        this.videoStartListener = l;
    }

    public interface OnVideoStartPlayListener
    {
        void onVideoStartPlay();
    }
}
