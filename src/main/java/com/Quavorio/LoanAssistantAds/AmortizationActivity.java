/*
 * Shows a loan's payment schedule as a table and offers an About dialog and a Back menu item.
 * onCreate reads the LoanCalculator that CalculateClickListener put in the launching Intent under
 * the key "amortization". It builds one TableRow per schedule row and one TextView per column,
 * then adds the rows to the amortization table. The options menu maps item 1 to showDialog(0),
 * which onCreateDialog turns into the About dialog, and item 2 to finish.
 */
package com.Quavorio.LoanAssistantAds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class AmortizationActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.amortization);
        TableLayout table = findViewById(R.id.amortization);
        
        LoanCalculator loan;
        
        // Without extras the table stays empty. With extras, the key read here must match the one
        // CalculateClickListener writes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	loan = (LoanCalculator) extras.getSerializable("amortization");
        	String[][] schedule = loan.getSchedule();
        	// The column count comes from the first row, and getSchedule gives every row the same
        	// seven cells, so this covers the whole grid. Zero rows leaves cols at 0, and nothing
        	// is added.
        	int rows = schedule.length;
            int cols = 0;
            if (schedule.length > 0){
            	cols = schedule[0].length;
            }
            for(int counterRows = 0; counterRows < rows; counterRows++){
            	// Each schedule row becomes one TableRow. Even indices (0, 2, ...) get the first
            	// background shade and odd indices get the second.
            	TableRow row = new TableRow(this);
            	for(int counterCols = 0; counterCols < cols; counterCols++){
	            	TextView text = new TextView(this);
	            	text.setText(schedule[counterRows][counterCols]);
	            	text.setPadding(3, 3, 3, 3);
	            	text.setTextColor(Color.BLACK);
	           
	            	//Alternate row colors.
	            	if(counterRows%2 == 0)row.setBackgroundColor(0xFFF6F6F6);
	            	else row.setBackgroundColor(0xFFB8B8B8);
	            	
	            	row.addView(text);
            	}
            	table.addView(row, new TableLayout.LayoutParams());
            }
        }
    }
    /**
     * Builds dialog id 0, the About box, which shows the installed version name and a market link
     * to this package in a WebView. Any other id yields null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        switch(id) {
        case 0:
            builder = new AlertDialog.Builder(this);
            Context context = getApplicationContext();
            String pkgName = context.getPackageName();
            String info;
            try {
                info = context.getPackageManager()
                        .getPackageInfo(pkgName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                info = null;
            }
            WebView web = new WebView(this);
            info = "Version: " + info + "<br/>";
            info += "Market Page: <a href='market://details?id=" + getPackageName() + "'>Here</a>";
            //Load the Webview with the version and market page link.
            web.loadData("<html><head></head><body>" + info + "</body></html>", "text/html", "utf-8");
            builder.setIcon(android.R.drawable.ic_menu_info_details)
            .setTitle(R.string.app_name)
            .setView(web)
            .setPositiveButton("Ok", new AmortizationCloseListener(this));
            dialog = builder.create();
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
    /**
     * Item ids 1 and 2 added here are the ids onOptionsItemSelected switches on.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	boolean result = super.onCreateOptionsMenu(menu);
    	MenuItem item;
    	item = menu.add(Menu.NONE,1,Menu.NONE,R.string.about);
    	item.setIcon(R.drawable.ic_menu_info_details);
    	item = menu.add(Menu.NONE,2,Menu.NONE,R.string.back);
    	item.setIcon(R.drawable.ic_menu_back);
    	return result;
    }
    /**
     * Unknown ids return false, meaning the selection was not handled here.
     */
    public boolean onOptionsItemSelected(MenuItem item){
    	boolean result = true;
    	switch(item.getItemId()){
    	case 1:
    		showDialog(0);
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
