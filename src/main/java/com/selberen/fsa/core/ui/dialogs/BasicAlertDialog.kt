/*
 * Renders a Material 3 alert dialog with a title, a message in the theme's secondary color, an
 * optional full-width confirm button and an optional centered text link for dismissal. The dialog
 * keeps no visibility state of its own: it shows while it is composed and reports only through
 * onConfirmRequest and onDismissRequest. Button labels are string resource ids, resolved when the
 * dialog composes.
 */
package com.selberen.fsa.core.ui.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.Prompt
import com.selberen.fsa.core.ui.components.CustomLoadingButton

/**
 * If hasConfirm and showDismissButton are both false, the dialog has no buttons and closes only
 * through AlertDialog's own dismiss request, which calls the same onDismissRequest.
 */
@Composable
fun BasicAlertDialog(
    title: String,
    message: String,
    @StringRes dismissButtonText: Int = R.string.cancel,
    onDismissRequest: () -> Unit,
    @StringRes confirmButtonText: Int = R.string.confirm,
    onConfirmRequest: () -> Unit,
    hasConfirm: Boolean = true,
    showDismissButton: Boolean = true
) {
    // A back press, a tap outside the dialog and a click on the dismiss text all call this one
    // onDismissRequest, so callers cannot tell them apart.
    AlertDialog(onDismissRequest = onDismissRequest,
        confirmButton = {
           if (hasConfirm){
               // The confirm button sets the dismiss text's top padding: with hasConfirm true the
               // text sits 12dp below the button, and with hasConfirm false it gets 0dp.
               CustomLoadingButton(
                   buttonText = stringResource(confirmButtonText),
                   onClick = onConfirmRequest,
                   modifier = Modifier
                       .padding(0.dp)
                       .fillMaxWidth(),
               )
           }
        },
        dismissButton = {
            if (showDismissButton) ClickableText(
                text = AnnotatedString(stringResource(dismissButtonText)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (hasConfirm) 12.dp else 0.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = Prompt,
                    fontWeight = FontWeight.Normal,
                ),
                onClick = { onDismissRequest() },
            )
        },
        title = {
            Text(
               text = title,
                style = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
