/*
 * Shows one tool entry with a title, an icon and an SVGA animation view. bind sets the text and
 * icon and attaches a click handler that opens the tool by its type. Items with an animation load
 * it and hide the icon; others stop any animation and show the icon, and the title color follows
 * the same choice. The view's tag holds the URL being loaded, so a finished load can tell whether
 * the holder still shows that item.
 */
package com.braritor.wifiassistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficStatisticsActivity;

import org.greenrobot.eventbus.EventBus;

public class ToolViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public SVGAImageView svgaView;

    public ToolViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.ph);
        iconView = itemView.findViewById(R.id.gv);
        svgaView = itemView.findViewById(R.id.h4);
    }

    public static SVGAImageView getSvgaView(ToolViewHolder holder) {
        return holder.svgaView;
    }

    /**
     * Types without a branch here, such as SAFE_SCAN and SUPER_BOOSTER, do nothing on click.
     * Traffic statistics opens only with usage access; otherwise a PermissionRequestEvent goes to
     * the default EventBus for a subscriber to handle.
     */
    private void handleClick(ToolItem toolItem, View v) {
        ToolType toolType = toolItem.getType();
        if (toolType == ToolType.SPEED_MEASURE) {
            EventLogger.logEvent("fn_index_speed", false);
            Navigator.startActivity(itemView.getContext(), SpeedMeasureActivity.class);
        } else if (toolType == ToolType.COOL_BATTERY) {
            EventTracker.openCoolBattery(itemView.getContext());
        } else if (toolType == ToolType.SUPER_CLEAN) {
            EventTracker.openSuperClean(itemView.getContext());
        } else if (toolType == ToolType.TRAFFIC_STATISTICS) {
            if (PermissionUtil.hasUsageAccess(itemView.getContext())) {
                EventLogger.logEvent("fn_index_traffic", false);
                Navigator.startActivity(itemView.getContext(), TrafficStatisticsActivity.class);
            } else {
                EventBus.getDefault().post(new PermissionRequestEvent());
            }
        } else if (toolType == ToolType.HARDWARE_OPTIMIZATION) {
            EventLogger.logEvent("fn_index_hardware", false);
            EventTracker.openHardwareOptimization(itemView.getContext());
        }
    }

    public void bind(final ToolItem toolItem) {
        titleView.setText(toolItem.getTitle());
        iconView.setImageResource(toolItem.getIconRes());
        itemView.setOnClickListener(v -> handleClick(toolItem, v));
        if (toolItem.hasVideo()) {
            iconView.setVisibility(View.INVISIBLE);
            loadVideoPreview(toolItem.getVideoUrl());
            int color = ContextCompat.getColor(itemView.getContext(), R.color.by);
            titleView.setTextColor(color);
        } else {
            iconView.setVisibility(View.VISIBLE);
            // Clearing the tag makes any load still pending for the previous item skip its result.
            svgaView.setTag(null);
            svgaView.stopAnimation();
            int color = ContextCompat.getColor(itemView.getContext(), R.color.b5);
            titleView.setTextColor(color);
        }
    }

    public final void loadVideoPreview(String videoUrl) {
        // The callback compares by reference against this same String instance, so only a later
        // setTag from a rebind makes it skip.
        svgaView.setTag(videoUrl);
        VideoLoader loader = new VideoLoader(itemView.getContext());
        loader.load(videoUrl, new VideoLoader.VideoLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // A holder rebound to another item meanwhile ignores this load.
                if (svgaView.getTag() != videoUrl) return;
                svgaView.setLoops(0);
                svgaView.setVideoItem(videoItem);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

}
