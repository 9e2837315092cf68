package com.braritor.wifiassistant;

/**
 * 代理广告页，同 MainActivityNative：展示 "adplace" 广告位的广告，关闭或拉取失败时结束。
 * 清单里以 cleanmaster.proxy.CProNda 出现。
 */
public class NativeDownloadActivity extends MainActivityNative {
}
