/*
 * Builds one RecyclerView list that mixes ad rows (view type 0) and news rows (view type 1), held
 * as FeedItem entries in displayItems. Ads arrive through addAdItems or replaceAdItems and are
 * appended in order. News items are kept in newsItems and slotted between the ads at positions
 * computed from adStep. lastNewsIndex remembers the last news item already placed, so later calls
 * only place the rest. Clicking an ad passes the click to the ad data and then loads another ad
 * chosen by sourceType.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.braritor.wifiassistant.main.fragment.news.widget.NativeCPUView;

import java.util.ArrayList;
import java.util.List;

// 新闻广告Adapter
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.BaseViewHolder> {
    public Activity activity;
    public String sourceType;
    public List<NewsItem> newsItems = new ArrayList<>();
    public List<FeedItem> displayItems = new ArrayList<>();
    /**
     * The index in newsItems of the last news item placed in displayItems. A value of -1 means
     * none has been placed yet.
     */
    public int lastNewsIndex = -1;
    /**
     * Stays 0 until resetNewsItems or appendNewsItems sets it, so one of those must run before
     * addAdItems or replaceAdItems.
     */
    public int adStep;

    public FeedAdapter(Activity activity, int step, String sourceType) {
        this.activity = activity; // 保存上下文
        this.sourceType = sourceType;
    }

    /**
     * Replaces the news list and drops the news rows already shown, keeping the ad rows. When
     * isFilterAd is true it returns before any row changes and before notifyDataSetChanged.
     */
    public void resetNewsItems(int step, List<NewsItem> newList, boolean isFilterAd) {
        this.adStep = step;
        newsItems.clear(); // 清空旧数据
        newsItems.addAll(newList); // 添加新数据
        lastNewsIndex = -1; // 重置锚点为 -1，表示下一次插入从列表开头开始
        if (isFilterAd) {
            return;
        }
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (displayItems.get(i).viewType == 1) displayItems.remove(i); // 移除旧新闻行
        }
        for (int i = 0; i < newsItems.size(); i++) {
            // 每隔 step 条广告，插入一条新闻
            int index = i * step + 2;
            // An index equal to the size appends at the end. A larger index means there are not
            // yet enough rows, and the item waits for a later call.
            if (displayItems.size() >= index) {
                displayItems.add(index, new FeedItem(1, newsItems.get(i)));
                lastNewsIndex = i; // 记录插入的位置
            }
        }
        notifyDataSetChanged(); // 通知适配器数据发生变化
    }


    public void addAdItems(List<IBasicCPUData> adList) {
        for (int i = 0; i < adList.size(); i++) {
            // While ads are hidden, entries whose type is "ad" in any letter case are dropped, and
            // other entries still become rows.
            if (AdLoader.shouldHideAds() == true && "ad".equalsIgnoreCase(adList.get(i).getType()))
                continue;
            displayItems.add(new FeedItem(0, adList.get(i))); // 插入广告
        }
        if (lastNewsIndex + 1 < newsItems.size()) {
            for (int i = lastNewsIndex + 1; i < newsItems.size(); i++) {
                // 每隔 adStep 条广告，插入一条新闻
                int index = (i + 1) * adStep - 1;
                if (displayItems.size() >= index) {
                    displayItems.add(index, new FeedItem(1, newsItems.get(i)));
                    lastNewsIndex = i; // 更新最后插入的新闻索引
                }
            }
        }
        notifyDataSetChanged(); // 通知适配器数据发生变化
    }

    public void replaceAdItems(List<IBasicCPUData> adList) {
        lastNewsIndex = -1;
        // Removes the news rows too. The loop below places the news items again from the start of
        // newsItems.
        displayItems.clear(); // 清空旧数据
        for (int i = 0; i < adList.size(); i++) {
            if (AdLoader.shouldHideAds() == true && "ad".equalsIgnoreCase(adList.get(i).getType()))
                continue;
            displayItems.add(new FeedItem(0, adList.get(i)));
        }
        for (int i = 0; i < newsItems.size(); i++) {
            // 每隔 step 条广告，插入一条新闻
            int index = i * adStep + 2;
            if (displayItems.size() >= index) {
                displayItems.add(index, new FeedItem(1, newsItems.get(i)));
                lastNewsIndex = i; // 记录插入的位置
            }
        }
        notifyDataSetChanged(); // 通知适配器数据发生变化
    }

    public void appendNewsItems(int step, List<NewsItem> newItems) {
        this.adStep = step;
        // Only news items not yet placed are inserted, and items already placed stay where they
        // are.
        newsItems.addAll(newItems); // 添加新的新闻项
        // 如果还有未插入的新闻，则在原有的广告项中插入新闻
        if (lastNewsIndex + 1 < newsItems.size()) {
            for (int i = lastNewsIndex + 1; i < newsItems.size(); i++) {
                // 每隔 step 条广告，插入一条新闻
                int index = (i + 1) * step - 1;
                if (displayItems.size() >= index) {
                    displayItems.add(index, new FeedItem(1, newsItems.get(i)));
                    lastNewsIndex = i; // 更新最后插入的新闻索引
                }
            }
        }
        notifyDataSetChanged(); // 通知适配器数据发生变化
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).getViewType(); // 从 FeedItem 获取数据类型
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the ad layout.
        if (viewType == 1) {
            return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.be, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bf, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FeedItem item = displayItems.get(position); // 从 FeedItem 中获取数据
        // A row is bound only when its holder class matches its view type. Otherwise the holder
        // keeps its previous content.
        if (holder instanceof NewsViewHolder && item.getViewType() == 1) {
            ((NewsViewHolder) holder).bindNews(item.getNewsItem()); // 调用新闻项绑定方法
        } else if (holder instanceof AdViewHolder && item.getViewType() == 0) {
            ((AdViewHolder) holder).bindAd(item.getAdItem()); // 调用广告项绑定方法
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class AdViewHolder extends BaseViewHolder {
        public NativeCPUView nativeAdView;
        public RelativeLayout adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.jd);
            nativeAdView = itemView.findViewById(R.id.e4);
        }

        public void bindAd(IBasicCPUData cpuData) {
            nativeAdView.setItemData(cpuData); // 绑定广告项数据
            // The impression is reported on every bind, so a row that is scrolled back into view
            // reports again.
            cpuData.onImpression(adContainer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cpuData.handleClick(itemView);
                    triggerFeedAction(FeedAdapter.this); // 调用触发动作的方法
                }
            });
        }
    }

    public class NewsViewHolder extends BaseViewHolder {
        public FrameLayout container;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.by);
        }

        public void bindNews(NewsItem newsItem) {
            container.removeAllViews(); // 清空旧的视图
            if (container.getChildCount() > 0) {
                container.removeAllViews(); // 清空复用视图
            }
            newsItem.render(container);
        }
    }

    public static void triggerFeedAction(FeedAdapter adapter) {
        adapter.performSourceAction();
    }

    public final void performSourceAction() {
        // The news and home tabs load the same ad code. The lock screen loads a different code and
        // also logs an event. Any other sourceType does nothing.
        if (TabLogType.NEWS_TAB.equals(sourceType)) {
            loadAd(600022);
        } else if (TabLogType.HOME_TAB.equals(sourceType)) {
            loadAd(600022);
        } else if (TabLogType.LOCK_SCREEN.equals(sourceType)) {
            loadAd(600023);
            EventLogger.logEvent("fn_lock_feed_detail", true);
        }
    }

    public void loadAd(int code) {
        AdLoader.load(activity, code, new AdListener() {
            @Override
            public void onAdError(int code) {
                super.onAdError(code);
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
            }

            @Override
            public void onAdLoaded(AdBase adBase) {
                // Only AdView results are shown, and other loaded ad types are ignored.
                if (adBase instanceof AdView) {
                    ((AdView) adBase).show();
                }
            }

        });
    }
}
