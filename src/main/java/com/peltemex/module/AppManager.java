/*
 * Tracks the app's live pages in a stack of weak references, reports page lifecycle and
 * foreground/background events to registered PageObserver callbacks, and sends Messages to
 * Handlers grouped by string key. Pages enter through pushPage or pushPageWithState, which insert
 * at index 0, so each walk over pageStack runs from the newest page to the oldest and
 * lastElement() is the bottom page. Entries whose page was collected, and in some walks pages that
 * lost their activity, are pruned lazily during those walks. The finish methods walk down from the
 * top, finishing and removing pages until a stop condition is met; most of them stop once they
 * reach the bottom page. Handler registration, unregistration and broadcasts are static methods
 * that lock the class, while page bookkeeping runs on the singleton without locks except in
 * countPagesOfClass.
 */
package com.peltemex.module;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton reached through getInstance(); the page stack, observers and backgroundTime live on
 * the instance, while currentPage, the handler map and the pending messages are static and shared
 * by every caller.
 */
public class AppManager {
    /**
     * Bundle key under which saveState stores backgroundTime and restoreState reads it back, so
     * the stamp survives activity recreation.
     */
    public static final String INTENT_EXTRA_BACKGROUND_TIME = ModuleConstants.packageName + ".AppManager.INTENT_EXTRA_BACKGROUND_TIME";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AppManager instance;

    /**
     * Newest page sits at index 0 because pushPage inserts at the front. Weak references let
     * finished pages be collected; cleared entries stay until a walk prunes them. The field stays
     * null until the first pushPage, and removePage and finishActivity expect it to exist by then.
     */
    private Stack<WeakReference<ModulePage>> pageStack;
    /**
     * Created on the first addObserver; while null, no callbacks are sent. Duplicates are allowed,
     * so an observer added twice is called twice.
     */
    private List<PageObserver> observers;

    /**
     * Handler lists are grouped by key. Register, unregister and both broadcast methods are
     * synchronized on the class.
     */
    private static Map<String, LinkedList<Handler>> handlersByKey = new ConcurrentHashMap<>();
    /**
     * A plain LinkedList with no lock of its own; it is read and trimmed in dispatchHandlerEvent,
     * which is reached from the synchronized static register and unregister methods and so runs
     * under the class lock.
     */
    private static List<PendingMessage> pendingMessages = new LinkedList<>();


    /**
     * app退到后台的时间
     */
    private long backgroundTime = 0;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized static int getStackSize() {
        // Counts every entry, including cleared references not yet pruned; returns 0 before the
        // first pushPage.
        return AppManager.getInstance().getPageStack() != null ? AppManager.getInstance().getPageStack().size() : 0;
    }

