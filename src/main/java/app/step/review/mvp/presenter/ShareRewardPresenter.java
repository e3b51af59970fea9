/*
 * Turns typed height and weight into a BMI, saves it with today's date in BmiDao and refreshes the
 * history list. submitShare rejects text that is not a whole number, and values of zero or below,
 * with a toast before anything is saved. The stored value is the one-decimal text, and the view
 * also receives the float and its body type label.
 */
package app.step.review.mvp.presenter;

import java.util.Locale;

import app.common.base.util.DateUtil;
import app.core.BasePresenter;
import app.core2.util.ToastUtil;
import app.data.dao.BmiDao;
import app.db.DbManager;
import app.step.contract.ShareRewardContract;

/**
 * Review mode's BMI calculator: the index from height (cm) and weight (kg), its body type, and the
 * history kept in bmi_history.
 */
public class ShareRewardPresenter extends BasePresenter<ShareRewardContract.View> implements ShareRewardContract.Presenter {
    public static final int HISTORY_SIZE = 20;

    @Override
    public void loadShare() {
        if (view != null) {
            view.onRewardList(DbManager.getBmiDao().getRecentRecords(HISTORY_SIZE));
        }
    }

    @Override
    public void submitShare(String heightCm, String weightKg) {
        int height;
        int weight;
        try {
            // Only whole numbers pass after trimming; "170.5" fails to parse and shows the same
            // prompt as an empty field.
            height = Integer.parseInt(heightCm.trim());
            weight = Integer.parseInt(weightKg.trim());
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入身高和体重");
            return;
        }
        if (height <= 0 || weight <= 0) {
            ToastUtil.show("请输入身高和体重");
            return;
        }
        float bmi = bmi(height, weight);
        // Locale.US keeps a decimal point in the stored text whatever the device locale is; the 0
        // id is passed as given to the record.
        DbManager.getBmiDao().insertRecord(new BmiDao.BmiRecord(0, DateUtil.today(), height, weight, String.format(Locale.US, "%.1f", bmi)));
        if (view != null) {
            view.onRewardGranted(bmi, bodyType(bmi));
        }
        loadShare();
    }

    /**
     * weight / height², rounded to one decimal: 170 cm and 65 kg give 22.5.
     */
    public static float bmi(int heightCm, int weightKg) {
        float m = heightCm / 100f;
        return Math.round(weightKg / (m * m) * 10) / 10f;
    }

    public static String bodyType(float bmi) {
        // The bands are below 18.5, 18.5 to below 24, 24 to below 28, and 28 and above; a BMI of
        // exactly 24.0 falls in the third band.
        if (bmi < 18.5f) {
            return "偏瘦";
        } else if (bmi < 24f) {
            return "正常";
        } else if (bmi < 28f) {
            return "偏胖";
        }
        return "肥胖";
    }
}
