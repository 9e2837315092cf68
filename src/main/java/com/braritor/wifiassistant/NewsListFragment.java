/*
 * Shows one channel of paged content in a list and mixes native ads into it. initData reads the
 * channel from the arguments, wires the adapter and a scroll listener, and asks for page 1. Each
 * page that arrives in onAdLoaded replaces or extends the list, advances pageIndex and then loads
 * one native ad for that page. Reaching the bottom while scrolling down asks for the next page.
 */
package com.braritor.wifiassistant;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.Collections;
import java.util.List;

// 资讯列表 (一个 tab 页): 百度内容分页加载, 每 STEP 行插一条原生广告 (NewsItem)
public class NewsListFragment extends BaseFragment implements NativeCPUManager.CPUAdListener {
    public static final int STEP = 5;
    // 信息流原生广告位
    public static final int NEWS_AD_PLACE = 600031;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    public NativeCPUManager cpuManager;
    public String tabLogType;
    public int tabId;
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.news_list);
    }

    @Override
    public void initData() {
        // getArguments must not be null, so the fragment has to be created with a Bundle.
        tabLogType = getArguments().getString("tab_log_type", TabLogType.DEFAULT);
        // 百度内容频道, 默认 1022 推荐
        tabId = getArguments().getInt("tab_id", 1022);
        // The adapter gets the same STEP that appendNewsItems is called with below.
        adapter = new FeedAdapter(getActivity(), STEP, tabLogType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // 滑到底部加载下一页
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    // Runs only on a downward scroll (dy > 0) once canScrollVertically(1) is
                    // false, that is, when the list can go no further down.
                    loadContent();
                }
            }
        });
        cpuManager = new NativeCPUManager(getActivity(), "YOUR_APP_ID", this);
        loadContent();
    }

    public void loadContent() {
        cpuManager.loadAd(pageIndex, tabId, true);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Page 1 replaces the list, so a reload from the first page does not pile onto old rows;
        // later pages append.
        if (pageIndex == 1) {
            adapter.replaceAdItems(list);
        } else {
            adapter.addAdItems(list);
        }
        // pageIndex moves on only after a page arrives; after an error it stays the same, so the
        // next scroll to the bottom asks for that page again.
        pageIndex++;
        loadNewsAd();
    }

    @Override
    public void onAdError(String msg, int errorCode) {
    }

    // 每页内容配一条原生广告
    public void loadNewsAd() {
        AdLoader.load(getActivity(), NEWS_AD_PLACE, new AdListener() {
            @Override
            public void onAdLoaded(AdBase adBase) {
                // Only a NativeAd can be wrapped by NewsItem; any other ad type from this place is
                // dropped.
                if (adBase instanceof NativeAd) {
                    adapter.appendNewsItems(STEP, Collections.singletonList(new NewsItem((NativeAd) adBase)));
                }
            }
        });
    }
}
