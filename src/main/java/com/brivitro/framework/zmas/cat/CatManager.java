/*
 * Collects timing and event data for reporting. Each report method does nothing unless ZMASManager
 * reports cat enabled; otherwise it wraps its values in a task object and queues it on
 * ThreadPoolManager. Durations come from paired calls that share timeMap: startUp then startEnd,
 * appEnter then appExit, and enterPage then leavePage for a page object. The closing call computes
 * the elapsed milliseconds from the stored start and removes the entry, so a closing call without
 * its opener sends nothing. Page module ids and names come from PageNameManager, and page args
 * from PageArgManager; updateArgs and clearArgs maintain both regardless of the enabled flag.
 */
package com.brivitro.framework.zmas.cat;

import com.brivitro.framework.zmas.cat.net.TrackNetHelper;
import com.brivitro.framework.zmas.cat.page.PageArgManager;
import com.brivitro.framework.zmas.cat.page.PageNameManager;
import com.brivitro.framework.zmas.cat.queue.ThreadPoolManager;
import com.brivitro.framework.zmas.cat.task.CpuTask;
import com.brivitro.framework.zmas.cat.task.CrashTask;
import com.brivitro.framework.zmas.cat.task.CustomTask;
import com.brivitro.framework.zmas.cat.task.DurationModuleTask;
import com.brivitro.framework.zmas.cat.task.DurationTask;
import com.brivitro.framework.zmas.cat.task.EventTask;
import com.brivitro.framework.zmas.cat.task.FpsTask;
import com.brivitro.framework.zmas.cat.task.MemoryTask;
import com.brivitro.framework.zmas.cat.task.NetWorkTask;
import com.brivitro.framework.zmas.cat.task.PageTask;
import com.brivitro.framework.zmas.cat.task.StartTask;
import com.brivitro.framework.zmas.cat.task.StartUpModuleTask;
import com.brivitro.framework.zmas.cat.task.StartUpTask;
import com.brivitro.framework.zmas.config.ZMASConfigManager;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报管理类
 */
public class CatManager {
    /**
     * 启动时间标识
     */
    private static final String APP_START = "APP_START";
    /**
     * 进入应用时间标识
     */
    private static final String APP_ENTER = "APP_ENTER";

    /**
     * 封装参数
     */
    private Map<String, Object> extraParams;

    /**
     * 存放时间
     */
    private final Map<Object, Long> timeMap = new HashMap<>();

    /**
     * SDK用户唯一标识
     */
    private String appKey;

    /**
     * 用户唯一id
     */
    private String userId;
    /**
     * 用户名称
     */
    private String userName;

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 启动时间
     */
    private long mStartAppTime;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private CatManager() {
    }

    private static CatManager mInstance;

