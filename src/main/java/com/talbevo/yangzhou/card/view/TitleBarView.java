/*
 * Shows a title bar whose ViewFlipper cycles through news headlines. When the list is empty,
 * setData hides the flipper and the gradient line. Otherwise it rebuilds one single-line TextView
 * per headline and starts auto-flipping only when there are at least two. Tapping a headline opens
 * WebViewActivity with that item's static file path as the URL, and the more button opens
 * NewsListActivity with the whole list as JSON.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.NewsListActivity;
import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

public class TitleBarView extends BaseView {
    View gradientLine;
    ViewFlipper viewFlipper;
    TextView moreButton;
    private List<NewsBean> newsList;
    Context viewContext;

    public TitleBarView(Context context) {
        super(context);
        this.viewContext = context;
        initViews();

    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewContext = context;
        initViews();

    }

    private void initViews() {
        // inflater, contentView and context are inherited from BaseView. The layout is attached to
        // this view, and the three child views are looked up once here.
        contentView = inflater.inflate(R.layout.titlebar, this, true);
        gradientLine = contentView.findViewById(R.id.gradientline);
        viewFlipper = (ViewFlipper) contentView.findViewById(R.id.viewflipper);
        moreButton = (TextView) contentView.findViewById(R.id.iv_more_service);
    }

    public void setData(List<NewsBean> newsList) {
        this.newsList = newsList;
        // INVISIBLE keeps the flipper's space in the bar, while GONE removes the gradient line
        // entirely. The more button's listener is set only in the non-empty branch, so a listener
        // set by an earlier call stays.
        if (CollectionUtils.isEmpty(this.newsList)) {
            viewFlipper.setVisibility(View.INVISIBLE);
            gradientLine.setVisibility(View.GONE);
        } else {
            viewFlipper.setVisibility(View.VISIBLE);
            gradientLine.setVisibility(View.VISIBLE);
            // Old headlines are cleared first, so repeated setData calls do not stack views.
            viewFlipper.removeAllViews();
            addNewsViews(this.newsList);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Serializes the list held at click time under "KEY_VALUE", so a later setData
                    // changes what this button sends.
                    AppUtil.startActivityWithExtra(context, NewsListActivity.class, "KEY_VALUE",
                            JsonUtils.toJson(TitleBarView.this.newsList));
                }
            });
        }
    }

    private void addNewsViews(List<NewsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            NewsBean newsBean = list.get(i);
            TextView textView = new TextView(context);
            bindNewsView(textView, newsBean);
            viewFlipper.addView(textView);
        }
        // A single headline stays still; flipping starts only with two or more.
        if (list.size() > 1) {
            viewFlipper.setAutoStart(true);
            viewFlipper.startFlipping();
        }
    }

    private void bindNewsView(TextView textView, NewsBean newsBean) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(newsBean.getNewsTitle());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new NewsClickListener(newsBean));

    }

    /**
     * Each headline gets its own listener holding its NewsBean, so a tap opens that item without
     * looking up the flipper position. The listener passes the item's file path and title as
     * ParamBean JSON under "json_param".
     */
    class NewsClickListener implements View.OnClickListener {
        NewsBean news;

        NewsClickListener(NewsBean news) {
            this.news = news;
        }

        @Override
        public void onClick(View v) {
            final ParamBean paramBean = new ParamBean();
            paramBean.setUrl(news.getStaticFilePath());
            paramBean.setTitle(news.getNewsTitle());
            AppUtil.startActivityWithExtra(viewContext, WebViewActivity.class, "json_param", JsonUtils.toJson(paramBean));
        }
    }

}
