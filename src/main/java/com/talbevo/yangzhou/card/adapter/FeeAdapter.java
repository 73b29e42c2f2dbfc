/*
 * Lists saved utility account numbers and lets the user query a bill or delete a saved number.
 * Tapping a row dispatches on PAY_TYPE to payWater, payElectric or payGas. Each builds a query
 * request stamped with the current time and the cached login, shows a loading dialog and sends it;
 * a successful reply opens the matching payment screen with the reply as JSON. The delete button
 * asks for confirmation, then sends a DELETE request and drops the entry locally on success. The
 * context must be a ShjfActivity, since every request casts it to show and dismiss the loading
 * dialog.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.ElecPayActivity;
import com.talbevo.yangzhou.card.activity.GasPayActivity;
import com.talbevo.yangzhou.card.activity.ShjfActivity;
import com.talbevo.yangzhou.card.activity.WaterPayActivity;
import com.talbevo.yangzhou.card.model.ElecQueryReq;
import com.talbevo.yangzhou.card.model.ElecQueryResp;
import com.talbevo.yangzhou.card.model.FeeBean;
import com.talbevo.yangzhou.card.model.FeeListReq;
import com.talbevo.yangzhou.card.model.FeeListResp;
import com.talbevo.yangzhou.card.model.GasReq;
import com.talbevo.yangzhou.card.model.GasResp;
import com.talbevo.yangzhou.card.model.WaterReq;
import com.talbevo.yangzhou.card.model.WaterResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:缴费户号记录
 */
public class FeeAdapter extends BaseAdapter {

    /**
     * Backing list shared by getView and deleteFee. deleteFee removes entries from it after the
     * server confirms.
     */
    private List<FeeBean> fees = new ArrayList<>();
    /**
     * Used for inflating rows, dialogs and toasts, and cast to ShjfActivity for the loading
     * dialog, so it must be that activity.
     */
    private Context context;

    public FeeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces; callers that want a fresh list call clear first.
     */
    public void addFees(List<FeeBean> fees) {
        this.fees.addAll(fees);
        notifyDataSetChanged();
    }

