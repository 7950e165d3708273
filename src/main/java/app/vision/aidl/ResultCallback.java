package app.vision.aidl;

import android.os.IInterface;

// 以 Binder 形式传给服务端的回调接口
public interface ResultCallback extends IInterface
{
}
