// Stand-in for com.himanshoe:kalendar. That library is not served by the package registry reachable
// here, so this file provides only the members core/ui/calendar/CustomCalendar.kt uses.
package com.himanshoe.kalendar.ui.oceanic.util

/** Gregorian rule: every fourth year, except centuries not divisible by 400. */
fun isLeapYear(year: Int): Boolean = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
