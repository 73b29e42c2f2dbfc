/*
 * Base screen that drives an order's payment and, if needed, its refund, by posting request
 * objects as forms to a remote controller and reading JSON replies. handlePayClick builds the
 * order request, requestOrderPayment creates the order, and the reply goes either to payByCard or
 * to PayUtil.startPay. A result from another screen is checked through checkOrderPaid. Either
 * success path stores transactionId and calls the subclass's onOrderPaid. A subclass may later
 * call showRefundPrompt or refund, which reuse transactionId and citizenCardNo, so those fields
 * must be filled by an earlier successful payment.
 */
package com.talbevo.yangzhou.card.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PayUtil;
import com.talbevo.yangzhou.card.model.GetOrderReq;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.LJZHPayReq;
import com.talbevo.yangzhou.card.model.LJZHPayResp;
import com.talbevo.yangzhou.card.model.OrderBean;
import com.talbevo.yangzhou.card.model.OrderDetailReq;
import com.talbevo.yangzhou.card.model.OrderListResp;
import com.talbevo.yangzhou.card.model.RefundPreReq;
import com.talbevo.yangzhou.card.model.RefundPreResp;
import com.talbevo.yangzhou.card.model.RefundReq;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.vc.android.base.BaseActivity;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * Subclasses supply onOrderPaid. Every network step shows the loading dialog and clears it on
 * failure; a step that succeeds leaves it showing for the next step or for the subclass.
 */
public abstract class BasePayMentActivity  extends  BaseActivity{

