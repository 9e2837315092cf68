/*
 * Mutable model for one cell in the tool grid. The two constructors fill either the large-card
 * fields or the small-cell fields and leave the rest at null or 0.
 */
package com.braritor.wifiassistant;

/**
 * 工具网格的一项。大卡片（ToolItemViewHolder）用标题、副标题、按钮文字和左右图标，
 * 小格子（ToolViewHolder）用标题和图标。被推荐时播放 svgaName 预览。
 */
public class ToolItem {
    public ToolType type;
    public String title;
    public String subtitle;
    public String buttonText;
    public int leftIconRes;
    public int rightIconRes;
    public int iconRes;
    public String svgaName;
    /**
     * False after both constructors; only setRecommended turns the preview on.
     */
    public boolean recommended;

    public ToolItem(ToolType type, String title, String subtitle, String buttonText, int leftIconRes, int rightIconRes, String svgaName) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.svgaName = svgaName;
    }

    /**
     * Small-cell form: subtitle, buttonText and both side icons stay null or 0, and a null
     * svgaName means no preview ever plays.
     */
    public ToolItem(ToolType type, String title, int iconRes, String svgaName) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.svgaName = svgaName;
    }

    public ToolType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    // 只有被推荐且有预览的工具播放预览
    public boolean isSvgaEnabled() {
        return recommended && svgaName != null;
    }

    /**
     * Video here means the same SVGA preview: hasVideo mirrors isSvgaEnabled, and getVideoUrl
     * returns the asset name, not a URL.
     */
    public boolean hasVideo() {
        return isSvgaEnabled();
    }

    public String getSvgaName() {
        return svgaName;
    }

    public String getVideoUrl() {
        return svgaName;
    }
}
