package com.talbevo.yangzhou.card.route;

import com.talbevo.yangzhou.card.activity.MapActivity;

/**
 * desc   : 存储模块路由信息类
 * <br/>
 * <br/>
 * <br/>1.写入值
 * <br/>--Route.ROUTE.xxx.setKey(xxx)
 * <br/>--Route.ROUTE.xxx.setValue(xxx)
 * <br/>2.获取值
 * <br/>--Route.ROUTE.xxx.getKey()
 * <br/>--Route.ROUTE.xxx.getValue()
 */
public class Route {

    /**
     * The declared constants are the only routes RouteMgr can resolve; with just MAP here, only
     * the alias "map" opens an activity.
     */
    public enum ROUTE {
        MAP(KEY.MAP, VALUE.MAP);

        private ROUTE(String key, String value) {
            this.key = key;
            this.value = value;
        }

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        /**
         * The enum constants are global and mutable, but RouteMgr copies key and value when its
         * instance is built, so changing them afterwards does not reach an existing RouteMgr.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 模块别名
     */
    private interface KEY {
        String CONTAINER = "ContainerActivity";
        String CORDOVA = "cordova";
        String MAP = "map";
        String ABOUT = "about";
        String MODIFY_USERINFO = "modify_userinfo";
        String SETTINGS = "settings";
        String MODIFY_PASSWORD = "modify_password";
        String USER_CENTER = "user_center";
        String MODIFY_PHONE = "modify_phone";
        String FEEDBACK = "feedback";
        String FEEDBACK_LIST = "feedback_list";
        String TRANSFER = "transfer";
        String MSG_MAIN = "msg_main";
        String MSG_LIST = "msg_list";
        String NEWS_DETAIL = "news_detail";
        String LOGIN = "login";
        String REGISTER = "RegisterActivity";
        String REGISTER_CONFIME = "RegisterConfirmActivity";
        String FORGOTPWD = "ForgotPasswordActivity";
        String SELECTPOSITION = "SelectPositionActivity";
        String COLLECT = "MyCollectActivity";
        String QUESTIONLIST = "DCQuestionAndAnwserList";
        String QUESTIONDETAIL = "QuestionDetailActivity";

        String DCServiceSelection = "DCServiceSelection";
        String DCServiceCombination = "DCServiceCombination";
        String SEARCH = "DCServiceSearch";
        String NEWS = "DCNewsContainer";
        String WEATHER = "DCWeatherViewController";
        String PROFILE = "profile";
    }

    /**
     * 模块名
     */
    private interface VALUE {
        /**
         * A fully qualified class name, because RouteMgr loads the target with Class.forName on
         * this string.
         */
        String MAP = MapActivity.class.getName();
    }
}
