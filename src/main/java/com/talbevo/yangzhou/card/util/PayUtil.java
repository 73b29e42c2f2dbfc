/*
 * Starts a recharge payment and submits refunds. startPay URL-encodes the order signature in
 * place, builds a form-encoded parameter string with buildPayParams, and wraps it with the gateway
 * URL and order id into a ParamBean. That bean is passed as JSON under "json_param" to
 * ZHPayH5Activity, started for result with request code 1. refund fills a ZHRefundReq from the
 * refund pre-processing result and sends it as a form request. Its callback dismisses the loading
 * dialog, shows a toast and finishes the activity.
 */
package com.talbevo.yangzhou.card.util;

import android.app.Activity;
import android.text.TextUtils;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.ZHPayH5Activity;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.RefundPreResp;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.model.ZHRefundReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付相关的工具
 */
public class PayUtil {

    /**
     * 开始充值
     * @param activity 当前Activity
     * @param getOrderResp 获取的订单信息
     */
    public static void startPay(final Activity activity, final GetOrderResp getOrderResp) {
        ParamBean bean = new ParamBean();

        // 对签名数据进行encode处理
        try {
            // Overwrites the caller's GetOrderResp field, so calling startPay twice with the same
            // object encodes the signature twice.
            getOrderResp.setORDER_SIGN(URLEncoder.encode(getOrderResp.getORDER_SIGN(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String body = buildPayParams(getOrderResp);
        bean.setUrl("https://ebspay.boc.cn/PGWPortal/B2CMobileRecvOrder.do");
        bean.setOrderId(getOrderResp.getORDER_ID());
        bean.setBody(body);
        LogUtil.debug("PayUtil", "ZHPay body--->" + body);
        AppUtil.startActivityForResultWithExtra(activity, ZHPayH5Activity.class, "json_param", JsonUtils.toJson(bean), 1);
    }

    /**
     * 组装支付参数
     * @param getOrderResp GetOrderResp
     * @return 支付参数
     */
    private static String buildPayParams(GetOrderResp getOrderResp) {
        // Only signData (already encoded in startPay) and orderUrl are URL-encoded. The other
        // values are appended as they come from the order.
        StringBuilder sb = new StringBuilder();
        String payType = "1"; // 支付方式

        try {
            sb.append("merchantNo=").append(getOrderResp.getMERCHANT_CODE()) // 商户号
                    .append("&signData=").append(getOrderResp.getORDER_SIGN()) // 签名数据
                    .append("&payType=").append(payType)
                    .append("&orderUrl=").append(URLEncoder.encode(getOrderResp.getORDER_URL(), "utf-8")) // return url
                    .append("&orderNo=").append(getOrderResp.getORDER_ID()) // 订单id
                    .append("&curCode=").append("001")
                    .append("&orderTime=").append(getOrderResp.getORDER_DATE()) // 订单时间
                    .append("&orderNote=").append("YZCardPay") // 备注
                    .append("&orderAmount=").append(getOrderResp.getPAY_MONEY());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 提交退款请求
     * @param baseActivity 当前页面actvitiy
     * @param refundPreResp 退款预处理结果
     * @param refundAmount 退款金额
     */
    public static void refund(final BaseActivity baseActivity, RefundPreResp refundPreResp, String refundAmount) {
        ZHRefundReq zhRefundReq = new ZHRefundReq();

        zhRefundReq.setmRefundSeq(refundPreResp.getORDER_TXN_DTL_ID_REFUND());
        zhRefundReq.setOrderNo(refundPreResp.getORDER_ID());
        zhRefundReq.setRefundAmount(refundAmount);
        try {
            // Line breaks are removed before encoding so the signature is sent as one line.
            zhRefundReq.setSignData(URLEncoder.encode(refundPreResp.getORDER_SIGN_REFUND().replace("\n", ""), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request request = RequestBuilder.buildFormWithUrl(zhRefundReq,
                "http://203.0.113.10:8060/appweb/http/remote-zgyhrefund-controller");
        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            // Every branch here and in onFailure dismisses the dialog, shows a toast and finishes
            // the activity. A success response shows the refund success text, a failed one shows
            // the server's RTN_MSG, and an empty or unparsable body shows the generic refund
            // error.
            @Override
            public void onComplete(Request request, Response response) {
                baseActivity.dismissLoadingDialog();

                if (null != response && !TextUtils.isEmpty(response.getBody())) {
                    Resp resp = JsonUtils.fromJson(response.getBody(), Resp.class);
                    if (null != resp && resp.isSuccess()) {
                        AppUtil.showToast(baseActivity, baseActivity.getString(R.string.remind_refund_success));
                    } else if (null != resp) {
                        AppUtil.showToast(baseActivity, resp.getRTN_MSG());
                    } else {
                        AppUtil.showToast(baseActivity, baseActivity.getString(R.string.remind_refund_err));
                    }

                    baseActivity.finish();
                } else {
                    AppUtil.showToast(baseActivity, baseActivity.getString(R.string.remind_refund_err));
                    baseActivity.finish();
                }
            }

            @Override
            public void onFailure(Request request, ApiException error) {
                baseActivity.dismissLoadingDialog();
                AppUtil.showToast(baseActivity, baseActivity.getString(R.string.remind_refund_err));
                baseActivity.finish();
            }
        });
    }
}
