/*
 * Draws a button with an optional badge in its top-right corner. When the count is zero or less
 * the badge is a plain notice image; otherwise it is a number image with the count written over
 * it. onDraw records the current size and, after setShowRedBall(true), draws the badge bitmap
 * scaled into a rect at the top-right. It then draws the count text, whose font size is fitted to
 * the badge and kept for later draws.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;

/**
 * 右上角带提示角标（红点或数字）的按钮
 */
public class NumButton extends Button {
    public int viewWidth;
    public int viewHeight;
    String numText;
    Paint paint;
    private Context context;
    private int num = 0;
    private boolean showRedBall = false;
    /**
     * initSizes overwrites this with 18 dp in pixels. The notice image's own size replaces it the
     * first time a zero count is drawn, and that size then stays for later number badges.
     */
    public int badgeWidth = 26;
    public int badgeHeight = 26;
    private float scale;
    private float textSize;
    private float textWidth;
    private float textHeight;
    /**
     * Starting font size in pixels for fitTextSize; initSizes sets it to 28 dp.
     */
    private int maxTextSize = 18;
    public int textColor = Color.WHITE;

    public NumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSizes();
    }

    public NumButton(Context context, int num) {
        super(context);
        this.num = num;
        this.context = context;
        initSizes();
    }

    public NumButton(Context context) {
        super(context);
        this.context = context;
        initSizes();
    }

    private void initSizes() {
        scale = GlobalConfig.screenDensity;
        badgeWidth = AppUtil.dp2px(context, 18.0F);
        badgeHeight = badgeWidth;
        maxTextSize = AppUtil.dp2px(context, 28.0F);
    }

    /**
     * The setters only store the value; the change appears on the next onDraw.
     */
    public void setShowRedBall(boolean showRedBall) {
        this.showRedBall = showRedBall;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        if (showRedBall) {
            drawBadge(canvas);
        }
    }

    private void drawBadge(Canvas canvas) {
        Bitmap balloon;
        if (num <= 0) {
            balloon = BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.newnotice);
            badgeHeight = balloon.getHeight();
            badgeWidth = balloon.getWidth();
        } else {
            balloon = BitmapFactory.decodeResource(this.context.getResources(),
                    R.drawable.notice_num);
        }
        // The badge occupies the top-right corner. For a view 100 px wide and a 36 px badge, the
        // rect spans x 64 to 100 and y 0 to 36.
        Rect rect = new Rect(viewWidth - badgeWidth, 0, viewWidth, badgeHeight);

        Paint bgPaint = new Paint();
        bgPaint.setDither(true); // 防抖动
        bgPaint.setFilterBitmap(true);// 用来对Bitmap进行滤波处理，这样，当你拉伸图片时，图片显示的会比较平滑。
        canvas.drawBitmap(balloon, null, rect, bgPaint);

        if (num > 0) {
            drawNumber(canvas);
        }
    }

    private void drawNumber(Canvas canvas) {
        // Counts above 99 are drawn as "99+". Zero and negative counts never reach here, because
        // drawBadge calls this only for num > 0.
        if (num <= 99) {
            numText = String.valueOf(num);
        } else {
            numText = "99" + "+";
        }
        // The paint and font size are computed on the first draw and reused. textSize becomes
        // positive only once fitTextSize has shrunk the font, so if the starting size already
        // fits, this block runs again on every draw.
        if (textSize <= 0) {
            paint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            fitTextSize(numText, paint);
        }
        // Centers the text on the badge: the start x is the badge center minus half the text
        // width, using integer halves. With viewWidth 100, a 36 px badge and text 14 px wide, x =
        // 100 - 7 - 18 = 75.
        float x = viewWidth - (int) paint.measureText(numText) / 2 - badgeWidth / 2;
        // The baseline is the midpoint of the text and badge heights, scaled by 4/5. With text
        // height 20 and badge height 36, y = 28 * 0.8 = 22.4.
        float y = ((textHeight + badgeHeight) / 2.0f) * 4 / 5;
        canvas.drawText(numText, x, y, paint);
    }

    /**
     * Starts at maxTextSize and lowers the size 1 px at a time until the text's width and its
     * ascent-to-descent height both fit within the badge minus 4 px. With a 36 px badge, both must
     * reach 32 or less. It writes textWidth and textHeight, and textSize once it shrinks, and
     * drawNumber reads them.
     */
    public void fitTextSize(String str, Paint paint) {

        paint.setTextSize(maxTextSize);
        textWidth = paint.measureText(str);
        textHeight = (int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);

        boolean needFit = true;
        while (needFit) {
            if (textWidth > badgeWidth - 4 || textHeight > badgeHeight - 4) {
                textSize = paint.getTextSize();
                textSize--;
                paint.setTextSize(textSize);
                textWidth = paint.measureText(str);
                textHeight = (int) Math.ceil(paint.getFontMetrics().descent -
                        paint.getFontMetrics().ascent);
            } else {
                needFit = false;
            }
        }
    }
}
