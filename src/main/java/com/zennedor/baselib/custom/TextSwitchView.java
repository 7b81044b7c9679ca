package com.zennedor.baselib.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.zennedor.baselib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带动画的文本切换控件
 * 按设定的停留时长循环轮播文本
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Stays -1 until the first tick moves it to 0, so getIndex and getContent are meant for use
     * once text has been shown.
     */
    private int index = -1;
    private Context context;
    // 需要展示的数据
    private List<String> resources = new ArrayList<>();
    private Timer timer;
    // The stay set by setTextStillTime, so rolling starts again when the view is attached again.
    private long stillTime;
    /**
     * Timer ticks run on the timer thread. This handler moves each tick onto the thread that built
     * the view before the text changes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A tick left queued after reset emptied the list shows nothing.
            if (msg.what == 1 && !resources.isEmpty()) {
                index = next();
                updateText();
            }
            return false;
        }
    });

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        if (timer == null) {
            timer = new Timer();
        }
        // A placeholder keeps the list non-empty, so ticks before setResources show an empty
        // string.
        resources.add("");
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.content_to_top));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.content_to_out));
    }

    /**
     * 设置资源
     *
     * @param resources 需要轮播的文本
     */
    public void setResources(List<String> resources) {
        // A copy, so reset empties this view's list and not the caller's.
        this.resources = new ArrayList<>(resources);
    }

    /**
     * 设置停留时长 毫秒
     */
    public void setTextStillTime(long time) {
        stillTime = time;
        if (timer == null) {
            timer = new Timer();
        }
        // Each call schedules one more task. The first tick comes after 100 ms, then one every
        // time milliseconds.
        timer.scheduleAtFixedRate(new MyTask(), 100, time);
    }

    /**
     * 清空数据并停止计时器
     */
    @Override
    public void reset() {
        resources.clear();
        stillTime = 0;
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer takes no new tasks, so it is dropped and setTextStillTime builds a
        // fresh one.
        timer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null && stillTime > 0) {
            setTextStillTime(stillTime);
        }
    }

    /**
     * The timer thread stops with the view, so it no longer holds the view and its context.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Wraps to the start: with 3 items, index 2 gives 0, and -1 also gives 0; so does an index
     * past the end of a list made shorter by setResources.
     */
    private int next() {
        int temp = index + 1;
        return temp > resources.size() - 1 ? 0 : temp;
    }

    private void updateText() {
        setText(resources.get(index));
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return resources.get(index);
    }



    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(Color.parseColor("#323232"));
        // The size is in sp.
        t.setTextSize(12);
        return t;
    }


}
