package com.zaltatra.commonlib.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zaltatra.commonlib.common.Callback;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;

/**
 * Android常用工具类
 */
public class AndroidUtil {

    /**
     * 显示Toast
     * Long when isLong is set. A null context or an empty message shows nothing. Calls from a
     * background thread are posted to the main thread.
     */
    public static void showMsg(final Context context, final String msg, final boolean isLong) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * 关闭Android P上"Detected problems with API compatibility"的提示框
     * Works by reflection on hidden framework members, so every failure is swallowed. Only
     * Android 9 shows that dialog; on other versions this does nothing.
     */
    public static void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = packageClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = threadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = threadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕宽高(px)
     * @return index 0 is the width, index 1 the height
     */
    public static int[] getScreenParams(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] {
                dm.widthPixels, dm.heightPixels
        };
    }

    /**
     * 获取版本号, 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取版本名称, "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * dp转px, rounded to the nearest pixel.
     */
    public static int dipToPixels(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 隐藏软键盘
     * Uses the focused view's window, or the decor view's when nothing has focus. Safe to call
     * from onDestroy.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().peekDecorView();
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     * May be called from any thread: the work is posted to the main thread, a little later so the
     * window has focus by then.
     */
    public static void showSoftInput(final Context context, final View view) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 校验下载的安装包
     * True when the archive at apkPath parses, belongs to this app's package and has the expected
     * version code.
     */
    public static boolean checkApkCorrect(Context context, String apkPath, int versionCode) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null
                && context.getPackageName().equals(info.packageName)
                && info.versionCode == versionCode;
    }

    /**
     * 安装apk
     * From Android 7 the file is shared through the FileProvider registered under authority, with
     * read permission granted to the installer.
     */
    public static void installApk(Context context, String apkPath, String authority) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 金额格式化, two decimals, e.g. 12.5 gives "12.50".
     */
    public static String moneyFormat(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * 按宽高比设置控件高度
     * height = width * ratioHeight / ratioWidth. It runs once the view is laid out; before that
     * (width 0) the screen width is used.
     */
    public static void setWidthHeightWithRatio(final View view, final int ratioWidth, final int ratioHeight) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    return;
                }
                int width = view.getWidth();
                if (width <= 0) {
                    width = getScreenParams(view.getContext())[0];
                }
                lp.height = width * ratioHeight / ratioWidth;
                view.setLayoutParams(lp);
            }
        });
    }

    /**
     * 倒计时(获取验证码)
     * Disables textView and shows String.format(format, secondsLeft) every second, e.g. "60s" down
     * to "1s", then shows endText and enables it again. Call on the main thread.
     */
    public static void showCutDownTime(final TextView textView, final String endText, final String format,
                                       int seconds) {
        textView.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded, because each tick arrives a few ms short of the whole second.
                textView.setText(String.format(format, (int) Math.round(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
                textView.setEnabled(true);
            }
        }.start();
    }

    /**
     * 日期选择框 with year, month and day.
     * @see #showDatePickerDialog(boolean, boolean, Context, int, Calendar, Callback)
     */
    public static void showDatePickerDialog(boolean onlyFuture, Context context, int theme, Calendar calendar,
                                            Callback<Object> callback) {
        showDatePickerDialog(onlyFuture, true, context, theme, calendar, callback);
    }

    /**
     * 日期选择框
     * @param onlyFuture only today or later can be picked
     * @param showDay    false hides the day column (the spinner-style themes have one), for
     *                   picking a month
     * @param theme      dialog theme, e.g. AlertDialog.THEME_HOLO_LIGHT (3) for spinners
     * @param calendar   the date shown first
     * @param callback   onSuccess gets int[]{year, month, day}, month counted from 1
     */
    public static void showDatePickerDialog(boolean onlyFuture, boolean showDay, Context context, int theme,
                                            Calendar calendar, final Callback<Object> callback) {
        DatePickerDialog dialog = new DatePickerDialog(context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (callback != null) {
                    callback.onSuccess(new int[] {
                            year, month + 1, dayOfMonth
                    });
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        if (onlyFuture) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(today.getTimeInMillis());
        }
        if (!showDay) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View dayView = dayId == 0 ? null : datePicker.findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
        dialog.show();
    }
}
