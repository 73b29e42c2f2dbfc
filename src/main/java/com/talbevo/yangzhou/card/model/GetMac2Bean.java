/*
 * Collects the fields of one call as strings. The caller fills the per-call values through
 * setters, while thirteen fields keep initializer values that no setter in this class can replace.
 * Each getter's JSONField tag fixes the key its value is written under. The four balance and
 * amount setters upper-case their input before storing it, and the other setters store what they
 * receive unchanged. Fields without an initializer stay null until their setter runs.
 */
package com.talbevo.yangzhou.card.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request bean whose getters are tagged with JSONField, each carrying the exact key string, so renaming
 * a getter leaves the key unchanged but editing a JSONField value changes it.
 */
public class GetMac2Bean {
    /**
     * TRANSCODE has no default and no check, so it stays null until setTRANSCODE runs.
     */
    private String TRANSCODE;
    private String CITIZEN_CARD_NO;
    /**
     * Each field below that has an initializer has only a getter, so the value returned is always
     * the literal written here.
     */
    private String APP_FLAG = "20";
    private String ACCEPT_CUS_NO = "88888888";
    private String TERM_NO = "88888888";
    private String SAM_NO = "310000000001";
    private String OPR_NO = "100021101";
    private String TERM_SEQ = "00000004";
    /**
     * CRD_NO and CITIZEN_CARD_NO are separate fields with separate setters, and nothing copies one
     * into the other.
     */
    private String CRD_NO;
    private String CRD_PHYS_TP = "1";
    private String ISS_CITY_CD = "3120";
    private String TXN_CITY_CD = "3120";
    private String CRD_CITY_CD = "3120";
    private String CURR_COUNT;
    private String CRD_BAL_BEF;
    private String CRD_BAL_AFT;
    private String TXN_AMT;
    private String TXN_DT;
    private String CRD_TXN_TYPE = "02";
    private String DIV_FACTOR;
    private String RAND_NU;
    /**
     * TXN_MAC1 is stored exactly as passed, with no length or format check.
     */
    private String TXN_MAC1;
    /**
     * RAND_NU and RAND_NUM_FILL are separate fields, each with its own JSONField key.
     */
    private String RAND_NUM_FILL;
    private String CARD_TYPE = "1";
    private String REAL_TXN_AMT;
    private String LAST_TXN_CNT;
    private String LAST_TXN_DT;
    private String SAM_SEQ = "0";

    @JSONField(name = "TRANSCODE")public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    @JSONField(name = "CITIZEN_CARD_NO")public String getCITIZEN_CARD_NO() {
        return CITIZEN_CARD_NO;
    }

    public void setCITIZEN_CARD_NO(String CITIZEN_CARD_NO) {
        this.CITIZEN_CARD_NO = CITIZEN_CARD_NO;
    }

    @JSONField(name = "APP_FLAG")public String getAPP_FLAG() {
        return APP_FLAG;
    }


    @JSONField(name = "ACCEPT_CUS_NO")public String getACCEPT_CUS_NO() {
        return ACCEPT_CUS_NO;
    }



    @JSONField(name = "TERM_NO")public String getTERM_NO() {
        return TERM_NO;
    }

    @JSONField(name = "SAM_NO")public String getSAM_NO() {
        return SAM_NO;
    }


    @JSONField(name = "OPR_NO")public String getOPR_NO() {
        return OPR_NO;
    }


    @JSONField(name = "TERM_SEQ")public String getTERM_SEQ() {
        return TERM_SEQ;
    }


    @JSONField(name = "CRD_NO")public String getCRD_NO() {
        return CRD_NO;
    }

    public void setCRD_NO(String CRD_NO) {
        this.CRD_NO = CRD_NO;
    }

    @JSONField(name = "CRD_PHYS_TP")public String getCRD_PHYS_TP() {
        return CRD_PHYS_TP;
    }


    @JSONField(name = "ISS_CITY_CD")public String getISS_CITY_CD() {
        return ISS_CITY_CD;
    }


    @JSONField(name = "TXN_CITY_CD")public String getTXN_CITY_CD() {
        return TXN_CITY_CD;
    }


    @JSONField(name = "CRD_CITY_CD")public String getCRD_CITY_CD() {
        return CRD_CITY_CD;
    }


    @JSONField(name = "CURR_COUNT")public String getCURR_COUNT() {
        return CURR_COUNT;
    }

