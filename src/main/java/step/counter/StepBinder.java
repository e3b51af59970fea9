package step.counter;

import android.os.RemoteException;

import com.beltevio.lib_step.StepService;

public class StepBinder extends IStep.Stub {
    public final StepService service;

    public StepBinder(StepService service) {
        this.service = service;
    }

    @Override // step.counter.IStep
    public int[] getSteps() throws RemoteException {
        return StepService.getStepData(this.service);
    }

    @Override // step.counter.IStep
    public void reportSteps(int steps) throws RemoteException {
        StepService.getStepCounter(this.service).addSavedSteps(steps);
    }
}
