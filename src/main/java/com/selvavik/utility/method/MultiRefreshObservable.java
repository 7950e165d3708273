/*
 * An Observable that carries an action type naming the change; producers call setmActionType
 * before notifying, and observers read getActionType. notifyObservers marks the object changed
 * itself, so every call reaches registered observers.
 */
package com.selvavik.utility.method;

import java.util.Observable;

public class MultiRefreshObservable extends Observable {

    private MultiRefreshObservable.ActionType mActionType;

    public MultiRefreshObservable.ActionType getActionType(){
        return mActionType;
    }

    //通知观察者前需要先设置changed标志位
    @Override
    public void notifyObservers(Object o){
        setChanged();
        super.notifyObservers(o);

    }

    public void setmActionType(ActionType actionType){
        mActionType = actionType;
    }


    public static enum ActionType{
        AddPassenger,UpdatePassenger,DeletePassenger,
        AddPostAddr, UpdatePostAddr, DeletePostAddr,SelectPostAddr,
        AddInvoice, UpdateSelectInvoice, UpdateInvoice, DeleteInvoice,
        RefreshTicketDatePrice,//日历
        RefreshInternationalTips//国际机票说明
    }

}
