/*
 * Compound view that inflates its own layout into itself and fills three children from one content
 * item; setItemData can be called again to rebind a reused view.
 */
package com.braritor.wifiassistant.main.fragment.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.braritor.wifiassistant.R;
import com.bumptech.glide.Glide;

/**
 * 百度内容流里的一条广告：标题、来源和时间、缩略图。
 */
public class NativeCPUView extends FrameLayout {

    public TextView titleText;
    public TextView sourceText;
    public ImageView imageView;

    public NativeCPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.native_cpu_view, this, true);
        titleText = findViewById(R.id.cpu_title);
        sourceText = findViewById(R.id.cpu_source);
        imageView = findViewById(R.id.cpu_image);
    }

    public void setItemData(IBasicCPUData data) {
        titleText.setText(data.getTitle());
        // Author and update time are joined by two spaces; a null part shows as the text "null".
        sourceText.setText(data.getAuthor() + "  " + data.getUpdateTime());
        // The load is tied to this view's context, and Glide replaces any earlier request into the
        // same imageView.
        Glide.with(getContext()).load(data.getThumbUrl()).into(imageView);
    }
}
