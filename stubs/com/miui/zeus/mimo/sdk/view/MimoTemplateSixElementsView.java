// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MimoTemplateSixElementsView extends LinearLayout {

    public MimoTemplateSixElementsView(Context context) {
        super(context);
    }

    public MimoTemplateSixElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
