/*
 * Number picker listener that writes the same debug line on every value change, whatever the old
 * and new values are.
 */
package app.timing;

import android.util.Log;
import android.widget.NumberPicker;

public final class PickerValueLogger implements NumberPicker.OnValueChangeListener {
  @Override
  public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    Log.d("TimerFrag", "onValueChange: ");
  }
}