    public void setCURR_COUNT(String CURR_COUNT) {
        this.CURR_COUNT = CURR_COUNT;
    }

    @JSONField(name = "CRD_BAL_BEF")public String getCRD_BAL_BEF() {
        return CRD_BAL_BEF;
    }

    public void setCRD_BAL_BEF(String CRD_BAL_BEF) {
        // Upper-casing means a null argument throws NullPointerException, so a null cannot be
        // stored through this setter. For example, "00c8" is stored as "00C8".
        this.CRD_BAL_BEF = CRD_BAL_BEF.toUpperCase();
    }

    @JSONField(name = "CRD_BAL_AFT")public String getCRD_BAL_AFT() {
        return CRD_BAL_AFT;
    }

    public void setCRD_BAL_AFT(String CRD_BAL_AFT) {
        // Upper-cases its input like setCRD_BAL_BEF and follows the same null rule.
        this.CRD_BAL_AFT = CRD_BAL_AFT.toUpperCase();
    }

    @JSONField(name = "TXN_AMT")public String getTXN_AMT() {
        return TXN_AMT;
    }

    public void setTXN_AMT(String TXN_AMT) {
        // TXN_AMT is upper-cased too, so "1f4" is stored as "1F4", and a null argument throws.
        this.TXN_AMT = TXN_AMT.toUpperCase();
    }

    @JSONField(name = "TXN_DT")public String getTXN_DT() {
        return TXN_DT;
    }

    public void setTXN_DT(String TXN_DT) {
        // The date is stored unchanged, unlike the balance and amount values, so its case and
        // format are whatever the caller passes.
        this.TXN_DT = TXN_DT;
    }

    @JSONField(name = "CRD_TXN_TYPE")public String getCRD_TXN_TYPE() {
        return CRD_TXN_TYPE;
    }


    @JSONField(name = "DIV_FACTOR")public String getDIV_FACTOR() {
        return DIV_FACTOR;
    }

    public void setDIV_FACTOR(String DIV_FACTOR) {
        this.DIV_FACTOR = DIV_FACTOR;
    }

    @JSONField(name = "RAND_NU")public String getRAND_NU() {
        return RAND_NU;
    }

    public void setRAND_NU(String RAND_NU) {
        this.RAND_NU = RAND_NU;
    }

    @JSONField(name = "TXN_MAC1")public String getTXN_MAC1() {
        return TXN_MAC1;
    }

    public void setTXN_MAC1(String TXN_MAC1) {
        this.TXN_MAC1 = TXN_MAC1;
    }

    @JSONField(name = "RAND_NUM_FILL")public String getRAND_NUM_FILL() {
        return RAND_NUM_FILL;
    }

    public void setRAND_NUM_FILL(String RAND_NUM_FILL) {
        this.RAND_NUM_FILL = RAND_NUM_FILL;
    }

    @JSONField(name = "CARD_TYPE")public String getCARD_TYPE() {
        return CARD_TYPE;
    }


    @JSONField(name = "REAL_TXN_AMT")public String getREAL_TXN_AMT() {
        return REAL_TXN_AMT;
    }

    public void setREAL_TXN_AMT(String REAL_TXN_AMT) {
        // REAL_TXN_AMT is upper-cased and rejects null, like TXN_AMT. The two amounts are stored
        // independently, and nothing checks that they agree.
        this.REAL_TXN_AMT = REAL_TXN_AMT.toUpperCase();
    }

    @JSONField(name = "LAST_TXN_CNT")public String getLAST_TXN_CNT() {
        return LAST_TXN_CNT;
    }

    public void setLAST_TXN_CNT(String LAST_TXN_CNT) {
        // LAST_TXN_CNT and LAST_TXN_DT are stored unchanged, unlike the upper-cased amounts.
        this.LAST_TXN_CNT = LAST_TXN_CNT;
    }

    @JSONField(name = "LAST_TXN_DT")public String getLAST_TXN_DT() {
        return LAST_TXN_DT;
    }

    public void setLAST_TXN_DT(String LAST_TXN_DT) {
        this.LAST_TXN_DT = LAST_TXN_DT;
    }

    /**
     * SAM_SEQ has no setter, so this always returns "0".
     */
    @JSONField(name = "SAM_SEQ")public String getSAM_SEQ() {
        return SAM_SEQ;
    }


}
