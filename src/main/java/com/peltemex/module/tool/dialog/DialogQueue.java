/*
 * Shows dialogs one at a time per page, holding the rest in a waiting list ordered by priority.
 * Callers build a QueueItem and pass it to show on the singleton. show either displays the dialog
 * at once and records it in showingItems, or hands it to enqueue, which files it in that page's
 * waiting list. The dismiss wrapper installed by show clears the page's showing entry and calls
 * showNextInPage. showNextInPage removes the head of the list and feeds it back into show, so each
 * dismissal pulls in the next dialog. Invalid items are dropped, and the chain continues through
 * showNextInQueue.
 */
package com.peltemex.module.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog队列
 * <p/>
 * 此队列用于消除Dialog重叠弹出的问题
 */
public class DialogQueue {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to threads that read it outside the lock.
     */
    private static volatile DialogQueue instance;

    /**
     * 等待队列，使用Map来区分不同页面的Dialog队列
     */
    private HashMap<String, List<QueueItem>> waitingQueues;

    // 各页面当前正在显示的Dialog
    private HashMap<String, QueueItem> showingItems;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private DialogQueue() {
        this.showingItems = new HashMap<>();
        this.waitingQueues = new HashMap<>();
    }

    /**
     * 向队列中添加一个项目
     * <p/>
     * 如果该项目已经存在于队列中，则忽略
     */
    private void enqueue(QueueItem newItem) {
        // Items whose context or dialog has already been collected are dropped rather than queued,
        // because nothing could show them later.
        Context context = newItem.context == null ? null : newItem.context.get();
        Dialog dialog = newItem.dialog == null ? null : newItem.dialog.get();
        if (context == null || dialog == null) {
            return;
        }

        QueueItem duplicateItem;

        List<QueueItem> queue;

        // 判断当前页面是否有正在显示的Dialog，如果正在显示相同的Dialog，则放弃
        QueueItem showingItem = showingItems.get(newItem.pageClassName);
        // Both this check and findDuplicate compare dialogId only. A different Dialog object with
        // the same id as the one on screen, or one already waiting, is discarded even if its
        // content differs.
        if (showingItem != null && TextUtils.equals(showingItem.dialogId, newItem.dialogId)) {
            LoggerTool.d("DialogQueue", "当前页面显示的Dialog与此Dialog相同，不加入等待队列");
            return;
        }

        // Lists are keyed by the Context class name taken in setContext, so two live instances of
        // the same Activity class share one waiting list and one showing slot.
        queue = waitingQueues.get(newItem.pageClassName);
        if (queue == null) {
            queue = new ArrayList<>();
        }

        // 检查等待队列中是否已经存在Dialog
        if (CollectionUtils.isEmpty(queue)) {
            queue.add(newItem);
            LoggerTool.d("DialogQueue", "当前页面的等待队列为空，直接加入");
        } else {
            LoggerTool.d("DialogQueue", "当前页面的等待队列不为空，查找DialogId是否已加入");
            duplicateItem = findDuplicate(queue, newItem);
            // 判断是否已经有相同的Dialog加入等待队列
            if (duplicateItem == null) {
                LoggerTool.d("DialogQueue", "当前页面的等待队列不存在此Dialog，加入等待队列");
                queue.add(newItem);
            } else {
                LoggerTool.d("DialogQueue", "当前页面的等待队列存在此Dialog，不加入等待队列");
            }
        }

        // 通过优先级排序
        Collections.sort(queue, new Comparator<QueueItem>() {
            @Override
            public int compare(QueueItem o1, QueueItem o2) {
                // Sorts by ascending priority, so the smallest number lands at index 0, which
                // showNextInPage removes. Collections.sort is stable, so equal priorities keep
                // their arrival order. Example: items queued with priorities 0, 5, then -1 end up
                // ordered -1, 0, 5.
                if (o1.priority < o2.priority) {
                    return -1;
                }
                if (o1.priority == o2.priority) {
                    return 0;
                }
                return 1;
            }
        });
        // Written back every time because a list created above is not yet in the map; for an
        // existing list this simply replaces it with itself.
        waitingQueues.put(newItem.pageClassName, queue);
    }

    /**
     * 从队列中取出下一个要显示的Dialog并显示，未指定页面时取第一个页面
     */
    private void showNextInQueue(QueueItem itme) {
        if (waitingQueues.size() == 0) {
            return;
        }
        String pageClassName;
        if (itme == null || TextUtils.isEmpty(itme.pageClassName)) {
            // With no page name on the item, the page is the first key that HashMap iteration
            // yields, which has no defined order. The chosen page's list may also be empty, in
            // which case showNextInPage does nothing.
            pageClassName = waitingQueues.keySet().toArray(new String[]{})[0];
        } else {
            pageClassName = itme.pageClassName;
        }

        showNextInPage(pageClassName);
    }

