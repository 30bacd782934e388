/*
 * Shows a leading icon and a text label, optionally followed by tappable call and message icons
 * that treat that same label as a phone number. When an action icon is clicked, the composable
 * passes its context, listener and title to one of two private helpers. Each helper builds a tel:
 * or sms: intent from the label and starts it. If starting the intent throws, the helper prints
 * the error and reports a generic message through the listener's onErrorClick. If no listener was
 * given, nothing is reported.
 */
package com.selberen.fsa.core.ui.text

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.listeners.OnClickListener
import com.selberen.fsa.core.ui.R

/**
 * FsaIconText is a composable function that displays a row with an icon and text.
 *
 * @param context context used to start the call and message intents
 * @param title title of the text
 * @param icon resource id of the icon
 * @param hasCallAction boolean value to show call icon
 * @param hasMessageAction boolean value to show message icon
 * @param onClickListener OnClickListener object
 */
@Composable
fun FsaIconText(
    context: Context,
    title: String,
    @DrawableRes icon: Int,
    hasCallAction: Boolean = false,
    hasMessageAction: Boolean = false,
    onClickListener: OnClickListener? = null
) {
    // Centers the 15dp leading icon vertically against the text column beside it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = title,
            tint = disabledColor,
            modifier = Modifier.size(15.dp),
        )

        // The 12dp start padding is the only gap between the leading icon and the label, since no
        // spacer is placed there.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            // Keeps the label and its action icons on one line, with the icons following the
            // label's 12dp end padding.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 12.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.secondary
                )

                // The two flags are independent. The 10dp spacer is added only after the call
                // icon, so the message icon sits right after the label when it is the only action
                // shown.
                if (hasCallAction) {
                    // Call icon and action
                    Icon(
                        painter = painterResource(id = R.drawable.phone_call),
                        contentDescription = title,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier
                            .size(15.dp)
                            .clickable {
                                // Click action for call icon
                                initiatePhoneCall(context, onClickListener, title)
                            }
                    )

                    // Spacing after the call icon
                    Spacer(modifier = Modifier.width(10.dp))
                }
                if (hasMessageAction) {
                    // Message icon and action
                    Icon(
                        painter = painterResource(id = R.drawable.mail),
                        contentDescription = title,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier
                            .size(15.dp)
                            .clickable {
                                // Click action for message icon
                                initiateTextMessage(context, onClickListener, title)
                            }
                    )
                }

            }
        }
    }
}

/**
 * The title is passed in as the phone number. ACTION_DIAL opens the dialer with the number filled
 * in but does not place the call.
 */
private fun initiatePhoneCall(context: Context, listener: OnClickListener?, phoneNumber: String) {
    try {
        // An empty label returns without starting anything and without calling the listener.
        if(phoneNumber.isEmpty()) return

        val dialIntent = Intent(Intent.ACTION_DIAL)
        // For a title of 5551234 the data URI becomes tel:5551234.
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        // If no app can handle the intent, the resulting exception is caught below.
        ContextCompat.startActivity(context, dialIntent, null)
    }
    catch (e: Exception) {
        e.printStackTrace()
        // With a null listener the failure is only printed, and the user sees nothing.
        listener?.onErrorClick(context.getString(R.string.error_short_generic_message))
    }
}

/**
 * Mirrors initiatePhoneCall, but opens a messaging app addressed to the label instead of the
 * dialer.
 */
private fun initiateTextMessage(context: Context, listener: OnClickListener?, phoneNumber: String) {
    try {
        if(phoneNumber.isEmpty()) return

        val messageIntent = Intent(Intent.ACTION_VIEW)
        // For a title of 5551234 the data URI becomes sms:5551234, which ACTION_VIEW hands to an
        // app that handles that scheme.
        messageIntent.data = Uri.parse("sms:$phoneNumber")
        ContextCompat.startActivity(context, messageIntent, null)
    }
    catch (e: Exception) {
        e.printStackTrace()
        // Uses the same generic error string as the call helper, so the listener cannot tell which
        // action failed.
        listener?.onErrorClick(context.getString(R.string.error_short_generic_message))
    }
}
