package com.braritor.cleanmaster;

import com.braritor.wifiassistant.BaseActivity;

// Base of the clean popups; ActivityTracker.finishAll spares them.
public class CleanBaseActivity extends BaseActivity {
}
