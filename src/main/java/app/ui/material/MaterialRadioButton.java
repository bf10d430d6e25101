/*
 * A radio button that can tint its check mark from the Material theme. The constructor wraps the
 * context in the Material theme overlay, applies any buttonTint attribute and reads the
 * useMaterialThemeColors flag. When the view is attached with that flag on and no tint set, it
 * builds a four-state tint list from colorControlActivated, colorOnSurface and colorSurface and
 * caches it in tintList.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvanix.datecalculator.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.core.widget.CompoundButtonCompat;

/** @noinspection hiding*/
public final class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * Each row pairs with the same index in the color array built by getMaterialThemeColorsTintList;
   * a negative id means that state is off.
   */
  public static final int[][] CHECKED_STATES = {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // The overlay is applied inside the super call, so getContext() below returns the themed
    // context used for the attribute lookup.
    super(MaterialThemeOverlay.wrap(context, attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, 0);
    Context context2 = getContext();
    TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // An explicit buttonTint is applied here, so onAttachedToWindow finds a tint and does not add
    // the theme colors.
    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    attributes.recycle();
  }

  /**
   * Built on first use and cached, so later calls return the same list.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      int[] checkedStates = new int[CHECKED_STATES.length];
      int colorControlActivated  = MaterialColors.getColor(this,R.attr.colorControlActivated);
      int colorOnSurface  = MaterialColors.getColor(this,R.attr.colorOnSurface);

      int colorSurface = MaterialColors.getColor(this,R.attr.colorSurface);
      // Each color is colorSurface with a theme color laid over it at some opacity: the full
      // accent for checked and enabled, on-surface at 54% for unchecked and enabled, and
      // on-surface at 38% for both disabled states.
      checkedStates[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      checkedStates[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      checkedStates[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      checkedStates[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      tintList = new ColorStateList(CHECKED_STATES, checkedStates);
    }
    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only handle the case when the tint list is not set in this button.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Passing false sets the button tint to null; it does not bring back an earlier tint.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    CompoundButtonCompat.setButtonTintList(
            this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
