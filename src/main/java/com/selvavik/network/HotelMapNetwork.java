/*
 * Queries hotel map data as an RxJava Observable and supplies an observer base class that shows a
 * loading dialog while the query runs. queryHotelMap builds and sends the post on an io thread at
 * subscription, emits the parsed Entity once, and delivers on the main thread only results that
 * HttpResultHelper.checkResult accepts. HotelObserver opens a dialog page when constructed, shows
 * it in onSubscribe, and keeps the Disposable so cancel and finish can stop the request.
 */
package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.util.HttpResultHelper;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.dialog.ButtonActionListener;
import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.activity.base.ActivityDelegate;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.hotelmap.HotelMapData;
import com.selvavik.network.parser.user.HotelMapParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 酒店地图
 *
 */
public class HotelMapNetwork extends NetworkHelper
{

  
    /**
     * Nothing is sent until subscription, and each subscription sends its own request; every
     * argument is posted as given except cityId, which is left out when empty.
     */
    public static Observable<Entity<HotelMapData>> queryHotelMap(final Context context, final String type,
            final String pageNum, final String pageSize, final String from, final String startDate,
            final String endDate, final String location, final String cityId, final String extraParams,final String TMC)
    {
        Observable<Entity<HotelMapData>> observable=null;
        observable = Observable.create(new ObservableOnSubscribe<Entity<HotelMapData>>()
        {
            @Override
            public void subscribe(ObservableEmitter<Entity<HotelMapData>> emitter) throws Exception
            {
                int tradeCode = 236601;
                
                // Building and sending the post happen inside subscribe, so an exception here
                // reaches the observer's onError instead of the caller of queryHotelMap.
                String url = FlightUrlBuilder.buildRequestUrl(context, tradeCode, null);
                HttpPost post = new HttpPost(url);
                
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("t", type));
                params.add(new BasicNameValuePair("pn", pageNum));
                params.add(new BasicNameValuePair("ps", pageSize));
                params.add(new BasicNameValuePair("from", from));
                params.add(new BasicNameValuePair("startdate", startDate));
                params.add(new BasicNameValuePair("enddate", endDate));
                params.add(new BasicNameValuePair("location", location));
                params.add(new BasicNameValuePair("extraparams", extraParams));
                params.add(new BasicNameValuePair("tmc", TMC));
                if (!TextUtils.isEmpty(cityId))
                    params.add(new BasicNameValuePair("cityid", cityId));
                boolean gw = RequestParamUtils.isGatewayPath(url);
                String[] str = { RequestParamUtils.getUserToken(),Integer.toString(tradeCode)};
                params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(gw, str)));
                
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                
                AbstractJsonParser<HotelMapData> parser=new HotelMapParser(HotelMapData.class);

                NetworkHelper.execute(post, parser);

                // One item is emitted, followed by completion.
                emitter.onNext(parser.getResult());

                  emitter.onComplete();
            }
        });
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Entity<HotelMapData>>()
                {
                    @Override
                    public boolean test(Entity<HotelMapData> result)
                    {
                        // Results that checkResult rejects are dropped, so the observer then sees
                        // only onComplete.
                        return HttpResultHelper.checkResult(result, context, null);
                    }
                });
    }
  

    /**
     * Subclasses handle the result; the dialog opened in the constructor gets this observer as its
     * button callback.
     */
    public static  abstract class  HotelObserver extends ObserverLife<Entity<HotelMapData>> implements ButtonActionListener
    {
        private ButtonDialogCallback loader;
        private Disposable disposable2;
        public HotelObserver(BaseActivity host,String key)
        {
            // Delegates with fromserver set to true.
            this(host,key,true);
                   
        }

        @Override
        public boolean IsCanCancel()
        {
            // True only while a subscription is held and not yet disposed.
            return disposable2 != null &&!disposable2.isDisposed();
        }
        
        
     
        
        @Override
        public void finish()
        {
            // After the base finish, the dialog is dismissed and the subscription is disposed.
            super.finish();
            loader.dismiss();
            cancel();
        }
        
        @Override
        public void cancel()
        {

            if (IsCanCancel())
            {
                disposable2.dispose();
                // Clearing the reference makes a second cancel do nothing.
                disposable2 = null;
            }

        }
        public  HotelObserver(BaseActivity host,String key,boolean  fromserver)
        {
            super(host);
        
            // The page opened for key is cast to ButtonDialogCallback, so the key must name a page
            // of that type or the cast throws.
            loader = (ButtonDialogCallback) ModuleManager.getInstance().openPage(key, fromserver, host,
                    true, ActivityDelegate.class);
            loader.setCallback(this);
        }
        
        @Override
        public void onSubscribe(Disposable disposable)
    	{
    		super.onSubscribe(disposable);
    		// The dialog appears as soon as the subscription starts, before the request completes,
    		// and the disposable is kept for cancel.
    		loader.show();
    		this.disposable2=disposable;
    	};
        
        /**
         * Dialog buttons do nothing here unless a subclass overrides this.
         */
        @Override
        public void doAction(ButtonInfo buttonInfo, View view)
        {
        }
    }
}
