/*
 * Draws a labelled checkbox: a bordered card holding a 25dp square that fills with the primary
 * color and shows a check icon when on, followed by a text label. Taps reach onCheckedChange by
 * two routes: the whole row is toggleable, and the inner square flips its own remembered state.
 * The remembered state is rekeyed on checked, so a caller that passes each reported value back as
 * checked keeps both routes in step.
 */
package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.greyBackgroundColor
import com.selberen.fsa.core.ui.rememberWindowSizeClass

/**
 * The caller owns checked; this composable only reports the new values.
 */
@Composable
fun CustomCheckBox(
    text:String,
    checked:Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit) {
    // Local visual state of the box, seeded from the current checked value
    val isCheck = remember(checked) {
        // Keyed on checked, so later changes to checked reset this value.
        mutableStateOf<Boolean>(checked)
    }
    // One color serves as both the card border and the checked fill.
    val checkColor = MaterialTheme.colorScheme.primary
    // The toggleable modifier reads the checked parameter, not the local state, and passes its
    // negation, so with checked=false a tap on the label calls onCheckedChange(true).
    Row( horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.toggleable(checked, role = Role.Checkbox, onValueChange = onCheckedChange)) {
        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(5.dp),
            elevation = CardDefaults.cardElevation(),
            border = BorderStroke(1.dp, checkColor)
        ) {
            // Taps on this box flip the local state and report the new value to
            // onCheckedChange.
            Box(modifier = Modifier.size(25.dp)
                .background(if (isCheck.value) checkColor else greyBackgroundColor)
                .clickable { isCheck.value = !isCheck.value; onCheckedChange(isCheck.value) }, contentAlignment = Alignment.Center
            ) {
                // The icon follows the local state, so it can show before the caller updates
                // checked.
                if (isCheck.value) Icon(imageVector = Icons.Default.Check, contentDescription = "", tint = Color.White)
            }
        }
        // The row aligns children to the top, so this label is centered on its own against the
        // 25dp square.
        Text(text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 10.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyLarge)
    }
}

@Preview(showBackground = true)
@Composable
fun CheckboxPreview() {
    // The theme is given the remembered window size class and no content.
    MyApplicationTheme(rememberWindowSizeClass()) {
    }
}
