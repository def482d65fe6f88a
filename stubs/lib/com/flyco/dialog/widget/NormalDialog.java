// Stand-in for FlycoDialog's NormalDialog: a title, a content text and two buttons (left 取消, right 确定).
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    private final TextView title;
    private final TextView content;
    private final Button[] buttons;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        content = new TextView(context);
        content.setPadding(0, pad, 0, pad);
        LinearLayout row = new LinearLayout(context);
        buttons = new Button[]{new Button(context), new Button(context)};
        buttons[0].setText("取消");
        buttons[1].setText("确定");
        for (Button button : buttons) {
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(title);
        root.addView(content);
        root.addView(row);
        setContentView(root);
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    /**
     * Ignores the animator and returns this, so the dialog appears and disappears without
     * animation, unlike FlycoDialog, which plays the animation it is given.
     */
    public NormalDialog showAnim(BaseAnimatorSet animator) {
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet animator) {
        return this;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        for (int i = 0; i < buttons.length && i < listeners.length; i++) {
            final OnBtnClickL listener = listeners[i];
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBtnClick();
                }
            });
        }
    }
}
