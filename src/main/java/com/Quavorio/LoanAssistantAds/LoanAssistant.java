/*
 * Runs the main loan screen. It shows the license dialog until EulaManager reports agreement, then
 * creates the shared LoanCalculator. It wires the input fields, spinner, date button, checkbox and
 * amortization button to their listener classes, and builds the date picker and About dialogs. The
 * views, the loan and the start date sit in static fields that the listeners read and write
 * directly, so onCreate must have run before any listener fires. getPeriodsPerYear,
 * updatePaymentText and updateDateText are the shared helpers the listeners call after changing
 * that state.
 */
package com.Quavorio.LoanAssistantAds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.Quavorio.eula.EulaManager;

import java.text.DecimalFormat;
import java.util.Calendar;

public class LoanAssistant extends Activity {
    
	/**
	 * Holds the loan's start date, set to today in onCreate and replaced by DateSetListener.
	 * startMonth is zero-based, like Calendar.MONTH.
	 */
	static int startYear;
	static int startMonth;
	static int startDay;
	static EditText principalInput = null;
	static EditText rateInput = null;
	static EditText yearsInput = null;
	static TextView paymentView = null;
	static Spinner periodSpinner = null;
	/**
	 * Holds the single loan object that all listeners write. onCreate replaces it with a fresh one
	 * each time it runs.
	 */
	static LoanCalculator loan = null;
	static TextView paymentLabel = null;
	static LinearLayout moreOptionsLayout = null;
	private static TextView dateLabel;
	
	private TextWatcher textWatcher = new InputFieldWatcher(this);
	private static Button dateButton;
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
	
