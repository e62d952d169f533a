package com.Quavorio.LoanAssistantAds;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Serializable so it can be passed in an Intent extra to AmortizationActivity.
 */
public final class LoanCalculator implements Serializable {
    
    private int periodsPerYear;
    private double rate;
    private double principal;
    private int years;
    
    private boolean showMonthNames;
    private final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    
    private int startYear;
    private int startMonth;
    private int startDay;

    /**
     * The loan payment.
     * @return the loan payment.
     */
    public final double getPayment() {
        final int numPayments = years * periodsPerYear;
        // Rate is stored as a percentage, so 5 means 5%.
        final double interestRate = rate / 100.0; // ex: 5% = 0.05
        // An interest-free loan repays the principal in equal parts.
        if(interestRate == 0) return principal / numPayments;
        
        return interestRate * principal / (periodsPerYear * (1 - Math.pow(interestRate / periodsPerYear + 1, -numPayments)));
    }
    
    public final void setRate(double rate){
    	this.rate = rate;
    }
    
    public final void setPeriodsPerYear(int periodsPerYear){
    	this.periodsPerYear = periodsPerYear;
    }
    
    public final void setStartDate(int day, int month, int year){
    	this.startYear = year;
    	this.startMonth = month;
    	this.startDay = day;
    }
    
    public final void setShowMonthNames(boolean showMonthNames){
    	this.showMonthNames = showMonthNames;
    }
    
    public final void setPrincipal(double principal){
    	this.principal = principal;
    }
    
    public final void setYears(int years){
    	this.years = years;
    }

    /**
     * The schedule of loan payments.
     * @return the loan payment schedule.
     */
    public final String[][] getSchedule() {
        double balance = principal;
        final double payment = getPayment();
        // One row per payment with 7 columns: period, opening balance, principal, interest, total
        // principal, total interest, closing balance.
        final String[][] result = new String[periodsPerYear * years][7];
        final double interestRate = rate / (periodsPerYear * 100); //adjust the interest rate to number of periods per year.
        double totalPrincipal = 0;
        double totalInterest = 0;
        final DecimalFormat df = new DecimalFormat("#,##0.00;(#,##0.00)");
        for(int i = 0; i < result.length; i++) {
            final double interest = interestRate * balance; //balance = remaining balance.
            // Principal is whatever the fixed payment leaves after interest, so the closing
            // balance reaches about 0 on the last row, give or take rounding.
            final double principalPart = payment - interest;
            totalPrincipal += principalPart;
            totalInterest += interest;
            //The counter should tell you what the start month
            //of the loan is.
            if(showMonthNames && periodsPerYear==12){
            	// Labels start one month after the start month: with startMonth 11 (December) of
            	// 2020, row 0 is "January 2021".
            	result[i][0] = monthNames[(startMonth+i+1)%12] + " " + (startYear+(startMonth+i+1)/12);
            } else {
            	// Without month names the label is the payment number, 1 to N.
            	result[i][0] = (i + 1) + "";
            }
            result[i][1] = df.format(balance);
            result[i][2] = df.format(payment - interest);
            result[i][3] = df.format(interest);
            result[i][4] = df.format(totalPrincipal); //Total principal paid so far in the schedule.
            result[i][5] = df.format(totalInterest); //Total interest paid so far in the schedule.
            balance -= principalPart;
            result[i][6] = df.format(balance);
        }
        return result;
    }
}
