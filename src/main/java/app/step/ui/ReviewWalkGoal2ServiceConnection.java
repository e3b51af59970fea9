/*
 * Connects a ReviewWalkGoalFragment2 to the step service: the bound binder is wrapped as IStep and
 * stored through setStepBinder, where ReviewWalkGoal2StepObserver finds it through getStepBinder.
 */
package app.step.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltevio.module_step.ReviewWalkGoalFragment2;

import step.counter.IStep;

public class ReviewWalkGoal2ServiceConnection implements ServiceConnection {

    public final ReviewWalkGoalFragment2 fragment;

    public ReviewWalkGoal2ServiceConnection(ReviewWalkGoalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface converts the raw IBinder into an IStep proxy before handing it to the
        // fragment.
        ReviewWalkGoalFragment2.setStepBinder(fragment, IStep.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
