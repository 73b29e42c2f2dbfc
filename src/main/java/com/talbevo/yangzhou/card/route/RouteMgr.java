package com.talbevo.yangzhou.card.route;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *      desc   : 模块路由分发
 *      <br/>
 *      <br/>
 *
 * </pre>
 */
public class RouteMgr {

    private static RouteMgr instance = null;

    /**
     * Replaced by each jumpTo with the parse result, holding the keys header, module and
     * json_param; it is cleared after a successful start.
     */
    private HashMap<String, String> uriMap = new HashMap<String, String>();
    /**
     * Alias to fully qualified class name, built once from Route.ROUTE in the constructor.
     */
    private HashMap<String, String> routeMap = new HashMap<String, String>();

    /**
     * Sentinel that selects a plain start instead of a start for result.
     */
    private static final int REQUEST_CODE_NONE = -1;

    public static final String URI_HEADER_NATIVE = "native://";
    public static final String URI_HEADER_HTTP = "http://";
    public static final String URI_HEADER_HTTPS = "https://";

    public static final String KEY_JSON_PARAM = "json_param";
    private static final String HEADER = "header";
    private static final String MODULE = "module";
    private static final String FUNCTION = "function";


    private RouteMgr() {
        initMap();
    }

    /**
     * Creates the instance on first call, which also fills routeMap.
     */
    public static RouteMgr getRouteMgr() {
        if (instance == null) {
            instance = new RouteMgr();
        }
        return instance;
    }

    private void initMap() {
        for (Route.ROUTE item : Route.ROUTE.values()) {
            routeMap.put(item.getKey(), item.getValue());
        }
    }

    public boolean jumpTo(Context context, String uri) {
        return jumpTo(context, uri, REQUEST_CODE_NONE);
    }

    public boolean jumpTo(Context context, String uri, int requestCode) {
        uriMap = parseUri(uri);
        String module = uriMap.get(MODULE);
        if (TextUtils.isEmpty(module)) {
            return false;
        }
        Class<?> classObj = getClass(module);
        if (classObj == null) {
            return false;
        } else {
            if (requestCode == REQUEST_CODE_NONE) {
                AppUtil.startActivityWithExtra(context, classObj, KEY_JSON_PARAM, uriMap.get(KEY_JSON_PARAM));
            } else {
                // A start for result needs an Activity; from any other Context it falls back to a
                // plain start and the request code is dropped.
                if (context instanceof Activity) {
                    AppUtil.startActivityForResultWithExtra((Activity) context, classObj, KEY_JSON_PARAM, uriMap.get(KEY_JSON_PARAM), requestCode);
                } else {
                    AppUtil.startActivityWithExtra(context, classObj, KEY_JSON_PARAM, uriMap.get(KEY_JSON_PARAM));
                }
            }
        }
        uriMap.clear();
        return true;
    }

    /**
     * 构造跳转的uri,如果要传JSON参数,请使用{@link #contractUri(String, ParamBean)}
     *
     * @param moduleName 模块名
     * @return 拼接好的uri
     */
    public static String contractUri(String moduleName) {
        return contractUri(moduleName, null);
    }

    /**
     * 构造跳转的uri,如果要传JSON参数,请使用{@link #contractUri(String, ParamBean)}
     * <br/>
     * 传JSON参数,固定使用KEY_JSON_PARAM作为传输参数的KEY
     *
     * @param moduleName 模块名
     * @param params     参数实体类,只能是继承自{@link ParamBean}类,否则无法跳转
     * @return 拼接好的uri
     */
    public static String contractUri(String moduleName, ParamBean params) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(URI_HEADER_NATIVE);
        buffer.append(moduleName);
        if (params != null) {
            buffer.append("?").append(JsonUtils.toJson(params));
        }
        return buffer.toString();
    }

    public void addActivity(Activity activity) {
        ActivityStack.getInstance().pushActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStack.getInstance().popActivity(activity);
    }

    private HashMap<String, String> parseUri(String uri) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith(URI_HEADER_NATIVE)) {
                result = getUriParamList(uri, URI_HEADER_NATIVE);
            } else if (uri.startsWith(URI_HEADER_HTTP)) {

            } else if (uri.startsWith(URI_HEADER_HTTPS)) {

            }
        }
        return result;
    }

    private HashMap<String, String> getUriParamList(String uri, String header) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(HEADER, header);
        String tmp = uri.replace(header, "");
        // Only the first '?' separates the module from the JSON, so a '?' inside the JSON text is
        // kept.
        tmp = tmp.replaceFirst("\\?", "@#@");
        List<String> list = Arrays.asList(tmp.split("@#@"));
        if (list.size() != 0) {
            if (list.size() == 1) {
                map.put(MODULE, list.get(0));
                map.put(KEY_JSON_PARAM, "{}");
            } else {
                map.put(MODULE, list.get(0));
                map.put(KEY_JSON_PARAM, list.get(1));
            }
        }
        return map;
    }

    /**
     * Returns null when the alias has no entry in routeMap or Class.forName cannot find the named
     * class.
     */
    private Class<?> getClass(String module) {
        Class<?> classObj = null;
        String result = routeMap.get(module);
        if (TextUtils.isEmpty(result)) {

        } else {
            try {
                classObj = Class.forName(result);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                classObj = null;
            }
        }
        return classObj;
    }

    /**
     * Arguments come as alternating type and value pairs, e.g. (String.class, "a", int.class, 3)
     * looks up a method taking (String, int) and calls it with ("a", 3). It returns null when
     * lookup or invocation throws one of the caught exceptions.
     */
    private Object execute(String header, String methodName, boolean isStatic, Object... args) {
        Object result = null;
        Class<?> classObj = null;
        try {
            classObj = Class.forName(header);
            Object[] params = getParams(args);
            Class<?> classes[] = getParamsType(args);

            // With no arguments a null type array asks for the no-argument method.
            Method method = classObj.getMethod(methodName, params.length == 0 ? null : classes);
            if (isStatic) {
                result = method.invoke(null, params);
            } else {
                // A non-static call makes a fresh instance through the no-argument constructor
                // each time.
                result = method.invoke(classObj.newInstance(), params);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes the entries at even positions, the types; for the four-element example above it
     * returns [String.class, int.class].
     */
    private Class<?>[] getParamsType(Object... args) {
        Class<?> result[] = new Class<?>[args.length / 2];
        int parity = 0;
        int loopCount = 0;

        if (result.length >= 1) {
            for (int i = 0; i < args.length; i++) {
                if (i % 2 == parity) {
                    result[loopCount++] = (Class<?>) args[i];
                }
            }
        }
        return result;
    }

    /**
     * Takes the entries at odd positions, the values; for the same example it returns ["a", 3].
     */
    private Object[] getParams(Object... args) {
        Object result[] = new Object[args.length / 2];
        int parity = 1;
        int loopCount = 0;

        if (result.length >= 1) {
            for (int i = 0; i < args.length; i++) {
                if (i % 2 == parity) {
                    result[loopCount++] = args[i];
                }
            }
        }
        return result;
    }
}
