/*
 * Enforces play-time and spending limits for minors in a Unity game on Android. Daily play minutes
 * and the monthly recharge total are kept in a persisted settings note, and play or a payment is
 * allowed or refused from the user's age, the hour of day and a holiday lookup.
 * InitAntiAddictionData sets up the session: it resets the monthly total when a new month starts,
 * records the start point, loads today's minutes and starts a timer whose ticks add elapsed
 * minutes. AntiAddictionCtr fetches a remote switch and, if it is on, runs the play-time check on
 * a worker thread, which shows a non-cancelable dialog on the UI thread when play is refused.
 * spendingLimit checks a payment synchronously against the same static age and switch.
 */
package anti.addiction.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AntiAddictionUtil {

    private static final String TAG = "Android__AntiAddictionUtil__";

    //防沉迷相关数据缓存
    private static final String SAVE_FILE_NAME = "userinfo";

    //防沉迷参数字段
    private static final String ENTER_GAME_DATE = "enterGameDate";
    /**
     * Written with today's yyyyMMdd on every timer tick; calculateGameTimeInTheDay compares it
     * with today to decide whether the stored daily minutes still belong to today.
     */
    private static final String QUIT_GAME_DATE = "quitGameDate";
    /**
     * Holds today's accumulated play minutes as a float string, e.g. "95.0".
     */
    private static final String GAME_TIME_DAY = "gameTimeDay";
    /**
     * Running recharge total for the current month, cleared by InitAntiAddictionData when the
     * stored enter date falls in an earlier month.
     */
    private static final String RECHARGE_AMOUNT_MONTH = "rechargeAmount_Month";

    //游戏时间定时器间隔10分钟（600000ms）=  10 * 60 * 1000
    private static final int GAME_TIME_TIMER_INTERVAL = 60 * 10 * 1000;

    //游戏时间定时器
    private static Timer m_setGameTimeTimer = new Timer();

    //定时任务执行次数
    private static int TimerCount = 0;

    //用户Context对象
    private static Context m_Context;

    //是否开启防沉迷
    public static boolean m_IsOpenAntiAddiction = true;

    /*******************************************游戏时间限额参数******************************************/
    private static final float GAME_TIME_LIMIT_1 = 8;

    /**
     * Hours of day, compared with Calendar.HOUR_OF_DAY in isCanPlayGame together with
     * GAME_TIME_LIMIT_1: a minor may play from 08:00 up to 21:59, because 22 is excluded by >=.
     */
    private static final float GAME_TIME_LIMIT_2 = 22;

    /**
     * Daily minutes allowed when HolidayUtil.request returns "2"; compared with >, so a total of
     * exactly 180 still passes.
     */
    private static final float GAME_TIME_LIMIT_3 = 180;

    /**
     * Daily minutes allowed for any other holiday result, null included; 90.5 minutes refuses
     * play, 90 does not.
     */
    private static final float GAME_TIME_LIMIT_4 = 90;

    //今日游戏时长
    public static float m_GameTimeInTheDay;

    //进入游戏的绝对时间和日期
    public static long enterGameTime;
    /**
     * yyyyMMdd of the last start point; setGameTime compares today's date with it before
     * overwriting it, which is how a midnight crossing is detected.
     */
    public static String enterGameTimeDate;
    public static int enterGameTimeDay;

    /*******************************************年龄参数******************************************/
    //用户实名认证信息（年龄, 0:未认证）
    private static int m_UserAge;

    //年龄临界值
    private static int AGE_LIMIT_8 = 8;

    /**
     * With AGE_LIMIT_8 and AGE_LIMIT_18 this splits ages into bands in spendingLimit: 8 to 15 get
     * the 50/200 caps, 16 and 17 the 100/400 caps.
     */
    private static int AGE_LIMIT_16 = 16;

    /**
     * Ages at or above this skip the play-time check and the recharge caps, and are the only ones
     * for which closeAntiAddictionTipsDialog dismisses the dialog.
     */
    private static int AGE_LIMIT_18 = 18;

    /*******************************************消费参数******************************************/
    //充值金额相关
    private static float RECHARGE_AMOUNT_LIMIT_50 = 50;

    /**
     * Single-payment cap for ages 16 and 17; RECHARGE_AMOUNT_LIMIT_50 plays the same role for ages
     * 8 to 15.
     */
    private static float RECHARGE_AMOUNT_LIMIT_100 = 100;

    /**
     * Monthly cap for ages 8 to 15, tested against the stored month total plus the payment under
     * test: 180 stored plus 30 gives 210 and is refused although 30 is under the single cap.
     */
    private static float RECHARGE_AMOUNT_LIMIT_200 = 200;

    /**
     * Monthly cap for ages 16 and 17, tested the same way.
     */
    private static float RECHARGE_AMOUNT_LIMIT_400 = 400;

    /*******************************************接口回调参数******************************************/
    //游戏状态参数接口
    private static IGameStateCallback m_IGameStateCallback;

    /*******************************************防沉迷弹框参数******************************************/
    static AntiAddictionTipsDialog m_AntiAddictionTipsDialog;

    //只显示弹框上一个按钮的状态
    static boolean m_ShowTipsDialogSingleBtn = false;

    /***********************************************get/set方法**********************************************/
    //设置用户年龄
    public static void setUserAge(int age) {
        // Kept only in memory; every age check below reads this static when it runs, so a value
        // set later affects any check that has not run yet.
        Log.d(TAG, "setUserAge --- age = " + age);
        m_UserAge = age;
    }

    /**
     * Chooses the single-button form of the tips dialog and, in spendingLimit, which dialog an
     * unverified user sees.
     */
    public static void ShowTipsDialogSingleBtn(boolean bSigle) {
        Log.d(TAG, "ShowTipsDialogSingleBtn --- btnState = " + bSigle);
        m_ShowTipsDialogSingleBtn = bSigle;
    }

    /**
     * Persists the session start as yyyyMMdd; isTheSameMonth compares its first six characters
     * with today's to detect a new month.
     */
    public static void setEnterGameDate(Context context, String value) {
        Log.d(TAG, "setEnterGameDate --- value = " + value);
        Map<String, String> data = new HashMap<>();
        data.put(ENTER_GAME_DATE, value);
        CommonUtil.saveSettingNote(context, SAVE_FILE_NAME, data);
    }

    public static String getEnterGameDate(Context context) {
        String enterGameDateString = CommonUtil.getSettingNote(context, SAVE_FILE_NAME, ENTER_GAME_DATE);
        Log.d(TAG, "getEnterGameDate --- gameTimeDayString = " + enterGameDateString);
        return enterGameDateString;
    }

    public static void setQuitGameDate(Context context, String value) {
        Log.d(TAG, "setQuitGameDate --- value = " + value);
        Map<String, String> data = new HashMap<>();
        data.put(QUIT_GAME_DATE, value);
        CommonUtil.saveSettingNote(context, SAVE_FILE_NAME, data);
    }

    /**
     * Returns the date written by setQuitGameDate on the last timer tick.
     */
    public static String GetQuitGameDate(Context context) {
        String gameTimeDay = CommonUtil.getSettingNote(context, SAVE_FILE_NAME, QUIT_GAME_DATE);
        Log.d(TAG, "GetQuitGameDate --- gameTimeDay = " + gameTimeDay);
        return gameTimeDay;
    }

    /**
     * Overwrites the stored daily total in minutes; setGameTime calls it with 0 on a day change
     * and then with the new sum.
     */
    public static void setGameTimeInTheDay(Context context, float value) {
        Log.d(TAG, "setGameTimeDay --- value = " + value);
        Map<String, String> data = new HashMap<>();
        data.put(GAME_TIME_DAY, String.valueOf(value));
        CommonUtil.saveSettingNote(context, SAVE_FILE_NAME, data);
    }

    public static float getGameTimeInTheDay(Context context) {
        String gameTimeDayString = CommonUtil.getSettingNote(context, SAVE_FILE_NAME, GAME_TIME_DAY);
        // Float.valueOf throws NumberFormatException for non-numeric text and NullPointerException
        // for null, so callers rely on the note holding a number.
        float gameTimeDay = Float.valueOf(gameTimeDayString);
        Log.d(TAG, "getGameTimeDay --- gameTimeDay = " + gameTimeDay);
        return gameTimeDay;
    }

    /**
     * Adds value to the stored month total instead of replacing it: 120 stored plus 30 saves
     * "150.0". spendingLimit tests an amount without saving it; this method is what adds it.
     */
    public static void setRechargeAmount_Month(Context context, float value) {
        float rechargeAmount_Month = getRechargeAmount_Month(context);
        rechargeAmount_Month += value;

        Map<String, String> data = new HashMap<>();
        data.put(RECHARGE_AMOUNT_MONTH, String.valueOf(rechargeAmount_Month));
        CommonUtil.saveSettingNote(context, SAVE_FILE_NAME, data);
    }

    public static float getRechargeAmount_Month(Context context) {
        String rechargeAmount_MonthString = CommonUtil.getSettingNote(context, SAVE_FILE_NAME, RECHARGE_AMOUNT_MONTH);
        float rechargeAmount_Month = Float.valueOf(rechargeAmount_MonthString);
        return rechargeAmount_Month;
    }

    /**
     * Stores the int 0 as "0", which Float.valueOf reads back as 0.0.
     */
    public static void clearRechargeAmount_Month(Context context) {
        Map<String, String> data = new HashMap<>();
        data.put(RECHARGE_AMOUNT_MONTH, String.valueOf(0));
        CommonUtil.saveSettingNote(context, SAVE_FILE_NAME, data);
    }

    /*******************************************防沉迷控制方法******************************************/
    //初始化防沉迷环境
    public static void InitAntiAddictionData(Context context) {
        Log.d(TAG, "InitAntiAddictionData");
        // Shared static context, reassigned by several later calls; the timer task itself keeps
        // using the context passed here.
        m_Context = context;

        // The month check must read the stored enter date before setEnterTheGameTime overwrites it
        // with today, otherwise a month change would never be seen.
        if (!isTheSameMonth(context)) {
            clearRechargeAmount_Month(context);
        }
        setEnterTheGameTime(context);
        // Loads today's minutes into m_GameTimeInTheDay before the first tick, so isCanPlayGame
        // counts earlier sessions of the same day.
        calculateGameTimeInTheDay(context);
        // The first tick comes one interval after start; minutes played before it are counted on
        // that tick.
        startGameTime_Timer(context, GAME_TIME_TIMER_INTERVAL);
    }

    //判断是否开启防沉迷，开启则进行游戏时间管控
    public static void AntiAddictionCtr(final Context context, String userAccount, String pfuUrl, String pfuUserID, final IAntiAddictionTipsDialogCallback dialogCallback) {
        Log.d(TAG, "AntiAddictionCtr");
        // The switch result arrives in a callback; until it does, m_IsOpenAntiAddiction keeps its
        // previous value, which is true at class load.
        CommonUtil.requestHttpToPfu(context, userAccount, pfuUrl, pfuUserID, new IGameSwitchCallback() {
            @Override
            public void onIsOpenAntiAddictionResult(boolean isOpenAntiAddiction, String resultInfo) {
                Log.d(TAG, "AntiAddictionCtr --- onIsOpenAntiAddictionResult --- isOpenAntiAddiction = " + isOpenAntiAddiction + " --- resultInfo = " + resultInfo);
                // Global flag also read by spendingLimit, so the remote switch controls the
                // payment caps too.
                m_IsOpenAntiAddiction = isOpenAntiAddiction;

                //实现游戏时间控制逻辑
                if (m_IsOpenAntiAddiction) {
                    gameTimeLimit(context, dialogCallback);
                }

                Log.d(TAG, "AntiAddictionCtr --- onIsOpenAntiAddictionResult --- m_IsOpenAntiAddiction = " + m_IsOpenAntiAddiction);
            }
        });
    }

    //游戏时间管控（真实用户防沉迷）
    public static boolean gameTimeLimit(final Context context, final IAntiAddictionTipsDialogCallback antiAddictionTipsDialogCallback) {
        Log.d(TAG, "gameTimeLimit --- m_UserAge = " + m_UserAge);
        m_Context = context;

        //判断是否可以游戏，不可以则弹出防沉迷提示框
        isCanPlayGame(context, new IGameStateCallback() {

            @Override
            public void onGameTimeResult(boolean isCanPlayGame, String result) {
                Log.d(TAG, "gameTimeLimit --- isCanPlayGame = " + isCanPlayGame);

                // Runs on isCanPlayGame's worker thread; initAntiAddictionTipsDialog posts the
                // dialog to the UI thread itself, so calling it from here works.
                if (!isCanPlayGame) {
                    String tips = context.getString(CPResourceUtil.getStringId(context, "game_time_limit_tips_2"));
                    initAntiAddictionTipsDialog(context, tips, antiAddictionTipsDialogCallback);
                }
            }
        });

        // Returns true at once; the real verdict comes later through the callback above, so this
        // return value cannot be used to stop play.
        boolean isCanPlayGame = true;
        Log.d(TAG, "gameTimeLimit --- isCanPlayGame = " + isCanPlayGame);
        return isCanPlayGame;
    }

    //游戏时间判断
    private static void isCanPlayGame(Context context, IGameStateCallback iGameStateCallback) {
        Log.d(TAG, "isCanPlayGame");
        // Stored in a static field and read at the end of the worker, so if this is called again
        // before a worker finishes, that worker reports to the newer callback.
        m_IGameStateCallback = iGameStateCallback;

        // A new thread per call keeps the HolidayUtil.request lookup and the callback off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isCanPlayGame = false;

                // do/while(false) lets each refusal break out with isCanPlayGame still false; only
                // falling through every check reaches the true assignment.
                do {
                    //未成年，才进行管控
                    if (m_UserAge >= AGE_LIMIT_18) {
                        // Adults pass at once; age 0 (unverified) and negative ages are below 18
                        // and are checked like minors.
                        isCanPlayGame = true;
                        break;
                    }

                    //判断当前当前时间
                    Calendar calendar = Calendar.getInstance();
                    int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    Log.d(TAG, "isCanPlayGame --- currentHourOfDay = " + currentHourOfDay);

                    // Example: at 07:59 the hour is 7 (< 8) and at 22:10 it is 22 (>= 22); both
                    // refuse play without looking at minutes.
                    if (currentHourOfDay < GAME_TIME_LIMIT_1 || currentHourOfDay >= GAME_TIME_LIMIT_2) {
                        break;
                    }

                    //查询当天是否为假期
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    String currentDate = simpleDateFormat.format(new Date());
                    String holidayResult = HolidayUtil.request(currentDate);

                    // Only a result equal to "2" selects the 180-minute allowance; any other value
                    // or null falls to the 90-minute branch.
                    if (holidayResult != null && "2".equals(holidayResult)) {
                        // m_GameTimeInTheDay holds whole minutes added by timer ticks, so it can
                        // trail real play by up to one timer interval.
                        if (m_GameTimeInTheDay > GAME_TIME_LIMIT_3) {
                            break;
                        }
                    } else {
                        // Example: age 15 at 15:00, a result other than "2" and 100 stored
                        // minutes: 100 > 90, so play is refused.
                        if (m_GameTimeInTheDay > GAME_TIME_LIMIT_4) {
                            break;
                        }
                    }

                    isCanPlayGame = true;
                } while (false);

                // m_GameTimeInTheDay is loaded by calculateGameTimeInTheDay and kept up to date
                // by setGameTime.
                if (m_IGameStateCallback != null) {
                    // Invoked on the worker thread with a null result string; receivers that touch
                    // views must switch to the UI thread.
                    m_IGameStateCallback.onGameTimeResult(isCanPlayGame, null);
                }
            }
        }).start();
    }

    //法律地区特殊需求-消费限额（真实用户防沉迷）
    public static boolean spendingLimit(final Context context, float rechargeAmount, final IAntiAddictionTipsDialogCallback callback) {
        Log.d(TAG, "spendingLimit --- m_UserAge = " + m_UserAge + " --- rechargeAmount = " + rechargeAmount);
        // Adds the requested amount to the stored month total without saving it; the sum is tested
        // only against the monthly caps.
        float rechargeAmount_Month = getRechargeAmount_Month(context);
        rechargeAmount_Month += rechargeAmount;
        Log.d(TAG, "spendingLimit --- rechargeAmount_Month = " + rechargeAmount_Month);

        boolean isCanPay = false;

        do {
            //开启防沉迷时，按年龄段限制消费（0：未认证）
            if (m_IsOpenAntiAddiction) {
                // Unverified users are refused any payment. Without single-button mode the
                // dialog's real-name button reports 1 to callback; in single-button mode
                // CommonUtil's plain dialog is shown and callback is not passed on.
                if (m_UserAge == 0) {
                    if (!m_ShowTipsDialogSingleBtn) {
                        String tips = context.getString(CPResourceUtil.getStringId(context, "spending_limit_tips_1"));
                        showNormalDialog(context, tips, callback);
                    } else {
                        String tips = context.getString(CPResourceUtil.getStringId(context, "spending_limit_tips_1"));
                        CommonUtil.showNormalDialog(context, tips);
                    }
                    break;
                } else if (m_UserAge < AGE_LIMIT_8){
                    String tips = context.getString(CPResourceUtil.getStringId(context, "spending_limit_tips_2"));
                    CommonUtil.showNormalDialog(context, tips);
                    break;
                } else if (m_UserAge < AGE_LIMIT_16) {
                    //单次充值上限为50元,月累计充值上限为200元
                    if (rechargeAmount > RECHARGE_AMOUNT_LIMIT_50 || rechargeAmount_Month > RECHARGE_AMOUNT_LIMIT_200) {
                        String tips = context.getString(CPResourceUtil.getStringId(context, "spending_limit_tips_3"));
                        CommonUtil.showNormalDialog(context, tips);
                        break;
                    }
                } else if (m_UserAge < AGE_LIMIT_18) {
                    //单次充值上限为100元,月累计充值上限为400元
                    if (rechargeAmount > RECHARGE_AMOUNT_LIMIT_100 || rechargeAmount_Month > RECHARGE_AMOUNT_LIMIT_400) {
                        String tips = context.getString(CPResourceUtil.getStringId(context, "spending_limit_tips_4"));
                        CommonUtil.showNormalDialog(context, tips);
                        break;
                    }
                }
            }

            // Reached when the switch is off, the user is 18 or older, or no age-band check broke
            // out; the month total is still not updated here.
            isCanPay = true;
        } while (false);

        Log.d(TAG, "spendingLimit --- isCanPay = " + isCanPay);
        return isCanPay;
    }

    //设置玩家进入游戏的时间
    public static void setEnterTheGameTime(Context context) {
        Log.d(TAG, "setEnterTheGameTime");

        // One Calendar snapshot supplies the day of month and the millis; the yyyyMMdd string
        // comes from a separate new Date taken moments later.
        Calendar calendar = Calendar.getInstance();
        enterGameTimeDay = calendar.get(Calendar.DATE);
        enterGameTime = calendar.getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        enterGameTimeDate = simpleDateFormat.format(new Date());

        // Persisting the date lets the next InitAntiAddictionData compare months across app
        // restarts.
        setEnterGameDate(context, enterGameTimeDate);

        Log.d(TAG, "setEnterTheGameTime --- enterGameTime = " + enterGameTime + " --- enterGameTimeDate = " + enterGameTimeDate);
    }

    //累计游戏时间
    public static void setGameTime(Context context) {
        Log.d(TAG, "setGameTime");
        m_Context = context;

        // Today's yyyyMMdd, compared with enterGameTimeDate from the previous start point.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String enterGameDate = simpleDateFormat.format(new Date());

        Calendar calendar = Calendar.getInstance();
        int currentDate = calendar.get(Calendar.DATE);
        int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        long currentTime = calendar.getTimeInMillis();

        // Long division truncates to whole minutes before conversion to float: a 600000 ms tick
        // gives 10, and 599999 ms gives 9.
        float diffTime = (currentTime - enterGameTime) / 1000 / 60;

        //跨天，则按当天已过的分钟数计算
        if (!enterGameDate.equals(enterGameTimeDate)) {
            // After midnight only minutes since 00:00 count toward the new day: a tick at 00:07
            // gives 7, and the minutes of that interval before midnight are not added.
            diffTime = currentHourOfDay * 60 + currentMinute;
        }

        Log.d(TAG, "setGameTime --- gameTimeDate = " + enterGameDate
                + " --- currentTime = " + currentTime
                + " --- enterGameTime = " + enterGameTime
                + " --- enterGameTimeDate = " + enterGameTimeDate
                + " --- diffMinutes = " + diffTime);

        //重置游戏时长
        if (!enterGameDate.equals(enterGameTimeDate)) {
            // Clears the previous day's stored total so the sum below starts from 0; this has to
            // happen before the read two lines down.
            setGameTimeInTheDay(m_Context, 0);
        }

        // Moves the start point to now so the next tick measures only its own interval; it must
        // follow the two date comparisons, which read the old enterGameTimeDate.
        setEnterTheGameTime(m_Context);
        // Example: 80 stored plus diffTime 10 gives 90, which is saved and also used in memory by
        // isCanPlayGame.
        m_GameTimeInTheDay = getGameTimeInTheDay(m_Context) + diffTime;
        setGameTimeInTheDay(m_Context, m_GameTimeInTheDay);
        // Records today as the last active date, read by calculateGameTimeInTheDay on the next
        // start.
        setQuitGameDate(m_Context, enterGameDate);
    }

    //计算（玩家每天的）游戏时间
    private static void calculateGameTimeInTheDay(Context context) {
        Log.d(TAG, "calculateGameTimeInDay");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentTimeDate = simpleDateFormat.format(new Date());
        String lastQuitGameTimeDate = GetQuitGameDate(context);
        m_GameTimeInTheDay = 0;

        // If the app was last active on another day, the stored minutes belong to that day and are
        // zeroed; otherwise today's total continues from the stored value.
        if (!currentTimeDate.equals(lastQuitGameTimeDate)) {
            setGameTimeInTheDay(context, 0);
            m_GameTimeInTheDay = 0;
        } else {
            m_GameTimeInTheDay = getGameTimeInTheDay(context);
        }

        Log.d(TAG, "isCanPlayGame --- currentTimeDate = " + currentTimeDate + " --- lastQuitGameTimeDate = " + lastQuitGameTimeDate + " --- m_GameTimeInTheDay = " + m_GameTimeInTheDay);
    }

    //初始化防沉迷提示窗口
    public static void initAntiAddictionTipsDialog(final Context context, final String tipsContent, final IAntiAddictionTipsDialogCallback callback) {
        Log.d(TAG, "initAntiAddictionTipsDialog");
        m_Context = context;

        try {
            // UnityPlayer.currentActivity supplies the UI thread; the try covers only the posting,
            // so exceptions thrown later inside run are not caught here.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Kept in a static field so the close methods and the positive-button handler
                    // can dismiss it; each call replaces the previous reference.
                    m_AntiAddictionTipsDialog = new AntiAddictionTipsDialog(context);
                    //将默认的android dialog 背景置为透明
                    m_AntiAddictionTipsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    //将dialog对象设置成false， 屏幕其它区域不可点击
                    m_AntiAddictionTipsDialog.setCancelable(false);

                    // Not cancelable, so it goes away only through dismiss: the positive button
                    // reports 1 and dismisses, the negative button reports 0 and leaves it
                    // showing.
                    m_AntiAddictionTipsDialog
                            .setMessage(tipsContent)
                            .setTitle(context.getString(CPResourceUtil.getStringId(context, "normal_dialog_tips")))
                            .setSingle(m_ShowTipsDialogSingleBtn)
                            .setPositive(context.getString(CPResourceUtil.getStringId(context, "dialog_real_name")))
                            .setNegtive(context.getString(CPResourceUtil.getStringId(context, "dialog_close_game")))
                            .setOnClickBottomListener(new AntiAddictionTipsDialog.OnClickBottomListener() {

                                @Override
                                public void onPositiveClick() {
                                    if (callback != null) {
                                        callback.onResult(1, null);
                                    }

                                    //关闭防沉迷弹框
                                    if (m_AntiAddictionTipsDialog != null && m_AntiAddictionTipsDialog.isShowing()) {
                                        m_AntiAddictionTipsDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onNegtiveClick() {
                                    if (callback != null) {
                                        callback.onResult(0, null);
                                    }
                                }
                            }).show();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "showNormalDialog --- e.toString() = " + e.toString());
        }
    }

    //弹出常规提示弹框
    public static void showNormalDialog(final Context context, final String tipsContent, final IAntiAddictionTipsDialogCallback callback) {
        Log.d(TAG, "showNormalDialog");
        m_Context = context;

        try {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Unlike the tips dialog this one is cancelable and not stored; cancel only
                    // logs, and only the positive button reports 1 to callback.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle(context.getString(CPResourceUtil.getStringId(context, "normal_dialog_tips")));
                    builder.setMessage(tipsContent);
                    builder.setNegativeButton(context.getString(CPResourceUtil.getStringId(context, "normal_dialog_cancel")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(TAG, "showNormalDialog --- setNegativeButton --- which = " + which);
                        }
                    });

                    builder.setPositiveButton(context.getString(CPResourceUtil.getStringId(context, "dialog_real_name")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(TAG, "showNormalDialog --- setPositiveButton --- which = " + which);
                            if (callback != null) {
                                callback.onResult(1, null);
                            }
                        }
                    });

                    //显示
                    builder.create().show();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "showNormalDialog --- e.toString() = " + e.toString());
        }
    }

    //关闭防沉迷提示窗口（仅限成年用户）
    public static void closeAntiAddictionTipsDialog(Context context) {
        Log.d(TAG, "closeAntiAddictionTipsDialog");
        // isShowing is checked on the caller's thread and dismiss runs later on the UI thread;
        // context must be an Activity or the cast throws ClassCastException.
        if (m_UserAge >= AGE_LIMIT_18) {
            //关闭防沉迷弹框
            if (m_AntiAddictionTipsDialog != null && m_AntiAddictionTipsDialog.isShowing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_AntiAddictionTipsDialog.dismiss();
                    }
                });
            }
        }
    }

    //关闭防沉迷提示窗口（不判断年龄）
    public static void closeAntiAddictionTipsDialog_NoAgeConditions(Context context) {
        // Same as closeAntiAddictionTipsDialog without the age check; context must likewise be an
        // Activity.
        Log.d(TAG, "closeAntiAddictionTipsDialog");
        //关闭防沉迷弹框
        if (m_AntiAddictionTipsDialog != null && m_AntiAddictionTipsDialog.isShowing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    m_AntiAddictionTipsDialog.dismiss();
                }
            });
        }
    }

    //判断两个日期是否为同一个月
    public static boolean isTheSameMonth(Context context) {
        Log.d(TAG, "isTheSameMonth");

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String currentTimeDate = simpleDateFormat.format(new Date());
            String lastQuitGameTimeDate = getEnterGameDate(context);

            // A stored "0" counts as the current month, so no reset happens.
            if ("0".equals(lastQuitGameTimeDate)) {
                lastQuitGameTimeDate = currentTimeDate;
            }

            // Keeping the yyyyMM prefix ignores the day, so any two days of one month compare
            // equal.
            currentTimeDate = currentTimeDate.substring(0, 6);
            lastQuitGameTimeDate = lastQuitGameTimeDate.substring(0, 6);

            Log.d(TAG, "isTheSameMonth --- currentTimeDate = " + currentTimeDate);
            Log.d(TAG, "isTheSameMonth --- lastQuitGameTimeDate = " + lastQuitGameTimeDate);

            return currentTimeDate.equals(lastQuitGameTimeDate);
        } catch (Exception e) {
            // A null or shorter-than-six stored date throws inside the try and lands here, so the
            // method returns false and InitAntiAddictionData clears the month total.
            Log.d(TAG, "isTheSameMonth --- e = " + e.toString());
        }
        return false;
    }

    //实名状态提示
    public static void realNameStateTips(Context context) {
        Log.d(TAG, "realNameStateTips --- m_UserAge = " + m_UserAge);

        //未成年，弹出提示
        if (m_UserAge != 0 && m_UserAge > 0 && AGE_LIMIT_18 > m_UserAge) {
            // The toast shows for ages 1 through 17; 0 (unverified) and adults get nothing.
            CommonUtil.showToast(context, context.getString(CPResourceUtil.getStringId(context, "anti_addiction_tips_3")));
        }
    }

    /*******************************************防沉迷定时器******************************************/
    //启动防沉迷定时器
    public static void startGameTime_Timer(final Context context, int intervalInMilliseconds) {
        Log.d(TAG, "startGameTime_Timer");
        // Uses the single static Timer created at class load: delay and period are both the
        // interval, and each call adds another repeating task to it.
        m_setGameTimeTimer.schedule(new TimerTask() {
        @Override
        public void run() {
            // Counts ticks for logging only.
            TimerCount += 1;
            Log.d(TAG, "startGameTime_Timer --- schedule --- TimerCount = " + TimerCount);

            //在定时器中，设置累计游戏时间
            setGameTime(context);
        }
    }, intervalInMilliseconds, intervalInMilliseconds);
}

    //关闭防沉迷定时器
    public static void cancelSetGameTime_Timer() {
        Log.d(TAG, "cancelSetGameTime_Timer");
        if (m_setGameTimeTimer != null) {
            // Timer.cancel stops every scheduled task and the same Timer accepts no new ones, so
            // startGameTime_Timer after this throws IllegalStateException.
            m_setGameTimeTimer.cancel();
        }
    }
}
