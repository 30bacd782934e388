/*
 * Builds currency NumberFormats from a CurrencyPref. getCurrentLocale picks a locale, and
 * localStyleForeignFormat then rewrites its symbols according to the device's default locale.
 * formatCurrency and parseCurrency read that formatter's symbols to strip or add a symbol.
 * defaultPricePlaceholder writes similar zero-amount layouts as fixed strings. parseDuration
 * stands apart and reads simple ISO-style durations.
 */
package com.selberen.fsa.core.ui.utils

import android.util.Log
import com.selberen.fsa.core.database.util.CurrencyPref
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.Duration
import java.util.Locale

/**
 * Creates a currency formatter for the given currency preference
 */
fun initCurrencyFormatter(
    prefValue: CurrencyPref? = null
): NumberFormat = localStyleForeignFormat(getCurrentLocale(prefValue), prefValue ?: CurrencyPref.USD).apply {
    // Amounts print with at most two decimals, so 3.14159 prints as 3.14.
    this.maximumFractionDigits = 2
}

/**
 * Get current design locale
 */
fun getCurrentLocale(prefValue: CurrencyPref? = null): Locale {
    return when (prefValue) {
        CurrencyPref.USD -> {
            Locale.US
        }

        CurrencyPref.CAD -> {
            // Only the language is compared, so any French-language device, including fr_FR, gets
            // Canadian French formatting.
            if (Locale.getDefault().language == Locale.CANADA_FRENCH.language) {
                Locale.CANADA_FRENCH
            } else {
                Locale.CANADA
            }
        }

        CurrencyPref.MXN -> {
            Locale("es", "MX")
        }

        else -> {
            // A null preference falls through to here and uses the device locale.
            Locale.getDefault()
        }
    }
}

/**
 * Change currency locale and symbol
 */
fun localStyleForeignFormat(
    locale: Locale,
    currencyPref: CurrencyPref
) = NumberFormat.getCurrencyInstance(locale).apply {
    val currentLocale = Locale.getDefault()
    if (this is DecimalFormat) {
        val symbols = decimalFormatSymbols
        if (locale == Locale.US) {
            // On devices outside the US, the symbol becomes "US$" so it cannot be confused with
            // another dollar.
            if (Locale.getDefault() != Locale.US) {
                symbols.currencySymbol = "US$"
            }
            decimalFormatSymbols = symbols
        } else if (locale == Locale.CANADA_FRENCH) {
            // The first test is implied by the second, so "CA$" is used exactly when the device
            // language is not French. English Canada never reaches this branch, because
            // Locale.CANADA goes to the last branch.
            if (currentLocale != Locale.CANADA_FRENCH && currentLocale.language != Locale.CANADA_FRENCH.language) {
                symbols.currencySymbol = "CA$"
            }
            decimalFormatSymbols = symbols
        } else if (locale == Locale("es", "MX")) {
            // Mexican amounts use a comma for decimals and a dot for grouping only on devices
            // whose country is MX. Elsewhere the separators are swapped back and the symbol is
            // "MX$".
            symbols.monetaryDecimalSeparator = ','
            symbols.groupingSeparator = '.'
            if (currentLocale.country != "MX") {
                symbols.currencySymbol = "MX$"
                symbols.monetaryDecimalSeparator = '.'
                symbols.groupingSeparator = ','
            }
            decimalFormatSymbols = symbols
        } else {
            // This drops the last letter of the preference name, so CAD gives "CA$". With a null
            // preference on, for example, a German device, the default USD gives "US$".
            val currencySymbolPrefix = currencyPref.toString().substring(0, currencyPref.toString().length - 1)
            symbols.currencySymbol = "$currencySymbolPrefix$"
            decimalFormatSymbols = symbols
        }
    }
}

/**
 * Provides a placeholder price formatted for the given locale and currency preference
 */
