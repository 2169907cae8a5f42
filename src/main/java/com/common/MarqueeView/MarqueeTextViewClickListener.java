/*
 * Re-declares the single onClick method of View.OnClickListener and adds nothing else.
 */
package com.common.MarqueeView;

import android.view.View;

public interface MarqueeTextViewClickListener extends View.OnClickListener {
	@Override
    void onClick(View v);
}
