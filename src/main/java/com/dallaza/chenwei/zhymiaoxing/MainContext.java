/*
 * Application subclass that, when a process of the app starts, records itself as a static
 * singleton and then sets up debugging, the data repository, push (main process only), analytics,
 * share platforms, the default font and a traditional/simplified Chinese converter. User and
 * version beans are kept as JSON strings in AppDataSharedPreferences and parsed back on each read,
 * so the static accessors return what was last stored rather than a cached object. getToken and
 * getPayPassword build on getUser_2, and the two conversion helpers depend on onCreate having
 * created the converter.
 */
package com.dallaza.chenwei.zhymiaoxing;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import cc.elnotia.data.repository.AppCompatRepository;

import com.dm.GlobalContext;
import com.dm.utils.DataValidation;
import com.facebook.stetho.Stetho;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;

import java.io.IOException;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainContext extends GlobalContext {
    public static final String TAG = "com.dallaza.chenwei.zhymiaoxing";
    /**
     * Set in onCreate and returned by getInstance; it is null until the first onCreate runs, and
     * only that first assignment is kept.
     */
    public static MainContext context;
    /**
     * Overwritten with the freshly parsed bean on each getUser_2 call; the getters never return it
     * without re-reading preferences.
     */
    private static UserInfoBean user;
    /**
     * Created at the end of onCreate; it stays null if getInstance throws IOException.
     */
    private static JChineseConvertor chineseConvertor;
    public boolean isLogin;


    //--------------------小米----------------------

    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";

    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";



    @Override
    public void onCreate() {
        super.onCreate();
        if (MainContext.context == null) {
            MainContext.context = this;
        }

        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this)).enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this)).build());

        // Must follow the assignment above, because getInstance returns the static field and would
        // pass null before it is set.
        AppCompatRepository.init(MainContext.getInstance());
        //注册push服务，仅在主进程中注册
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }
        MiPushClient.getRegId(context);

        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 禁止默认的页面统计方式，这样将不会再自动统计Activity
        MobclickAgent.openActivityDurationTrack(false);

        // TalkingData初始化
        TCAgent.init(this);
        // The channel comes from the manifest meta-data key TD_CHANNEL_ID;
        // readMetaDataFromApplication returns an empty string if the package lookup fails.
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", readMetaDataFromApplication("TD_CHANNEL_ID"));
        TCAgent.setReportUncaughtExceptions(true);

        /**********************     分享SDK     ************************/
        com.umeng.socialize.Config.DEBUG = false;
        // 初始化分享组件
        UMShareAPI.get(this);

        // 配置需要分享的相关平台
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET","http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

//        设置字体
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Traditional.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // An IOException here is only logged, so the converter stays null.
        try {
            chineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 全局application instance
     *
     * @return 当前context
     */
    public static MainContext getInstance() {
        return MainContext.context;
    }

    /**
     * True only when some running process has this process's pid and a name equal to the package
     * name, which is the default name of the main process; a secondary process such as "pkg:push"
     * yields false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Serializes the whole bean to JSON in preferences; neither the static user field nor isLogin
     * is changed.
     */
    public static void setUser(UserInfoBean user) {
        AppDataSharedPreferences.setUser(GsonUtil.gsonObject2JsonStr(user));
    }

    /**
     * Parses the stored JSON on every call and returns null if parsing throws.
     */
    public static UserInfoBean getUser_2() {
        try {
            user = GsonUtil.gsonStr2Object(AppDataSharedPreferences.getUser(), UserInfoBean.class);
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" unless the login flag is set and a stored user parses; getUser_2 runs twice here,
     * so preferences are parsed twice.
     */
    public static String getToken() {
        if (AppDataSharedPreferences.getLogin()) {
            if (!DataValidation.isEmpty(MainContext.getUser_2())) {
                return MainContext.getUser_2().getToken();
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Reads the pay-password flag from the nested user of the bean freshly parsed from
     * preferences.
     */
    public boolean getPayPassword() {
        return MainContext.getUser_2().getUser().isPayPassword();
    }


    //  将实体转换成个字符串进行保存，每次取出来时候转换为实体即可
    public static void setVersion(VersionInfo version) {
        // A null version is ignored, so the previously stored JSON stays in place.
        if (version != null) {
            AppDataSharedPreferences.setVersion(GsonUtil.gsonObject2JsonStr(version));
        }
    }

    /**
     * Null when nothing is stored; otherwise the stored JSON parsed into a new VersionInfo.
     */
    public static VersionInfo getVersion() {
        String version = AppDataSharedPreferences.getVersion();
        if (DataValidation.isEmpty(version)) {
            return null;
        } else {
            return GsonUtil.gsonStr2Object(version, VersionInfo.class);
        }
    }

    /**
     * Looks the key up in the application's manifest meta-data and logs the value; a missing key
     * gives Bundle.getString's null, while a failed package lookup gives "".
     */
    private String readMetaDataFromApplication(String key) {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String mTag = appInfo.metaData.getString(key);
            Log.e(TAG, "mTag=" + mTag);
            return mTag;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 繁体转简体
     */
    public static String getTraditionalToSimplified(String traditional) {
        return chineseConvertor.t2s(traditional);
    }

    /**
     * 简体转繁体
     */
    public static String getSimplifiedToTraditional(String simplified) {
        return chineseConvertor.s2t(simplified);
    }
}