    /**
     * Unlike addFees, this adds nothing: the list is emptied and redrawn at once.
     */
    public void clear() {
        this.fees.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public Object getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's holder is reused from its tag; only a new row is inflated and bound.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fee, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FeeBean fee = fees.get(position);
        if (fee != null) {
            holder.tvUserId.setText(fee.getUSER_ID());
            holder.tvHomeStyle.setText(fee.getHOME_STYLE());
            // Listeners are set on every bind because rows are recycled. Each listener captures
            // the fee at the current position, so a reused row acts on its new entry.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dispatches on the saved payment type; any type other than the three known
                    // strings does nothing.
                    if (fee.getPAY_TYPE().equals("YZWaterPay")) {
                        // 缴水费
                        payWater(fee);
                    } else if (fee.getPAY_TYPE().equals("YZElectricPay")) {
                        // 缴电费
                        payElectric(fee);
                    } else if (fee.getPAY_TYPE().equals("YZGasPay")) {
                        // 缴燃气费
                        payGas(fee);
                    }
                }
            });
            // The delete link opens a two-button dialog naming the account number. Only confirm
            // sends the delete; cancel leaves the list untouched.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper dialogHelper = new DialogHelper(context);
                    dialogHelper.showTwoButtonDialog("删除户号为" + fee.getUSER_ID() + "的查询记录？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm(View view, String... args) {
                            // Deletion runs only from confirm, and the fee captured at bind time
                            // is the one sent and removed.
                            deleteFee(fee);
                        }

                        @Override
                        public void onCancel(View view, String... args) {

                        }
                    });

                }
            });
        }
        return convertView;
    }

    // 缴水费
    private void payWater(final FeeBean fee) {
        ((ShjfActivity) context).showLoadingDialog();
        // Builds the water query from the clicked fee and the cached login name.
        final WaterReq req = new WaterReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("S011"); // 交易代码
        // One timestamp feeds both the transaction time and the serial number, so the two match to
        // the second.
        long curTime = System.currentTimeMillis();
        // A 24-hour clock (HH), as for SDQ_TXN_DT. With 17
        // digits cut to 16, e.g. 20240105031522123 becomes 2024010503152212.
        String num = DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmssSSS");
        num = num.substring(0, num.length() - 1);
        req.setSDQ_TXN_DT(DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmss"));
        // The same 16-digit serial goes into both SDQ_BANK_NUM and SDQ_SMK_NUM.
        req.setSDQ_BANK_NUM(num);
        req.setSDQ_SMK_NUM(num);
        // The first 8 characters of the serial are its yyyyMMdd part, used as the settlement date.
        req.setSDQ_WATER_SETT_DATE(num.substring(0, 8));
        // The account number fills both the generic USER_ID and the water-specific user number.
        req.setUSER_ID(fee.getUSER_ID());
        req.setSDQ_WATER_USER_NO(fee.getUSER_ID());
        req.setPAY_TYPE("YZWaterPay");
        // The reply is handled in onComplete, and onSuccess is empty. The loading dialog is
        // dismissed in both onFailure and onComplete, so it closes whichever one the HTTP layer
        // calls.
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {
                ((ShjfActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onComplete(Request request, Response response) {
                ((ShjfActivity) context).dismissLoadingDialog();
                // A null response, an unparsable body and a null parse result all return silently,
                // after the dialog is already gone.
                if (null != response) {
                    WaterResp resp = null;
                    try {
                        resp = JsonUtils.fromJson(response.getBody(), WaterResp.class);
                        if (null == resp) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resp.isSuccess()) {
                        // On success, the whole reply is re-serialized and passed as json_param to
                        // WaterPayActivity.
                        AppUtil.startActivityWithExtra(context, WaterPayActivity.class, "json_param", JsonUtils.toJson(resp));
                    } else {
                        // The try block also covers a null RTN_MSG, which is logged instead of
                        // shown.
                        try {
                            String msg = resp.getRTN_MSG().trim();
                            AppUtil.showToast(context, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    // 缴电费
    private void payElectric(final FeeBean fee) {
        ((ShjfActivity) context).showLoadingDialog();
        // Same flow as payWater, with the electricity transaction code and user number field.
        // Unlike the water query, no settlement date is set.
        final ElecQueryReq req = new ElecQueryReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("S013");
        long curTime = System.currentTimeMillis();
        String num = DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmssSSS");
        num = num.substring(0, num.length() - 1);
        req.setSDQ_TXN_DT(DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmss"));
        req.setSDQ_BANK_NUM(num);
        req.setSDQ_SMK_NUM(num);
        req.setUSER_ID(fee.getUSER_ID());
        req.setSDQ_ELEC_USER_NO(fee.getUSER_ID());
        req.setPAY_TYPE("YZElectricPay");
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {
                ((ShjfActivity) context).dismissLoadingDialog();
            }

            // On success, opens ElecPayActivity with the reply; otherwise the trimmed RTN_MSG is
            // shown. A parse failure or null reply is dropped silently.
            @Override
            public void onComplete(Request request, Response response) {
                ((ShjfActivity) context).dismissLoadingDialog();
                if (null != response) {
                    ElecQueryResp resp = null;
                    try {
                        resp = JsonUtils.fromJson(response.getBody(), ElecQueryResp.class);
                        if (null == resp) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resp.isSuccess()) {
                        AppUtil.startActivityWithExtra(context, ElecPayActivity.class, "json_param", JsonUtils.toJson(resp));
                    } else {
                        try {
                            String msg = resp.getRTN_MSG().trim();
                            AppUtil.showToast(context, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    // 缴燃气费
    private void payGas(final FeeBean fee) {
        ((ShjfActivity) context).showLoadingDialog();
        // Mirrors payElectric for gas: no settlement date is set, the account number goes into
        // SDQ_GAS_USER_NO, and a successful reply opens GasPayActivity.
        final GasReq req = new GasReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("S015"); // 交易代码
        long curTime = System.currentTimeMillis();
        String num = DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmssSSS");
        num = num.substring(0, num.length() - 1);
        req.setSDQ_TXN_DT(DateUtil.formatTimestamp(curTime, "yyyyMMddHHmmss"));
        req.setSDQ_BANK_NUM(num);
        req.setSDQ_SMK_NUM(num);
        req.setUSER_ID(fee.getUSER_ID());
        req.setSDQ_GAS_USER_NO(fee.getUSER_ID()); // 用户编号
        req.setPAY_TYPE("YZGasPay");
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {
                ((ShjfActivity) context).dismissLoadingDialog();
            }

            // Same reply handling as the water and electricity queries.
            @Override
            public void onComplete(Request request, Response response) {
                ((ShjfActivity) context).dismissLoadingDialog();
                if (null != response) {
                    GasResp resp = null;
                    try {
                        resp = JsonUtils.fromJson(response.getBody(), GasResp.class);
                        if (null == resp) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resp.isSuccess()) {
                        AppUtil.startActivityWithExtra(context, GasPayActivity.class, "json_param", JsonUtils.toJson(resp));
                    } else {
                        try {
                            String msg = resp.getRTN_MSG().trim();
                            AppUtil.showToast(context, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    //删除缴费户号记录
    private void deleteFee(final FeeBean bean) {
        ((ShjfActivity) context).showLoadingDialog();
        // The record to delete is identified by the cached login, PAY_TYPE and USER_ID, with
        // CURD_FLAG set to DELETE.
        FeeListReq req = new FeeListReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("A060");
        req.setSYSID("2004");
        req.setCURD_FLAG("DELETE");
        req.setPAY_TYPE(bean.getPAY_TYPE());
        req.setUSER_ID(bean.getUSER_ID());
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            // A transport failure only closes the dialog; this path shows no failure toast.
            @Override
            public void onFailure(Request request, ApiException e) {
                ((ShjfActivity) context).dismissLoadingDialog();
            }

            @Override
            public void onComplete(Request request, Response response) {
                ((ShjfActivity) context).dismissLoadingDialog();
                // Unlike the query replies, each failure here is reported with a delete-failed
                // toast: null response, parse exception or null parse result.
                if (response == null) {
                    AppUtil.showToast(context, "删除失败！");
                    return;
                }
                FeeListResp resp = null;
                try {
                    resp = JsonUtils.fromJson(response.getBody(), FeeListResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(context, "删除失败！");
                    return;
                }
                if (resp == null) {
                    AppUtil.showToast(context, "删除失败！");
                    return;
                }
                if (resp.isSuccess()) {
                    AppUtil.showToast(context, "删除成功！");
                    // List.remove(Object) drops the first element equal to the captured bean, then
                    // the list is redrawn. The local list changes only after the server reports
                    // success.
                    fees.remove(bean);
                    notifyDataSetChanged();
                } else {
                    // A server-side refusal shows RTN_MSG as returned, without trimming.
                    AppUtil.showToast(context, resp.getRTN_MSG());
                }

            }
        });
    }

    /**
     * Holds the row's three TextViews, filled by ButterKnife.bind from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.tvUserId)
        TextView tvUserId;
        @Bind(R.id.tvHomeStyle)
        TextView tvHomeStyle;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
