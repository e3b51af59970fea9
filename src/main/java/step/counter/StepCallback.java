package step.counter;

import com.beltevio.lib_step.StepService;

public class StepCallback implements StepCounter.StepListener {
    public final StepService service;

    public StepCallback(StepService service) {
        this.service = service;
    }

    @Override // step.counter.StepCounter.StepListener
    public void onStepsUpdated(int stepCount, int reportableSteps) {
        StepService.setCurrentSteps(this.service, stepCount);
        StepService.getStepData(this.service)[0] = stepCount;
        StepService.getStepData(this.service)[1] = reportableSteps;
    }
}
