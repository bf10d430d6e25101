/*
 * Shows the user's countdown events in a list, loaded from stored preferences and ordered by the
 * last sort choice the user saved. onCreate loads the list, sorts it, binds it through
 * CustomRowAdapter, wires the row, long-press and add-button listeners, then places a banner ad.
 * The list object countdownEvents is shared with the adapter, so the sort menu reorders it in
 * place, saves the choice under "countdown_sort_by" and refreshes the adapter. The add/update
 * dialog built by showEventDialog stores its input views in fields, and those fields are then
 * handed to bindDateTimeFields, so the dialog has to be built before its fields are bound.
 * calculateDifference turns two calendars into an unsigned count of years, months, days or hours.
 */
package com.ralvanix.datecalculator.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ads.AdBannerView;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ActionClickListener;
import app.clicks.NumberFormatter;
import app.date.DateHelper;
import app.listeners.CustomRowAdapter;
import app.listeners.DialogClickListener;
import app.listeners.DialogConfirmListener;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.MapComparator;
import app.listeners.SaveEventClickListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings({"constantName","conditionCoveredByFurtherCondition","IfCanBeSwitch"})
public class CountdownActivity extends AppCompatActivity {
    // Passed as the last argument when the list adapter is constructed.
    public static final int UNSET_FLAG = 0;

    public AdBannerView adView;
    public FrameLayout adContainer;
    public DateHelper dateHelper;
    public UiHelper adHelper;
    public PreferenceHelper settingsHelper;
    public SimpleDateFormat dateFormat;
    public Calendar today;
    // Theme name from settings. "Dark" picks the Material alert style for dialogs and sets
    // themeIndex to 2; any other value gives 3.
    public String theme;
    public int themeIndex;

    public ListView eventList;
    // Holds the same list object as countdownEvents, so sorting that list and then calling
    // notifyDataSetChanged redraws the rows in the new order.
    public CustomRowAdapter eventAdapter;
    // Each row is a map that the adapter reads under the keys "title" and "date". The list is
    // loaded from the "COUNT_DOWN_LIST" preference.
    public ArrayList<Map<String, Object>> countdownEvents;

    // These dialog views are reassigned on every showEventDialog call, so they refer to the most
    // recently inflated dialog.
    public EditText dateInput;
    public EditText timeInput;
    public RadioGroup countdownRadioGroup;
    public EditText titleInput;
    public Button addEventButton;
    public Button cancelButton;

    public FloatingActionButton addFab;
    public DatePickerDialog datePickerDialog;
    public NumberFormatter numberFormatter;
    public final String logTag = "CountdownActivity";
    // Default pattern, replaced in onCreate by the time format from settings.
    public String timeFormatPattern = "hh:mm a";
    // Receives a copy of the date given to bindDateTimeFields. Being final, only its value
    // changes, never the object.
    public final Calendar dateCalendar = Calendar.getInstance();
    public final Calendar timeCalendar = Calendar.getInstance();
    // Sort key read from preferences: "date_asc", "date_desc" or "title_asc". Null or any other
    // value falls back to ascending date.
    public String sortOrder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        today = Calendar.getInstance();
        dateHelper = new DateHelper(this);
        numberFormatter = new NumberFormatter(this);
        adHelper = new UiHelper(this);
        settingsHelper = new PreferenceHelper(this);
        // Picked times are written and read in the user's time format, the one Save parses.
        timeFormatPattern = settingsHelper.getTimeFormat();
        getResources().getColor(settingsHelper.getThemeColor());
        theme = settingsHelper.getTheme();
        themeIndex = theme.equals("Dark") ? 2 : 3;
        settingsHelper.isKeepLastInputEnabled();
        // The theme is applied before setContentView so that the inflated layout picks it up.
        setTheme(settingsHelper.getThemeStyle());

        setContentView(R.layout.activity_countdown);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();


