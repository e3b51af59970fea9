package user.login;

import android.text.InputFilter;
import android.text.Spanned;

import com.ralrobex.user.R;
import com.ralrobex.user.ui.UserInfoActivity;

import app.core2.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicknameFilter implements InputFilter {
    public final UserInfoActivity activity;
    public final Pattern pattern;

    public NicknameFilter(UserInfoActivity activity, Pattern pattern) {
        this.activity = activity;
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches the whole source, ignoring start and end, before spaces and newlines are
        // stripped; only input made entirely of allowed characters is accepted.
        Matcher matcher = pattern.matcher(source);
        String newStr = source.toString().replace(" ", "").replace("\n", "");
        if (matcher.matches()) {
            return newStr;
        }
        // The empty return drops the input; the toast shows only when more than spaces and
        // newlines was typed.
        if (!"".equals(newStr.toString())) {
            ToastUtil.show(activity.getString(R.string.nickname_rule));
        }

        return "";

    }
}
