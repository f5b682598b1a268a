/*
 * Holds one named cash count, with a tally for each euro coin and note from 1 cent to 500 euro,
 * plus a name, dates and a database id. cashListToSum turns these tallies into a total in euros.
 */
package com.wordpress.zenbemex.androidcashcounter

class CashList() {


    var oneCent = 0
    var twoCent = 0
    var fiveCent = 0
    var tenCent = 0
    var twentyCent = 0
    var fivtyCent = 0
    var oneEuro = 0
    var twoEuro = 0
    var fiveEuro = 0
    var tenEuro = 0
    var twentyEuro = 0
    var fivtyEuro = 0
    var hundredEuro = 0
    var twohundredEuro = 0
    var fivehundredEuro = 0

    var name = ""
    var dateCreated = ""
    var dateChanged = ""
    var id = 0

    /**
     * Sets only name and dateCreated; every count starts at 0, and dateChanged and id keep their
     * defaults.
     */
    constructor(name: String, date: String) : this()  {
        this.name = name
        this.dateCreated = date
    }
}

/**
 * Multiplies each tally by its face value and adds the results as a Double. Example: 4 twenty-cent
 * coins and 1 ten-euro note give 0.80 + 10 = 10.8.
 */
fun cashListToSum(cashList : CashList): Double {
    var sum = 0.0

    sum += cashList.oneCent*0.01 +
            cashList.twoCent*0.02 +
            cashList.fiveCent*0.05 +
            cashList.tenCent*0.10 +
            cashList.twentyCent*0.20 +
            cashList.fivtyCent*0.50 +
            cashList.oneEuro*1 +
            cashList.twoEuro*2 +
            cashList.fiveEuro*5 +
            cashList.tenEuro*10 +
            cashList.twentyEuro*20 +
            cashList.fivtyEuro*50 +
            cashList.hundredEuro*100 +
            cashList.twohundredEuro*200 +
            cashList.fivehundredEuro*500

    return sum
}