        eventList = (ListView) findViewById(R.id.countdown_lv);
        addFab = (FloatingActionButton) findViewById(R.id.fab_add);
        // An exception in any step below is printed, and the setup steps after the failing one are
        // skipped.
        try {
            countdownEvents = PreferenceHelper.getMapArrayList(this, "COUNT_DOWN_LIST");
            // When nothing is stored yet, the screen starts with an empty list and there is
            // nothing to sort.
            if (countdownEvents == null) {
                countdownEvents = new ArrayList<Map<String, Object>>();
            } else {
                sortOrder = PreferenceHelper.getUserString(this, "countdown_sort_by");
                if (sortOrder != null && sortOrder.equals("date_asc")) {
                    sortEvents(countdownEvents, "date", "asc");
                } else if (sortOrder != null && sortOrder.equals("date_desc")) {
                    sortEvents(countdownEvents, "date", "desc");
                } else if (sortOrder != null && sortOrder.equals("title_asc")) {
                    sortEvents(countdownEvents, "title", "asc");
                } else {
                    sortEvents(countdownEvents, "date", "asc");
                }
            }

            // Column keys pair with view ids by position: "title" fills R.id.title and "date"
            // fills R.id.countdown in each row.
            String[] from = {"title", "date"};
            int[] to = {R.id.title, R.id.countdown};
            eventAdapter = new CustomRowAdapter(this, this, countdownEvents, R.layout.countdown_listview_row, from, to, UNSET_FLAG);

            eventList.setOnItemClickListener(new ItemClickListener(this, 0));
            eventList.setOnItemLongClickListener(new ItemLongClickListener(this, 0));

            // While the adapter has no rows, the list shows this text in their place.
            TextView emptyView = (TextView) findViewById(R.id.emptyList);
            emptyView.setText(getString(R.string.no_events_created));
            eventList.setEmptyView(emptyView);

            eventList.setAdapter(eventAdapter);

            // Opens the dialog in Add mode with the first radio option checked, position 0 and an
            // empty title, then fills its date and time with the current moment. The binding must
            // come second because showEventDialog is what assigns dateInput and timeInput.
            addFab.setOnClickListener(view -> {
                showEventDialog(0,0,"Add", "");
                bindDateTimeFields(dateInput, Calendar.getInstance(), timeInput, Calendar.getInstance());

            });

            // The banner is created in code and added to its container. showAds is then given the
            // banner, the container and the purchase flag.
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adView = new AdBannerView(this);
            adView.setAdUnitId(getResources().getString(R.string.countdown_ad_id));
            adContainer.addView(adView);
            adHelper.showAds(adView, adContainer, settingsHelper.isPurchased());

        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.countdown_menu, menu);
        return true;
    }

    // Sorts the list in place with MapComparator: ascending date uses mode 0, descending date uses
    // mode 1, and "title" uses mode 2 whatever the order argument says. Any other key returns with
    // the list untouched; for example, ("date", "newest") leaves the order as it was.
    public static void sortEvents(ArrayList list, String itemToSortBy, String sortOrder) {
        MapComparator comparator;

        if (itemToSortBy.equals("date") && sortOrder.equals("asc")) {

            comparator = new MapComparator(0);

        } else if (itemToSortBy.equals("date") && sortOrder.equals("desc")) {

            comparator = new MapComparator(1);

        } else if (itemToSortBy.equals("title")) {
            comparator = new MapComparator(2);
        } else return;

        Collections.sort(list, comparator);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each sort item reorders the shared list, stores the same key that onCreate reads at
            // the next start, and refreshes the adapter so the rows redraw.
            case R.id.mnu_sort_by_date_asc:
                sortEvents(countdownEvents, "date", "asc");
                PreferenceHelper.saveUserString(this, "countdown_sort_by", "date_asc");
                eventAdapter.notifyDataSetChanged();
                return true;
            case R.id.mnu_sort_by_date_desc:
                sortEvents(countdownEvents, "date", "desc");
                PreferenceHelper.saveUserString(this, "countdown_sort_by", "date_desc");
                eventAdapter.notifyDataSetChanged();
                return true;
            case R.id.mnu_sort_by_title:
                sortEvents(countdownEvents, "title", "asc");
                PreferenceHelper.saveUserString(this, "countdown_sort_by", "title_asc");
                eventAdapter.notifyDataSetChanged();
                return true;
            // Deleting all events asks for confirmation first. Yes hands control to
            // DialogConfirmListener with code 3; No passes no listener, so the dialog simply
            // closes.
            case R.id.mnu_delete_all_events:
                AlertDialog.Builder dialog;
                if (theme.equals("Dark")) {
                    dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    dialog = new AlertDialog.Builder(this);
                }
                String title = getString(R.string.delete_all_events);
                settingsHelper.createTitleView(title);
                dialog.setMessage(getString(R.string.confirm_delete_all_events))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(getString(R.string.yes), new DialogConfirmListener(3, this))
                        .setNegativeButton(getString(R.string.no), null).show();
                return true;

            default:

        }
        // Ids not handled above return false, so the framework can process them.
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Converts both calendars to LocalDate and counts the whole units between them for "Years",
    // "Months" or "Days". "Hours" instead goes through DateHelper.hoursBetween with the full
    // calendars. Counts truncate, so 2020-03-01 to 2021-02-28 gives 0 years. Any other unit name
    // returns an empty string.
    public final String calculateDifference(Calendar startDate, Calendar endDate, String differenceIn) {
        String result = "";

        try {

            LocalDate start = DateHelper.toLocalDate2(startDate);
            LocalDate end = DateHelper.toLocalDate2(endDate);


            if (differenceIn.equals("Years")) {
                String diffInYears = "";
                result = diffInYears + NumberFormatter.formatNumber(ChronoUnit.YEARS.between(start, end));
            } else if (differenceIn.equals("Months")) {
                String diffInMonths = "";
                result = diffInMonths + NumberFormatter.formatNumber(ChronoUnit.MONTHS.between(start, end));
            } else if (differenceIn.equals("Days")) {
                String DiffInDays = "";

                result = DiffInDays + NumberFormatter.formatNumber(ChronoUnit.DAYS.between(start, end));
            } else if (differenceIn.equals("Hours")) {
                String DiffInHours = "";
                long hours = DateHelper.hoursBetween(startDate, endDate);
                result = DiffInHours + NumberFormatter.formatNumber(hours);
            }


        } catch (Exception e) {
            // On failure the error is only logged, and the result keeps its earlier value,
            // normally the empty string.
            String errorResult = "Parse error:" + e.getMessage();
            Log.d(logTag, errorResult);
        }

        // Removing '-' makes the count unsigned. If the formatted number carries a minus sign, an
        // end date 5 days before the start gives "5" rather than "-5".
        result = result.replace("-", "");

        return result;
    }

    // Writes the date into the date field with the input format and the time from timeCal into the
    // time field with createDateFormat. It then copies the date into dateCalendar and sets click
    // listeners on both fields. The time field's listener receives the same timeCal object, not a
    // copy.
    public final void bindDateTimeFields(EditText fromDate, Calendar fromCalendar, EditText fromTime, Calendar timeCal) {

        // Bind the date to the date field
        DateHelper.setDateText(fromDate, fromCalendar, dateHelper.createInputFormat());
        // Bind the time to the time field
        fromTime.setText(dateHelper.createDateFormat().format(timeCal.getTime()));

        dateCalendar.setTime(fromCalendar.getTime());
        fromDate.setOnClickListener(new ActionClickListener(this, 7, fromDate));
        fromTime.setOnClickListener(new DialogClickListener(this, timeCal, fromTime, 0));
    }

    // Builds and shows the add/update dialog from layout_countdown_input. countDownIndex picks
    // which child of radioGroupCountdown starts checked, by position. It must name an existing
    // child, or getChildAt returns null and setChecked fails. A dialogTag of "Update" labels the
    // button and title for updating; any other value labels them for adding.
    public final void showEventDialog(int countDownIndex, int eventPos, String dialogTag, String eventTitle) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A null parent is passed because the dialog provides the container once setView is
        // called.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.layout_countdown_input, null);
        AlertDialog.Builder dialog;

        if (theme.equals("Dark")) {
            dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            dialog = new AlertDialog.Builder(this);
        }

        dateInput = (EditText) view.findViewById(R.id.date);
        timeInput = (EditText) view.findViewById(R.id.time);
        titleInput = (EditText) view.findViewById(R.id.countdown_title);
        countdownRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupCountdown);
        addEventButton = (Button) view.findViewById(R.id.add_event);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        titleInput.setText(eventTitle);
        RadioButton daysRadioButton = (RadioButton) countdownRadioGroup.getChildAt(countDownIndex);
        daysRadioButton.setChecked(true);
        String titleText;
        if (dialogTag.equals("Update")) {
            addEventButton.setText(getString(R.string.update));
            titleText = getString(R.string.update_event);
        } else {
            addEventButton.setText(getString(R.string.add));
            titleText = getString(R.string.add_event);
        }

        View v = settingsHelper.createTitleView(titleText);
        dialog.setCustomTitle(v);
        dialog.setView(view);
        AlertDialog dialogBox = dialog.create();
        dialogBox.show();

        // These buttons belong to the custom view, not to the dialog's own button slots, so
        // clicking them does not close the dialog by itself; both listeners receive dialogBox. The
        // save listener also receives the inflated view, the tag and eventPos.
        addEventButton.setOnClickListener(new SaveEventClickListener(this, view, dialogTag, eventPos, dialogBox));
        cancelButton.setOnClickListener(new ActionClickListener(this, 6, dialogBox));
    }

}
