/*
 * Tops up a contactless card over NFC against an order passed in as JSON. Each tag delivered
 * through onNewIntent is connected as IsoDep and checked by processCard: same card number and
 * expected balance, then two card-side initialisation steps that fill mac2Request.
 * sendChargeRequest then asks the server for a MAC2, writes the credit to the card with it and
 * reports the outcome through sendChargeConfirm. Every failure is posted to handler, which shows a
 * toast; once tryCount reaches maxTryCount, handler stops further taps and offers the two-step
 * refund in sendRefundRequest and sendRefundConfirm.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.base.BaseNfcActivity;
import com.talbevo.yangzhou.card.model.ChargeConfirmReq;
import com.talbevo.yangzhou.card.model.ChargeConfirmResp;
import com.talbevo.yangzhou.card.model.GetMac2Bean;
import com.talbevo.yangzhou.card.model.GetMac2Resp;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.RefundPreReq;
import com.talbevo.yangzhou.card.model.RefundPreResp;
import com.talbevo.yangzhou.card.model.RefundReq;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DesFireCardReader;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.NfcCardCommands;
import com.talbevo.yangzhou.card.util.PayUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.io.IOException;

public class NfcChargeActivity extends BaseNfcActivity implements View.OnClickListener {

	@Bind(R.id.actionBarView)
	ActionbarView actionBarView;
	@Bind(R.id.ll_main)
	LinearLayout llMain;
	@Bind(R.id.iv_tips)
	ImageView ivTips;

	IsoDep isoDep;
	/**
	 * Set once a credit has been written to the card or retries are exhausted. From then on
	 * onNewIntent drops every further tap, so the card is not processed again.
	 */
	private boolean chargeOver;
	ParamBean chargeParam;

	/**
	 * Filled in stages: processCard sets the card number, and initCard and cardInitForLoad write
	 * into it before it is sent. sendChargeConfirm reads it again later to build the confirm
	 * request.
	 */
	GetMac2Bean mac2Request = new GetMac2Bean();
	/**
	 * Holds the parsed server answer carrying the MAC2. It stays null until a charge response
	 * parses, and sendChargeConfirm sends nothing while it is null.
	 */
	GetMac2Resp mac2Response = null;

	/**
	 * 尝试读取卡次数统计
	 */
	private int tryCount = 0;
	/**
	 * Checked in handler after each error. With a value of 2, the first failed tap only shows a
	 * toast; the second tap (tryCount 2) ends charging and offers a refund.
	 */
	private final int maxTryCount = 2;

	/**
	 * 充值成功then联网确认是否成功
	 */
	private boolean confirmSuccess = false;
	/**
	 * 退款已成功
	 */
	private boolean refundDone = false;

	/**
	 * This is the only message code that handler acts on.
	 */
	private final int messageError = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// The order data arrives as a JSON string extra. If parsing gives null, the activity
		// finishes before the views are set up.
		String jsonParam = getIntent().getStringExtra("json_param");
		chargeParam = JsonUtils.fromJson(jsonParam, ParamBean.class);
		if (chargeParam == null) {
			finish();
		} else {
			initNfc();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tips:
				new DialogHelper(mContext).showTipDialog(R.drawable.tips_nfc, new DialogHelper.DialogCallback() {
					@Override
					public void onCancel(View v, String... params) {

					}

					@Override
					public void onConfirm(View v, String... params) {

					}
				});
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that pressing it never closes the screen while charging;
		// initNfc also disables the action bar's back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);//charge over, then not send 

		if (chargeOver) {
			LogUtil.debug(TAG, "charge is over, nfc event abandoned!!!");
		} else {
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			if (tag != null) {
				// processCard checks the length of this hex id. If connect fails below, the tap is
				// dropped before processCard runs, so it does not count toward tryCount.
				String tagId = DesFireCardReader.bytesToHex(tag.getId());
				isoDep = IsoDep.get(tag);
				if (isoDep != null) {
					try {
						isoDep.connect();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					processCard(tagId);
				}
			}
		}
	}

	/**
	 * Only prepares the screen; tags reach the activity later through onNewIntent.
	 */
	private void initNfc() {
		actionBarView.setBackKeyUnEnable();
		actionBarView.setActionbarTitle(getString(R.string.main_nfc_charge));
		llMain.setBackgroundResource(R.drawable.bg_nfc_step3);
		ivTips.setOnClickListener(this);
	}

	/**
	 * Errors from the card reads and from the HTTP callbacks are all posted here as messageError,
	 * with the text in obj. This keeps the toast and the retry check in one place on the main
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case messageError:
					dismissLoadingDialog();
					String errMsg = (String) msg.obj;
					AppUtil.showToast(mContext, errMsg);
					// Only when the limit is reached does the error lead to a refund. Before that,
					// the user can tap the card again to retry.
					if (tryCount >= maxTryCount) {
						chargeOver = true;
						new DialogHelper(mContext).showChargeSuccessDialog(getString(R.string.remind_charge_fail_refund), getString(R.string.dlg_title_fail), new DialogHelper.DialogCallback() {
							@Override
							public void onCancel(View v, String... params) {

							}

							@Override
							public void onConfirm(View v, String... params) {
								sendRefundRequest();
							}
						});
					}
					break;
			}
		}
	};

	private void processCard(String tagId) {

		// Counted before any check, so every tap that gets here counts toward maxTryCount, even
		// one that fails later in the network step.
		tryCount++;
		System.out.println("timeout: " + isoDep.getTimeout() + "\n tryCount-->" + tryCount);
		Message msg = new Message();

		showLoadingDialog(getString(R.string.remind_charging));
		// Any tag whose hex id is not 8 characters long is reported as a different card.
		if (tagId.length() != 8) {
			msg.obj = getString(R.string.remind_diff_cardNo);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		}

		//确认是否同一张卡BEGIN
		String cardNo = NfcCardCommands.readCardNo(isoDep);
		// An empty number means the read failed. A number that differs from the order's means the
		// wrong card was presented.
		if (TextUtils.isEmpty(cardNo)) {
			msg.obj = getString(R.string.remind_read_card_fail);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		} else if (!cardNo.equals(chargeParam.getCITIZEN_CARD_NO())) {
			msg.obj = getString(R.string.remind_diff_cardNo);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		} else {
			mac2Request.setCITIZEN_CARD_NO(cardNo);
		}
		//END

		//确认余额
		int currBalance = NfcCardCommands.readBalance(isoDep);
		if (currBalance < 0) {
			msg.obj = getString(R.string.remind_read_card_fail);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		} else if (currBalance != chargeParam.getBalance()
				&& currBalance == (chargeParam.getBalance() + chargeParam.getAmount())) {//已充值过，充值成功
			new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.charge_success), chargeParam.getAmount() / 100.0 + "", (chargeParam.getBalance() + chargeParam.getAmount()) / 100.0 + ""), getString(R.string.dlg_title_success), new DialogHelper.DialogCallback() {
				@Override
				public void onCancel(View v, String... params) {

				}

				@Override
				public void onConfirm(View v, String... params) {
					finish();
				}
			});
			return;
		} else if (currBalance != chargeParam.getBalance()) {
			msg.obj = getString(R.string.remind_diff_balance);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		}
		//END

		if (!NfcCardCommands.initCard(chargeParam.getAmount() + "", isoDep, mac2Request)) {
			msg.obj = getString(R.string.remind_init_card_fail);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		}

		if (!NfcCardCommands.cardInitForLoad(chargeParam.getAmount() + "", isoDep, mac2Request)) {
			msg.obj = getString(R.string.remind_init_card_fail);
			msg.what = messageError;
			handler.sendMessage(msg);
			return;
		}

		// Reached only after the card number, the balance and both init steps have passed. The
		// loading dialog stays up until the callback dismisses it.
		sendChargeRequest();
	}

	/**
	 * 联网充值操作（获取MAC2）
	 */
	private void sendChargeRequest() {
		mac2Request.setTRANSCODE("5312");
		RequestSender.send(RequestBuilder.buildPostWithUrl(mac2Request, "http://203.0.113.10:8050/bill/pbp/api/gateway.do"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				dismissLoadingDialog();

				Message message = new Message();
				// An empty body is reported as a data error and counts like a card failure.
				if (response == null || TextUtils.isEmpty(response.getBody())) {
					message.obj = getString(R.string.remind_data_err);
					message.what = messageError;
					handler.sendMessage(message);
					return;
				}

				mac2Response = JsonUtils.fromJson(response.getBody(), GetMac2Resp.class);
				// Only this success return code goes on to write the card. Any other code, or a
				// body that does not parse, is reported as a charge failure and no confirm is
				// sent.
				if (mac2Response != null && mac2Response.getRTN_CODE().equals("000000")) {

					// Writes the credit to the still-connected card, using the transaction date
					// prepared by the init steps and the MAC2 from the server.
					if (NfcCardCommands.creditForLoad(mac2Request.getTXN_DT(), mac2Response.getTXN_MAC2(), isoDep)) {
						// Set before the dialog appears, so later taps are ignored even while the
						// dialog is still open.
						chargeOver = true;

						//充值成功后联网确认
						sendChargeConfirm(true);

						new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.charge_success), chargeParam.getAmount() / 100.0 + "", (chargeParam.getBalance() + chargeParam.getAmount()) / 100.0 + ""), getString(R.string.dlg_title_success), new DialogHelper.DialogCallback() {
							@Override
							public void onCancel(View v, String... params) {

							}

							@Override
							public void onConfirm(View v, String... params) {
								finish();
							}
						});
					} else {

						message.obj = getString(R.string.remind_charge_fail);
						message.what = messageError;
						handler.sendMessage(message);

						// Tells the server that the card write failed, which makes the confirm
						// report the pre-charge balance.
						sendChargeConfirm(false);
					}
				} else {
					message.obj = getString(R.string.remind_charge_fail);
					message.what = messageError;
					handler.sendMessage(message);
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {

				Message message = new Message();
				message.obj = getString(R.string.remind_network_err);
				message.what = messageError;
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * 充值确认
	 *
	 * @param success：充值成功or失败
	 */
	private void sendChargeConfirm(boolean success) {
		// Stored before the null check, so it records the requested outcome even when nothing is
		// sent.
		confirmSuccess = success;
		if (mac2Request == null || mac2Response == null) {
			return;
		}

		ChargeConfirmReq chargeConfirmReq = new ChargeConfirmReq();
		chargeConfirmReq.setTRANSCODE("5311");
		chargeConfirmReq.setCITIZEN_CARD_NO(mac2Request.getCITIZEN_CARD_NO());
		chargeConfirmReq.setBUSINESS_NO(mac2Response.getBUSINESS_NO());
		// On success the confirm reports the card balance after the load; on failure it reports
		// the balance before. Both are sent as upper-case strings.
		if (success) {
			chargeConfirmReq.setCRD_BAL_AFT(mac2Request.getCRD_BAL_AFT().toUpperCase());
		} else {
			chargeConfirmReq.setCRD_BAL_AFT(mac2Request.getCRD_BAL_BEF().toUpperCase());
		}
		chargeConfirmReq.setCT_SEQ(mac2Response.getCT_SEQ());
		chargeConfirmReq.setCURR_COUNT(mac2Request.getCURR_COUNT());
		chargeConfirmReq.setTXN_AMT(mac2Request.getTXN_AMT().toUpperCase());
		chargeConfirmReq.setTXN_DT(mac2Request.getTXN_DT());
		RequestSender.send(RequestBuilder.buildPostWithUrl(chargeConfirmReq, "http://203.0.113.10:8050/bill/pbp/api/gateway.do"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				dismissLoadingDialog();

				if (response == null || TextUtils.isEmpty(response.getBody())) {

					return;
				}
				ChargeConfirmResp chargeConfirmResp = JsonUtils.fromJson(response.getBody(), ChargeConfirmResp.class);
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				dismissLoadingDialog();
			}
		});
	}

	//退款
	private void sendRefundRequest() {
		// Without the original order response there is nothing to refund against, so the screen
		// closes with an error toast.
		GetOrderResp goResp = chargeParam.getGetOrderResp();
		if (goResp == null) {
			AppUtil.showToast(this, getString(R.string.remind_refund_err));
			finish();
			return;
		}

		showLoadingDialog("充值失败，正在为您退款。。。");
		final RefundPreReq refundPreRequest = new RefundPreReq();
		refundPreRequest.setTRANSCODE("A030");
		refundPreRequest.setMERCHANT_CODE("8888888888");
		refundPreRequest.setORDER_ID(goResp.getORDER_ID());
		refundPreRequest.setORDER_SIGN(goResp.getORDER_SIGN());
		refundPreRequest.setTXN_DTL_ID(chargeParam.getTXN_DTL_ID());
		refundPreRequest.setPAY_METHOD(chargeParam.getPAY_METHOD());
		// Replaces the merchant code set above with the one from the order response.
		refundPreRequest.setMERCHANT_CODE(goResp.getMERCHANT_CODE());
		refundPreRequest.setPAY_MONEY(chargeParam.getAmount() / 100.0 + "");
		refundPreRequest.setSYS_ID("2004");
		RequestSender.send(RequestBuilder.buildFormWithUrl(refundPreRequest, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				if (response == null || TextUtils.isEmpty(response.getBody())) {
					dismissLoadingDialog();
					AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
					finish();
					return;
				}
				RefundPreResp refundPreResponse = JsonUtils.fromJson(response.getBody(), RefundPreResp.class);
				if (refundPreResponse != null && refundPreResponse.isSuccess()) {
					// One payment method is refunded through PayUtil with the pre-refund response
					// and the display amount. Every other method goes on to sendRefundConfirm.
					if (chargeParam.getPAY_METHOD().equals("ZGYH")) {
						PayUtil.refund(NfcChargeActivity.this, refundPreResponse, chargeParam.getAmount() / 100.0 + "");
					} else {
						sendRefundConfirm(refundPreResponse);
					}
				} else if (refundPreResponse != null) {
					dismissLoadingDialog();
					AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
					finish();
				} else {
					dismissLoadingDialog();
					AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
					finish();
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				dismissLoadingDialog();
				AppUtil.showToast(mContext, getString(R.string.remind_refund_err));

				finish();
			}
		});
	}

	//退款确认
	private void sendRefundConfirm(RefundPreResp refundPreResponse) {
		// Second refund step. It uses the order id and refund signature returned by the pre-refund
		// call, plus the order's card number and amount in display units (for example, 5000
		// becomes "50.0").
		RefundReq refundReq = new RefundReq();
		refundReq.setTRANSCODE("A218");
		refundReq.setTXN_DTL_ID(chargeParam.getTXN_DTL_ID());
		refundReq.setBUSINESS_NO(refundPreResponse.getORDER_ID());
		refundReq.setSIGN_DATA(refundPreResponse.getORDER_SIGN_REFUND());
		refundReq.setACCOUNT_TYPE("00");
		refundReq.setCITIZEN_CARD_NO(chargeParam.getCITIZEN_CARD_NO());
		refundReq.setSYSID("2004");
		refundReq.setMONEY(chargeParam.getAmount() / 100.0 + "");
		refundReq.setTXN_TST_FLG("0");
		RequestSender.send(RequestBuilder.buildFormWithUrl(refundReq, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				dismissLoadingDialog();

				if (response == null || TextUtils.isEmpty(response.getBody())) {
					AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
					finish();
					return;
				}
				Resp resp = JsonUtils.fromJson(response.getBody(), Resp.class);
				// refundDone marks a completed refund. Whatever the outcome, the screen closes
				// below.
				if (resp != null && resp.isSuccess()) {
					refundDone = true;
					AppUtil.showToast(mContext, getString(R.string.remind_refund_success));
				} else if (resp != null) {
					AppUtil.showToast(mContext, resp.getRTN_MSG());
				} else {
					AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
				}

				// Every path through the refund chain in this class ends the activity, so a failed
				// charge never returns to card reading.
				finish();
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				dismissLoadingDialog();
				AppUtil.showToast(mContext, getString(R.string.remind_refund_err));

				finish();
			}
		});
	}
}