    /**
     * 获取 DialogQueue 单例
     *
     * @return 单例
     */
    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 将传入的 QueueItem 加入队列中自动弹出
     *
     * @param queueItem 队列项
     */
    public void show(final QueueItem queueItem) {
        if (queueItem == null) {
            return;
        }

        // Invalid items are not shown, but the page's queue still advances. If a dismissal pulled
        // an invalid head item, the next one is then tried, so a run of invalid items is drained
        // until a valid one shows or the list is empty.
        if (!queueItem.isValid()) {
            LoggerTool.e("DialogQueue", "参数校验失败");
            showNextInQueue(queueItem);
            return;
        }

        // Pages that are finishing or destroyed drop the item and advance the queue.
        if (!DialogUtils.isContextValid(queueItem.context.get())) {
            LoggerTool.e("DialogQueue", "当前页面处于finish或者destory状态，不弹出");
            showNextInQueue(queueItem);
            return;
        }

        // 获取当前页面正在显示的Dialog
        QueueItem showingQueueItem = showingItems.get(queueItem.pageClassName);
        // A recorded showing item whose dialog or context is gone, or whose page is finishing, is
        // treated as no longer showing. It is cleared so the new item shows directly instead of
        // waiting behind it.
        if (showingQueueItem != null) {
            Context showingContext = showingQueueItem.context == null ? null : showingQueueItem.context.get();
            Dialog showingDialog = showingQueueItem.dialog == null ? null : showingQueueItem.dialog.get();
            if (showingContext == null || showingDialog == null || !DialogUtils.isContextValid(showingContext)) {
                showingItems.remove(queueItem.pageClassName);
                showingQueueItem = null;
            }
        }
        if (showingQueueItem != null) {
            LoggerTool.d("DialogQueue", "当前页面有已经显示Dialog，加入等待队列");
            enqueue(queueItem);
        } else {
            LoggerTool.d("DialogQueue", "当前页面没有已经显示Dialog，正常弹出");
            Dialog dialog = queueItem.dialog.get();
            // The caller's dismiss listener is dereferenced once here and captured by the wrapper,
            // so it still runs even if its weak reference is cleared later.
            final DialogInterface.OnDismissListener dismissListener = queueItem.dismissListener == null ? null : queueItem.dismissListener.get();
            // Passing null clears any show listener set earlier on this dialog.
            dialog.setOnShowListener(queueItem.showListener == null ? null : queueItem.showListener.get());
            // This replaces any dismiss listener already set on the dialog; callers must pass
            // theirs through the QueueItem to have it called.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                    // Dialog关闭时,从正在显示队列中移除,并显示等待队列中的下一个Dialog
                    showingItems.remove(queueItem.pageClassName);
                    LoggerTool.d("DialogQueue", "开始从等待队列中取出当前页面的下一个Dialog");
                    showNextInPage(queueItem.pageClassName);
                }
            });
            dialog.show();
            // Recorded after show() returns; only the dismiss wrapper above or the stale check in
            // a later show call removes this entry.
            showingItems.put(queueItem.pageClassName, queueItem);
        }
    }

    /**
     * 显示当前页面队列中的下一个Dialog
     */
    private void showNextInPage(String dialogListPage) {
        if (waitingQueues.size() == 0 || TextUtils.isEmpty(dialogListPage)) {
            return;
        }

        List<QueueItem> queue = waitingQueues.get(dialogListPage);

        // Empty lists stay in the map after their last item is taken, so this check, not the map
        // size, decides whether anything is left to show.
        if (CollectionUtils.isEmpty(queue)) {
            return;
        }

        // 取出并删除优先级最高的Dialog
        show(queue.remove(0));
    }

    /**
     * 查找重复项
     *
     * @param queue   队列
     * @param newItem 要查找的项
     * @return 重复项
     */
    private QueueItem findDuplicate(@NonNull List<QueueItem> queue, QueueItem newItem) {
        // Linear scan by dialogId that returns the first match. Returns null when the list is
        // empty or newItem is null.
        if (CollectionUtils.isEmpty(queue) || newItem == null) {
            return null;
        }

        for (QueueItem item : queue) {
            if (TextUtils.equals(item.dialogId, newItem.dialogId)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Dialog队列的项
     */
    public static class QueueItem {
        /**
         * Context, dialog and listeners are held weakly, so a waiting item does not keep its page
         * or dialog alive; once they are collected, isValid fails and the item is skipped.
         */
        WeakReference<Context> context;
        WeakReference<Dialog> dialog;
        /**
         * The identity used for de-duplication; isValid rejects an empty one.
         */
        String dialogId;
        // 要监听Dialog的onShow方法
        boolean showListenerRequired;
        // 要监听Dialog的onDismiss方法
        boolean dismissListenerRequired;
        // 当前Dialog所显示的页面类名
        String pageClassName;
        // 优先级,越小越先显示，默认为0
        int priority;
        WeakReference<DialogInterface.OnShowListener> showListener;
        WeakReference<DialogInterface.OnDismissListener> dismissListener;

        public static QueueItem create() {
            return new QueueItem();
        }

        /**
         * 设置 dialogId
         *
         * @param dialogId dialogId，不允许为空
         * @return QueueItem
         */
        public QueueItem setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        /**
         * 设置 Dialog，以弱引用保存
         *
         * @param dialog Dialog，不允许为空
         * @return QueueItem
         */
        public QueueItem setDialog(Dialog dialog) {
            this.dialog = new WeakReference<>(dialog);
            return this;
        }

        /**
         * 设置显示onShow监听，如果设置了此项，那么 {@link QueueItem#setOnShowListener(DialogInterface.OnShowListener)} 中的监听器不能为空，否则此项无效
         *
         * @param flag 是否监听onShow方法
         * @return QueueItem
         */
        public QueueItem requireShowListener(boolean flag) {
            this.showListenerRequired = flag;
            return this;
        }

        /**
         * Dialog所在Activity，以弱引用保存
         * <p>
         * 此Context的Class.getName()会作为页面的标识，标识当前Dialog属于哪个页面
         *
         * @param context Context，不允许为空
         * @return QueueItem
         */
        public QueueItem setContext(Context context) {
            // The page key is the runtime class name, so dialogs are grouped by Activity class. A
            // null context throws here before anything is stored.
            this.pageClassName = context.getClass().getName();
            this.context = new WeakReference<>(context);
            return this;
        }

        /**
         * 设置监听onShow方法，以弱引用保存
         *
         * @param listener 监听
         * @return QueueItem
         */
        public QueueItem setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = new WeakReference<>(listener);
            return this;
        }

        /**
         * 设置监听onDismiss方法，以弱引用保存
         *
         * @param listener 监听
         * @return QueueItem
         */
        public QueueItem setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = new WeakReference<>(listener);
            return this;
        }

        /**
         * 设置显示onDismiss监听，如果设置了此项，那么 {@link QueueItem#setOnDismissListener(DialogInterface.OnDismissListener)} 中的监听器不能为空，否则此项无效
         *
         * @param flag 是否监听onDismiss方法
         * @return QueueItem
         */
        public QueueItem requireDismissListener(boolean flag) {
            this.dismissListenerRequired = flag;
            return this;
        }

        /**
         * 检查此对象属性是否有效
         *
         * @return 是否有效
         */
        public boolean isValid() {
            LoggerTool.d("DialogQueue", "开始检查QueueItem有效性");
            // Checks run in a fixed order and stop at the first failure, logging which field
            // failed. Listeners are required only when the matching require flag was set.
            if ((context == null ? null : context.get()) == null) {
                LoggerTool.e("DialogQueue", "context为空，QueueItem无效");
                return false;
            }
            if ((dialog == null ? null : dialog.get()) == null) {
                LoggerTool.e("DialogQueue", "dialog为空，QueueItem无效");
                return false;
            }
            if (TextUtils.isEmpty(dialogId)) {
                LoggerTool.e("DialogQueue", "dialogId为空，QueueItem无效");
                return false;
            }
            if (TextUtils.isEmpty(pageClassName)) {
                LoggerTool.e("DialogQueue", "pageClassName为空，QueueItem无效");
                return false;
            }
            if (showListenerRequired && (showListener == null ? null : showListener.get()) == null) {
                LoggerTool.e("DialogQueue", "onShowListener为空，QueueItem无效");
                return false;
            }
            if (dismissListenerRequired && (dismissListener == null ? null : dismissListener.get()) == null) {
                LoggerTool.e("DialogQueue", "onDismissListener为空，QueueItem无效");
                return false;
            }
            LoggerTool.d("DialogQueue", "QueueItem检查通过，有效");
            return true;
        }
    }

}
