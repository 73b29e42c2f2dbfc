/*
 * Lists the selectable districts, each pairing a Chinese display name with a two-digit code, plus
 * an all entry whose code is empty.
 */
package com.talbevo.yangzhou.card.model;

public enum Area {

    all("全部",""),yangzhou("扬州", "01"), jiangdu("江都", "02"), gaoyou("高邮", "03"),
    baoying("宝应","04"), yizhen("仪征", "05");

    private String code;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private Area(String name, String code) {
        this.code = code;
        this.name = name;
    }

    /**
     * Linear search by display name; for example 高邮 gives 03. An unknown or null name yields the
     * empty string, which is the same code as all.
     */
    public static String getCodeByName(String name) {
        try {
            for (Area area : Area.values()) {
                if (area.name.equals(name)) {
                    return area.code;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
