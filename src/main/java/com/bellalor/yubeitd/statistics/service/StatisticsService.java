/*
 * Collects app analytics (events, page visits and device start/end session logs), buffers them in
 * memory, writes each batch as a JSON file in a per-kind directory, and uploads each file with a
 * form POST, deleting it once a response arrives. Callers drive it through lifecycle hooks in
 * order: initService first, then onLaunch, then onEvent, onPageStart and onPageEnd as the user
 * acts, onProgramFinish when leaving and onRestart when returning. Each kind has a writer thread
 * and an uploader thread; each thread sleeps on its own Runnable's monitor and is woken by notify
 * calls from the recording methods or the timers. A 30-second timer refreshes the device end log
 * and a 60-second timer wakes all four uploaders, and both rerun every five minutes until
 * cancelled. The end log carries the launch id of the latest start log, and the time of the last
 * end log decides in onRestart whether a return continues the session or starts a new one.
 */
package com.bellalor.yubeitd.statistics.service;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.statistics.bean.MarketingPushMessageClickRequestBody;
import com.bellalor.yubeitd.statistics.bean.MarketingPushMessageClickRequestData;
import com.bellalor.yubeitd.statistics.bean.StatisticsAppInfo;
import com.bellalor.yubeitd.statistics.bean.StatisticsEventModel;
import com.bellalor.yubeitd.statistics.bean.StatisticsEventRequestData;
import com.bellalor.yubeitd.statistics.bean.StatisticsEventRequestDataBody;
import com.bellalor.yubeitd.statistics.bean.StatisticsPageModel;
import com.bellalor.yubeitd.statistics.bean.StatisticsPageRequestData;
import com.bellalor.yubeitd.statistics.bean.StatisticsPageRequestDataBody;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestData;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestDataBody;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestDeviceEndData;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestDeviceEndDataBody;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestDeviceStartData;
import com.bellalor.yubeitd.statistics.bean.StatisticsRequestDeviceStartDataBody;
import com.bellalor.yubeitd.statistics.bean.StatisticsResponse;
import com.bellalor.yubeitd.statistics.bean.StatisticsResponseInfo;
import com.bellalor.yubeitd.statistics.bean.StatisticsUserInfo;
import com.bellalor.yubeitd.statistics.bean.UploadParams;
import com.bellalor.yubeitd.statistics.utils.StatisticsFileUtils;
import com.bellalor.yubeitd.statistics.utils.StatisticsNetWorkEnvUtil;
import com.bellalor.yubeitd.statistics.utils.StatisticsPreferenceUtil;
import com.bellalor.yubeitd.statistics.utils.StatisticsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One shared instance from get(); its state is touched by the calling thread, the writer and
 * uploader threads and the HTTP callbacks.
 */
public class StatisticsService
{
    /**
     * Set by onLaunch and reported by isLaunched; no shown method clears it.
     */
    private boolean launched;

    /**
     * Created lazily by get(); building it creates the timers and the handler, which attach to the
     * Looper of the thread that first calls get(), so that thread must have one.
     */
    private static StatisticsService instance;

    /**
     * Buffered events not yet written; onEvent appends, saveEvents and saveAllEvents drain it. The
     * getter locks the service instance, but callers then use the returned list outside that lock.
     */
    public synchronized List<StatisticsEventModel> getEventModels()
    {
        return eventModels;
    }

    public synchronized void setEventModels(List<StatisticsEventModel> eventModels)
    {
        this.eventModels = eventModels;
    }

    /**
     * Page visits in start order; an entry whose outTimestamp is 0 is still open. onPageEnd closes
     * entries, savePages trims the front and saveAllPages writes the whole list without removing
     * anything.
     */
    public synchronized List<StatisticsPageModel> getPageModels()
    {
        return pageModels;
    }

    public synchronized void setPageModels(List<StatisticsPageModel> pageModels)
    {
        this.pageModels = pageModels;
    }

    public StatisticsAppInfo getApp()
    {
        return app;
    }

    public void setApp(StatisticsAppInfo app)
    {
        this.app = app;
    }

    public StatisticsUserInfo getUser()
    {
        return user;
    }

    public void setUser(StatisticsUserInfo user)
    {
        this.user = user;
    }

    /**
     * Newest recorded event; onEvent sets its nextEventCode when the next event arrives, which is
     * why saveEvents keeps it in the buffer instead of writing it.
     */
    public StatisticsEventModel getLastEvent()
    {
        return lastEvent;
    }

    public void setLastEvent(StatisticsEventModel lastEvent)
    {
        this.lastEvent = lastEvent;
    }

    private List<StatisticsEventModel> eventModels = new ArrayList<>();

    private List<StatisticsPageModel> pageModels = new ArrayList<>();

