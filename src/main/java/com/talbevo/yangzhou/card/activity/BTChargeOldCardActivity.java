/*
 * Runs a Bluetooth top-up of an older citizen card as a chain of steps passed through one Handler.
 * Each worker thread or HTTP callback posts a message code, and the handler starts the next step.
 * First the card is read and its number checked. Then its response data is sent for authorization
 * and a card MAC is computed from the reply. Next the record and balance are read, the load
 * request is sent, and the reply is used for a second card MAC and for writing the amount and
 * record to the card. Finally the write result is reported. The fields oldCardInfo, cardMac and
 * eccReturn are filled by earlier steps and read by later ones, so the steps must run in this
 * order. Most failures before the card write go back to a re-read that counts retries and turns
 * into a refund request that closes the screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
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
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.LJZFPayOldResp;
import com.talbevo.yangzhou.card.model.OldCardInfo;
import com.talbevo.yangzhou.card.model.ReversalReq;
import com.talbevo.yangzhou.card.model.SMKAuthReq;
import com.talbevo.yangzhou.card.model.SMKAuthResp;
import com.talbevo.yangzhou.card.model.SMKLoadExReq;
import com.talbevo.yangzhou.card.model.SMKOKReq;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.BtCardCommands;
import com.talbevo.yangzhou.card.util.Des3Utils;
import com.talbevo.yangzhou.card.util.DesFireCardReader;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.plk.bluetoothlesdk.BleException;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * mContext, TAG and the loading-dialog helpers used throughout come from BaseActivity; the click
 * listener serves only the tips icon.
 */
