package app.turntable.round;

import com.ralrobex.beltevio_api.bean.round.RoundInfo;
import com.ralrobex.beltevio_api.bean.round.RoundStep;

import app.core.MvpView;
import app.core.Presenter;

/**
 * 转盘大轮相关
 */
public interface RoundContract {

    /**
     * 大轮相关View层
     */
    interface RoundView extends MvpView {

        /**
         * 展示普通大轮档位信息
         *
         * @param roundStep 大轮档位信息
         */
        void showRoundStep(RoundStep roundStep);

        /**
         * 展示双倍大轮档位信息
         *
         * @param roundStep 大轮档位信息
         */
        void showDoublingStep(RoundStep roundStep);

        /**
         * 领取大轮档位信息
         *
         * @param roundStep 大轮档位信息
         */
        void showReceivedSteps(RoundStep roundStep);

        /**
         * 展示大轮信息
         *
         * @param roundInfo 大轮信息
         */
        void showRoundInfo(RoundInfo roundInfo);

        /**
         * 错误信息
         *
         * @param message 错误信息
         */
        void showError(String message);
    }

    /**
     * 转盘大轮区域数据请求、逻辑处理层
     */
    interface RoundPresenter extends Presenter<RoundView> {
        /**
         * 普通大轮档位加载
         */
        void loadRoundStep();

        /**
         * 双倍大轮档位加载
         */
        void loadDoublingStep(String doublingId);

        /**
         * 全部大轮档位加载
         */
        void loadReceivedSteps(int milestoneNum);

        /**
         * 大轮信息加载
         */
        void loadRoundInfo();
    }
}