    /**
     * Indices that saveAllPages closed only because the app was leaving; onRestart within five
     * minutes reopens them by setting outTimestamp back to 0, otherwise it clears them with the
     * pages.
     */
    private List<Integer> lastUnfinishedPagePositions = new ArrayList<>();

    private StatisticsAppInfo app;

    private StatisticsUserInfo user;

    private StatisticsEventModel lastEvent;

    /**
     * Only its page code is used, as lastPageCode for the next started page; null means the
     * session has no page yet.
     */
    private StatisticsPageModel lastPageModel;

    /**
     * Set by initService to the path from getSDCardRootPath plus the caller's directory; each kind
     * of log lives in rootDir/statistics/<kind directory>.
     */
    private String rootDir = "";

    private String statisticsDir = "statistics";

    private String eventDir = "event";

    private String pageDir = "page";

    private String deviceStartLogDir = "deviceStart";

    private String deviceEndLogDir = "deviceEnd";

    private Gson mGson;

    private Context mContext;

    /**
     * Pending event batch, passed from postEventWrite to the event writer thread and guarded,
     * together with eventWriteCount, by that Runnable's monitor.
     */
    private String eventWriteJson = "";

    private String pageWriteJson = "";

    /**
     * Pending start-log JSON; the start writer writes it when it is non-empty and then clears it.
     */
    private String deviceStartJson = "";

    private String deviceEndJson = "";

    /**
     * Size of the pending event batch: above 0 means a batch waits for the writer, 0 means the
     * slot is free.
     */
    private int eventWriteCount = 0;

    private int pageWriteCount = 0;

    /**
     * These codes serve both as Handler message kinds and as the type argument of
     * uploadStatistics, which picks the endpoint from them.
     */
    private final int MSG_UPLOAD_EVENT = 1;

    private final int MSG_UPLOAD_PAGE = 2;

    private final int MSG_UPLOAD_DEVICESTART = 3;

    private final int MSG_UPLOAD_DEVICEEND = 4;

    /**
     * Sent once, after the first start log reaches disk, so the handler can launch the start-log
     * uploader.
     */
    private final int MSG_DEVICESTART_WRITE_FINISHED = 5;

    /**
     * UUID made by each getDeviceLogStartJson call and copied into every later end log, tying end
     * logs to the most recent start log.
     */
    private String launchId;

    /**
     * Time of the latest end log; onRestart measures the length of the absence from it.
     */
    private long endDeviceTimestamp = 0;

    private long onBackgroundTimestamp = 0;

    private boolean userInfoChanged = false;

    /**
     * Sent as isFirstStartup in the next start log; onLaunch sets it to the launch count for the
     * first log and then to "0".
     */
    private String isFirstStartup;

    private boolean isRunning = false;

    /**
     * True until the first start log is written, so MSG_DEVICESTART_WRITE_FINISHED goes out at
     * most once per instance.
     */
    private boolean isFirstWriteStartLog = true;