    public void addObserver(PageObserver observerlistener) {

        // Null observers are dropped so the notify loops never call into null.
        if (observerlistener == null)
            return;
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observerlistener);
    }

    public void onPageStart(ModulePage basePage) {

    }

    public void onPageResume(ModulePage basePage) {
        // Pages without a live activity are ignored entirely: they neither become current nor
        // trigger a duration callback.
        if (basePage == null || basePage.getSelfContext() == null) {
            return;
        }
        // Only a top-level activity, one not embedded in a parent activity, becomes current, the
        // same rule pushPageWithState uses.
        if (basePage.getSelfContext().getParent() == null) {
            setCurrentPage(basePage);
        }
        // An exception from any observer is swallowed, which also skips the remaining observers
        // and, in the first branch, the reset of backgroundTime.
        try {
            // onActivityResumed clears this flag and stamps backgroundTime; the first onPageResume
            // after it sets the flag and reports now minus the stamp. Example: stamp 10000 ms,
            // resume at 10250 ms, each observer gets about 250. Later resumes with no new
            // onActivityResumed report -1.
            if (!ModuleConstants.isForbiddenAnimated) {
                ModuleConstants.isForbiddenAnimated = true;
                if (observers != null) {
                    long tempBackgroundTime = backgroundTime;
                    for (PageObserver observerlistener : observers) {
                        // Each observer gets its own currentTimeMillis reading, so the values can
                        // differ by the time earlier observers take.
                        observerlistener.onPageDuration(getCurrentPage(), System.currentTimeMillis() - tempBackgroundTime);
                    }
                }
                // After this reset a later saveState writes 0 rather than the old stamp.
                backgroundTime = 0;
            } else {
                if (observers != null) {

                    for (PageObserver observerlistener : observers) {
                        observerlistener.onPageDuration(getCurrentPage(), -1);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * activity生命周期资源释放时的资源保存
     */
    public void saveState(ModulePage currentPage, Bundle outState) {
        // outState must be non-null. Observers run after the stamp is written, so they can read or
        // overwrite that key.
        outState.putLong(INTENT_EXTRA_BACKGROUND_TIME, backgroundTime);
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                observerlistener.onPageSaveState(currentPage, outState);
            }
        }
    }

    public void removePage(ModulePage basePage) {

        if (basePage == null) {
            return;
        }
        // The walk removes every entry holding this exact page object, not just the first one, and
        // prunes dead entries on the way.
        Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();

        while (iterator.hasNext()) {
            ModulePage next = iterator.next().get();
            if (next == null || next.getSelfContext() == null) {
                iterator.remove();
                continue;
            }
            if (next == basePage) {
                iterator.remove();
            }
        }
    }

    public Stack<WeakReference<ModulePage>> getPageStack() {
        // Returns the field itself, so changes made by callers act on this manager's stack; null
        // before the first push.
        return pageStack;
    }

    /**
     * 获得当前激活的Activity.
     *
     * @return Activity
     */
    public Activity getCurrentActivity() {
        // Goes through getCurrentPage, so it also prunes the stack; null when no page is current.
        return getCurrentPage() != null ? getCurrentPage().getSelfContext() : null;
    }

    public List<String> getPageNames() {
        List<String> pageNames = new ArrayList<>();
        // An empty list, never null, is returned before any push.
        if (pageStack != null && !pageStack.isEmpty()) {
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage basePage = iterator.next().get();
                if (basePage == null || basePage.getSelfContext() == null) {
                    iterator.remove();
                    continue;
                }
                // Each name is inserted at position 0 while the walk goes newest to oldest, so the
                // list comes out oldest first. Example: stack [C, B, A] gives [A, B, C].
                pageNames.add(0, basePage.getPageName());
            }
        }

        return pageNames;
    }

    /**
     * App进入前台
     */
    public void notifyForeground() {
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                // getCurrentPage() is evaluated again for each observer, so the stack is pruned
                // once per observer.
                observerlistener.onPageShown(getCurrentPage());
            }
        }
    }

    /**
     * App进入后台
     */
    public void notifyBackground() {
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                // Same per-observer lookup and pruning as notifyForeground.
                observerlistener.onPageHidden(getCurrentPage());
            }
        }
    }

    /**
     * 设置当前的Activity.
     *
     * @param lastPage 当前激活的Activity
     */
    public static void setCurrentPage(ModulePage lastPage) {
        // currentPage is a static strong reference, so the page stays reachable until it is
        // replaced or exit() clears it, whatever the weak stack entries hold.
        currentPage = lastPage;
    }

    public void pushPageWithState(final ModulePage lastPage, Bundle savedInstanceState) {
        // Needs a page with a live activity. The page becomes current only when its activity has
        // no parent; observers get getCurrentPage(), which is an earlier page when this one was
        // not made current.
        pushPage(lastPage, lastPage.getSelfContext().getParent() == null);
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                observerlistener.onPageCreated(getCurrentPage(), savedInstanceState);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        // Stamps the time the next onPageResume subtracts, and clears the flag so that resume
        // reports a real duration instead of -1.
        backgroundTime = System.currentTimeMillis();
        ModuleConstants.isForbiddenAnimated = false;

        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                observerlistener.onActivityResumed(activity);
            }
        }
    }


    /**
     * 退出所有活动页面
     */
    public void finishAllPages() {
        if (pageStack != null) {
            for (WeakReference<ModulePage> weakPage : pageStack) {
                ModulePage basePage = weakPage.get();
                // Pages without an activity are skipped here but still removed by the clear below.
                if (basePage != null && basePage.getSelfContext() != null) {
                    basePage.finish();
                }
            }
            // Cleared after the loop, since removing inside a for-each over the Stack would throw
            // ConcurrentModificationException.
            pageStack.clear();
        }
    }

    public void onPageDestroyed(ModulePage basePage) {


        // Observers run before removal, so the page is still in the stack while they handle it.
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                observerlistener.onPageDestroyed(basePage);
            }
        }
        if (basePage != null) {
            removePage(basePage);
        }
    }

    public boolean hasPageName(String page) {

        if (pageStack != null && !pageStack.isEmpty()) {
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                // Only cleared references are pruned here; a page without an activity still
                // matches by name. The walk returns at the first match, so entries after it are
                // not pruned. TextUtils.equals treats two nulls as equal.
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                if (TextUtils.equals(next.getPageName(), page)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Remove a previously registered Handler
     *
     * @param key     the key of handler
     * @param handler handler instance
     */
    public synchronized static void unregisterHandler(String key, Handler handler) {

        // ConcurrentHashMap rejects null keys, so key must be non-null. The key is dropped once
        // its list empties, and the next registerHandler for it starts a new list.
        LinkedList<Handler> handlers = handlersByKey.get(key);
        if (handlers != null) {
            if (handler != null) {
                handlers.remove(handler);
            }
            if (handlers.size() == 0) {
                handlersByKey.remove(key);
            }
        }
        // Runs even when nothing was removed; it discards pending messages for this key even if
        // other handlers remain registered under it.
        dispatchHandlerEvent(HandlerEvent.REMOVE_HANDLER, key);
    }

    public void restoreState(ModulePage currentPage, Bundle savedInstanceState) {
        // The current backgroundTime is kept when the bundle is null or lacks the key; observers
        // are called either way, possibly with a null bundle.
        if (savedInstanceState != null && savedInstanceState.containsKey(INTENT_EXTRA_BACKGROUND_TIME)) {
            backgroundTime = savedInstanceState.getLong(INTENT_EXTRA_BACKGROUND_TIME);
        }
        if (observers != null) {
            for (PageObserver observerlistener : observers) {
                observerlistener.onPageRestoreState(currentPage, savedInstanceState);
            }
        }
    }

    /**
     * 获得当前页面
     *
     * @return ModulePage
     */
    public ModulePage getCurrentPage() {
        cleanStack();
        // Pruning the stack does not touch currentPage, which is held separately and strongly.
        return currentPage;
    }

    /**
     * Register a Handler instance to receive the asynchronous messages
     * on it's thread.
     *
     * @param key     the key of the handler
     * @param handler the handler instance on which the handle(Message) is invoked
     */
    public synchronized static void registerHandler(String key, Handler handler) {

        LinkedList<Handler> handlers = handlersByKey.get(key);
        if (handlers == null) {
            handlers = new LinkedList<>();
            handlersByKey.put(key, handlers);
        }
        // Duplicates are allowed: a handler registered twice under one key receives each message
        // twice.
        handlers.add(handler);
        // Delivers the unexpired pending messages for this key to every handler now in its list,
        // then drops them.
        dispatchHandlerEvent(HandlerEvent.NEW_HANDLER, key);
    }

    /**
     * Locks the singleton, not the class, so it does not exclude the static handler methods.
     */
    public synchronized int countPagesOfClass(String cls) {
        if (pageStack != null && !pageStack.isEmpty()) {
            int count = 0;
            try {
                Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
                while (iterator.hasNext()) {
                    ModulePage next = iterator.next().get();
                    if (next == null) {
                        iterator.remove();
                        continue;
                    }
                    String className = next.getClassName();

                    // A page counts only while its activity exists.
                    if (next.getSelfContext() != null && TextUtils.equals(className, cls)) {
                        ++count;
                    }
                }
            } catch (Exception e) {
                // An exception mid-walk is logged and the count reached so far is returned.
                LoggerTool.e(e.getMessage());
            }
            return count;
        }
        return 0;
    }

    public boolean hasClassName(String cls) {
        if (pageStack != null && !pageStack.isEmpty()) {
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                // Same walk as hasPageName but matched on class name; finishPagesAbove uses it to
                // confirm its target exists.
                if (TextUtils.equals(next.getClassName(), cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理注册或移除Handler时挂起的消息，过期的消息一并丢弃
     */
    private static void dispatchHandlerEvent(HandlerEvent event, String key) {
        if (pendingMessages.size() > 0) {
            long curTime = SystemClock.elapsedRealtime();
            // Removals are gathered and applied after the loop, because removing from
            // pendingMessages while iterating it would throw ConcurrentModificationException.
            List<PendingMessage> removals = new ArrayList<>();
            for (PendingMessage pm : pendingMessages) {

                // expireTime is compared with elapsedRealtime, so it must be in that clock's
                // milliseconds since boot. Example: expireTime 5000 with now 6000 drops the
                // message undelivered, whatever the event.
                if (pm.expireTime < curTime) {
                    removals.add(pm);
                    continue;
                }
                switch (event) {
                    case NEW_HANDLER:
                        // key.equals needs a non-null key; matching messages are removed once they
                        // have been handed out.
                        if (key.equals(pm.key)) {
                            removals.add(pm);
                            LinkedList<Handler> handlers = handlersByKey.get(key);
                            if (handlers != null && handlers.size() > 0) {
                                for (Handler h : handlers) {
                                    // Each handler gets its own copy from Message.obtain, because
                                    // one Message object can only sit in one queue at a time.
                                    h.sendMessage(Message.obtain(pm.message));
                                }
                            }
                        }
                        break;
                    case REMOVE_HANDLER:
                        if (key.equals(pm.key)) {
                            removals.add(pm);
                        }
                        break;
                }
            }
            if (removals.size() > 0) {
                pendingMessages.removeAll(removals);
            }
        }
    }


    public boolean containsActivity(Activity activity) {
        if (pageStack != null && !pageStack.isEmpty()) {
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                // Compared by identity; a null argument matches any live page whose activity is
                // null.
                if (next.getSelfContext() == activity) {
                    return true;
                }

            }
        }

        return false;
    }

    public void cleanStack() {
        if (pageStack != null) {
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                // Drops entries whose page was collected or has no activity; several other walks
                // drop only collected ones.
                if (next == null || next.getSelfContext() == null) {
                    iterator.remove();
                    continue;
                }
            }
        }
    }

    public synchronized static void broadcastMessage(int what, Bundle data) {

        if (handlersByKey == null) {
            return;
        }
        Collection<LinkedList<Handler>> collection = handlersByKey.values();
        Iterator<LinkedList<Handler>> iterator = collection.iterator();
        while (iterator.hasNext()) {
            LinkedList<Handler> result = iterator.next();
            if (result != null && result.size() > 0) {
                for (Handler h : result) {
                    // A fresh Message for each handler, each given the same what and data.
                    Message message = Message.obtain();
                    message.what = what;
                    message.setData(data);
                    // A delay of 0 ms queues the message at once; delivery order across keys
                    // follows ConcurrentHashMap iteration and is unspecified.
                    h.sendMessageDelayed(message, 0);
                }
            }

        }
    }

    public synchronized static void broadcastMessageTo(String[] components, int what, Bundle data) {
        // A null or empty array means every key, through broadcastMessage, which re-enters the
        // class lock this thread already holds.
        if (components == null || components.length == 0) {
            broadcastMessage(what, data);
            return;
        }
        // Unknown keys are skipped; a key listed twice sends twice to its handlers; a null entry
        // throws, since ConcurrentHashMap.containsKey rejects null.
        for (String item : components) {
            if (handlersByKey == null || !handlersByKey.containsKey(item)) {
                continue;
            }
            LinkedList<Handler> result = handlersByKey.get(item);
            if (result != null && result.size() > 0) {
                for (Handler h : result) {
                    Message message = Message.obtain();
                    message.what = what;
                    message.setData(data);
                    h.sendMessageDelayed(message, 0);
                }
            }

        }
    }


    /**
     * 完成前面所有页面，直到指定页面为止
     *
     * @param targetPage      指定页面
     */
    public boolean finishPagesUntil(String targetPage, boolean forbiddenAnimed) {

        if (pageStack != null && !pageStack.isEmpty()) {

            if (TextUtils.isEmpty(targetPage)) {
                return false;
            }
            // Checking first means nothing is finished when no live page carries the target name.
            if (!hasPageName(targetPage)) {
                return false;
            }
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();

            // Walks from the newest page, finishing each until the first page named targetPage,
            // which is kept. Example: stack [C, B, A], target "B": C is finished and removed, true
            // returned, B and A remain.
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                String pageName = next.getPageName();
                if (TextUtils.equals(targetPage, pageName)) {
                    return true;
                }

                iterator.remove();
                next.finish();
                if (forbiddenAnimed && next.getSelfContext() != null) {
                    // overridePendingTransition(0, 0) right after finish suppresses the exit
                    // animation.
                    next.getSelfContext().overridePendingTransition(0, 0);
                }
            }


        }

        // Reached when the walk ends without meeting the target.
        return false;

    }

    public boolean finishPagesAbove(String targetPage, ArrayList<String> exclusionList) {

        if (pageStack != null && !pageStack.isEmpty()) {

            if (TextUtils.isEmpty(targetPage)) {
                return false;
            }
            // targetPage is matched against class names here, not page names.
            if (!hasClassName(targetPage)) {
                return false;
            }
            // Any exception ends the call with false; pages already finished stay finished.
            try {
                // lastElement is the bottom, oldest page because pushPage inserts at the front; if
                // its reference is cleared, nothing is finished.
                ModulePage tempPage = pageStack.lastElement().get();
                if (tempPage == null) {
                    return false;
                }
                String tempActiviyName = tempPage.getClassName();

                Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
                while (iterator.hasNext()) {
                    ModulePage next = iterator.next().get();
                    if (next == null) {
                        iterator.remove();
                        continue;
                    }
                    String pageName = next.getClassName();

                    // Excluded classes are skipped: neither finished nor checked as stop points.
                    if (exclusionList != null && exclusionList.contains(pageName)) {
                        continue;
                    }

                    Activity activity = next.getSelfContext();
                    // The walk stops with true at a page whose activity or parent activity has the
                    // bottom page's class, or at the target class, so pages of the bottom page's
                    // class are not finished here. Example: stack [D, C, B, A], target C's class:
                    // D is finished, C stops the walk.
                    if (activity != null && activity.getParent() != null && TextUtils.equals(activity.getParent().getClass().getName(), tempActiviyName)) {
                        return true;
                    }

                    if (activity != null && TextUtils.equals(activity.getClass().getName(), tempActiviyName)) {
                        return true;
                    }

                    if (TextUtils.equals(targetPage, pageName)) {
                        return true;
                    }

                    iterator.remove();
                    next.finish();


                }
            } catch (Exception e) {

            }


        }

        return false;

    }

    /**
     * 完成未完成活动之外的所有活动
     *
     * @param exclusionList 要排除的活动
     */
    public void finishPagesExcept(List<String> exclusionList, boolean forbiddenAnimed) {
        try {
            // After pruning, an empty stack makes lastElement throw; the catch below logs it and
            // nothing is finished.
            cleanStack();
            if (pageStack == null) {
                return;
            }
            ModulePage tempPage = pageStack.lastElement().get();
            if (tempPage == null) {
                return;
            }
            String tempActiviyName = tempPage.getClassName();

            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                String pageName = next.getClassName();
                Activity activity = next.getSelfContext();

                // exclusionList must be non-null; otherwise the first live page throws and the
                // catch logs it.
                if (exclusionList.contains(pageName)) {
                    continue;
                }
                // Stops at a page embedded in an activity of the bottom page's class, or at the
                // bottom entry itself; those pages and everything below them are kept.
                if (activity.getParent() != null && TextUtils.equals(activity.getParent().getClass().getName(), tempActiviyName)) {
                    return;
                }

                if (activity == tempPage) {
                    return;
                }
                iterator.remove();
                next.finish();
                if (forbiddenAnimed) {
                    next.getSelfContext().overridePendingTransition(0, 0);
                }


            }
        }catch (Exception e){
            LoggerTool.e(e.getMessage());
        }

    }

    /**
     * 完成从顶部开始的某个范围的活动
     *
     * @param startPos 开始就不包括
     * @param closeNum 关闭的个数
     */
    public boolean finishPagesInRange(int startPos, int closeNum, boolean forbiddenAnimed) {
        if (pageStack == null || pageStack.isEmpty()) {
            return false;
        }
        // Index 0 is the newest page; pages with index from startPos up to startPos + closeNum - 1
        // are finished, so startPos 0 is refused and the top page is always kept.
        if (startPos == 0 || closeNum == 0) {
            return false;
        }
        try {

            ModulePage tempPage = pageStack.lastElement().get();
            if (tempPage == null) {
                return false;
            }
            // Refuses ranges that run past the bottom. Example: size 5, startPos 1, closeNum 2
            // gives num 2; indices 1 and 2 are finished, 0, 3 and 4 kept.
            int num = pageStack.size() - startPos - closeNum;
            if (num < 0) {
                return false;
            }
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    // index also advances for pruned entries, so a dead entry inside the range
                    // uses up one of the closeNum slots.
                    ++index;
                    continue;
                }
                Activity activity = next.getSelfContext();

                if (activity == null) {
                    iterator.remove();
                    ++index;
                    continue;
                }
                // Reaching the bottom page, or a page whose parent equals it, ends the walk with
                // true; when num is 0 the range's last index is the bottom, which is therefore
                // kept.
                if (activity.getParent() != null && activity.getParent().equals(tempPage)) {
                    return true;
                }
                if (activity != null && activity.equals(tempPage)) {
                    return true;
                }
                if (index < startPos || index >= startPos + closeNum) {
                    ++index;
                    continue;
                }

                iterator.remove();
                next.finish();
                if (forbiddenAnimed) {
                    activity.overridePendingTransition(0, 0);
                }
                ++index;

            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 完成顶部的某个范围的活动，某些页面不算收入其中
     */
    public boolean finishTopPages(int closeNum, ArrayList<String> exclusionList, boolean forbiddenAnimed) {
        if (pageStack == null || pageStack.isEmpty()) {
            return false;
        }
        try {
            ModulePage tempPage = pageStack.lastElement().get();
            if (tempPage == null) {
                return false;
            }
            // index counts only pages actually finished; excluded entries and those without an
            // activity are neither counted nor removed.
            int index = 0;

            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null) {
                    iterator.remove();
                    continue;
                }
                String pageName = next.getClassName();
                if (exclusionList != null && exclusionList.contains(pageName)) {
                    continue;
                }

                Activity activity = next.getSelfContext();

                if (activity == null) {
                    continue;
                }
                if (activity.getParent() != null && activity.getParent().equals(tempPage)) {
                    return true;
                }
                if (activity != null && activity.equals(tempPage)) {
                    return true;
                }

                // Returns true once closeNum pages are finished. Example: stack [D, C, B, A],
                // closeNum 2, no exclusions: D and C are finished, B stops the walk. closeNum 0
                // finishes nothing.
                if (index >= closeNum) {
                    return true;
                }

                iterator.remove();
                next.finish();
                if (forbiddenAnimed) {
                    activity.overridePendingTransition(0, 0);
                }
                ++index;

            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return false;
        }
        // false when the walk runs out of entries before the bottom page or the count stops it.
        return false;
    }

    /**
     * Inserts at index 0 despite the Stack type, so index 0 is the top and lastElement() the
     * bottom; the boolean decides whether the page also becomes currentPage.
     */
    public void pushPage(ModulePage lastPage, boolean getCurrentPage) {

        if (pageStack == null) {
            pageStack = new Stack<>();
        }
        pageStack.add(0, new WeakReference<>(lastPage));
        if (getCurrentPage) {
            setCurrentPage(lastPage);
        }
    }

    /**
     * 移除某个页面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {

            // Needs pageStack to exist. Removes every entry for this activity and prunes dead
            // ones, then finishes the activity even if no entry matched.
            Iterator<WeakReference<ModulePage>> iterator = pageStack.iterator();
            while (iterator.hasNext()) {
                ModulePage next = iterator.next().get();
                if (next == null || next.getSelfContext() == null) {
                    iterator.remove();
                    continue;
                }
                if (next.getSelfContext() == activity) {
                    iterator.remove();
                }
            }
            activity.finish();
        }
    }

    public void exit() {
        try {
            finishAllPages();
            // Drops the strong reference that setCurrentPage holds.
            currentPage = null;
        } catch (Exception e) {
            LoggerTool.e("Exit exception", e);
        }
    }


    /**
     * Callbacks run synchronously on the thread that calls AppManager's lifecycle methods;
     * onPageDuration gets milliseconds since the last onActivityResumed, or -1 when onPageResume
     * runs without a fresh stamp.
     */
    public interface PageObserver {
        public void onPageCreated(ModulePage lastPage, Bundle savedInstanceState);

        public void onActivityResumed(Activity activity);

        public void onPageRestoreState(ModulePage curPage, Bundle savedInstanceState);

        public void onPageHidden(ModulePage lastPage);

        public void onPageShown(ModulePage lastPage);

        public void onPageSaveState(ModulePage curPage, Bundle outState);

        public void onPageDuration(ModulePage curPage, long backgroundTime);

        public void onPageDestroyed(ModulePage basePage);
    }


    /**
     * expireTime is in SystemClock.elapsedRealtime milliseconds; message is a template copied for
     * each handler; key picks the handler list it waits for.
     */
    private static class PendingMessage {
        long expireTime;
        Message message;
        String key;
    }

    /**
     * Event passed to dispatchHandlerEvent: NEW_HANDLER delivers pending messages for the key,
     * REMOVE_HANDLER discards them.
     */
    private enum HandlerEvent {
        NEW_ASYN_MESSAGE, NEW_HANDLER, REMOVE_HANDLER
    }

    /**
     * Static strong reference set by setCurrentPage and cleared by exit().
     */
    private static ModulePage currentPage = null;

}
