/*
 * Non-touchable tip popup with wrapped width and 66 dp height. It inflates the second scratch
 * guide layout and, when the stored scrap style is "1", rewrites the tip text through the
 * cash-text formatter before setting the content.
 */
package app.welfare.scratch.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltevio.module_welfare.R;

import app.core2.util.DensityUtils;
import app.core.base.util.FloatFormatUtils;
import app.core.base.util.SpHelper;

public class GuideScratchTipPopup extends PopupWindow {
    public Context context;

    public GuideScratchTipPopup(Context context){
        this.context = context;
        initView();
    }

    public static GuideScratchTipPopup create(Context context){
        return new GuideScratchTipPopup(context);
    }

    private void initView() {
        setTouchable(false);
        setOutsideTouchable(true);//设置外部可点击
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(DensityUtils.dp2px(context, 66.0F));
        setAnimationStyle(R.style.fade_in_out_style);

        View root = View.inflate(context, R.layout.pop_window_guide_scratch2, null);
        // Measuring with 0 specs (unspecified) gives the root its natural size before it becomes
        // the popup content.
        root.measure(0, 0);

        TextView tvTips = root.findViewById(R.id.tv_click_to_scrape);
        // The style defaults to "0" when unset, and "0" keeps the layout's own tip text.
        String scrapStyle = SpHelper.getString(context, "sp_scrap_style", "0");
        if ("1".equals(scrapStyle)) {
            String original = tvTips.getText().toString();
            tvTips.setText(FloatFormatUtils.toCashText(original));
        }
        setContentView(root);
    }

}
