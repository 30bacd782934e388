/*
 * Wraps the Material 3 outlined button in a fixed 5 dp rounded shape, with a 1 dp primary-coloured
 * border and a grey container by default, both of which callers can override. Its content is
 * either a small spinner while isLoading is true, or the label text, optionally preceded by an
 * icon drawable. Only enabled turns clicks off, because onClick is still passed while loading.
 */
package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.selberen.fsa.core.ui.greyBackgroundColor

@Composable
fun CustomOutlinedButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit,
    border: BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = greyBackgroundColor,
        contentColor = MaterialTheme.colorScheme.primary
    ),
    hasIcon: Boolean = false,
    icon: Int? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true
){
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(5.dp),
        colors = colors,
        border = border,
        content = {
            if(isLoading){
                // While loading, the spinner replaces both the icon and the text, so the button
                // keeps no label. The 6 dp side padding plus the 16 dp size give a content width
                // of 28 dp.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .size(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp
                )
            }else{
                // An icon is drawn only when hasIcon is true and icon is non-null. If either
                // condition fails, only the text is shown.
                if (hasIcon){
                    if (icon != null){
                        // The button text is also used as the icon's content description.
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = buttonText,
                            modifier = Modifier.size(ButtonDefaults.IconSize)
                        )
                        // The standard gap is placed after the icon and before the label.
                        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                    }
                }
                Text(
                    buttonText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    )
}