    /**
     * Self-reference passed to PayUtil.refund from inside anonymous callbacks, where this would be
     * the callback.
     */
    protected BaseActivity activity;
    /**
     * Set only by a successful card payment or by checkOrderPaid, and read by refund and
     * confirmRefund, so a refund started before either of those sends a null id.
     */
    protected String transactionId;
    /**
     * Card number typed in the card pay dialog, kept for confirmRefund; it stays null on paths
     * that never show that dialog.
     */
    protected String citizenCardNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set during any work the base
        // class's onCreate does.
        activity=this;
        super.onCreate(savedInstanceState);


    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 that carries data is treated as a payment return. The
        // order number comes from the "KEY_VALUE" extra and is checked with the server rather than
        // trusted as paid.
        if(requestCode==1&&data!=null){
            String orderNo= data.getStringExtra("KEY_VALUE");
            checkOrderPaid(orderNo);
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Entry point for the pay button. checkBoxId picks the payment channel, and money and userId
     * go into the order request unchanged. Clicks rejected by AppUtil.isDoubleClick and views that
     * are not Buttons are ignored.
     */
    protected void handlePayClick(final View view, int checkBoxId, final String payType, String userId, String money) {
        if(!AppUtil.isDoubleClick()){
            if(view instanceof Button){
                // A button reading "确定" (confirm) closes the screen instead of paying.
                if(((Button)view).getText().toString().equals("确定")){
                    finish();
                }else {

                    // Declared final because the card dialog callback fills in the card number on
                    // this same object later.
                    final GetOrderReq request= new GetOrderReq();
                    request.setTRANSCODE("A020");
                    request.setLOGIN_NAME(GlobalConfig.cachedAccount);
                    request.setPAY_TYPE(payType);
                    request.setPAY_MONEY(money);
                    request.setUSER_ID(userId);
                    request.setSYS_ID("2004");
                    // The rbZfb and rbWx branches fill in the request but only show a "not yet
                    // open" toast, so no order is created for them.
                    if(checkBoxId==R.id.rbZfb){
                        request.setMERCHANT_CODE("8888888888");
                        request.setPAY_METHOD("ZFB");
                        AppUtil.showToast(mContext, "功能尚未开放");

                    }else if(checkBoxId==R.id.rbWx){
                        request.setMERCHANT_CODE("8888888888");
                        request.setPAY_METHOD("WXZF");
                        AppUtil.showToast(mContext, "功能尚未开放");
                    }else if(checkBoxId==R.id.rbZhPay){
                        request.setPAY_METHOD("ZGYH");
                        request.setMERCHANT_CODE("104321049000001");
                        requestOrderPayment(request,"");

                    }else if(checkBoxId==R.id.rbCardPay){
                        request.setPAY_METHOD("LJZH");
                        request.setMERCHANT_CODE("8888888888");
                       // The card channel asks for the card number and password in a dialog, and
                       // the order is requested only after the user confirms.
                       DialogHelper dialogHelper= new DialogHelper(mContext);
                        dialogHelper.showPayDialog(money, "", new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm(View v, String... params) {
                                try{
                                    // params[0] is the card number; if the dialog passes no params
                                    // the exception is caught and printed, the card number stays
                                    // unset, and the empty check below stops the request.
                                    request.setCITIZEN_CARD_NO(params[0]);
                                    citizenCardNo=params[0];
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                                // The password is read from the confirming view's tag, not from
                                // params.
                                String password = (String) v.getTag();
                                if (!TextUtils.isEmpty(request.getCITIZEN_CARD_NO())) {
                                   requestOrderPayment(request,password);
                                }
                            }

                            @Override
                            public void onCancel(View v, String... params) {


                            }
                        });

                    }
                }

            }




        }
    }





    /**
     * Creates the order on the server, then continues by PAY_METHOD: "LJZH" goes to payByCard with
     * the password, "ZGYH" to PayUtil.startPay. Any other method leaves the loading dialog showing
     * and does nothing more.
     */
    protected void requestOrderPayment(final GetOrderReq request, final String password) {
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildFormWithUrl(request, "http://203.0.113.10:8060/appweb/http/remote-controller"),new HttpCallback() {
            @Override
            public void onSuccess(Request r, Response resp) {}

            @Override
            public void onComplete(Request r, Response resp) {

                // All handling is in onComplete; onSuccess is left empty. An empty body, JSON that
                // does not parse, or a reply marked unsuccessful each clears the loading dialog
                // and shows a toast.
                if (resp!=null&&!TextUtils.isEmpty(resp.getBody())) {

                    GetOrderResp order= JsonUtils.fromJson(resp.getBody() ,GetOrderResp.class);
                    if (order!=null&&order.isSuccess()) {

                        if (request.getPAY_METHOD().equals("LJZH")){
                           payByCard(request,order,password);

                        }
                        else if (request.getPAY_METHOD().equals("ZGYH")){
                          PayUtil.startPay(BasePayMentActivity.this,order);
                        }

                    }
                    else if (order!=null) {
                        dismissLoadingDialog();
                        // The server's own RTN_MSG is shown when the reply parses but is marked
                        // unsuccessful.
                        AppUtil.showToast(mContext, order.getRTN_MSG());

                    }else {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_orderInfo_err));
                    }
                } else {
                    dismissLoadingDialog();
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_orderInfo_err));
                }

            }
            @Override
            public void onFailure(Request r, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }

        });

    }



    /**
     * Second step of card payment: builds the card payment request from the user's request and the
     * order just created, keeping the order's id, date, URL and signature together so the server
     * can match them. On success it stores the transaction id and calls onOrderPaid with the
     * original order.
     */
    private void payByCard(GetOrderReq request, final GetOrderResp order, String password) {
        LJZHPayReq pay= new LJZHPayReq();
        pay.setTRANSCODE("A217");
        pay.setCITIZEN_CARD_NO(request.getCITIZEN_CARD_NO());
        pay.setACCOUNT_TYPE("00");
        pay.setBATCH_NO("");
        pay.setBRANCH_NO("88888888");
        pay.setCONSUME_TYPE("2001");
        pay.setFEE_TP("2001");
        pay.setISS_CITY_CD("3120");
        pay.setMCT_NO("88888888");
        pay.setMONEY(request.getPAY_MONEY());
        pay.setORDER_TIME(order.getORDER_DATE());
        pay.setORDER_URL(order.getORDER_URL());
        pay.setOUT_WARRANTID(order.getORDER_ID());
        // The raw password is passed through AppUtil.md5 before it is put in the request.
        pay.setPASSWORD(AppUtil.md5(password));
        pay.setSIGN_DATA(order.getORDER_SIGN());
        pay.setSYSID("2004");
        pay.setTELLER_NO(GlobalConfig.cachedAccount);
        pay.setTERM_NO("88888888");
        // the terminal sequence is the last 8 characters of the order id
        String id= order.getORDER_ID();
        // An order id such as "ABCD12345678" gives "12345678". An id shorter than 8 characters
        // throws StringIndexOutOfBoundsException, and a null id throws NullPointerException,
        // before any request is sent.
        pay.setTERM_SEQ(id.substring(id.length()-8,id.length()));
        pay.setTXN_CITY_CD("3120");
        pay.setTXN_PRO(GlobalConfig.cachedAccount);
        pay.setTXN_TST_FLG("0");
        RequestSender.send(RequestBuilder.buildFormWithUrl(pay, "http://203.0.113.10:8060/appweb/http/remote-controller"),new HttpCallback() {
            @Override
            public void onSuccess(Request r, Response resp) {}

            @Override
            public void onComplete(Request r, Response resp) {

                if (resp!=null&&!TextUtils.isEmpty(resp.getBody())) {

                    LJZHPayResp zhPayResp= JsonUtils.fromJson(resp.getBody() ,LJZHPayResp.class);
                    if (zhPayResp!=null&&zhPayResp.isSuccess()) {

                        // Stored before onOrderPaid runs, so the subclass can call refund straight
                        // away with this transaction id.
                        transactionId = zhPayResp.getTXN_DTL_ID();
                        onOrderPaid(order);

                    }
                    else if (zhPayResp!=null) {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, zhPayResp.getRTN_MSG());
                    }else {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                } else {
                    dismissLoadingDialog();
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                }

            }
            @Override
            public void onFailure(Request r, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }

        });

    }

    protected abstract  void onOrderPaid(GetOrderResp order) ;

    /**
     * Shows a one-button notice that payment failed and to check the arrears again after two
     * working days; confirming it starts refund, and cancelling does nothing.
     */
    protected void showRefundPrompt(final GetOrderResp order) {
  new DialogHelper(mContext).showOneButtonDialog("当前缴费失败，请于两个工作日后，重新查询欠费情况", new DialogHelper.DialogCallback() {
      @Override
      public void onConfirm(View v, String... extras) {
        refund(order);
      }

      @Override
      public void onCancel(View v, String... extras) {

      }
  });

    }

    /**
     * First refund step: sends the order's id, signature, method and amount with the stored
     * transactionId to get refund data. On success, "ZGYH" orders go to PayUtil.refund and "LJZH"
     * orders to confirmRefund. For any other method the loading dialog stays showing. A null
     * PAY_METHOD on the order throws inside the callback.
     */
    protected  void refund(final GetOrderResp order){
        showLoadingDialog("缴费失败，正在为您退款。。。");
        RefundPreReq refundPreReq=new RefundPreReq();
        refundPreReq.setTRANSCODE("A030");
        refundPreReq.setORDER_ID(order.getORDER_ID());
        refundPreReq.setMERCHANT_CODE("8888888888");
        refundPreReq.setORDER_SIGN(order.getORDER_SIGN());
        refundPreReq.setTXN_DTL_ID(transactionId);
        refundPreReq.setPAY_METHOD(order.getPAY_METHOD());
        refundPreReq.setPAY_MONEY(order.getPAY_MONEY());
        refundPreReq.setSYS_ID("2004");
        RequestSender.send(RequestBuilder.buildFormWithUrl(refundPreReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),new HttpCallback() {
            @Override
            public void onSuccess(Request r, Response resp) {}

            @Override
            public void onComplete(Request r, Response resp) {

                if (resp!=null&&!TextUtils.isEmpty(resp.getBody())) {

                    RefundPreResp refundPreResp= JsonUtils.fromJson(resp.getBody() ,RefundPreResp.class);
                    if (refundPreResp!=null&&refundPreResp.isSuccess()) {



                        // Neither branch clears the loading dialog here; PayUtil.refund and
                        // confirmRefund take over from this point.
                        if (order.getPAY_METHOD().equals("ZGYH")){
                        PayUtil.refund(activity,refundPreResp,order.getPAY_MONEY());

                        }else if (order.getPAY_METHOD().equals("LJZH")) {
                            confirmRefund(refundPreResp,order.getPAY_MONEY());
                        }

                    }
                    else if (refundPreResp!=null) {
                        // Unlike the pay steps, an unsuccessful reply shows the generic refund
                        // error, not the server's RTN_MSG.
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_err));

                    }else {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                    }
                } else {
                    dismissLoadingDialog();
                    AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                }

            }
            @Override
            public void onFailure(Request r, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }

        });
    }




    /**
     * Final card refund step: pairs the refund order id and refund signature from the first step
     * with the stored transactionId and citizenCardNo. A successful reply closes the screen.
     */
    private void confirmRefund(RefundPreResp refundPreResp,String money) {

        RefundReq refundpayReq=new RefundReq();
        refundpayReq.setTRANSCODE("A218");
        refundpayReq.setTXN_DTL_ID(transactionId);
        refundpayReq.setBUSINESS_NO(refundPreResp.getORDER_ID());
        refundpayReq.setSIGN_DATA(refundPreResp.getORDER_SIGN_REFUND());
        refundpayReq.setACCOUNT_TYPE("00");
        refundpayReq.setCITIZEN_CARD_NO(citizenCardNo);
        refundpayReq.setSYSID("2004");
        refundpayReq.setMONEY(money);
        refundpayReq.setTXN_TST_FLG("0");
        RequestSender.send(RequestBuilder.buildFormWithUrl(refundpayReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),new HttpCallback() {
            @Override
            public void onSuccess(Request r, Response resp) {}

            @Override
            public void onComplete(Request r, Response resp) {
                // Cleared first so every branch below, success included, leaves no loading dialog.
                dismissLoadingDialog();
                if (resp!=null&&!TextUtils.isEmpty(resp.getBody())) {

                    Resp payResp= JsonUtils.fromJson(resp.getBody() ,Resp.class);

                    if (payResp!=null&&payResp.isSuccess()) {
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_success));
                        finish();
                    }
                    else if (payResp!=null) {
                        AppUtil.showToast(mContext, payResp.getRTN_MSG());
                    }else {
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                    }
                } else {
                    AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                }

            }
            @Override
            public void onFailure(Request r, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));

            }
        });


    }

    /**
     * Asks the server for the order's details after a return from another screen. Only the first
     * item of the returned list is checked, and only the state "已支付" (paid) counts as success. A
     * null ORDER_STATE throws NullPointerException.
     */
    private void checkOrderPaid(String orderNo) {
        showLoadingDialog();
        OrderDetailReq orderDetailReq=new OrderDetailReq();
        orderDetailReq.setMerchantNo("104321049000001");
        orderDetailReq.setOrderNo(orderNo);
        orderDetailReq.setLoginName(GlobalConfig.cachedAccount);
        RequestSender.send(RequestBuilder.buildFormWithUrl(orderDetailReq,"http://203.0.113.10:8060/appweb/http/remote-zgyhconfirm-controller"),new HttpCallback() {
            @Override
            public void onSuccess(Request r, Response resp) {}

            @Override
            public void onComplete(Request r, Response resp) {
                // Cleared as soon as the reply arrives; the paid branch calls onOrderPaid without
                // a loading dialog.
                dismissLoadingDialog();
                if (resp!=null&&!TextUtils.isEmpty(resp.getBody())) {

                    OrderListResp orderListResp= JsonUtils.fromJson(resp.getBody() ,OrderListResp.class);
                    if (orderListResp!=null&&orderListResp.isSuccess()) {

                        if (orderListResp.getList()!=null&&!CollectionUtils.isEmpty(orderListResp.getList().getITEM())){
                            OrderBean orderBean=orderListResp.getList().getITEM().get(0);

                            if (orderBean!=null&&orderBean.getORDER_STATE().equals("已支付")){

                                // Converts the list item into a GetOrderResp so onOrderPaid gets
                                // the same type as on the card path. ORDER_URL is not copied, so
                                // it stays unset on this path.
                                GetOrderResp paidOrder=new GetOrderResp();
                                paidOrder.setORDER_SIGN(orderBean.getORDER_SIGN());
                                paidOrder.setPAY_MONEY(orderBean.getPAY_MONEY());
                                paidOrder.setMERCHANT_CODE(orderBean.getMERCHANT_CODE());
                                paidOrder.setPAY_METHOD(orderBean.getPAY_METHOD());
                                paidOrder.setORDER_DATE(orderBean.getORDER_DATE());
                                paidOrder.setORDER_ID(orderBean.getORDER_ID());
                                paidOrder.setORDER_STATE(orderBean.getORDER_STATE());
                                // Copies the transaction id so a later refund of this order has
                                // it.
                                transactionId=orderBean.getTXN_DTL_ID();
                                onOrderPaid(paidOrder);

                            }else {
                                AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                            }
                        }else {
                            AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                        }


                    }
                    else if (orderListResp!=null) {
                        AppUtil.showToast(mContext, orderListResp.getRTN_MSG());
                    }else {
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                } else {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                }

            }
            @Override
            public void onFailure(Request r, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });


    }
}
