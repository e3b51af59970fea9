/*
 * Reports each checked-state change of the button it is attached to as a click through the
 * fragment's reporter, passing the new state in AutoWheelSwitchParams.
 */
package app.turntable;

import android.widget.CompoundButton;

import com.weltetro.module_turntable.TurntableFragment;

public class FragmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TurntableFragment fragment;

    public FragmentCheckListener(TurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TurntableFragment.getReporter(fragment).reportClick(new AutoWheelSwitchParams(this, isChecked));
    }
}