fun defaultPricePlaceholder(
    locale: Locale,
    currencyPref: CurrencyPref,
    hasSymbol: Boolean = true
): String {
    val symbol = if (hasSymbol) {
        when (locale) {
            Locale.US -> {
                "$"
            }

            // The leading space separates the symbol from a French-style amount. In the French
            // layout below, the result is "0,00  $" with two spaces.
            Locale.CANADA_FRENCH -> {
                " $"
            }

            Locale("es", "MX") -> {
                "$"
            }

            else -> {
                "${currencyPref.toString().substring(0, currencyPref.toString().length - 1)}$"
            }
        }
    } else {
        ""
    }
    return when (locale) {
        Locale.US -> {
            "$symbol 0.00"
        }

        Locale.CANADA_FRENCH -> {
            with(Locale.getDefault()) {
                if (this == Locale.CANADA_FRENCH || this.language == Locale.CANADA_FRENCH.language) "0,00 $symbol"
                else "$symbol 0.00"
            }
        }

        Locale("es", "MX") -> {
            with(Locale.getDefault()) {
                // The Mexican comma decimal appears only on devices whose country is MX, matching
                // localStyleForeignFormat.
                if (this.country == "MX") "$symbol 0,00"
                else "$symbol 0.00"
            }
        }

        else -> {
            "$symbol 0.00"
        }
    }
}

/**
 * Formats the amount with the given number format, optionally without the currency symbol
 */
fun Double.formatCurrency(
    locale: Locale,
    numberFormat: NumberFormat,
    hasSymbol: Boolean = true
): String {
    val currencyString = numberFormat.format(this)
    return if (hasSymbol) {
        currencyString
    } else {
        // Only the first occurrence of the symbol is removed, and then any leftover runs of ASCII
        // letters. For example, "US$1,234.50" becomes "1,234.50". When the formatter is not a
        // DecimalFormat, the locale's own symbol is used instead.
        getDecimalFormatSymbols(numberFormat)?.let { formatSymbol ->
            currencyString.replaceFirst(formatSymbol.currencySymbol, "", ignoreCase = false)
                .replace(Regex("[A-Za-z]+"), "").trim()
        } ?: currencyString.replaceFirst(
            DecimalFormatSymbols(locale).currencySymbol,
            "",
            ignoreCase = false
        ).replace(Regex("[A-Za-z]+"), "").trim()
    }
}

/**
 * Parses string to double
 */
fun String.parseCurrency(
    locale: Locale,
    numberFormat: NumberFormat
): Double {
    return try {
        val formatSymbol =
            getDecimalFormatSymbols(numberFormat) ?: DecimalFormatSymbols(locale)
        // Grouping separators are removed before the decimal separator is turned into '.'.
        // Otherwise, with a '.' grouping, the new decimal point would be deleted as well. For
        // example, "$1.234,50" becomes "1234,50" and then 1234.5.
        this.replace(formatSymbol.groupingSeparator.toString(), "")
            .replace(formatSymbol.currencySymbol, "")
            .replace(formatSymbol.monetaryDecimalSeparator.toString(), ".")
            .replace(Regex("[A-Za-z]+"), "")
            .trim()
            .toDouble()
    } catch (ex: NumberFormatException) {
        Log.e("NumberFormatUtil", ex.message ?: "Something went wrong.")
        ex.printStackTrace()
        // Any text that cannot be parsed yields 0.0, so callers cannot tell an invalid entry from
        // a real zero.
        0.0
    }
}

/**
 * Get decimal format symbol
 */
fun getDecimalFormatSymbols(numberFormat: NumberFormat) = (numberFormat as? DecimalFormat)?.decimalFormatSymbols

/**
 * Determine if design locale is in Mexican language
 */
fun isLocaleMexicanCurrency(defaultLocale: Locale) = defaultLocale.country == "MX" && defaultLocale.language == "es"

/**
 * Parses a duration with a single hour, minute or second unit, e.g. "PT15M"
 */
fun parseDuration(durationString: String): Duration {
    // The pattern is searched for rather than fully matched, and it reads one number and one unit.
    // "PT1H30M" therefore parses as one hour and ignores "30M". Lowercase units such as "m" fall
    // into the unsupported case.
    val result = Regex("PT(\\d+)([A-Za-z]+)").find(durationString)
        ?: throw IllegalArgumentException("Invalid duration format: $durationString")
    // A digit run too long for a Long throws NumberFormatException.
    val value = result.groupValues[1].toLong()
    return when (result.groupValues[2]) {
        "H" -> Duration.ofHours(value)
        "M" -> Duration.ofMinutes(value)
        "S" -> Duration.ofSeconds(value)
        else -> throw IllegalArgumentException("Unsupported duration unit: ${result.groupValues[2]}")
    }
}
