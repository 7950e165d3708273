/*
 * Client side of a Binder interface to a vision service in another process. annotate sends a
 * bitmap, a feature request and an optional callback binder and gets back an annotation result,
 * and isSupported asks whether a feature type code is available. Stub.asInterface turns a raw
 * IBinder into an IHwVisionService: it returns the in-process object when the binder has one, and
 * otherwise wraps the binder in Proxy2. Proxy2 packs each call into Parcels and waits on a
 * synchronous transact. The parcel layout and the transaction codes must match what the server
 * reads, field by field and in the same order.
 */
package app.vision.aidl;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

public interface IHwVisionService extends android.os.IInterface {

    //服务端识别接口(Server Process Interface)，回调以 Binder 形式传给服务端
    public abstract AnnotateResult annotate(Bitmap bitmap, Feature feature, ResultCallback context) throws RemoteException;

    // 查询服务端是否支持指定的 featureType
    public abstract boolean isSupported(int featureType) throws RemoteException;

    public static abstract class Stub extends android.os.Binder implements IHwVisionService {

        /**
         * A null binder gives null. queryLocalInterface returns an object only when the service
         * lives in this process under the same descriptor string; in that case calls go straight
         * to it with no marshalling.
         */
        public static IHwVisionService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.huawei.hiai.vision.visionkit.IHwVisionService");
            if (((iin != null) && (iin instanceof IHwVisionService))) {
                return ((IHwVisionService) iin);
            }
            return new Proxy2(obj);
        }

        private static class Proxy2 implements IHwVisionService {

            private android.os.IBinder remote;

            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public AnnotateResult annotate(Bitmap bitmap, Feature feature, ResultCallback context) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                AnnotateResult _result;
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    if ((bitmap != null)) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((feature != null)) {
                        _data.writeInt(1);
                        feature.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null callback is written as a null binder, so the slot is still filled and
                    // the server's read order stays aligned.
                    _data.writeStrongBinder((((context != null)) ? (context.asBinder()) : (null)));
                    remote.transact(Stub.TRANSACTION_annotate, _data, _reply, 0);
                    // Rethrows any exception the server wrote into the reply before the result
                    // flag is read.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = AnnotateResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Parcels come from a shared pool, so both are recycled in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupported(int visiontype) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.huawei.hiai.vision.visionkit.IHwVisionService");
                    _data.writeInt(visiontype);
                    remote.transact(Stub.TRANSACTION_isSupported, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as supported: 1 gives true, 0 gives false.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * These codes are offsets from FIRST_CALL_TRANSACTION and must equal the numbers the
         * server assigns to these methods; if they differ, calls reach other server methods.
         */
        static final int TRANSACTION_annotate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_isSupported = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    }
}
