/*
 * Connects a ReviewPunchInFragment to the step service: once binding completes, the binder is
 * wrapped as IStep and handed over through setPresenter, which ReviewPunchInStepObserver then
 * reads through getPresenter.
 */
package app.step.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltevio.module_step.ReviewPunchInFragment;

import step.counter.IStep;

public class ReviewPunchInServiceConnection implements ServiceConnection {

    public final ReviewPunchInFragment fragment;

    public ReviewPunchInServiceConnection(ReviewPunchInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // IStep.Stub.asInterface turns the raw IBinder into a callable IStep proxy before the
        // fragment stores it.
        ReviewPunchInFragment.setPresenter(fragment, IStep.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
