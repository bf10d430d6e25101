/*
 * Converts a value in one time unit into every unit in the time_array resource and shows the
 * results in a list. onCreate fills the unit spinner, attaches a c2_2 selection listener and a
 * TextChangeWatcher to the input, and can restore the last unit index and value. It then builds a
 * SignalGenerator for the selected unit code and calls showConversions once. showConversions asks
 * the converter for result rows and binds them through a CustomRowAdapter. The share-all menu item
 * later turns the rows stored in results into text. A banner ad is set up last and shown according
 * to the purchase flag.
 */
package com.ralvanix.datecalculator.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import ads.AdBannerView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import app.listeners.CustomRowAdapter;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.TextChangeWatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.c2_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.signal.SignalGenerator;

public class UnitConverterActivity extends AppCompatActivity {

    public Spinner unitSpinner;
    public EditText valueInput;
    public ListView resultList;
    public ArrayList<HashMap<String, String>> results;
    public SignalGenerator converter;
    /**
     * Holds the row being read while the share text is built.
     */
    public HashMap<String, String> currentRow;
    /**
     * All names from time_array, handed to the converter as the list of target units.
     */
    public ArrayList unitNames;
    public String selectedUnit;
    public String selectedUnitCode;
    public PreferenceHelper prefs;
    public UiHelper adHelper;
    public String themeName;
    public boolean restoreLast;//Save and restore user's last Unit and Unitvalue
    public FrameLayout adContainer;
    public AdBannerView adView;
    public CustomRowAdapter unitAdapter;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get preferences
        prefs = new PreferenceHelper(this);
        String numPref = PreferenceManager.getDefaultSharedPreferences(this).
                getString("number_format", "Default");

        adHelper = new UiHelper(this);
        themeName = prefs.getTheme();

        setTheme(prefs.getThemeStyle());
        setContentView(R.layout.activity_unit_converter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        restoreLast = prefs.isKeepLastInputEnabled();
        resultList = findViewById(R.id.more_unit_lv);
        unitSpinner = findViewById(R.id.unit_code);
        valueInput = findViewById(R.id.from_unit_value);
        // 1 is the starting value, replaced below when a last value is restored.
        valueInput.setText("1");
        unitNames = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.time_array)));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.time_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spin_item);

        // The listeners use the codes 3 and 2 with this activity. The input already holds 1 when
        // the watcher is added, so that starting text triggers no callback.
        unitSpinner.setOnItemSelectedListener(new c2_2(3, this));
        valueInput.addTextChangedListener(new TextChangeWatcher(this, 2));
        unitSpinner.setAdapter(adapter);

        // The unit is stored as a spinner index string. A value that does not parse, or a failing
        // setSelection, is caught and logged, and the defaults stay.
        if (restoreLast) {
            //Restore user last input
            String unit = prefs.getUserString(this, "last_selected_unit");
            String unitValue = prefs.getUserString(this, "last_selected_unit_value");

            try {
                // Empty strings mean nothing was saved, so the spinner and the input keep their
                // defaults.
                if (!unit.isEmpty()) {
                    unitSpinner.setSelection(Integer.parseInt(unit));
                }

                if (!unitValue.isEmpty()) {
                    valueInput.setText(unitValue);
                }
            } catch (Exception e) {
                Log.d(UnitConverterActivity.class.getSimpleName(), e.getMessage());
            }
        }

        int position = unitSpinner.getSelectedItemPosition();
        selectedUnit = unitSpinner.getSelectedItem().toString();
        selectedUnitCode = extractUnitCode(selectedUnit);

        // The converter is built from the selection after any restore, so a restored unit is used
        // from the first conversion.
        converter = new SignalGenerator(this, selectedUnitCode);
        showConversions(selectedUnit, valueInput.getText().toString());
        resultList.setOnItemClickListener(new ItemClickListener(this, 2));
        resultList.setOnItemLongClickListener(new ItemLongClickListener(this, 2));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.time_unit_converter_ad_id));
        adContainer.addView(adView);
        adHelper.showAds(adView, adContainer, prefs.isPurchased());
    }

    public final void showConversions(String unit, String value) {
        try {
            Log.d("UnitConverterActivity", "unit:" + unit);
            Log.d("UnitConverterActivity", "unit value:" + value);
            // Rows come back as maps read through the unit_name and unit_value keys, the same keys
            // the adapter binds and the share action reads.
            results = converter.convertUnits(unitNames, unit, value);
            unitAdapter = new CustomRowAdapter(
                    this,
                    this,
                    results,
                    R.layout.unit_converter_list_view_row,
                    new String[]{"unit_name", "unit_value"},
                    new int[]{R.id.unit_name, R.id.unit_value},
                    1
            );
            // An empty result leaves any previous adapter on the list, though results itself is
            // already replaced, and the share action reads that field.
            if (!unitAdapter.isEmpty()) {
                resultList.setAdapter(unitAdapter);
            }
        } catch (NullPointerException e) {
            // Any exception is only printed, and the list keeps what it showed before.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps spinner positions 0 to 9 to unit labels; any other index gives an empty string.
     */
    public static String unitNameForIndex(UnitConverterActivity unitConverterActivity, int i) {
        switch (i) {
            case 0:
                return "Millisecond (ms)";
            case 1:
                return "Second (s)";
            case 2:
                return "Minute (m)";
            case 3:
                return "Hour (h)";
            case 4:
                return "Day";
            case 5:
                return "Week";
            case 6:
                return "Month";
            case 7:
                return "Year";
            case 8:
                return "Decade";
            case 9:
                return "Century";
            default:
                return "";
        }
    }

    /**
     * For Minute (m) the text between the brackets gives m, and a name with no opening bracket,
     * such as Day, is returned whole. A name with an opening bracket but no closing one after it
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public static String extractUnitCode(String unitStr) {
        //Determine conversion code from between brackets
        return unitStr.indexOf('(') > -1 ? unitStr.substring(unitStr.indexOf('(') + 1, unitStr.indexOf(')')) : unitStr;
    }

    //Create an option menu of type ActionMenu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.converter_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Dispatch click events from menu items.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.mnu_share_all) {
            String text = "";
            // Any exception here drops the share silently, yet the item still counts as handled.
            try {
                //Get all unit conversion results
                for (int i = 0; i < results.size(); i++) {
                    currentRow = (HashMap) results.get(i);
                    text += valueInput.getText().toString() + " " + extractUnitCode(selectedUnit) + " = "
                            + (String) currentRow.get("unit_value") + " "
                            + extractUnitCode((String) currentRow.get("unit_name")) + '\n';
                }
                adHelper.shareText(text);
            } catch (Exception e) {

            }
        } else {
            return false;
        }
        return true;
    }
}