    /**
     * Creates the single instance on first use. The lock is taken only while mInstance is still
     * null, and the second null check stops two threads that both saw null from creating two
     * instances.
     */
    public static CatManager getInstance() {
        if (mInstance == null) {
            synchronized (CatManager.class) {
                if (mInstance == null) {
                    mInstance = new CatManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only PageNameManager is prepared here; nothing else in this class is set up by init.
     */
    public void init() {
        PageNameManager.getInstance().init();
    }

    public void setExtraParams(final Map<String, Object> args) {
        // Keeps the caller's map itself, so later changes to that map show through getExtraParams.
        extraParams = args;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setAppKey(final String key) {
        appKey = key;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setUserId(final String id) {
        userId = id;
    }

    public String getUserId() {
        // A user id that was never set reads as an empty string rather than null.
        return userId == null ? "" : userId;
    }

    public void setUserName(final String name) {
        userName = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setChannelName(final String name) {
        channelName = name;
    }

    public String getChannelName() {
        // Falls back to "default" when no channel name has been set.
        return channelName == null ? "default" : channelName;
    }

    public long getStartAppTime() {
        // Stays 0 until startUp runs with cat enabled; startEnd removes the timeMap entry but not
        // this value, so it keeps the last start time.
        return mStartAppTime <= 0 ? 0 : mStartAppTime;
    }

    /**
     * 应用启动
     */
    public void startUp() {
        if(ZMASManager.getInstance().isEnableCat()) {
            // Stores the start for startEnd and copies it to mStartAppTime; a second call
            // overwrites the earlier start.
            timeMap.put(APP_START, System.currentTimeMillis());
            mStartAppTime = timeMap.get(APP_START);
        }
    }

    /**
     * 启动结束
     */
    public void startEnd() {
        if(ZMASManager.getInstance().isEnableCat()) {
            if (timeMap.containsKey(APP_START)) {
                final long lastEnterTime = timeMap.get(APP_START);
                if (lastEnterTime > 0) {
                    final long duration = Long.parseLong(
                            String.valueOf(System.currentTimeMillis() - lastEnterTime));
                    // Only durations above 0 and no greater than the configured maximum start time
                    // are queued. With a maximum of 3000, a 1200 ms start is sent and a 4000 ms
                    // start is dropped.
                    if (duration > 0 && duration <= ZMASConfigManager.getInstance().getCatMaxStartTime()) {
                        //自定义数据上报接口
                        ThreadPoolManager.getThreadPoolManager().addTask(new StartUpTask(duration));
                    }
                }
                // The entry is removed whether or not a report was queued, so a repeated startEnd
                // sends nothing until startUp runs again.
                timeMap.remove(APP_START);
            }
        }
    }

    /**
     * 应用进入
     */
    public void appEnter() {
        if(ZMASManager.getInstance().isEnableCat()) {
            // Overwrites any earlier enter time, so appExit measures from the latest appEnter.
            timeMap.put(APP_ENTER, System.currentTimeMillis());
        }
    }

    /**
     * 应用退出
     */
    public void appExit() {
        if(ZMASManager.getInstance().isEnableCat()) {
            if (timeMap.containsKey(APP_ENTER)) {
                final long lastEnterTime = timeMap.get(APP_ENTER);
                if (lastEnterTime > 0) {
                    final long duration = Long.parseLong(
                            String.valueOf(System.currentTimeMillis() - lastEnterTime));
                    // Unlike startEnd there is no upper bound; any positive duration is queued.
                    if (duration > 0) {
                        //自定义指标
                        ThreadPoolManager.getThreadPoolManager().addTask(new DurationTask(duration));
                    }
                }
                // Removed after use so one appEnter yields at most one report.
                timeMap.remove(APP_ENTER);
            }
        }
    }

    /**
     * 进入页面
     *
     * @param obj 页面对象
     */
    public void enterPage(Object obj) {
        if(ZMASManager.getInstance().isEnableCat()) {
            // A page already in timeMap keeps its first enter time, so repeated enterPage calls
            // before leavePage do not restart its clock; a null page is ignored.
            if (obj != null && !timeMap.containsKey(obj)) {
                timeMap.put(obj, System.currentTimeMillis());
            }
        }
    }

    /**
     * 离开页面
     *
     * @param obj 页面对象
     */
    public void leavePage(Object obj) {
        if(ZMASManager.getInstance().isEnableCat()) {
            // Pages are matched by HashMap lookup on the object passed to enterPage, and a page
            // left without being entered sends nothing.
            if (obj != null && timeMap.containsKey(obj)) {
                final long lastEnterTime = timeMap.get(obj);
                if (lastEnterTime > 0) {
                    // Module id, page name and args are read at leave time, so values set through
                    // updateArgs during the visit are the ones reported.
                    final String moduleId = PageNameManager.getInstance().getModuleId(obj);
                    final String pageName = PageNameManager.getInstance().getPageName(obj);
                    //持续时间（毫秒）
                    final long duration = Long.parseLong(
                            String.valueOf(System.currentTimeMillis() - lastEnterTime));
                    //自定义数据上报接口
                    ThreadPoolManager.getThreadPoolManager().addTask(
                            new PageTask(moduleId, pageName, duration, PageArgManager.getInstance().get(obj)));
                }
                // Removal lets the next enterPage for the same object start a new timing.
                timeMap.remove(obj);
            }
        }
    }

    /**
     * 自定义事件
     *
     * @param obj       页面对象
     * @param eventKey  自定义事件key
     * @param eventArgs 自定义事件参数
     */
    public void addEvent(Object obj, String eventKey, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            // The event is tagged with the page's module id and name as they stand at the moment
            // of the call; no timing state is touched.
            final String moduleId = PageNameManager.getInstance().getModuleId(obj);
            final String pageName = PageNameManager.getInstance().getPageName(obj);
            //自定义事件上报接口
            ThreadPoolManager.getThreadPoolManager().addTask(new EventTask(eventKey, moduleId, pageName, eventArgs));
        }
    }

    /**
     * 自定义事件
     *
     * @param obj       页面对象
     * @param eventKey  自定义事件key
     * @param eventArgs 自定义事件参数
     */
    public void addCustomEvent(Object obj, String eventKey, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            final String moduleId = PageNameManager.getInstance().getModuleId(obj);
            final String pageName = PageNameManager.getInstance().getPageName(obj);
            //自定义事件上报接口
            ThreadPoolManager.getThreadPoolManager().addTask(
                    new CustomTask(moduleId, eventKey, pageName, eventArgs));
        }
    }


    /**
     * 事件
     *
     * @param eventKey  自定义事件key
     * @param eventArgs 自定义事件参数
     */
    public void addNetWorkEvent(String eventKey, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            //自定义事件上报接口
            ThreadPoolManager.getThreadPoolManager().addTask(new NetWorkTask(null, eventKey, eventArgs));
        }
    }


    public void addCrashEvent(String eventKey, String eventDesc, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            //自定义事件上报接口
            ThreadPoolManager.getThreadPoolManager().addTask(new CrashTask(eventKey, eventDesc, eventArgs));
        }
    }


    /**
     * The measured value goes to the task unchanged; addFpsEvent and addMemoryEvent below follow
     * the same pattern.
     */
    public void addCpuEvent(String eventKey, float cpu, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            //自定义事件上报接口
            ThreadPoolManager.getThreadPoolManager().addTask(new CpuTask(eventKey, cpu, eventArgs));
        }
    }


    public void addFpsEvent(String eventKey, float fps, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            ThreadPoolManager.getThreadPoolManager().addTask(new FpsTask(eventKey, fps, eventArgs));
        }
    }


    public void addMemoryEvent(String eventKey, float mem, Map<String, Object> eventArgs) {
        if(ZMASManager.getInstance().isEnableCat()) {
            ThreadPoolManager.getThreadPoolManager().addTask(new MemoryTask(eventKey, mem, eventArgs));
        }
    }


    public void start() {
        if(ZMASManager.getInstance().isEnableCat()) {
            // Queues a StartTask that carries no values of its own.
            ThreadPoolManager.getThreadPoolManager().addTask(new StartTask());
        }
    }

    public void startDuration(String moduleName, long duration) {
        if(ZMASManager.getInstance().isEnableCat()) {
            // Module start and usage durations come from the caller rather than from timeMap.
            ThreadPoolManager.getThreadPoolManager().addTask(new StartUpModuleTask(moduleName, duration));
        }
    }

    public void usageDuration(String moduleName, long duration) {
        if(ZMASManager.getInstance().isEnableCat()) {
            ThreadPoolManager.getThreadPoolManager().addTask(new DurationModuleTask(moduleName, duration));
        }
    }

    /**
     * 更新页面参数
     *
     * @param obj       页面对象
     * @param moduleId  模块id
     * @param pageName  页面名称
     * @param eventArgs 参数
     */
    public void updateArgs(Object obj, String moduleId, String pageName, Map<String, Object> eventArgs) {
        // Not gated by the enabled flag, so page names and args are kept even while reporting is
        // off, ready for later leavePage or event calls.
        PageNameManager.getInstance().updatePage(obj, pageName, moduleId);
        PageArgManager.getInstance().put(obj, eventArgs);
    }

    /**
     * 清除页面参数
     *
     * @param obj 页面对象
     */
    public void clearArgs(Object obj) {
        // Clears the page's name and args; any timeMap entry for the page stays until leavePage.
        PageNameManager.getInstance().remove(obj);
        PageArgManager.getInstance().remove(obj);
    }

    public void environment(final boolean isDebug) {
        // Only true changes anything, switching TrackNetHelper and UpLoadManager to debug; false
        // leaves their mode as it is.
        if (isDebug) {
            TrackNetHelper.getInstance().enableDebug();
            UpLoadManager.getInstance().debug();
        }
    }

}
