/*
 * Computes a person's age from a date of birth up to an as-on date, the time left until the next
 * birthday, and running totals from years down to seconds. onCreate builds the helpers, finds the
 * views, may restore a saved birth date from preferences, runs updateAgeDisplay once, then wires
 * the share buttons, the birth-date field and an ad banner. updateAgeDisplay either fills every
 * result view or blanks them through clearDisplay, and with remember-input on it writes the birth
 * date back through saveAgeToPrefs. The options menu opens a save-birthday dialog, which needs a
 * shown result, or a dialog listing stored events.
 */
package com.ralvanix.datecalculator.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdBannerView;

import androidx.appcompat.app.AppCompatActivity;
import app.bridge.DialogItemClickListener;

import app.clicks.ActionClickListener;
import app.clicks.NumberFormatter;

import app.date.DateHelper;

import app.listeners.AgeClickListener;
import app.listeners.DialogConfirmListener;
import app.listeners.ResultShareClickListener;
import app.listeners.SaveBirthdayClickListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import adapters.BirthdayMessageSender;

public class AgeActivity extends AppCompatActivity {

	public int themeIndex;
	public String theme;
	public EditText dobEditText;
	public TextView ageYearsView, ageMonthsView, ageDaysView, nextBirthdayMonthsView, nextBirthdayDaysView,
			nextBirthdayDayView, totalYearsView, totalMonthsView, totalDaysView,
			totalHoursView, totalMinutesView, totalSecondsView;
	public ImageView shareAgeButton, shareNextBdayButton, shareTotalsButton;
	/**
	 * dobCalendar holds the birth date and asOnCalendar the date the age is measured to; both
	 * start at the current instant, time of day included, and onCreate replaces them with fresh
	 * instances.
	 */
	public Calendar dobCalendar = Calendar.getInstance(), asOnCalendar = Calendar.getInstance();
	public ArrayList<String> events = new ArrayList<>();
	public ArrayList<String> eventList;
	public DatePickerDialog datePickerDialog;
	public SimpleDateFormat dateFormat;
	public BirthdayMessageSender eventAdapter;
	public PreferenceHelper prefsHelper;
	public DateHelper dateHelper;
	public AdBannerView adView;
	public FrameLayout adContainer;
	public UiHelper adHelper;
	public boolean rememberDob;
	public ListView listView;
	public LayoutInflater layoutInflater;
	/**
	 * LocalDate copies of the two calendars, overwritten on every updateAgeDisplay call.
	 */
	public LocalDate dobDate, asOnDate;
	public View listLayout, titleView;
	/**
	 * Besides formatting numbers, its preferences and context fields are used to read the stored
	 * event list.
	 */
	public NumberFormatter resultFormatter;

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar Up arrow acts like Back; returning true marks the navigation as handled.
		onBackPressed();
		return true;
	}

	/**
	 * Age parts come from Period.between on dates only: birth 2000-03-15 and as-on 2024-01-10 give
	 * 23 years, 9 months, 26 days, while the totals give 23 years and 285 months (23 × 12 + 9).
	 * Minutes and seconds come from the calendars' instants, so they also count the time of day.
	 */
	public void updateAgeDisplay(Calendar dob, Calendar asOn) {
		dobDate = dateHelper.toLocalDate2(dob);
		asOnDate = dateHelper.toLocalDate2(asOn);

		try {
			// A birth date equal to the as-on date is accepted and gives age zero; only a later
			// birth date takes the error branch.
			if (dobDate.isBefore(asOnDate) || dobDate.isEqual(asOnDate)) {
				// The next birthday is counted from the real current date, not from the as-on
				// date.
				LocalDate today = LocalDate.now();
				// withYear keeps the birth month and day; a 29 February birthday falls on 28
				// February in a non-leap year.
				LocalDate nextBirthdayLocalDate = dobDate.withYear(today.getYear());
				// If this year's birthday has already passed, next year's is used; a birthday
				// falling today is not before today, so it shows 0 months and 0 days.
				if (nextBirthdayLocalDate.isBefore(today)) {
					nextBirthdayLocalDate = dobDate.withYear(today.getYear() + 1);
				}

				ageYearsView.setText("" + Period.between(dobDate, asOnDate).getYears());
				ageMonthsView.setText("" + Period.between(dobDate, asOnDate).getMonths()); 
				ageDaysView.setText("" + Period.between(dobDate, asOnDate).getDays()); 

				// With today 2024-01-10 and a 15 March birthday the target is 2024-03-15, giving 2
				// months and 5 days.
				nextBirthdayMonthsView.setText("" + Period.between(today, nextBirthdayLocalDate).getMonths()); // Full months

				nextBirthdayDaysView.setText("" + Period.between(today, nextBirthdayLocalDate).getDays()); // Remaining days

				// The weekday enum name, such as FRIDAY, is passed to localizeDayName for display.
				nextBirthdayDayView.setText(
						"" + dateHelper.localizeDayName(nextBirthdayLocalDate.getDayOfWeek().toString()));

				totalYearsView.setText(resultFormatter.formatNumber(
						ChronoUnit.YEARS.between(dobDate, asOnDate)) + "");

				totalMonthsView.setText( resultFormatter.formatNumber(
						ChronoUnit.MONTHS.between(dobDate, asOnDate)) + "");

				totalDaysView.setText( resultFormatter.formatNumber(
						ChronoUnit.DAYS.between(dobDate, asOnDate)) + "");

				totalHoursView.setText( resultFormatter.formatNumber(
						dateHelper.hoursBetween(dob, asOn)) + "");

				// toMinutes and getSeconds keep whole units and drop any remainder.
				totalMinutesView.setText(resultFormatter.formatNumber(
						Duration.between(dob.toInstant(), asOn.toInstant()).toMinutes()) + "");

				totalSecondsView.setText( resultFormatter.formatNumber(
						Duration.between(dob.toInstant(), asOn.toInstant()).getSeconds()) + "");

				// The birth date is saved only after a valid result, so a date later than the
				// as-on date is never stored.
				if (rememberDob) {
					saveAgeToPrefs();
				}

			} else {
				clearDisplay();
				Toast.makeText(this, getString(R.string.invalid_dob), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception ex) {
			// Any exception is printed and swallowed, leaving whichever views were already set.
			ex.printStackTrace();
		}
	}

	/**
	 * Blanking ageYearsView also makes the save menu refuse, since that item checks this view for
	 * text.
	 */
	public void clearDisplay() {
		ageYearsView.setText("");
		ageMonthsView.setText("");
		ageDaysView.setText("");
		nextBirthdayMonthsView.setText("");
		nextBirthdayDaysView.setText("");
		nextBirthdayDayView.setText("");
		totalYearsView.setText("");
		totalMonthsView.setText("");
		totalDaysView.setText("");
		totalHoursView.setText("");
		totalMinutesView.setText("");
		totalSecondsView.setText("");
	}

	/**
	 * The month is stored as Calendar's zero-based value (January is 0), and onCreate passes it
	 * straight back to Calendar.set, so both sides agree; the three keys must match those read in
	 * onCreate.
	 */
	public void saveAgeToPrefs() {
		int d = dobCalendar.get(Calendar.DAY_OF_MONTH);
		int m = dobCalendar.get(Calendar.MONTH);
		int y = dobCalendar.get(Calendar.YEAR);
		prefsHelper.saveLastInput(this, "age_day", d + "");
		prefsHelper.saveLastInput(this, "age_month", m + "");
		prefsHelper.saveLastInput(this, "age_year", y + "");
	}

	/** The date-of-birth line that starts the share texts, as the field shows it now. */
	public String dobText() {
		return getString(R.string.date_of_birth) + ": " + dobEditText.getText().toString();
	}

	/**
	 * The title is tinted with the theme colour; its layout also holds the btnDelHis button, which
	 * only the list dialog makes visible.
	 */
	public View createTitleView(String titleText) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_title, null);
		view.setBackgroundColor(getResources().getColor(prefsHelper.getThemeColor()));
		TextView titleTextView = view.findViewById(R.id.dialogTitle);
		titleTextView.setText(titleText);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefsHelper = new PreferenceHelper(this);
		dateHelper = new DateHelper(this);
		resultFormatter = new NumberFormatter(this);
		adHelper = new UiHelper(this);
		
		getResources().getColor(prefsHelper.getThemeColor());
		theme = prefsHelper.getTheme();
		// themeIndex is 2 for the Dark theme and 3 for any other.
		themeIndex = theme.equals("Dark") ? 2 : 3;
		this.dobCalendar = Calendar.getInstance();
		this.asOnCalendar = Calendar.getInstance();
		// The theme is set before setContentView so the layout inflates with the chosen style.
		setTheme(prefsHelper.getThemeStyle());
		setContentView(R.layout.activity_age);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().show();

		rememberDob = prefsHelper.isKeepLastInputEnabled();

		dobEditText = findViewById(R.id.dob);

		ageYearsView = findViewById(R.id.age_years);
		ageMonthsView = findViewById(R.id.age_months);
		ageDaysView = findViewById(R.id.age_days);
		nextBirthdayMonthsView = findViewById(R.id.nb_months);
		nextBirthdayDaysView = findViewById(R.id.nb_days);
		nextBirthdayDayView = findViewById(R.id.next_bday_day);
		totalSecondsView = findViewById(R.id.noOfSeconds);
		totalMinutesView = findViewById(R.id.noOfMinutes);
		totalHoursView = findViewById(R.id.noOfHours);
		totalDaysView = findViewById(R.id.noOfDays);
		totalMonthsView = findViewById(R.id.noOfMonths);
		totalYearsView = findViewById(R.id.noOfYears);

		// Until a saved date is restored, the field shows today, formatted as a weekday prefix
		// plus the user's date pattern.
		dateHelper.setDateText(dobEditText, dobCalendar, 
				new SimpleDateFormat("E, " + ((PreferenceHelper) dateHelper.prefs).getDateFormat()));

		shareAgeButton = findViewById(R.id.share_age);
		shareNextBdayButton = findViewById(R.id.share_next_bday);
		shareTotalsButton = findViewById(R.id.share_age_totals);

		if (rememberDob) {
			try {
				dateFormat = new SimpleDateFormat("E, " + ((PreferenceHelper) dateHelper.prefs).getDateFormat());
				String d = prefsHelper.getLastInput(this, "age_day");
				String m = prefsHelper.getLastInput(this, "age_month");
				String y = prefsHelper.getLastInput(this, "age_year");
				// All three parts must be present, otherwise the birth date stays today; a parse
				// failure jumps to the catch and skips updateAgeDisplay, so the results stay
				// blank.
				if (!d.isEmpty() && !m.isEmpty() && !y.isEmpty()) {
					int da = Integer.parseInt(d);
					int mo = Integer.parseInt(m);
					int yr = Integer.parseInt(y);
					// The month is already zero-based, as saveAgeToPrefs stored it.
					dobCalendar.set(yr, mo, da);
					dateHelper.setDateText(dobEditText, dobCalendar, dateFormat);
				}
				updateAgeDisplay(dobCalendar, asOnCalendar);
			}
			catch (Exception ex) {
				Log.d("AgeActivity", ex.getMessage());
			}
		} else {
			updateAgeDisplay(dobCalendar, asOnCalendar);
		}

		// From here dateFormat holds the day format, used below for the as-on text.
		dateFormat = dateHelper.createDayFormat();

		// These share texts are fixed strings taken now, from the field and the as-on date as they
		// stand after any restore; the share listeners read the date of birth again at each click.
		String dobText = getString(R.string.date_of_birth) + ": " + dobEditText.getText().toString();
		// The as-on label formats asOnCalendar, which onCreate set to the current date.
		String asOnText = getString(R.string.age_as_on) + " " + dateFormat.format(asOnCalendar.getTime()) + ":";
		// Both ResultShareClickListener instances get the same texts and differ only in the final
		// argument, 0 or 1.
		shareAgeButton.setOnClickListener(new ResultShareClickListener(this, dobText, asOnText, 0));
		shareNextBdayButton.setOnClickListener(new ActionClickListener(this, 4, dobText));
		shareTotalsButton.setOnClickListener(new ResultShareClickListener(this, dobText, asOnText, 1));

		// The same listener class takes 0 here and 1 for the list dialog's delete button.
		dobEditText.setOnClickListener(new AgeClickListener(this, 0));

		adContainer = findViewById(R.id.ad_view_container);
		adView = new AdBannerView(this);
		adView.setAdUnitId(getResources().getString(R.string.age_ad_id));
		adContainer.addView(adView);
		// The purchase flag from preferences is passed so showAds can decide on the banner.
		adHelper.showAds(adView, adContainer, prefsHelper.isPurchased());

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.mnu_save_item: {
			// A non-empty years view is the test for a computed result, since clearDisplay blanks
			// it whenever the input is invalid.
			if (!ageYearsView.getText().toString().isEmpty()) {

				View promptsView = View.inflate(this, R.layout.layout_popup_note, null);
				AlertDialog.Builder alertDialogBuilder;
				// The Dark theme uses the platform Material alert style; other themes use the
				// default builder.
				if (theme.equals("Dark")) {
					alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
				} else {
					alertDialogBuilder = new AlertDialog.Builder(this);
				}

				EditText userInput = promptsView.findViewById(R.id.editNote);
				userInput.setHint(getString(R.string.name));
				alertDialogBuilder.setCustomTitle(createTitleView(getString(R.string.save_birthday)));
				alertDialogBuilder.setView(promptsView);
				// The save listener is handed the name field so it can read what was typed once
				// the button is pressed.
				alertDialogBuilder.setPositiveButton(getString(R.string.save), new SaveBirthdayClickListener(this, userInput));
				alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogConfirmListener(1, this));

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();

			} else {
				Toast.makeText(this, getString(R.string.enter_required_details), Toast.LENGTH_SHORT).show();
			}
		}
		break;

		case R.id.mnu_list_items: {

			layoutInflater = getLayoutInflater();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// The stored events are read under the key EVENTS and sorted in natural string order
			// when the list exists.
			ArrayList<String> list = ((PreferenceHelper) resultFormatter.preferences)
					.getStringArrayList((Context) resultFormatter.context, "EVENTS");
			if (list != null) {
				Collections.sort(list);
			}
			eventList = list;
			Log.d("AgeActivity", "List1: "+eventList.size());
			listLayout = layoutInflater.inflate(R.layout.list_view, null);

			listView = listLayout.findViewById(R.id.lv);
			TextView emptyView = listLayout.findViewById(R.id.emptyList);
			emptyView.setText(getString(R.string.list_empty));
			listView.setEmptyView(emptyView);

			// The adapter shows the sorted list; when it has no entries the list view shows
			// emptyView with the list_empty text.
			eventAdapter = new BirthdayMessageSender(this, eventList);
			listView.setAdapter(eventAdapter);
			listView.setDividerHeight(0);

			alertDialogBuilder.setView(listLayout);

			titleView = createTitleView(getString(R.string.birthday_list));

			Button deleteButton = titleView.findViewById(R.id.btnDelHis);
			deleteButton.setVisibility(View.VISIBLE);

			alertDialogBuilder.setCustomTitle(titleView);

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			Window window = alertDialog.getWindow();
			// The dialog window is widened to the width returned by getScreenWidth, with height
			// following the content.
			int screenWidth = adHelper.getScreenWidth(this);

			// Set the custom width for the dialog
			window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);

			// The item, cancel and delete listeners are attached only after create(), because the
			// first two are handed the built dialog.
			listView.setOnItemClickListener(new DialogItemClickListener(this, 2, alertDialog));

			Button cancelButton = listLayout.findViewById(R.id.btnCancel);
			cancelButton.setOnClickListener(new ActionClickListener(this, 5, alertDialog));

			deleteButton.setOnClickListener(new AgeClickListener(this, 1));

		}
		break;

		default:
			break;
		}
		// False is returned even for handled items, which lets the framework carry on with its
		// normal menu processing.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Inflates the menu whose item ids onOptionsItemSelected switches on.
		menuInflater.inflate(R.menu.age_menu, menu);
		return true;
	}
}
