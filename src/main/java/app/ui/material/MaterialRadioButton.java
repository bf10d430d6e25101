package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvanix.datecalculator.R;

import j4.g_2;

import k5.k_2;

import p0.b_2;

/** @noinspection hiding*/
public final class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * Row order matters: a ColorStateList uses the first row whose states match. Row i pairs with
   * entry i of the color array built below. Every row pins both enabled and checked, so each
   * combination has exactly one row.
   */
  public static final int[][] CHECKED_STATES = {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };
  /**
   * Built on first request and then reused, since it is only assigned while null.
   */
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(x5.a_2.a(context, attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, 0);
    Context context2 = getContext();
    TypedArray attributes = k_2.e(
            context2,
            attrs,
            s4.a_2.w,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // Indices 0 and 1 are positions within the styleable array passed above, not attribute ids.
    if (attributes.hasValue(0)) {
      b_2.c(this, g_2.t(context2, attributes, 0));
    }

    useMaterialThemeColors = attributes.getBoolean(1, false);
    // No attribute reads may follow this line, because the TypedArray has been recycled.
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int[] checkedStates = new int[CHECKED_STATES.length];
      int colorControlActivated  = g_2.s(this,R.attr.colorControlActivated);
      int colorOnSurface  = g_2.s(this,R.attr.colorOnSurface);

      int colorSurface = g_2.s(this,R.attr.colorSurface);
      // Colors are filled in CHECKED_STATES order: checked-enabled, unchecked-enabled, then the
      // two disabled rows, which share the same values.
      checkedStates[0] = g_2.K(1f, colorSurface, colorControlActivated);
      checkedStates[1] = g_2.K(0.54f, colorSurface, colorOnSurface);
      checkedStates[2] = g_2.K(0.38f, colorSurface, colorOnSurface);
      checkedStates[3] = g_2.K(0.38f, colorSurface, colorOnSurface);

      tintList = new ColorStateList(CHECKED_STATES, checkedStates);
    }
    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only handle the case when the tint list is not set in this button.
    if (useMaterialThemeColors && b_2.a(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Passing false clears the button tint to null but keeps the cached list, so a later true reuses
   * it.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    b_2.c(
            this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