    /**
     * Event writer thread body: takes one pending batch at a time and saves it as a file in the
     * event directory, named by the current time in MMddHHmmss form.
     */
    private Runnable eventStatisticsWhiteRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Events are written only when eventWriteCount is above 0. The json and the count are
            // taken and reset under the lock before the write.
            while (isRunning) {
                String json = null;
                synchronized (this) {
                    if (eventWriteCount > 0) {
                        json = eventWriteJson;
                        eventWriteJson = "";
                        eventWriteCount = 0;
                        // Wakes a producer blocked in postEventWrite, since the slot is free
                        // again.
                        notifyAll();
                    }
                }
                if (null != json) {
                    StatisticsFileUtils.get().write(
                            json,
                            rootDir + File.separator + statisticsDir + File.separator
                                    + eventDir,
                            StatisticsUtils.get().formatTimestamp(System.currentTimeMillis(), "MMddHHmmss"));
                }

                synchronized (this) {
                    try {
                        // Waits only when no batch is pending, so a batch posted while the file
                        // was being written is taken on the next pass even though its notify came
                        // earlier.
                        if (0 == eventWriteCount) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Page writer thread body; same handoff as the event writer, using pageWriteJson,
     * pageWriteCount and the page directory.
     */
    private Runnable pageStatisticsWhiteRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                String json = null;
                synchronized (this) {
                    if (pageWriteCount > 0) {
                        json = pageWriteJson;
                        pageWriteJson = "";
                        pageWriteCount = 0;
                        notifyAll();
                    }
                }
                if (null != json) {
                    StatisticsFileUtils.get().write(
                            json,
                            rootDir + File.separator + statisticsDir + File.separator
                                    + pageDir,
                            StatisticsUtils.get().formatTimestamp(System.currentTimeMillis(), "MMddHHmmss"));
                }

                synchronized (this) {
                    try {
                        if (0 == pageWriteCount) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Start-log writer body: writes deviceStartJson when it is non-empty, clears it, then sleeps
     * until onRestart notifies it with a new start log.
     */
    private Runnable deviceStartWriteRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (!TextUtils.isEmpty(deviceStartJson)) {
                    StatisticsFileUtils.get().write(
                            deviceStartJson,
                            rootDir + File.separator + statisticsDir + File.separator
                                    + deviceStartLogDir,
                            StatisticsUtils.get().formatTimestamp(System.currentTimeMillis(), "MMddHHmmss"));

                    deviceStartJson = "";

                    // The first write hands control to the handler, which starts the start-log
                    // uploader, so that uploader only begins once a start file exists.
                    if (isFirstWriteStartLog) {
                        isFirstWriteStartLog = false;
                        synchronized (mhandle) {
                            mhandle.sendMessage(mhandle.obtainMessage(MSG_DEVICESTART_WRITE_FINISHED));
                            mhandle.notifyAll();
                        }
                    }
                }

                synchronized (this) {
                    try {
                        // Waits without checking for pending JSON, so new work reaches this thread
                        // only through a notify on this Runnable.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * End-log writer body: saves deviceEndJson in the deviceEnd directory on its first pass from
     * onLaunch and on each wake from saveDeviceEndLog.
     */
    private Runnable deviceEndWriteRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (!TextUtils.isEmpty(deviceEndJson)) {
                    StatisticsFileUtils.get().write(
                            deviceEndJson,
                            rootDir + File.separator + statisticsDir + File.separator
                                    + deviceEndLogDir,
                            StatisticsUtils.get().formatTimestamp(System.currentTimeMillis(), "MMddHHmmss"));
                    deviceEndJson = "";
                }

                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Event uploader body: each pass reads every file in the event directory, deletes empty ones
     * and sends the rest. It makes one pass when started and another on each wake from
     * mUpdateTimer.
     */
    private Runnable eventStatisticsUploadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (StatisticsFileUtils.get().isExistsFile(
                        rootDir + File.separator + statisticsDir + File.separator + eventDir)) {
                    File[] files = StatisticsFileUtils.get().getDirFiles(
                            rootDir + File.separator + statisticsDir + File.separator
                                    + eventDir);

                    if (null != files && files.length > 0) {
                        for (File file : files) {
                            String data = StatisticsFileUtils.get().read(file);
                            String filePath = file.getPath();
                            if (TextUtils.isEmpty(data)) {
                                file.delete();
                                continue;
                            }

                            // The request is asynchronous; the file stays on disk until a response
                            // arrives, so a request that fails in transport is sent again on a
                            // later pass.
                            uploadStatistics(filePath, data, MSG_UPLOAD_EVENT);
                        }
                    }
                }

                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Page uploader body; the same pass as the event uploader, over the page directory.
     */
    public Runnable pageStatisticsUploadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (StatisticsFileUtils.get().isExistsFile(
                        rootDir + File.separator + statisticsDir + File.separator + pageDir)) {
                    File[] files = StatisticsFileUtils.get().getDirFiles(
                            rootDir + File.separator + statisticsDir + File.separator
                                    + pageDir);

                    if (null != files && files.length > 0) {
                        for (File file : files) {
                            String data = StatisticsFileUtils.get().read(file);
                            String filePath = file.getPath();
                            if (TextUtils.isEmpty(data)) {
                                file.delete();
                                continue;
                            }

                            uploadStatistics(filePath, data, MSG_UPLOAD_PAGE);
                        }
                    }
                }

                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Start-log uploader body, started by the handler after the first start log is written; each
     * upload it makes restarts mUpdateTimer when the request completes.
     */
    private Runnable deviceStartUploadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (StatisticsFileUtils.get().isExistsFile(
                        rootDir + File.separator + statisticsDir + File.separator + deviceStartLogDir)) {
                    File[] files = StatisticsFileUtils.get().getDirFiles(
                            rootDir + File.separator + statisticsDir + File.separator
                                    + deviceStartLogDir);

                    if (null != files && files.length > 0) {
                        for (File f : files) {
                            String data = StatisticsFileUtils.get().read(f);
                            String filePath = f.getPath();
                            if (TextUtils.isEmpty(data)) {
                                f.delete();
                                continue;
                            }

                            uploadStatistics(filePath, data, MSG_UPLOAD_DEVICESTART);
                        }
                    }
                }

                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * End-log uploader body, started by onLaunch; the same pass over the deviceEnd directory.
     */
    private Runnable deviceEndUploadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (isRunning) {
                if (StatisticsFileUtils.get().isExistsFile(
                        rootDir + File.separator + statisticsDir + File.separator + deviceEndLogDir)) {
                    File[] files = StatisticsFileUtils.get().getDirFiles(
                            rootDir + File.separator + statisticsDir + File.separator
                                    + deviceEndLogDir);
                    if (null != files && files.length > 0) {
                        for (File f : files) {
                            String data = StatisticsFileUtils.get().read(f);
                            String filePath = f.getPath();
                            if (TextUtils.isEmpty(data)) {
                                f.delete();
                                continue;
                            }
                            uploadStatistics(filePath, data, MSG_UPLOAD_DEVICEEND);
                        }
                    }
                }

                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Uses the Looper of the thread that created the service. Upload messages must carry an
     * UploadParams in obj; MSG_DEVICESTART_WRITE_FINISHED starts the start-log uploader on a new
     * thread.
     */
    private Handler mhandle = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String path;
            String data;
            UploadParams param;

            switch (msg.what) {
                case MSG_UPLOAD_EVENT:
                    param = (UploadParams) msg.obj;
                    path = param.getPath();
                    data = param.getData();
                    uploadStatistics(path, data, MSG_UPLOAD_EVENT);
                    break;

                case MSG_UPLOAD_PAGE:
                    param = (UploadParams) msg.obj;
                    path = param.getPath();
                    data = param.getData();
                    uploadStatistics(path, data, MSG_UPLOAD_PAGE);
                    break;

                case MSG_UPLOAD_DEVICESTART:
                    param = (UploadParams) msg.obj;
                    path = param.getPath();
                    data = param.getData();
                    uploadStatistics(path, data, MSG_UPLOAD_DEVICESTART);
                    break;

                case MSG_UPLOAD_DEVICEEND:
                    param = (UploadParams) msg.obj;
                    path = param.getPath();
                    data = param.getData();
                    uploadStatistics(path, data, MSG_UPLOAD_DEVICEEND);
                    break;

                case MSG_DEVICESTART_WRITE_FINISHED:
                    new Thread(deviceStartUploadRunnable).start();
                    break;
            }
        }
    };

    /**
     * End-log timer: ticks every 30 seconds over a five-minute run and restarts itself in
     * onFinish, so it repeats until cancelled.
     */
    private CountDownTimer mTimer;

    /**
     * Upload timer: ticks every 60 seconds and wakes all four uploaders; it is started when a
     * start-log upload completes and by onRestart.
     */
    private CountDownTimer mUpdateTimer;

    /**
     * Never set back to true, so only the first tick after the service is created is skipped.
     */
    private boolean mTimerFirstTick = true;

    private boolean mUpdateTimerFirstTick = true;

    private StatisticsService()
    {
        // Android's CountDownTimer delivers a tick as soon as start() is called; that first tick
        // is skipped because onLaunch writes an end log itself at that moment.
        mTimer = new CountDownTimer(5 * 60 * 1000, 30 * 1000)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
                if (!mTimerFirstTick) {
                    saveDeviceEndLog();
                } else {
                    mTimerFirstTick = false;
                }
            }

            @Override
            public void onFinish()
            {
                // Restarting here turns the five-minute countdown into a repeating 30-second tick.
                this.start();
            }
        };

        mUpdateTimer = new CountDownTimer(5 * 60 * 1000, 60 * 1000)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
                if (!mUpdateTimerFirstTick) {
                    // Each uploader waits on its own Runnable, so each notify must hold that
                    // Runnable's monitor.
                    synchronized (eventStatisticsUploadRunnable) {
                        eventStatisticsUploadRunnable.notify();
                    }
                    synchronized (pageStatisticsUploadRunnable) {
                        pageStatisticsUploadRunnable.notify();
                    }
                    synchronized (deviceStartUploadRunnable) {
                        deviceStartUploadRunnable.notify();
                    }
                    synchronized (deviceEndUploadRunnable) {
                        deviceEndUploadRunnable.notify();
                    }
                } else {
                    mUpdateTimerFirstTick = false;
                }
            }

            @Override
            public void onFinish()
            {
                this.start();
            }
        };
    }

    /**
     * Lazy creation, with a second null check under the class lock so that two racing first calls
     * build only one instance.
     */
    public static StatisticsService get()
    {
        if (null == instance) {
            synchronized (StatisticsService.class) {
                if (null == instance) {
                    instance = new StatisticsService();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before onLaunch and any recording call: it creates mGson, app and user, which every
     * serialisation uses, and starts the event and page writer threads.
     */
    public void initService(Context context, String appKey, String positionCode, String userId, String mobile,
            String rootDirPath)
    {
        rootDir = StatisticsFileUtils.get().getSDCardRootPath() + File.separator + rootDirPath;

        mContext = context;

        StatisticsPreferenceUtil.get().init(mContext);

        mGson = new Gson();

        app = new StatisticsAppInfo();
        app.setBuildVersion(StatisticsUtils.get().getVersionCode(context));
        app.setShowVersion(StatisticsUtils.get().getVersion(context));
        app.setAppKey(appKey);
        app.setDeviceId(StatisticsUtils.get().getDeviceId(context));
        app.setPlatform("1");
        app.setPositionCode(positionCode);

        user = new StatisticsUserInfo();
        resetUserInfo(userId, mobile);

        isRunning = true;

        new Thread(eventStatisticsWhiteRunnable).start();

        new Thread(pageStatisticsWhiteRunnable).start();
    }

    public boolean isLaunched()
    {
        return launched;
    }

    /**
     * Changes the shared user object in place, so only JSON built after this call carries the new
     * ids.
     */
    private void resetUserInfo(String userId, String mobile)
    {
        userInfoChanged = false;
        user.setMobile(mobile);
        user.setUserId(userId);
    }

    /**
     * Posts one stored file's JSON as the form field data to the endpoint chosen by type.
     */
    private void uploadStatistics(final String path, final String data,
            final int type)
    {
        String url = "";
        if (StatisticsService.this.MSG_UPLOAD_EVENT == type) {
            url = "https://api.collector.example/data/collection/app/event/upload";
        } else if (StatisticsService.this.MSG_UPLOAD_PAGE == type) {
            url = "https://api.collector.example/data/collection/app/page/upload";
        } else if (StatisticsService.this.MSG_UPLOAD_DEVICESTART == type) {
            url = "https://api.collector.example/data/collection/app/data/deviceLogStart";
        } else if (StatisticsService.this.MSG_UPLOAD_DEVICEEND == type) {
            url = "https://api.collector.example/data/collection/app/data/deviceLogEnd";
        }

        OkHttpUtils.post().tag(StatisticsService.this).url(url).addParams("data", data)
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // A transport failure leaves the file on disk for the next pass; for a start log
                // it still starts mUpdateTimer so later upload passes are scheduled.
                if (StatisticsService.this.MSG_UPLOAD_DEVICESTART == type) {
                    mUpdateTimer.start();
                }
            }

            @Override
            public void onResponse(String response, int id)
            {
                // A response that reports failure is only logged, with the error texts joined;
                // errors "A" and "B" log "AB". The file below is deleted either way.
                StatisticsResponse s = mGson.fromJson(response, StatisticsResponse.class);
                if (null != s) {
                    StatisticsResponseInfo info = s.getInfo();
                    if (null != info && !info.isSuccess()) {
                        if (null != info.getErrors() && !info.getErrors().isEmpty()) {
                            String errorText = "";
                            for (int i = 0; i < info.getErrors().size(); i++) {
                                errorText += info.getErrors().get(i).getText();
                            }
                            Log.e("Statistics_Erros----->", errorText);
                        }
                    }
                }

                // 删除上传完成的文件
                StatisticsFileUtils.get().deleteFile(path);

                // Start-log results are what first start the upload timer after launch.
                if (StatisticsService.this.MSG_UPLOAD_DEVICESTART == type) {
                    mUpdateTimer.start();
                }
            }
        });
    }

    /**
     * Sends a push-click record at once, without storing it on disk; both callbacks ignore the
     * outcome, so a failed send is not retried.
     */
    public void onPushClick(String messageId)
    {
        MarketingPushMessageClickRequestBody body = new MarketingPushMessageClickRequestBody();
        body.setMessageId(messageId);

        MarketingPushMessageClickRequestData data = new MarketingPushMessageClickRequestData();
        data.setBody(body);

        String dataJson = mGson.toJson(data);
        OkHttpUtils.post().tag(StatisticsService.this).url("")
                .addParams("data", dataJson).build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {

                    }

                    @Override
                    public void onResponse(String response, int id)
                    {

                    }
                });
    }

    /**
     * Builds a start log and, as a side effect, replaces launchId with a fresh UUID, so it must
     * run before any end log meant for the same launch.
     */
    private String getDeviceLogStartJson()
    {
        StatisticsRequestDeviceStartData data = new StatisticsRequestDeviceStartData();
        StatisticsRequestDeviceStartDataBody body = new StatisticsRequestDeviceStartDataBody();
        body.setApp(app);
        body.setUser(user);
        // Network type code: no network gives "0"; otherwise a getNetWorkStatus result of 0 gives
        // "1", 1 gives "2" and any other value "3".
        if (!StatisticsNetWorkEnvUtil.get().isNetworkAvailable(mContext)) {
            body.setNetworkType("0");
        } else {
            int netType = StatisticsNetWorkEnvUtil.get().getNetWorkStatus(mContext);
            if (netType == 0) {
                body.setNetworkType("1");
            } else if (1 == netType) {
                body.setNetworkType("2");
            } else {
                body.setNetworkType("3");
            }
        }

        body.setIsFirstStartup(isFirstStartup);

        launchId = StatisticsUtils.get().getUUID();

        body.setLaunchId(launchId);

        body.setStartTimestamp(System.currentTimeMillis());

        body.setPushToken(PushDataManagement.get().getClientId());

        data.setBody(body);

        String json = mGson.toJson(data);
        return json;
    }

    /**
     * Pairs launchId with endDeviceTimestamp; callers set the timestamp before calling.
     */
    public String getDeviceLogEndJson()
    {
        StatisticsRequestDeviceEndData data = new StatisticsRequestDeviceEndData();
        StatisticsRequestDeviceEndDataBody body = new StatisticsRequestDeviceEndDataBody();
        body.setLaunchId(launchId);
        body.setEndTimestamp(endDeviceTimestamp);
        data.setBody(body);

        return mGson.toJson(data);
    }

    /**
     * Sent at once with a user object built from the arguments, leaving the shared user untouched;
     * the outcome is only logged and nothing is retried.
     */
    public void requestLoginLog(String userId, String mobile)
    {
        StatisticsRequestData data = new StatisticsRequestData();
        StatisticsRequestDataBody body = new StatisticsRequestDataBody();
        body.setApp(app);
        StatisticsUserInfo userInfo = new StatisticsUserInfo();
        userInfo.setMobile(mobile);
        userInfo.setUserId(userId);
        body.setUser(userInfo);
        data.setBody(body);
        String json = mGson.toJson(data);

        OkHttpUtils.post().tag(StatisticsService.this)
                .url("https://api.collector.example/data/collection/app/data/loginLog")
                .addParams("data", json).build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Log.e("LoginLog_Erros----->", e.toString());
            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.e("LoginLog----->", response);
            }
        });
    }

    /**
     * Same as requestLoginLog but sent to the registration endpoint, and its callbacks ignore the
     * result.
     */
    public void requestRegisteredLog(String userId, String mobile)
    {
        StatisticsRequestData data = new StatisticsRequestData();
        StatisticsRequestDataBody body = new StatisticsRequestDataBody();
        body.setApp(app);
        StatisticsUserInfo userInfo = new StatisticsUserInfo();
        userInfo.setMobile(mobile);
        userInfo.setUserId(userId);
        body.setUser(userInfo);
        data.setBody(body);
        String json = mGson.toJson(data);

        OkHttpUtils.post().tag(StatisticsService.this)
                .url("https://api.collector.example/data/collection/app/data/registeredLog")
                .addParams("data", json).build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {

            }

            @Override
            public void onResponse(String response, int id)
            {

            }
        });
    }

    /**
     * Writes all buffered events except the newest and keeps the newest as the only entry, since
     * its nextEventCode is still unknown. With 11 buffered events, writeCount is 10, indices 0 to
     * 9 are written and the buffer restarts with the eleventh.
     */
    private void saveEvents()
    {
        int writeCount = getEventModels().size() - 1;
        StatisticsEventRequestData data = new StatisticsEventRequestData();
        StatisticsEventRequestDataBody body = new StatisticsEventRequestDataBody();
        body.setUser(user);
        body.setApp(app);
        body.setList(getEventModels().subList(0, writeCount));

        data.setBody(body);
        // Serialised before clear(): subList is a view of the buffer, so clearing first would
        // empty the list being written.
        String json = mGson.toJson(data);

        getEventModels().clear();

        getEventModels().add(getLastEvent());

        // May block the caller until the writer has taken the previous batch.
        postEventWrite(json, writeCount);
    }

    /**
     * Hands a batch to the event writer; a batch with count 0 would never be written, since the
     * writer tests the count, not the JSON.
     */
    private void postEventWrite(String json, int count)
    {
        synchronized (eventStatisticsWhiteRunnable) {
            // A batch not yet taken by the writer thread is kept until it is taken.
            while (eventWriteCount > 0) {
                try {
                    eventStatisticsWhiteRunnable.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            eventWriteJson = json;
            eventWriteCount = count;
            eventStatisticsWhiteRunnable.notifyAll();
        }
    }

    /**
     * Page counterpart of postEventWrite, with the same blocking and the same count rule.
     */
    private void postPageWrite(String json, int count)
    {
        synchronized (pageStatisticsWhiteRunnable) {
            while (pageWriteCount > 0) {
                try {
                    pageStatisticsWhiteRunnable.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            pageWriteJson = json;
            pageWriteCount = count;
            pageStatisticsWhiteRunnable.notifyAll();
        }
    }

    /**
     * Writes every buffered event, the newest included, and leaves the buffer empty.
     */
    private void saveAllEvents()
    {
        int writeCount = getEventModels().size();
        StatisticsEventRequestData data = new StatisticsEventRequestData();
        StatisticsEventRequestDataBody body = new StatisticsEventRequestDataBody();
        body.setUser(user);
        body.setApp(app);
        body.setList(getEventModels());

        data.setBody(body);
        String json = mGson.toJson(data);

        getEventModels().clear();

        postEventWrite(json, writeCount);
    }

    /**
     * position is the index of the first open page. Pages 0 to position-2 are written and removed,
     * so the page just before the first open one stays. With position 11, writeCount is 10:
     * indices 0 to 9 go out and the list then starts with the former index 10.
     */
    private void savePages(int position)
    {
        int writeCount = position - 1;
        StatisticsPageRequestData data = new StatisticsPageRequestData();
        StatisticsPageRequestDataBody body = new StatisticsPageRequestDataBody();
        body.setApp(app);
        body.setUser(user);
        body.setList(getPageModels().subList(0, writeCount));
        data.setBody(body);
        data.setBody(body);
        // Built before the removals, since subList reads through to the backing list.
        String json = mGson.toJson(data);

        for (int i = 0; i < writeCount; i++) {
            getPageModels().remove(0);
        }

        postPageWrite(json, writeCount);
    }

    /**
     * Closes every open page with the current time and remembers its index for onRestart, then
     * writes the whole list without removing anything, so a quick return can reopen those pages.
     */
    private void saveAllPages()
    {
        int writeCount = getPageModels().size();
        long finishTime = System.currentTimeMillis();
        for (int i = 0; i < writeCount; i++) {
            if (0 == getPageModels().get(i).getOutTimestamp()) {
                lastUnfinishedPagePositions.add(i);
                getPageModels().get(i).setOutTimestamp(finishTime);
            }
        }
        StatisticsPageRequestData data = new StatisticsPageRequestData();
        StatisticsPageRequestDataBody body = new StatisticsPageRequestDataBody();
        body.setApp(app);
        body.setUser(user);
        body.setList(getPageModels());
        data.setBody(body);
        String json = mGson.toJson(data);

        postPageWrite(json, writeCount);
    }

    /**
     * Stamps the end time, rebuilds the end log and wakes the end writer; endDeviceTimestamp also
     * becomes the point onRestart measures the absence from.
     */
    private void saveDeviceEndLog()
    {
        endDeviceTimestamp = System.currentTimeMillis();
        deviceEndJson = getDeviceLogEndJson();
        synchronized (deviceEndWriteRunnable) {
            deviceEndWriteRunnable.notify();
        }
    }

    /**
     * Deletes the last file in the page directory listing on a new thread; onRestart calls it when
     * it reopens the pages that saveAllPages closed.
     */
    private void deleteLastPageFile()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (StatisticsFileUtils.get().isExistsFile(
                        rootDir + File.separator + statisticsDir + File.separator
                                + pageDir)) {
                    File[] files = StatisticsFileUtils.get().getDirFiles(
                            rootDir + File.separator + statisticsDir + File.separator
                                    + pageDir);
                    if (null != files && files.length > 0) {
                        File file = files[files.length - 1];
                        file.delete();
                    }
                }
            }
        }).start();
    }

    /**
     * Must follow initService. Starts the event, page and end-log uploaders, which first send any
     * files left on disk, then queues the first start log and an initial end log, each with its
     * own writer thread, and starts the end-log timer.
     */
    public void onLaunch(String launchCount)
    {
        launched = true;
        new Thread(eventStatisticsUploadRunnable).start();

        new Thread(pageStatisticsUploadRunnable).start();

        new Thread(deviceEndUploadRunnable).start();

        // The caller's launchCount marks only this first start log; later start logs from
        // onRestart carry "0".
        isFirstStartup = launchCount;
        deviceStartJson = getDeviceLogStartJson();
        isFirstStartup = "0";
        new Thread(deviceStartWriteRunnable).start();

        // An end log is written at once, so the new launchId has an end record before any timer
        // tick.
        endDeviceTimestamp = System.currentTimeMillis();
        deviceEndJson = getDeviceLogEndJson();
        new Thread(deviceEndWriteRunnable).start();

        mTimer.start();

    }

    /**
     * Flushes buffered events before switching ids: their JSON is built while the shared user
     * still holds the old values.
     */
    public void onUserInfoChanged(String userId, String mobile)
    {
        if (getEventModels().size() > 0) {
            saveAllEvents();
        }

        resetUserInfo(userId, mobile);
    }

    /**
     * Links each event to its neighbour: the new one gets the previous code as lastEventCode and
     * the previous one gets this code as nextEventCode. When the buffer passes 10 entries, that is
     * on the eleventh, saveEvents writes ten.
     */
    public void onEvent(String eventCode)
    {
        StatisticsEventModel model = new StatisticsEventModel();
        model.setEventCode(eventCode);
        model.setNextEventCode("");
        model.setTimestamp(System.currentTimeMillis());

        if (null != getLastEvent()) {
            model.setLastEventCode(getLastEvent().getEventCode());
            getLastEvent().setNextEventCode(eventCode);
        }

        setLastEvent(model);

        getEventModels().add(model);

        if (getEventModels().size() > 10) {
            saveEvents();
        }
    }

    /**
     * Opens a page visit with outTimestamp 0 and links it to the previous start: lastPageCode
     * comes from lastPageModel and the previous list entry gets this code as nextPageCode. The
     * first page of a session gets an empty lastPageCode.
     */
    public void onPageStart(String pageCode)
    {
        StatisticsPageModel pageModel = new StatisticsPageModel();
        pageModel.setPageCode(pageCode);
        pageModel.setInTimestamp(System.currentTimeMillis());
        pageModel.setOutTimestamp(0);
        pageModel.setNextPageCode("");
        if (null == lastPageModel) {
            pageModel.setLastPageCode("");
            lastPageModel = new StatisticsPageModel();
        } else {
            pageModel.setLastPageCode(lastPageModel.getPageCode());
        }
        lastPageModel.setPageCode(pageCode);
        if (!pageModels.isEmpty()) {
            pageModels.get(pageModels.size() - 1).setNextPageCode(pageCode);
        }
        pageModels.add(pageModel);

    }

    /**
     * Closes every open entry whose code matches, with the current time, and records the index of
     * the first entry that was open before this call. If that index is above 10 savePages trims
     * the list; with pages 0 to 10 closed and 11 open, pagePosition is 11 and ten pages are
     * written. With no open page it stays 0 and nothing is saved.
     */
    public void onPageEnd(String pageCode)
    {
        int pagePosition = 0;
        boolean isFirst = true;
        for (int i = 0; i < getPageModels().size(); i++) {
            if (0 == getPageModels().get(i).getOutTimestamp()) {
                if (isFirst) {
                    pagePosition = i;
                }
                isFirst = false;
                if (pageCode.equals(getPageModels().get(i).getPageCode())) {
                    getPageModels().get(i).setOutTimestamp(System.currentTimeMillis());
                }
            }
        }

        if (pagePosition > 10) {
            savePages(pagePosition);
        }
    }


    /**
     * Decides whether a return continues the session. If the last end log was 200 s ago, offset is
     * 200000, not above 300000, so the pages closed on leaving are reopened; after 301 s a new
     * session starts with a fresh start log and launchId.
     */
    public void onRestart()
    {
        long nowTimestamp = System.currentTimeMillis();
        long offset = nowTimestamp - endDeviceTimestamp;
        if (5 * 60 * 1000 < offset) {
            // 清空页面
            lastUnfinishedPagePositions.clear();
            getPageModels().clear();
            lastPageModel = null;

            // 界面消失5分钟后，再次启动
            deviceStartJson = getDeviceLogStartJson();
            // The start writer sends the handler message only on its first write, so this start
            // log is uploaded on the next upload-timer wake.
            synchronized (deviceStartWriteRunnable) {
                deviceStartWriteRunnable.notify();
            }
        } else {
            deleteLastPageFile();
            // Reopens only indices still inside the list; they refer to positions as they stood
            // when saveAllPages ran.
            if (!lastUnfinishedPagePositions.isEmpty()) {
                for (int i = 0; i < lastUnfinishedPagePositions.size(); i++) {
                    int position = lastUnfinishedPagePositions.get(i);
                    if (position < getPageModels().size()) {
                        getPageModels().get(lastUnfinishedPagePositions.get(i)).setOutTimestamp(0);
                    }
                }
                lastUnfinishedPagePositions.clear();
            }
        }

        // Both timers start again from a full five-minute run after the cancel in onProgramFinish.
        mTimer.start();

        mUpdateTimer.start();
    }

    /**
     * Called when leaving: stops both timers, writes a final end log whose time onRestart later
     * measures from, and hands all pages (closing open ones) and all events to the writers.
     */
    public void onProgramFinish()
    {
        onBackgroundTimestamp = System.currentTimeMillis();
        mTimer.cancel();
        mUpdateTimer.cancel();
        saveDeviceEndLog();
        if (!getPageModels().isEmpty()) {
            saveAllPages();
        }
        if (getEventModels().size() > 0) {
            saveAllEvents();
        }
    }
}
