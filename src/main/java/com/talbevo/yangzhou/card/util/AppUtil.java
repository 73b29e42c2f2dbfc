/*
 * Static helpers shared across the app's screens cover unit conversion, launching activities with
 * an optional extra, hiding the keyboard, string checks, MD5 hashing, ID-number format checks and
 * dialog sizing. Login state lives in the application's static loggedIn flag and in GlobalConfig's
 * cached token, account and card number. logout clears that state along with the saved
 * credentials. autoLogin reads those saved credentials back and, when the server replies with
 * success, fills the state in again. Input history for AutoCompleteTextView fields is kept as one
 * comma-separated string per key, newest first; setupHistoryDropDown reads it and saveHistoryInput
 * adds to the front.
 */
package com.talbevo.yangzhou.card.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.LoginReq;
import com.talbevo.yangzhou.card.model.LoginResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vc.android.base.BaseApplication;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtil {
    private static String downloadDir = File.separator + "download" + File.separator;
    /**
     * Nests under downloadDir, giving download/cache_images/ built with the platform's separator.
     */
    private static String cacheImageDir = downloadDir + "cache_images" + File.separator;
    /**
     * Time in milliseconds of the last click that isDoubleClick let through; it starts at 0, so
     * the first call is never reported as a double click.
     */
    private static long lastClickTime;

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void startActivity(Context context, Class clazz) {
        startActivityWithExtra(context, clazz, null, null);
    }

    public static void startActivityWithExtra(Context context, Class clazz, String extraKey, String extraValue) {
        Intent intent = new Intent(context, clazz);
        // The extra is added only when both key and value are non-empty; startActivity passes
        // nulls, so it launches with no extra.
        if (!TextUtils.isEmpty(extraKey) && !TextUtils.isEmpty(extraValue)) {
            intent.putExtra(extraKey, extraValue);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResultWithExtra(Activity activity, Class clazz, String extraKey, String extraValue, int requestcode) {
        Intent intent = new Intent(activity, clazz);
        // Same extra rule as startActivityWithExtra; the result comes back to the activity's
        // onActivityResult tagged with requestcode.
        if (!TextUtils.isEmpty(extraKey) && !TextUtils.isEmpty(extraValue)) {
            intent.putExtra(extraKey, extraValue);
        }
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startActivityForResultWithIntExtra(Activity activity, Class clazz, String extraKey, int extraValue, int requestcode) {
        Intent intent = new Intent(activity, clazz);
        // Unlike the string variants, the int extra is always put, with no check on the key.
        intent.putExtra(extraKey, extraValue);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void hideSoftInput(Context context, View v) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view in the focused window can be passed.
        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static String getVersionName() {
        // Stays empty if the package lookup throws, so callers get "" instead of an exception.
        String versionName = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        // Besides null and blank text, the literal words "null" and "Null" also count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str) || "Null".equals(str);
    }

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static boolean isLoggedIn() {
        // Reads the flag that autoLogin sets on a successful reply and logout clears.
        return com.talbevo.yangzhou.card.base.BaseApplication.loggedIn;
    }

    public static void logout(Context context) {
        // Clears the in-memory session first, then the stored credentials, so a later autoLogin
        // returns early on the empty userName.
        com.talbevo.yangzhou.card.base.BaseApplication.loggedIn = false;
        GlobalConfig.cachedToken = "";
        GlobalConfig.cachedAccount = "";
        GlobalConfig.cachedCardNo = "";
        LogUtil.debug("Util", "TOKEN after: " + GlobalConfig.cachedToken);
        PrefsUtil.putString(context, "userName", "");
        PrefsUtil.putString(context, "password", "");
    }

    public static void autoLogin()
    {
        String userName = PrefsUtil.getString(BaseApplication.getInstance(), "userName");
        String password = PrefsUtil.getString(BaseApplication.getInstance(), "password");
        if (AppUtil.isEmpty(userName) || AppUtil.isEmpty(password)) {
            return;
        }


        LoginReq loginReq = new LoginReq();
        loginReq.setLoginName(userName);
        // The stored password is sent as its MD5 hex string, with transaction code AS06.
        loginReq.setPassword(AppUtil.md5(password));
        loginReq.setTRANSCODE("AS06");

        // The request is asynchronous, so autoLogin returns before any reply and isLoggedIn can
        // still be false right after the call.
        RequestSender.send(RequestBuilder.buildPost(loginReq), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // All handling happens in onComplete; a missing or empty body leaves the login
                // state unchanged.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic parameter, so getData deserializes as a
                    // LoginResp and the cast below holds.
                    BaseResp baseResp = gson.fromJson(response.getBody(), new TypeToken<BaseResp<LoginResp>>() {
                    }.getType());
                    if (baseResp == null) {

                    } else if (baseResp.isSuccess()) {
                        LoginResp loginResp = (LoginResp) baseResp.getData();
                        // Fills the same three fields that logout blanks out.
                        GlobalConfig.cachedToken = loginResp.getToken();
                        GlobalConfig.cachedAccount = loginResp.getLoginName();
                        GlobalConfig.cachedCardNo = loginResp.getCitizenCardNo();
                        LogUtil.debug("Util", "TOKEN before: ***");
                        LogUtil.debug("Util", "TOKEN after: ***");
                        com.talbevo.yangzhou.card.base.BaseApplication.loggedIn = true;
                    }
                } catch (Exception e) {
                    LogUtil.debug("Util", e.toString());
                }
            }
        });


    }

    public static String md5(String str) {
        String ret = "";
        try {
            // Hashes the UTF-8 bytes; the result stays "" only if that encoding is unsupported.
            byte[] hash = str.getBytes("UTF-8");
            ret = md5Hex(hash);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String md5Hex(byte[] source) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(source);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // A leading zero is padded so each byte yields exactly two lowercase hex digits, e.g.
            // 0x0A becomes "0a", not "a"; the result is always 32 characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static boolean isLettersOnly(String str) {
        // The * also accepts the empty string, which returns true.
        return java.util.regex.Pattern.matches("^[A-Za-z]*$", str);
    }

    public static boolean isDigitsOnly(String str) {
        return java.util.regex.Pattern.matches("^[0-9]*$", str);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //按两个字符一组倒序排列后全部转为大写，如a1B2->B2A1
    public static String swapPairsToUpperCase(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Odd lengths cannot be split into pairs, so they give "" rather than the input.
        if (str.length() % 2 != 0) {
            return "";
        }
        char[] cArray = str.toCharArray();
        int length = cArray.length;
        // Each step swaps the pair at i with its mirror pair from the end. For "a1B2" (length 4)
        // only i=0 runs, giving "B2a1" and then "B2A1". With six characters the middle pair stays
        // put.
        for (int i = 0; i < length / 2; i += 2) {
            char pairFirst = cArray[i];
            char pairSecond = cArray[i + 1];
            cArray[i] = cArray[length - i - 2];
            cArray[i + 1] = cArray[length - i - 1];
            cArray[length - i - 2] = pairFirst;
            cArray[length - i - 1] = pairSecond;
        }
        return new String(cArray).toUpperCase();
    }

    public static void setupHistoryDropDown(Context context, String historyKey,
                                            AutoCompleteTextView view) {
        String currentHistory = PrefsUtil.getStringInFile(context, historyKey);
        // Entries are stored newest first, each followed by a comma; split drops the trailing
        // empty piece.
        String[] historyItems = currentHistory.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.item_drop_down, historyItems);
        // Only the first eight, newest, entries are offered.
        if (historyItems.length > 8) {
            String[] dst = new String[8];
            System.arraycopy(historyItems, 0, dst, 0, 8);
            adapter = new ArrayAdapter<String>(context, R.layout.item_drop_down, dst);
        }
        view.setAdapter(adapter);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView tv = (AutoCompleteTextView) v;
                if (hasFocus) {
                    // Opens the list on focus without typing, unless the adapter has no items.
                    if (!tv.getAdapter().isEmpty()) {
                        tv.showDropDown();
                    }
                }
            }
        });
    }

    public static void saveHistoryInput(Context context, String historyKey,
                                        AutoCompleteTextView view) {
        String currentHistory = PrefsUtil.getStringInFile(context, historyKey);
        // The added commas make the test match whole entries only: in "ab,a," the input "a"
        // matches ",a," but "b" finds no ",b," even though "ab" contains it.
        if (("," + currentHistory).contains("," + view.getEditableText().toString().trim() + ",")) {
            // do nothing
        } else {
            StringBuilder sb = new StringBuilder(currentHistory);
            // Prepending keeps newest first: saving "c" onto "b,a," stores "c,b,a,".
            sb.insert(0, view.getEditableText().toString().trim() + ",");
            PrefsUtil.putStringInFile(context, historyKey, sb.toString());
            String[] historyItems = sb.toString().split(",");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.item_drop_down, historyItems);
            if (historyItems.length > 8) {
                String[] dst = new String[8];
                System.arraycopy(historyItems, 0, dst, 0, 8);
                adapter = new ArrayAdapter<String>(context, R.layout.item_drop_down, dst);
            }
            view.setAdapter(adapter);
        }
    }

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A click within 2000 ms of the last accepted one returns true without moving
        // lastClickTime, so the window counts from the last accepted click, not the latest tap.
        if (0 < timeD && timeD < 2000L) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    private static boolean isValidIdCard15(String idCard) {
        return null != idCard && !"".equals(idCard)
                && java.util.regex.Pattern.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$", idCard);
    }

    private static boolean isValidIdCard18(String idCard) {
        return java.util.regex
                .Pattern.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([\\d|x|X]{1})$", idCard);
    }

    public static boolean isValidIdCard(String idCard) {
        // The length picks the pattern; any other length is false.
        if (idCard.length() == 15) {
            return isValidIdCard15(idCard);
        }else if (idCard.length() == 18) {
            return isValidIdCard18(idCard);
        } else {
            return false;
        }
    }

    public static void setDialogWidthRatio(Context context, Dialog dialog, double ratio) {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        // Portrait bases the width on display width and landscape on display height: ratio 0.8 on
        // a portrait display 1080 wide gives 864 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            p.width = (int) (display.getWidth() * ratio);
        } else {
            p.width = (int) (display.getHeight() * ratio);
        }
        dialog.getWindow().setAttributes(p);
    }
}
