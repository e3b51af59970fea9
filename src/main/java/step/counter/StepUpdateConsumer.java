package step.counter;

import app.core.App;
import app.step.util.StepLog;
import app.step.util.StepPrefs;

import io.reactivex.functions.Consumer;

import java.util.Random;

public class StepUpdateConsumer implements Consumer<Long> {
    public final Random random;
    public final StepCounter stepCounter;

    public StepUpdateConsumer(StepCounter stepCounter, Random random) {
        this.stepCounter = stepCounter;
        this.random = random;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        if (App.getInstance().getAppState() == 3) {
            StepLog.i(" ==== 15秒钟更新步数 不需要更新" + aLong);
            return;
        }
        StepCounter.checkNewDay(this.stepCounter);
        int add = this.random.nextInt(4) + 7;
        StepCounter.addSteps(this.stepCounter, add);
        StepLog.i(" ==== 15秒钟更新步数" + aLong + "  " + add + " " + StepCounter.getSteps(this.stepCounter));
        StepPrefs.setCurrStep(StepCounter.getContext(this.stepCounter), StepCounter.getSteps(this.stepCounter));
        if (StepCounter.getListener(this.stepCounter) != null) {
            StepCounter.getListener(this.stepCounter).onStepsUpdated(StepCounter.getSteps(this.stepCounter), 0);
        }
    }
}
