package com.peltemex.module.base.dialog;

import com.peltemex.common.mvp.contract.BaseContract;
import com.peltemex.module.host.Cancelable;

// 所有的对话框回调接口
public interface DialogCallbacks extends BaseContract, Cancelable {

}
