/*
 * Recycler view holder for one tool row. bind fills the title, subtitle, button and icons from a
 * ToolItem and picks between a static right icon and an SVGA animation. It also sets the click
 * handler and, for safe scan rows, may restyle a number in the subtitle. The view's tag holds the
 * URL of the SVGA being loaded, so results that arrive after the holder has been rebound are
 * dropped.
 */
package com.braritor.wifiassistant;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.braritor.wifiassistant.safescan.SafeScanActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolItemViewHolder extends RecyclerView.ViewHolder {

    public SVGAImageView svgaIcon;
    /**
     * Matches a run of one or more decimal digits.
     */
    public static final Pattern digitPattern = Pattern.compile("\\d+");
    public Button actionButton;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;

    // Highlights the first number after the last full-width colon when it is 20 or less
    public final void highlightNumber(String text, ToolType type) {
        Pattern pattern;
        // Only safe scan rows get highlighting, and every other type returns at once.
        if (type == ToolType.SAFE_SCAN) {
            pattern = digitPattern;
        } else {
            return;
        }

        Matcher matcher = pattern.matcher(text);

        // With no full-width colon, lastIndexOf gives -1 and the search starts at 0. For "Found：12
        // items" the match is "12".
        if (matcher.find(text.lastIndexOf("：") + 1)) {
            int value = Integer.parseInt(matcher.group());
            // Larger values leave the plain subtitle that bind already set.
            if (value <= 20) {
                SpannableString spannable = new SpannableString(text);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(bold, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This replaces the plain text set in bind with the styled copy.
                subtitleView.setText(spannable);
            }
        }
    }

    public final void loadSvga(String url) {
        // The tag is set before loading starts, so a completed load can tell whether it still
        // belongs to this binding.
        getSvgaIcon(this).setTag(url);
        VideoLoader svgaLoader = new VideoLoader(itemView.getContext());
        svgaLoader.load(url, new VideoLoader.VideoLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                // A holder rebound to another item meanwhile ignores this load.
                if (getSvgaIcon(ToolItemViewHolder.this).getTag() != url) return;
                getSvgaIcon(ToolItemViewHolder.this).setLoops(0);
                getSvgaIcon(ToolItemViewHolder.this).setVideoItem(entity);
                getSvgaIcon(ToolItemViewHolder.this).startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public ToolItemViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.ph);
        subtitleView = itemView.findViewById(R.id.pa);
        actionButton = itemView.findViewById(R.id.cx);
        leftIcon = itemView.findViewById(R.id.gx);
        rightIcon = itemView.findViewById(R.id.gv);
        svgaIcon = itemView.findViewById(R.id.h4);
    }

    public static SVGAImageView getSvgaIcon(ToolItemViewHolder holder) {
        return holder.svgaIcon;
    }

    /**
     * Only the super booster and safe scan types react to a click. Safe scan logs its event and
     * opens SafeScanActivity.
     */
    private void onItemClick(ToolItem toolItem, View v) {
        ToolType type = toolItem.getType();
        if (type == ToolType.SUPER_BOOSTER) {
            EventTracker.onSuperBoosterClick(itemView.getContext());
            EventLogger.logEvent("fn_index_superacc", false);
        } else if (type == ToolType.SAFE_SCAN) {
            EventLogger.logEvent("fn_index_safecheck", false);
            Navigator.startActivity(itemView.getContext(), SafeScanActivity.class);
        }
    }

    public void bind(ToolItem item) {
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        actionButton.setText(item.getButtonText());
        leftIcon.setImageResource(item.getLeftIconRes());
        rightIcon.setImageResource(item.getRightIconRes());
        if (item.isSvgaEnabled()) {
            // INVISIBLE keeps the right icon's layout space, so the row does not shift when the
            // animation shows.
            rightIcon.setVisibility(View.INVISIBLE);
            actionButton.setBackgroundResource(R.drawable.b4);
            loadSvga(item.getSvgaName());
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            // Clearing the tag makes any pending load for this view discard its result.
            getSvgaIcon(this).setTag(null);
            getSvgaIcon(this).stopAnimation();
            actionButton.setBackgroundResource(R.drawable.b5);
        }
        // A new listener on every bind captures the current item, so a recycled row never acts on
        // its old item.
        itemView.setOnClickListener(v -> onItemClick(item, v));
        // Runs after the subtitle is set so the styled text, when applied, overrides it.
        highlightNumber(item.getSubtitle(), item.getType());
    }
}
