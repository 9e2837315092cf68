// Stand-in for the Baidu mobads SDK's content detail page (com.baidu.mobads.AppActivity), which no registry
// serves: IBasicCPUData.handleClick opens it; it shows the item's title ("title") and loads nothing.
package com.baidu.mobads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