public class BTChargeOldCardActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These three fields are assigned by the generated view binder during ButterKnife.bind in
	 * onCreate and cleared by its unbind. They stay package-private so that binder can reach them.
	 */
	@Bind(R.id.actionBarView)
	ActionbarView actionBarView;
	@Bind(R.id.ll_main)
	LinearLayout llMain;
	@Bind(R.id.iv_tips)
	ImageView ivTips;

	/**
	 * 充值参数对象
	 */
	ParamBean chargeParam;

	/**
	 * 老卡信息实体
	 */
	OldCardInfo oldCardInfo;

	/**
	 * 充值重试计数
	 */
	private int retryCount = 0;

	private final boolean enabledFlag = true;

	/**
	 * 读卡计算返回的MAC
	 */
	private String cardMac;

	/**
	 * 圈存返回值
	 */
	private String eccReturn;

	private final boolean debugFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler's dialogs and toasts all use mContext, so it is set before the first message
		// is posted.
		mContext = this;
		setContentView(R.layout.activity_bt_charge);
		ButterKnife.bind(this);

		// 接收参数
		String paramStr = getIntent().getStringExtra("json_param");
		// If no ParamBean comes back, the screen closes at once, because every later step reads
		// chargeParam.
		chargeParam = JsonUtils.fromJson(paramStr, ParamBean.class);
		if (chargeParam == null) {
			finish();
		} else {
			// 初始化充值重试计数器
			retryCount = 0;

			// 初始化actionbar
			initActionBar();
			// Posting 290 starts the first card read through the same retry-counting path used by
			// every later re-read.
			handler.sendEmptyMessage(290);

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void initActionBar() {
		// 设置actionbar
		actionBarView.setBackKeyUnEnable();
		actionBarView.setActionbarTitle(getString(R.string.main_bt_charge));
		// 设置点击事件
		ivTips.setOnClickListener(this);
	}

	/**
	 * The Handler is created while the activity is constructed on the main thread, so every
	 * message is handled there, including those from worker threads and HTTP callbacks. Each case
	 * runs one step and posts the code of the next.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 265:
					// 核对充值卡号与读到的卡号是否相同
					if (chargeParam.getCITIZEN_CARD_NO().equals(oldCardInfo.getCardNo())) { // 同一张卡：请求授权
						// true sends the card response data to authorization (276) rather than to
						// the load request.
						fetchCardSign(true);
					} else { // 不同卡：提示错误信息后重新读卡
						dismissLoadingDialog();
						new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_diff_cardNo), new DialogHelper.DialogCallback() {
							@Override
							public void onConfirm(View view, String... text) {
								// Confirming the mismatch dialog re-reads through 290, which
								// counts as a retry.
								handler.sendEmptyMessage(290);
							}

							@Override
							public void onCancel(View view, String... text) {
							}
						});
					}
					break;

				/**
				 * 核对卡上余额
				 */
				case 272:
					// loadValueInfo boxes the balance read from the card into msg.obj.
					int curBalance = (int) msg.obj;
					// 卡上余额未发生变化，进行圈存
					if (curBalance == chargeParam.getBalance()) {
						fetchCardSign(false);
					} else if (curBalance == chargeParam.getBalance() + chargeParam.getAmount()) {
						// 卡上余额已包含本次充值金额
						new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.charge_success),
								chargeParam.getAmount() / 100.0 + "", (chargeParam.getBalance() + chargeParam.getAmount()) / 100.0 + ""),
								getString(R.string.dlg_title_success), new DialogHelper.DialogCallback() {
									@Override
									public void onConfirm(View view, String... text) {
										finish();
									}

									@Override
									public void onCancel(View view, String... text) {
									}
								});
					} else {
						AppUtil.showToast(mContext, getString(R.string.remind_diff_balance));
						handler.sendEmptyMessage(290);
					}
					break;

				/**
				 * 读卡报错
				 */
				case 275:
					new DialogHelper(mContext).showFailDialog(getString(R.string.remind_err_place), "", "", new DialogHelper.DialogCallback() {
						@Override
						public void onConfirm(View view, String... text) {
							// 重新读卡操作
							retryCount--;
							// The decrement just above cancels the increment that 290 will make,
							// so a re-read the user asks for after a placement error does not use
							// up a retry.
							handler.sendEmptyMessage(290);
						}

						@Override
						public void onCancel(View view, String... text) {
							// 退款流程
							refundCharge();
						}
					});
					break;

				/**
				 * 授权上送，返回数据用于计算MAC
				 */
				case 276:
					// msg.obj carries the card response data read by fetchCardSign(true).
					authenticateCard((String) msg.obj);
					break;

				/**
				 * 读取卡内信息和余额
				 */
				case 277:
					loadValueInfo();
					break;

				// fetchLoadBalanceEx posts 288 after the card accepts the amount. The new balance
				// shown is computed from chargeParam, not read back from the card.
				case 288:
					dismissLoadingDialog();
					reportWriteStatus(SMKOKReq.writeSUCCESS);// 告诉server写卡成功
					new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.charge_success),
							chargeParam.getAmount() / 100.0 + "", (chargeParam.getBalance() + chargeParam.getAmount()) / 100.0 + ""),
							getString(R.string.dlg_title_success), new DialogHelper.DialogCallback() {
								@Override
								public void onConfirm(View view, String... text) {
									finish();
								}

								@Override
								public void onCancel(View view, String... text) {
								}
							});
					break;
				// fetchLoadBalanceEx posts 289 when the card refuses the amount. The failure is
				// reported first and then the refund starts.
				case 289:
					dismissLoadingDialog();
					reportWriteStatus(SMKOKReq.writeFAIL);// 告诉server写卡失败
					refundCharge();
					break;

				/**
				 * 读卡，超过重试次数则退款
				 */
				case 290:
					dismissLoadingDialog();
					// retryCount is checked before it is incremented. Reads run at counts 0 to 4,
					// so five reads are attempted and the sixth 290 starts the refund instead.
					if (retryCount <= 4) {
						showLoadingDialog(getString(R.string.remind_charging));
						readCardInfo();
					} else {
						// 退款流程
						refundCharge();
					}
					retryCount++;
					break;

				/**
				 * 计算本次授权的卡内MAC
				 */
				case 291:
					// true marks the authorization pass: success continues to 277 (record and
					// balance), and failure re-reads.
					computeCardMac((String) msg.obj, true);
					break;

				/**
				 * 发起圈存请求
				 */
				case 292:
					// msg.obj is the card response data read by fetchCardSign(false).
					loadBalance((String) msg.obj);
					break;

				/**
				 * 用圈存返回值计算卡内MAC
				 */
				case 293:
					// The first 32 characters of the load reply go to the card for the MAC.
					// fetchLoadBalanceEx later takes characters 32 to 116 and the last 8 of the
					// same eccReturn, so the reply must be at least 116 characters or substring
					// throws.
					String loadOrig = eccReturn.substring(0, 32);
					computeCardMac(loadOrig, false);
					break;

				/**
				 * 充值失败，提示后退款
				 */
				case 294:
					// This is reached when the card MAC from the load reply could not be computed.
					// After the load request a re-read is no longer tried; confirming the dialog
					// goes straight to the refund.
					dismissLoadingDialog();
					new DialogHelper(mContext).showChargeSuccessDialog(getString(R.string.remind_charge_fail_refund),
							getString(R.string.dlg_title_fail), new DialogHelper.DialogCallback() {
								@Override
								public void onConfirm(View view, String... text) {
									// 退款流程
									refundCharge();
								}

								@Override
								public void onCancel(View view, String... text) {
								}
							});
					break;

				/**
				 * 写卡完成充值
				 */
				case 295:
					// cardMac from the second computeCardMac pass is already stored at this point,
					// and reportWriteStatus will send it.
					fetchLoadBalanceEx();
					break;

				default:
					break;
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed here, so the user leaves through the dialogs and refund paths
		// that call finish().
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The tips dialog is informational only; both callbacks do nothing.
			case R.id.iv_tips:
				DialogHelper dialogHelper = new DialogHelper(mContext);
				dialogHelper.showTipDialog(R.drawable.tips_bt, new DialogHelper.DialogCallback() {
					@Override
					public void onConfirm(View view, String... text) {
					}

					@Override
					public void onCancel(View view, String... text) {
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The Bluetooth connection held by BaseApplication is dropped when the screen is
		// destroyed; a failure to disconnect is only logged.
		new DialogHelper(this).dismissDialog();
		try {
			BaseApplication.getInstance().getBluetoothManager().disconnect();
		} catch (BleException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取卡信息
	 */
	public void readCardInfo() {
		// 启动蓝牙，读数据
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The Bluetooth calls run on a worker thread, and results come back only as
				// handler messages. Every path below posts exactly one message.
				Message message = new Message();
				String atr = null;
				try {
					atr = BaseApplication.getInstance().getBluetoothManager().findCard();
				} catch (BleException e) {
					e.printStackTrace();
                    dismissLoadingDialog();
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("")) {
                        message.what = 275;
                    } else {
                        message.what = 290;
                    }
					handler.sendMessage(message);
					return;
				}
				// Characters 6 to 8 of the ATR are parsed as a decimal byte count and doubled into
				// a hex-digit length. For example, "07" gives 14, the only accepted length;
				// characters 8 to 22 (14 of them) then become the tag id.
				int byteLen = Integer.parseInt(atr.substring(6, 8));
				int uidLen = byteLen * 2;
				LogUtil.debug(TAG, "UID length: " + uidLen);
				// A card number of "" makes 265 show the mismatch dialog instead of trying
				// authorization.
				if (uidLen != 14) {
					oldCardInfo = new OldCardInfo();
					oldCardInfo.setCardNo("");
					message.what = 265;
					handler.sendMessage(message);
				} else {
					String tagId = atr.substring(8, 22);
					String cardReturnData = BtCardCommands.readBtCardNumber();
					// Only a 64-character reply is parsed; anything shorter, longer or empty
					// re-reads.
					if (!TextUtils.isEmpty(cardReturnData) && cardReturnData.length() == 64) {
						oldCardInfo = DesFireCardReader.parseCardInfo(cardReturnData);
						if (oldCardInfo == null) {
							message.what = 290;
							handler.sendMessage(message);
						} else {
							// A wrong card posts 265 before the card type is read, so the mismatch
							// dialog appears without the extra Bluetooth command.
							if (!chargeParam.getCITIZEN_CARD_NO().equals(oldCardInfo.getCardNo())) {
								message.what = 265;
								handler.sendMessage(message);
								return;
							}
							oldCardInfo.setTagId(tagId);
							oldCardInfo.setCardType(BtCardCommands.readBtCardType());
							// Authorization and load requests both include the card type, so an
							// empty one re-reads rather than continuing.
							if (TextUtils.isEmpty(oldCardInfo.getCardType())) {
								dismissLoadingDialog();
								message.what = 290;
								handler.sendMessage(message);
							} else {
								message.what = 265;
								handler.sendMessage(message);
							}
						}
					} else {
						message.what = 290;
						handler.sendMessage(message);
					}
				}
			}
		}.start();

	}

	/**
	 * 读取卡片返回数据，flag为true时进行授权，否则进行圈存
	 */
	public void fetchCardSign(final boolean flag) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Message message = new Message();
				// Both callers read with true; only flag decides whether the data goes to
				// authorization (276) or to the load request (292).
				String signData = BtCardCommands.readBtResponseData(true);
				if (TextUtils.isEmpty(signData)) {
					dismissLoadingDialog();
					message.what = 290;
					handler.sendMessage(message);
				} else {
					if (flag)
						message.what = 276;
					else
						message.what = 292;
					message.obj = signData;
					handler.sendMessage(message);
				}
			}
		}.start();
	}

	/**
	 * 一卡通授权请求 01- App卡授权
	 */
	private void authenticateCard(String accessData) {
		SMKAuthReq req = new SMKAuthReq();
		req.setTRANSCODE("J005");
		req.setsAppKind("01");
		req.setsAppSubkind("101");
		req.setsUnitCode("000000002");
		req.setsTellerCode("100009");
		req.setsTermCode("010000000000");

		StringBuffer sb = new StringBuffer();
		// sECC is the tag id, internal number, city code, auth code, card number and card type,
		// followed by the card response data. loadBalance sends the same six-field prefix before
		// its own extra fields.
		sb.append(oldCardInfo.getTagId()).append(oldCardInfo.getCardInternalNo()).append(oldCardInfo.getCityCode()).append(oldCardInfo.getCardAuthCode())
				.append(oldCardInfo.getCardNo()).append(oldCardInfo.getCardType()).append(accessData);

		req.setsECC(sb.toString());

		RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				// Every unusable reply re-reads through 290 and counts against the retry limit: no
				// response, an empty body, unparseable JSON, or an empty sECCreturn.
				dismissLoadingDialog();
				if (response == null) {
					handler.sendEmptyMessage(290);
				} else {
					if (TextUtils.isEmpty(response.getBody())) {
						handler.sendEmptyMessage(290);
					} else {
						SMKAuthResp baseResp;
						try {
							baseResp = JsonUtils.fromJson(response.getBody(), SMKAuthResp.class);
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(290);
							return;
						}
						if (baseResp == null) {
							handler.sendEmptyMessage(290);
						} else {
							String authReturn = baseResp.getsECCreturn();
							if (!TextUtils.isEmpty(authReturn)) {

								// If the activity is already finishing, no message is posted and
								// the chain stops here.
								if (!isFinishing()) {
									// 计算MAC
									Message message = new Message();
									message.what = 291;
									message.obj = authReturn;
									handler.sendMessage(message);

								}
							} else {
								handler.sendEmptyMessage(290);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				// A network failure also re-reads, using up a retry.
				dismissLoadingDialog();
				handler.sendEmptyMessage(290);
			}
		});
	}

	/**
	 * 蓝牙读卡计算MAC
	 */
	public void computeCardMac(final String mOrig, final boolean flag) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Message message = new Message();
				// The result is kept in cardMac because reportWriteStatus sends it. The load pass
				// (flag false) overwrites the value from authorization, so the report carries the
				// MAC computed after loading.
				cardMac = BtCardCommands.readBtMoreData(mOrig);
				if (TextUtils.isEmpty(cardMac)) {
					// The authorization pass can safely re-read, but the load pass posts 294,
					// which leads to the refund dialog.
					if (flag)
						message.what = 290;
					else
						message.what = 294;
				} else {
					if (flag)
						message.what = 277;
					else
						message.what = 295;
				}
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取：一卡通卡内信息
	 */
	public void loadValueInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message message = new Message();
                // valueInfo is stored on oldCardInfo because loadBalance appends it to sECC.
                oldCardInfo.setValueInfo(BtCardCommands.readBtRecord());
                if (TextUtils.isEmpty(oldCardInfo.getValueInfo())) {
                    handler.sendEmptyMessage(290);
                } else {
                    // 读取本次余额
                    int balanceInt = BtCardCommands.readBtBalance();
                    // A negative balance from readBtBalance is treated as a failed read.
                    if (balanceInt > -1) {
                        message.obj = balanceInt;
                        message.what = 272;
                    } else {
                        message.what = 290;
                    }
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

	/**
	 * 发起圈存请求，获取圈存主机返回数据
	 */
	private void loadBalance(String accessData) {

		SMKLoadExReq req = new SMKLoadExReq();
		req.setTRANSCODE("J003");
		req.setsAppKind("01");
		req.setsAppSubkind("101");
		req.setsUnitCode("000000002");
		req.setsTellerCode("100009");
		req.setsTermCode("010000000000");

		StringBuffer sb = new StringBuffer();
		sb.append(oldCardInfo.getTagId()).append(oldCardInfo.getCardInternalNo()).append(oldCardInfo.getCityCode()).append(oldCardInfo.getCardAuthCode())
				.append(oldCardInfo.getCardNo()).append(oldCardInfo.getCardType()).append("00000000").append(accessData).append(oldCardInfo.getValueInfo());

		req.setsECC(sb.toString());

		// These amounts feed both the request and the MAC input below, where 272 has already
		// checked them against the card balance.
		req.setiAmount(chargeParam.getAmount());
		req.setiPrevAmount(chargeParam.getBalance());

		GetOrderResp resp = chargeParam.getGetOrderResp();
		if (resp != null) {
			// The batch is the first 8 characters of the order id, and the stream number is the
			// whole id. The refund later uses the last 15 characters of the same id.
			req.setsBatch(resp.getORDER_ID().substring(0, 8));
			req.setsStreamNo(resp.getORDER_ID());
		}

		// The MAC input is stream number, previous balance, amount, sECC and batch, concatenated
		// in that order. Its MD5 hex is cut to characters 8 to 24 (16 digits), upper-cased and
		// 3DES-encrypted into sMAC.
		String beforeMac = req.getsStreamNo() + req.getiPrevAmount() + req.getiAmount() + req.getsECC() + req.getsBatch();
		LogUtil.debug(TAG, "before md5: " + beforeMac);

		String md5Value = AppUtil.md5Hex(beforeMac.getBytes());
		LogUtil.debug(TAG, "after md5: " + md5Value);

		String finalMac = Des3Utils.encryptData(md5Value.substring(8, 24).toUpperCase());
		LogUtil.debug(TAG, "after 3DES: " + finalMac);

		req.setsMAC(finalMac);

		// 网络
		RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				dismissLoadingDialog();
				if (response == null) {
					handler.sendEmptyMessage(290);
				} else {
					if (TextUtils.isEmpty(response.getBody())) {
						handler.sendEmptyMessage(290);
					} else {
						SMKAuthResp baseResp;
						try {
							baseResp = JsonUtils.fromJson(response.getBody(), SMKAuthResp.class);
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(290);
							return;
						}
						if (baseResp == null) {
							handler.sendEmptyMessage(290);
						} else {
							String eccReturn = baseResp.getsECCreturn();
							if (!TextUtils.isEmpty(eccReturn)) {
								if (!isFinishing()) {
									LogUtil.debug(TAG, "sEccReturn: " + eccReturn);
									// The local eccReturn shadows the field, so the outer-class
									// reference is needed to keep the reply for messages 293 and
									// 295.
									BTChargeOldCardActivity.this.eccReturn = eccReturn;
									Message message = new Message();
									message.what = 293;
									handler.sendMessage(message);
								}
							} else {
								// The server's own error message is shown before the re-read.
								AppUtil.showToast(mContext, baseResp.getsErrorMsg());
								handler.sendEmptyMessage(290);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				dismissLoadingDialog();
				// A network failure shows a toast and re-reads, using up one of the retries
				// counted in 290.
				AppUtil.showToast(mContext, getString(R.string.remind_network_err));
				handler.sendEmptyMessage(290);
			}
		});
	}

	/**
	 * 用圈存主机返回的MAC写卡，完成充值
	 */
	public void fetchLoadBalanceEx() {
        new Thread() {
			@Override
			public void run() {
				super.run();
				// The last 8 characters of the load reply are the host MAC the card checks along
				// with the amount. Characters 32 to 116 (84 of them) are the record written back
				// afterwards.
				String sMac2 = eccReturn.substring(eccReturn.length() - 8, eccReturn.length());
				String valueInfo = eccReturn.substring(32, 116);
				LogUtil.debug(TAG, "sEccReturn: " + eccReturn + " ---> plat MAC = " + sMac2 + " ---> valueInfo" + valueInfo);
				// The record write and card verification run only after the card accepts the
				// amount; otherwise 289 reports failure and refunds.
				if (BtCardCommands.chargeBtAmount(sMac2, chargeParam.getAmount())) {
					BtCardCommands.writeBtRecord(valueInfo);
					BtCardCommands.verifyBtCard();
					handler.sendEmptyMessage(288);
				} else {
					handler.sendEmptyMessage(289);
				}
			}
		}.start();
	}

	/**
	 * 报告写卡结果
	 */
	private void reportWriteStatus(int flag) {
		SMKOKReq req = new SMKOKReq();
		req.setTRANSCODE("J004");
		req.setsUnitCode("000000002");
		req.setsTellerCode("100009");
		req.setsTermCode("010000000000");
		// The stream number matches the one sent with the load request.
		req.setsStreamNo(chargeParam.getGetOrderResp().getORDER_ID());

		req.setIwriteStatus(flag);

		// 交易完成后的卡中金额，以低位在前方式上送
		int finalBalance = chargeParam.getBalance();
		// Only a successful write adds the amount; a failed write reports the balance from before
		// the charge.
		if (flag == SMKOKReq.writeSUCCESS) // 充值成功了，最终的余额增加
			finalBalance += chargeParam.getAmount();

		// Example: 1500 becomes "5dc", and three zeros are prepended to make the 8-digit
		// "000005dc" before the pair swap.
		String hexBalance = Integer.toHexString(finalBalance);
		int length = hexBalance.length();
		String prefixStr = "";
		String paddedBalance = "";
		for (int i = 0; i < (8 - length); i++) {
			prefixStr += "0";
		}
		paddedBalance = prefixStr + hexBalance;
		LogUtil.debug(TAG, "balance before reverse: "+paddedBalance);
		paddedBalance = AppUtil.swapPairsToUpperCase(paddedBalance);
		LogUtil.debug(TAG, "balance after reverse: "+paddedBalance);


		StringBuffer sb = new StringBuffer();
		// sECC is the tag id, the latest cardMac from computeCardMac, and the padded balance.
		sb.append(oldCardInfo.getTagId()).append(cardMac).append(paddedBalance);
		req.setsECC(sb.toString());

		RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				// The report only produces toasts. The success dialog or the refund, started right
				// after reportWriteStatus, goes ahead regardless of this reply.
				dismissLoadingDialog();
				if (response == null) {
					AppUtil.showToast(mContext, getString(R.string.remind_data_err));
				} else {
					if (TextUtils.isEmpty(response.getBody())) {
						AppUtil.showToast(mContext, getString(R.string.remind_data_err));
					} else {
						SMKAuthResp baseResp;
						try {
							baseResp = JsonUtils.fromJson(response.getBody(), SMKAuthResp.class);
						} catch (Exception e) {
							e.printStackTrace();
							AppUtil.showToast(mContext, getString(R.string.remind_data_err));
							return;
						}
						if (baseResp == null) {
							AppUtil.showToast(mContext, getString(R.string.remind_data_err));
						} else {
							if (!TextUtils.isEmpty(baseResp.getsErrorMsg())) {
								AppUtil.showToast(mContext, baseResp.getsErrorMsg());
							}
						}
					}
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				// A network failure here is only shown as a toast; the flow that follows
				// reportWriteStatus is not changed.
				dismissLoadingDialog();
				AppUtil.showToast(mContext, getString(R.string.remind_network_err));
			}
		});
	}

	/**
	 * 退款流程
	 */
	private void refundCharge() {
		// The loading dialog stays up until the refund reply arrives.
		showLoadingDialog("充值失败，正在为您退款。。。");
		ReversalReq req = new ReversalReq();
		req.setTRANSCODE("J009");

		String order_id = chargeParam.getGetOrderResp().getORDER_ID();
		// J_SYS_NO is the last 15 characters of the order id; for a 20-character id that is
		// characters 5 to 20.
		req.setJ_SYS_NO(order_id.substring(order_id.length() - 15, order_id.length()));

		String orderDate = chargeParam.getGetOrderResp().getORDER_DATE();
		// The terminal number is "0" followed by the cached account, and the transaction date is
		// the first 8 characters of the order date.
		req.setJ_TERM_NO("0" + GlobalConfig.cachedAccount);
		req.setJ_TXN_DATE(orderDate.substring(0, 8));

		RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
			@Override
			public void onSuccess(Request request, Response response) {
			}

			@Override
			public void onComplete(Request request, Response response) {
				// Every outcome of the refund, including failures, ends in finish(), so a refund
				// always closes the charge screen.
				dismissLoadingDialog();
				if (response == null || TextUtils.isEmpty(response.getBody())) {
					AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
					finish();
				} else {
					LJZFPayOldResp resp = JsonUtils.fromJson(response.getBody(), LJZFPayOldResp.class);
					// Only a parsed, successful reply shows the success toast. Both other cases
					// show the same error toast.
					if (resp != null && resp.isSuccess()) {
						AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_success));
					} else if (resp != null) {
						AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
					} else {
						AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
					}
					finish();
				}
			}

			@Override
			public void onFailure(Request request, ApiException exception) {
				// A network failure still closes the screen after the toast; the refund is not
				// retried.
				dismissLoadingDialog();
				AppUtil.showToast(mContext, getString(R.string.remind_network_err));
				finish();
			}
		});

	}

}
