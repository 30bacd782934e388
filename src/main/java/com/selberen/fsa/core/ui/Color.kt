/*
 * Defines the app's shared Compose color palette. Primary and secondary colors are parsed from hex
 * strings into opaque ARGB longs, with fixed fallbacks; the rest are constants.
 */
package com.selberen.fsa.core.ui

import androidx.compose.ui.graphics.Color

val primaryColorString: String = "00AEEF".ifBlank { "1B3FFF" }
/**
 * Parses the string as base-16 RGB; "00AEEF" gives 0x00AEEF, and the OR sets the alpha byte to
 * give 0xFF00AEEF. A non-hex string throws and takes the catch branch.
 */
val primaryColorLong: Long = try {
    primaryColorString.toLong(16) or 0xFF000000 // Add fully opaque alpha
} catch (e: Exception) {
    0xFF1B3FFF // Fallback to default value
}

val secondaryColorString: String = "737791".ifBlank { "737791" }
/**
 * Parses the same way as the primary color, so a leading # here would throw and select the
 * fallback.
 */
val secondaryColorLong: Long = try {
    secondaryColorString.toLong(16) or 0xFF000000 // Add fully opaque alpha
} catch (e: Exception) {
    0xFF737791 // Fallback to default value
}

val defaultPrimary = Color(primaryColorLong)
val defaultSecondary = Color(secondaryColorLong)
val defaultTertiary = Color(0xFFEEF1FF) // Default tertiary value

val backgroundColor = Color(0xFFFAFCFF)
val surfaceColor = Color.White
val greyBackgroundColor = Color(0xFFEEF1FF)
val disabledColor = Color(0xFFC6CBEA)
val bottomContainerColor = Color(0xFFF5F5F5)
val errorColor = Color(0xFFFF3030)
val successColor = Color(0xFF6BC07D)
val subtitleColor = Color(0xFFCCCCCC)
val tableBackground = Color(0xFFF8F9FF)
val subtextGreyColor = Color(0xFF6B7280)
val infoYellowBgTextColor = Color(0xFFFBF3D4)
val infoYellowTextColor = Color(0xFFA16207)
val infoRedTextColor = Color(0xFFB91C1C)
val infoRedBgTextColor = Color(0xFFFFEBEB)
val greenBgColor = Color(0xFF048848)
val infoInvoiceStatusColor = Color(0xFFFFC42E)