	/**
	 * Maps spinner positions 0, 1 and 2 to 12, 26 and 52 payments per year, the order
	 * PeriodSelectedListener labels Monthly, Bi-Weekly and Weekly. A missing spinner or any other
	 * position gives 0.
	 */
	static int getPeriodsPerYear(){
		int periodsPerYear = 0;
    	if(periodSpinner != null){
    		switch(periodSpinner.getSelectedItemPosition()){
    		case 0:
    			periodsPerYear = 12;
    			break;
    		case 1:
    			periodsPerYear = 26;
    			break;
    		case 2:
    			periodsPerYear = 52;
    			break;
    		}
    	}
    	return periodsPerYear;
    }
    /**
     * A NaN payment clears the field. With the loan still empty, principal 0 over 0 payments gives
     * 0/0 = NaN, so the first call in onCreate leaves the field blank.
     */
    static void updatePaymentText(){
    	if(Double.isNaN(loan.getPayment()))paymentView.setText("");
    	else {
    		DecimalFormat df = new DecimalFormat("\u00A4#.00");
    		paymentView.setText(df.format(loan.getPayment()));
    	}
    }
    static void updateDateText(){
    	// Builds month-day-year with a trailing space, with no zero padding on any part.
    	dateLabel.setText(new StringBuilder()
        // Month is 0 based so add 1
        .append(startMonth + 1).append("-")
        .append(startDay).append("-")
        .append(startYear).append(" "));
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
   
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //EditText boxes don't comeup programmatically.
        
        /*
         * Check whether the user has agreed to the eula.
         */
        EulaManager.init(this);
        // A state of -1 from EulaManager shows the license in a WebView with Agree and Exit
        // buttons. Any other state records agreement and starts EulaManager right away, the same
        // two calls AgreeLicenseListener makes.
        if(EulaManager.getEulaState() == -1){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            WebView wv = new WebView(this);
            wv.loadUrl("file:///android_asset/eula.html");
            builder.setIcon(android.R.drawable.ic_menu_info_details)
            .setTitle("End User License Agreement")
            .setView(wv)
            .setPositiveButton("Agree", new AgreeLicenseListener(this))
            .setNegativeButton("Exit", new ExitDialogListener(this));
            AlertDialog dialog = builder.create();
    		dialog.show();
        }
        else {
        	//The user has already agreed to the eula.
        	EulaManager.recordAgreement();
        	EulaManager.start();
   		}
   		
        // The loan must exist before updatePaymentText below and before any listener is attached,
        // since all of them dereference it.
        loan = new LoanCalculator();
        
        // These views are kept in statics so the listener classes can reach them without a
        // reference to this activity.
        principalInput = findViewById(R.id.principal);
        rateInput = findViewById(R.id.annualRate);
        yearsInput = findViewById(R.id.years);
        paymentView = findViewById(R.id.pmt);
        dateLabel = findViewById(R.id.dateDisplay);
        dateButton = findViewById(R.id.pickDate);
        paymentLabel = findViewById(R.id.payment_label_text);
        CheckBox moreOptions = findViewById(R.id.more_options);
        moreOptionsLayout = findViewById(R.id.linearlayout_more_options);
        
        /*
         * Amortization button.
         */
        Button btn = findViewById(R.id.calc_amortization);
        btn.setOnClickListener(new CalculateClickListener(this));

        periodSpinner = findViewById(R.id.periods);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.periods,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(adapter);
        // Selecting position 0 makes monthly payments (12 per year) the default for
        // getPeriodsPerYear.
        periodSpinner.setSelection(0);
        //show dialog 
        dateButton.setOnClickListener(new DatePickerOpenListener(this));
              
        /* Get the current date */
        final Calendar cal = Calendar.getInstance();
        // Defaults the start date to the current day, which is where DatePickerDialog id 0 opens.
        startYear = cal.get(Calendar.YEAR);
        startMonth = cal.get(Calendar.MONTH);
        startDay = cal.get(Calendar.DAY_OF_MONTH);
        
        // display the current date
        updateDateText();
        updatePaymentText();
        /**
         * More options checklistener
         */
        moreOptions.setOnCheckedChangeListener(new MoreOptionsCheckListener(this));
        
        /**
         * Text change listeners. Update the loan object and fill in the payment when the loan object is valid.
         */
        principalInput.addTextChangedListener(textWatcher);
        // The same watcher instance serves all three fields, and onDestroy removes it from each.
        rateInput.addTextChangedListener(textWatcher);
        yearsInput.addTextChangedListener(textWatcher);
        //Update period in loan object and update payment.
        periodSpinner.setOnItemSelectedListener(new PeriodSelectedListener(this));
    }
    
    
    /**
     * Id 0 is the date picker requested by DatePickerOpenListener, and id 1 is the About dialog
     * from menu item 1. Other ids return null. The Activity keeps each created dialog and calls
     * this method only the first time an id is shown.
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
        switch (id) {
        case 0:
            // open date picker dialog.
            // set date picker for current date
            // add pickerListener listner to date picker
            dialog = new DatePickerDialog(this,dateSetListener,startYear, startMonth,startDay); 
            break;
        case 1:
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String info;
            WebView web = new WebView(this);
            info = "Version: " + EulaManager.getVersion() + "<br/>";
            info += "Market Page: <a href='market://details?id=" + getPackageName() + "'>Here</a>";
            web.loadData("<html><head></head><body>" + info + "</body></html>", "text/html", "utf-8");
            builder.setIcon(android.R.drawable.ic_menu_info_details)
            .setTitle(R.string.app_name)
            .setView(web)
            .setPositiveButton("Ok", new DismissDialogListener(this));
            dialog = builder.create();
    		break;
        }
        return dialog;
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
    	boolean result = super.onCreateOptionsMenu(menu);
    	MenuItem item;
    	item = menu.add(Menu.NONE,1,Menu.NONE,R.string.about);
    	item.setIcon(R.drawable.ic_menu_info_details);
    	item = menu.add(Menu.NONE,2,Menu.NONE,R.string.exit);
    	item.setIcon(R.drawable.ic_menu_close_clear_cancel);
    	return result;
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// Detaches the shared watcher from each of the three fields it was added to in onCreate.
    	principalInput.removeTextChangedListener(textWatcher);
    	rateInput.removeTextChangedListener(textWatcher);
    	yearsInput.removeTextChangedListener(textWatcher);
    }
    
    /**
     * Item 1 opens the About dialog and item 2 finishes the activity. Other ids return false as
     * unhandled.
     */
    public boolean onOptionsItemSelected(MenuItem item){
    	boolean result = true;
    	switch(item.getItemId()){
    	case 1:
    		showDialog(1);
    		break;
    	case 2:
    		finish();
    		break;
    	default:
    		result = false;
    	}
    	return result;
    }
}
